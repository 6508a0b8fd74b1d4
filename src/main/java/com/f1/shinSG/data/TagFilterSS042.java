/*
 * Describes a personal-location save exchange with METHOD 1 and four PARAM names, from memberNo
 * through groupKind. getDataResources returns only resultCode and resultMsg and never sets the
 * count tags. All four tag and attribute getters therefore return null unless a caller sets them
 * first.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 개인 위치 정보 저장
 */
public class TagFilterSS042 extends ITagArraySS {
	public static final int TR_CODE = 142;
	public static final String COMMAND  = "chk/personalLocation/saveLocation";
	public static final boolean SAVE_SESSION = false;
	/**
	 * METHOD is 1, the same as the confirm and order classes.
	 */
	public static final int METHOD = 1;
	public static final String COMMENT = "개인 위치 정보 저장";

	public static final String[] PARAM = new String[] {
			"memberNo", /* 멤버 번호 */
			"getChannel", /* 채널 */
			"channelServiceNm", /* 채널서비스명 */
			"groupKind", /* 그룹종류 */
	};

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public ArrayList<String> getDataResources() {
		// A new two-entry list is returned on each call; no list or array names are included, so
		// the count tags are left untouched.
		ArrayList<String> arr = new ArrayList<String>();
		arr.add("resultCode");
		arr.add("resultMsg");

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
