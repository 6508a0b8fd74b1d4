/*
 * Maps code 451 and the chk/selReceiptWarrantyList endpoint to a single custId parameter, and
 * keeps four tag-name strings per instance. None of the accessors touch the static constants, so
 * changing a tag does not alter the request definition.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS351 extends ITagArraySS {

	public final static String COMMAND = "chk/selReceiptWarrantyList";

	public final static int TR_CODE = 451;

	public final static String COMMENT = "보증서 목록 조회";

	public final static int METHOD = 0;

	public final static String[] PARAM = { "custId" };

	public final static boolean SAVE_SESSION = false;

	// 각데이터
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	/**
	 * Exposed through getHaveAttributeTag and setHaveAttributeTag, whose names drop the Name
	 * suffix.
	 */
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	/**
	 * Creates the list inside the method and adds nothing, so the result is empty and a caller may
	 * modify it freely.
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
