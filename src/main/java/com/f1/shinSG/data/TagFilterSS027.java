/*
 * Describes the chk/getEncKey command, which sends no request parameters and keeps the modulus and
 * publicExponent fields of the reply besides resultCode and resultMsg. The tag fields change only
 * through the setters, which nothing in this class calls. getDummyData returns an empty string.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS027 extends ITagArraySS {
	private String mStartCountTag;
	private String mArrayCountTag;
	private String mHaveAttributeTagName;
	private String mHaveAttributeName;

	public static final int TR_CODE = 127;
	// chk/getEncKey
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/getEncKey";
	/**
	 * Empty array: no request parameters.
	 */
	public static final String[] PARAM = new String[] {};
	public static final String COMMENT = "암호키 받기";

	public static final String MODULUS = "modulus";
	public static final String PUBLIC_EXPONENT = "publicExponent";
	
	public static final boolean SAVE_SESSION = false; // 세션 저장여부

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> dataResources = new ArrayList<String>();

		dataResources.add("resultCode");
		dataResources.add("resultMsg");

		dataResources.add(MODULUS);
		dataResources.add(PUBLIC_EXPONENT);
		
		return dataResources;
	}

	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public void setArrayCountTag(String arrayCountTagName) {
		mArrayCountTag = arrayCountTagName;
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTagName) {
		mHaveAttributeTagName = haveAttributeTagName;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}

	@Override
	public String getDummyData() {
		StringBuilder builder = new StringBuilder();

		return builder.toString();
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
