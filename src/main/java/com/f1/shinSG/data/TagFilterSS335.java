/*
 * Defines request 435, command chk/getMyAppContChk, labelled as a status list for favourites and
 * download coupons, with two parameters, storeCd and favorStoreCd. The four tag fields are plain
 * per-instance storage: each setter overwrites one field and the matching getter returns it.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS335 extends ITagArraySS {

	public static final int TR_CODE = 435;
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	public static final String COMMAND = "chk/getMyAppContChk";
	public static final String COMMENT = "찜, 다운로드쿠폰 상태 리스트 조회";
	public static final String[] PARAM = { "storeCd", "favorStoreCd"};

	/**
	 * All four tag values start null and stay null until the matching setter runs, so a getter
	 * called first returns null.
	 */
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public ArrayList<String> getDataResources() {
		return new ArrayList<String>();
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
	public void setArrayCountTag(String arrayCountTag) {
		mArrayCountTag = arrayCountTag;
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTagName) {
		mHaveAttributeTagName = haveAttributeTagName;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}

	@Override
	public String getDummyData() {
		// Returns an empty string, never null.
		return "";
	}
	
	@Override
	public String getRootResource() {
		return null;
	}

}
