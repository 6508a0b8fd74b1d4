/*
 * Describes the chk/delReceiptWarranty call, code 453, whose twelve parameter names are the five
 * record keys followed by img1 through img6 and imgPath, and holds four per-instance tag strings
 * with plain accessors.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS353 extends ITagArraySS {

	public final static String COMMAND = "chk/delReceiptWarranty";

	public final static int TR_CODE = 453;

	public final static String COMMENT = "보증서 이미지 삭제";

	public final static int METHOD = 1;

	/**
	 * Twelve entries in fixed order: positions 0 to 4 are the record keys, 5 to 10 are the six img
	 * names, and 11 is imgPath.
	 */
	public final static String[] PARAM = { "saleDate", "posNo", "tranNo", "storeNo",
			"groupKind", "img1", "img2", "img3", "img4", "img5", "img6", "imgPath" };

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

	/**
	 * Returns null unconditionally; no setter in this class changes this result.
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

	/**
	 * Stores the argument as given, so getStartcountTag returns it whether or not it is null.
	 */
	public void setStartCountTag(String startcountTag) {
		mStartCountTag = startcountTag;
	}
}
