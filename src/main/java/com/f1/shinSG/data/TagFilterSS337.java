/*
 * Defines request 437, command getGoodsJjimInfo, labelled as special-offer and coupon product
 * detail for the mobile catalogue, taking contentId, storeCd and type. The static constants
 * describe the request; the instance fields only keep tag strings a caller supplies.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS337 extends ITagArraySS {

	public static final int TR_CODE = 437;
	/**
	 * METHOD is 0 here, the same as requests 434 to 440; requests 441 to 445 use 1.
	 */
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	public static final String COMMAND = "getGoodsJjimInfo";
	public static final String COMMENT = "모바일 카탈로그 특가/쿠폰 상품상세";
	public static final String[] PARAM = { "contentId", "storeCd", "type"};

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
		// A fresh empty list each time; this class lists no data resources.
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
		return null;
	}

}
