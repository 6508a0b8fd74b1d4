/*
 * Defines request 438, command getCouponByTypeList, whose label reads as a new coupon list, with
 * one parameter, storeNo. Tag strings are stored per instance and returned unchanged by the
 * getters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS338 extends ITagArraySS {
	
	public static final int TR_CODE = 438;
	public static final int METHOD = 0;
	/**
	 * SAVE_SESSION is false here, as in each of requests 434 to 445.
	 */
	public static final boolean SAVE_SESSION = false;
	public static final String COMMAND = "getCouponByTypeList";
	public static final String COMMENT = "새로운 쿠폰 목록 - To-be";
	/**
	 * The single key is storeNo, not the storeCd used by requests 435 to 437 and 440.
	 */
	public static final String[] PARAM = { "storeNo" };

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
		// The getter is spelled getStartcountTag with a lower-case c while the setter is
		// setStartCountTag; both names come from the parent type, since each carries @Override.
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
