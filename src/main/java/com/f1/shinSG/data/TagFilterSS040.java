/*
 * Describes an exchange that marks an order number as used, with five PARAM names starting with
 * orderDt. getDataResources returns only resultCode and resultMsg. Unlike the list classes, it
 * never sets the count tags, so all four getters stay null unless a caller uses the setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 주문번호 사용
 */
public class TagFilterSS040 extends ITagArraySS {
	public static final int TR_CODE = 140;
	public static final String COMMAND  = "chk/useOrderNo";
	public static final boolean SAVE_SESSION = false;
	/**
	 * METHOD is 0 here, as in the list queries.
	 */
	public static final int METHOD = 0;
	public static final String COMMENT = "주문번호 사용";

	public static final String[] PARAM = new String[] {
			"orderDt", /* 주문일자 */
			"companyCd",
			"storeCd",
			"pluCd",
			"orderNo",
	};

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public ArrayList<String> getDataResources() {
		// No list or array names are added, so no start or array count tag is set.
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
