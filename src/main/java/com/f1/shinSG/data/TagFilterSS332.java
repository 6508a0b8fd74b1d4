/*
 * Describes the request with transaction code 432, whose only parameter is isParking, with
 * SAVE_SESSION false. Its four tag settings begin null and change only through the setters, while
 * the resource list and the sample reply are both empty.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS332 extends ITagArraySS {
	public final static int TR_CODE = 432;
	public final static String COMMAND = "storeInfoList";
	public final static String COMMENT = "새로운 지점 조회";

	public final static String[] PARAM = {"isParking"};
	
	/**
	 * False here, as in every filter from TagFilterSS228 on except TagFilterSS229.
	 */
	public final static boolean SAVE_SESSION = false;
	public final static int METHOD = 0;
	
	/**
	 * These start null; only the setters below change them.
	 */
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;
	
	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public void setStartCountTag(String tag) {
		mStartCountTag = tag;
	}

	@Override
	public void setArrayCountTag(String tag) {
		mArrayCountTag = tag;
	}

	@Override
	public void setHaveAttributeTag(String tag) {
		mHaveAttributeTagName = tag;
	}

	@Override
	public void setHaveAttributeName(String tag) {
		mHaveAttributeName = tag;
	}

	@Override
	public ArrayList<String> getDataResources() {
		return new ArrayList<String>();
	}

	@Override
	public String getRootResource() {
		return null;
	}

	/**
	 * Returns an empty string, not null, so there is no sample reply.
	 */
	@Override
	public String getDummyData() {
		return "";
	}

	
}
