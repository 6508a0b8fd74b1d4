/*
 * Describes a corner-list exchange as constants plus eight resource names, which getDataResources
 * builds into a new list on each call. That call also records cornerList as the start-count tag
 * and corner as the array-count tag. Until it has run once, getStartcountTag and getArrayCountTag
 * return null. The two attribute fields change only through their setters and otherwise stay null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 회사별,지점별 코너 조회
 */
public class TagFilterSS035 extends ITagArraySS {
	public static final int TR_CODE = 135;
	public static final String COMMAND  = "getCornerList";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 0;
	public static final String COMMENT = "회사별,지점별 코너 조회";

	/**
	 * PARAM holds only the company and store codes; nothing in this class reads it.
	 */
	public static final String[] PARAM = new String[] {
			"companyCd",
			"storeCd",
	};

	public static final String CORNERLIST = "cornerList";
	public static final String CORNER = "corner";
	public static final String CORNER_NO = "cornerNo";
	public static final String CORNER_NM = "cornerNm";
	public static final String CORNER_IMG = "cornerImg";
	public static final String PATTERN_NO = "patternNo";

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> arr = new ArrayList<String>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add(CORNERLIST);
		arr.add(CORNER);
		arr.add(CORNER_NO);
		arr.add(CORNER_NM);
		arr.add(CORNER_IMG);
		arr.add(PATTERN_NO);

		// These setters run on every call, so a value set earlier through setStartCountTag or
		// setArrayCountTag is overwritten by the next getDataResources call.
		setStartCountTag(CORNERLIST);
		setArrayCountTag(CORNER);
		return arr;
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
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public void setArrayCountTag(String tagname) {
		mArrayCountTag = tagname;
	}

	@Override
	public void setHaveAttributeName(String name) {
		mHaveAttributeName = name;
	}

	@Override
	public void setHaveAttributeTag(String tagname) {
		mHaveAttributeTagName = tagname;
	}

	@Override
	public void setStartCountTag(String tag) {
		mStartCountTag = tag;
	}

	@Override
	public String getDummyData() {
		return "";
	}

	@Override
	public String getRootResource() {
		return null;
	}
}
