/*
 * Describes the chk/saveReceiptWarranty call under transaction code 450 with five parameter names,
 * and keeps four tag strings per instance that are read and written only through the accessors
 * below.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS350 extends ITagArraySS {

	public final static String COMMAND = "chk/saveReceiptWarranty";

	public final static int TR_CODE = 450;

	public final static String COMMENT = "보증서 저장";

	public final static int METHOD = 3;

	/**
	 * The names keep this declaration order, saleDate through groupKind; the same five names, in
	 * the same order, appear in the selReceiptWarranty and delReceiptWarranty descriptors.
	 */
	public final static String[] PARAM = { "saleDate", "posNo", "tranNo", "storeNo",
			"groupKind" };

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
	 * Returns null with no field behind it, so none of the setters affect this result.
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
