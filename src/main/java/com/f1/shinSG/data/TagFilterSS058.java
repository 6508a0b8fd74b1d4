/*
 * Describes the getCurrentTime request, which takes no parameters, and its reply tags: the shared
 * result code and message plus a single currentTime value. No count tags are set, so the count
 * getters return null unless they are set from outside.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS058 extends ITagArraySS {

	public final static int TR_CODE = 158;
	public static final String COMMENT = "서버 현재 시간 받기";
	public static final int METHOD = 0;
	/**
	 * This is the only command in these filters without the chk/ prefix.
	 */
	public static final String COMMAND = "getCurrentTime";
	public static final boolean SAVE_SESSION = false;

	public static final String[] PARAM = {};

	public static final String CURRENT_TIME = "currentTime";

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public ArrayList<String> getDataResources() {

		ArrayList<String> dataName = new ArrayList<String>();

		// 공통
		dataName.add(RESULT_CODE);
		dataName.add(RESULT_MSG);

		// 디테일
		dataName.add(CURRENT_TIME);

		return dataName;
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
	public void setArrayCountTag(String countTag) {
		mArrayCountTag = countTag;
	}

	@Override
	public void setHaveAttributeName(String attributeName) {
		mHaveAttributeName = attributeName;
	}

	@Override
	public void setHaveAttributeTag(String attributeTag) {
		mHaveAttributeTagName = attributeTag;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}

	@Override
	public String getDummyData() {
		String dummyData = "";

		return dummyData;
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
