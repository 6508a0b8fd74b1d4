/*
 * Holds fixed request constants for one call, namely endpoint path, transaction code, label,
 * method value, parameter names and a session flag, alongside four instance tag-name strings. The
 * tag strings begin as null and change only through their setters, so each getter returns null
 * until its matching setter has run.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS346 extends ITagArraySS {

	public final static String COMMAND = "/api/getVipPoint.do";

	public final static int TR_CODE = 446;

	public final static String COMMENT = "VIP 고객 정보 갱신";

	public final static int METHOD = 1;

	public final static String[] PARAM = { "CID", "RTM" };

	public final static boolean SAVE_SESSION = false;

	// 각데이터
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	/**
	 * Allocates a fresh empty list on every call, so anything a caller adds to it is not seen by
	 * later calls.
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
