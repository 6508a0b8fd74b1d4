/*
 * Defines request 436, command chk/getMyAppContDown, labelled as the list query for favourites and
 * download coupons, taking type and storeCd. Instances only hold the four tag strings set through
 * the overrides; the other overrides return fixed values.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS336 extends ITagArraySS {

	public static final int TR_CODE = 436;
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	public static final String COMMAND = "chk/getMyAppContDown";
	public static final String COMMENT = "찜, 다운로드쿠폰 목록 조회";
	/**
	 * Only two names; storeCd uses the camelCase spelling, not the store_cd form that request 434
	 * sends.
	 */
	public static final String[] PARAM = { "type", "storeCd"};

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
		return "";
	}
	
	@Override
	public String getRootResource() {
		// Always returns null, so any caller reading the root resource must handle null.
		return null;
	}

}
