/*
 * Declares the selPaperReceiptAgree request, code 457, with one parameter name, custId, and
 * SAVE_SESSION set to false, and keeps four tag-name strings per instance. The getters read the
 * fields directly with no lazy initialization, so an unset tag reads as null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS357 extends ITagArraySS {

	public final static String COMMAND = "selPaperReceiptAgree";

	public final static int TR_CODE = 457;

	public final static String COMMENT = "모바일 영수증 설정 조회";

	public final static int METHOD = 0;

	public final static String[] PARAM = { "custId" };

	public final static boolean SAVE_SESSION = false;

	// 각데이터
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	/**
	 * Backs getHaveAttributeName and setHaveAttributeName, which are the only code that touches
	 * it.
	 */
	private String mHaveAttributeName = null;

	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	/**
	 * Because each call creates a fresh ArrayList, two calls do not return the same object.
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

	/**
	 * Returns null regardless of instance state.
	 */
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
