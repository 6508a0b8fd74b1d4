/*
 * Ties code 454 and the getMainDmsDtlInfo endpoint to the two parameter names issno and custId, in
 * that order, and keeps four tag-name strings per instance. The instance state is just those four
 * fields; reading them has no side effects, and setting one leaves the other three unchanged.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS354 extends ITagArraySS {

	public final static String COMMAND = "getMainDmsDtlInfo";

	public final static int TR_CODE = 454;

	public final static String COMMENT = "DMS 상세 조회";

	public final static int METHOD = 0;

	public final static String[] PARAM = { "issno", "custId" };

	public final static boolean SAVE_SESSION = false;

	// 각데이터
	private String mStartCountTag = null;
	/**
	 * Written only by setArrayCountTag and read only by getArrayCountTag.
	 */
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	/**
	 * The returned list starts and ends empty, because no data resources are registered for this
	 * request.
	 */
	public ArrayList<String> getDataResources() {
		ArrayList<String> dataList = new ArrayList<String>();

		return dataList;
	}

	public String getDummyData() {
		String data = "";
		return data;
	}

	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	public String getRootResource() {
		return null;
	}

	public String getStartcountTag() {
		return mStartCountTag;
	}

	public void setArrayCountTag(String arrayCountTag) {
		mArrayCountTag = arrayCountTag;
	}

	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;
	}

	public void setHaveAttributeTag(String haveAttributeTag) {
		mHaveAttributeTagName = haveAttributeTag;
	}

	public void setStartCountTag(String startcountTag) {
		mStartCountTag = startcountTag;
	}
}
