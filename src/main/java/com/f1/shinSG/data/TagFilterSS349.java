/*
 * Pairs the getStoreSplsImgInfo endpoint and code 449 with the single parameter storeCd, plus four
 * instance tag strings. The static constants are shared by all instances while the tag fields are
 * not, so setting a tag on one object leaves the other objects at null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS349 extends ITagArraySS {

	public final static String COMMAND = "getStoreSplsImgInfo";

	public final static int TR_CODE = 449;

	public final static String COMMENT = "스플래시 이미지 정보 조회";

	public final static int METHOD = 1;

	public final static String[] PARAM = { "storeCd" };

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

	/**
	 * Reads the field set by setStartCountTag; the getter spells "count" in lowercase while the
	 * setter does not, so callers must match each name exactly.
	 */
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
