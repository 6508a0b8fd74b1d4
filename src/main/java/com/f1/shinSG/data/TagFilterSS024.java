/*
 * Describes the chk/saveFavoriteStore command: static constants give the command path, the request
 * parameter names and a session flag, and getDataResources names the reply elements to keep,
 * resultCode and resultMsg. Nothing in the class assigns the four tag fields, so their getters
 * return null unless a caller sets them. getDummyData returns a fixed XML reply.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS024 extends ITagArraySS {
	private String mStartCountTag;
	private String mArrayCountTag;
	private String mHaveAttributeTagName;
	private String mHaveAttributeName;

	public static final int TR_CODE = 124;
	// chk/saveFavoriteStore
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/saveFavoriteStore";
	/**
	 * Two request parameter names, groupKind and storeNo; the trailing comma adds no third entry.
	 */
	public static final String[] PARAM = new String[] {
			"groupKind",
			"storeNo",
	};
	public static final String COMMENT = "사용자즐겨찾기점포저장";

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

		builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
		.append("\n")
		.append("<result>")
		.append("\n");
		
		builder.append("<resultCode>0000</resultCode>")
		.append("\n")
		.append("<resultMsg>OK</resultMsg>")
		.append("\n")
		.append("<userId>sampleuser01</userId>")
		.append("\n")
		.append("<memberNo>90000000000000001</memberNo>")
		.append("\n");
		
		builder.append("</result>");

		return builder.toString();
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
