/*
 * Describes the savePaperReceiptAgree request, code 458, with the three parameter names custId,
 * agreeYn and viewFlag in that order, and stores four tag strings per instance. The accessors are
 * plain field reads and writes with no validation or synchronization.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS358 extends ITagArraySS {

	public final static String COMMAND = "savePaperReceiptAgree";

	public final static int TR_CODE = 458;

	public final static String COMMENT = "모바일 영수증 설정";

	public final static int METHOD = 0;

	/**
	 * The order is fixed as declared: custId first, viewFlag last.
	 */
	public final static String[] PARAM = { "custId", "agreeYn", "viewFlag" };

	public final static boolean SAVE_SESSION = false;

	// 각데이터
	private String mStartCountTag = null;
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

	/**
	 * Writes mHaveAttributeTagName; the method name omits the field's Name suffix.
	 */
	public void setHaveAttributeTag(String haveAttributeTag) {
		mHaveAttributeTagName = haveAttributeTag;
	}

	/**
	 * The last of the four setters; like the others, it returns nothing and accepts null.
	 */
	public void setStartCountTag(String startcountTag) {
		mStartCountTag = startcountTag;
	}
}
