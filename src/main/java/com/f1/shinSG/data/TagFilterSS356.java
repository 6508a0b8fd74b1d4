/*
 * Holds the constants for the /api/getSageAmt.do call, code 456, with parameter names CID and RTM,
 * and four instance tag strings whose accessors only store and return values. The parameter list
 * matches the getVipPoint descriptor; the path and code differ.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS356 extends ITagArraySS {

	public final static String COMMAND = "/api/getSageAmt.do";

	public final static int TR_CODE = 456;

	public final static String COMMENT = "VIP 고객 정보 갱신";

	public final static int METHOD = 1;

	public final static String[] PARAM = { "CID", "RTM" };

	public final static boolean SAVE_SESSION = false;

	// 각데이터
	private String mStartCountTag = null;
	/**
	 * Begins as null, and getArrayCountTag returns null until a value is set.
	 */
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	public ArrayList<String> getDataResources() {
		ArrayList<String> dataList = new ArrayList<String>();

		return dataList;
	}

	/**
	 * Returns the empty string on every call; no stored value feeds it.
	 */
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
