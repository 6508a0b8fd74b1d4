/*
 * Describes the request with transaction code 433, which sends five parameters: content id, type,
 * store code, and a start and end date. Like the other stateful filters, its four tag settings
 * begin null and change only through the setters, while the resource list and the sample reply are
 * empty.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS333 extends ITagArraySS {
	public final static int TR_CODE = 433;
	public final static String COMMAND = "chk/saveAppCoupon";
	public final static String COMMENT = "새로운 카탈로그 찜, 쿠폰 저장";

	/**
	 * Parameter names in sending order; startDt and endDt get no format check in this class.
	 */
	public final static String[] PARAM = {"contentId", "type", "storeCd", "startDt", "endDt"};
	
	public final static boolean SAVE_SESSION = false;
	/**
	 * Set to 1, as in TagFilterSS329 and TagFilterSS331.
	 */
	public final static int METHOD = 1;
	
	/**
	 * These start null and are never assigned here; the setters are their only writers.
	 */
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;
	
	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public void setStartCountTag(String tag) {
		mStartCountTag = tag;
	}

	@Override
	public void setArrayCountTag(String tag) {
		mArrayCountTag = tag;
	}

	@Override
	public void setHaveAttributeTag(String tag) {
		mHaveAttributeTagName = tag;
	}

	@Override
	public void setHaveAttributeName(String tag) {
		mHaveAttributeName = tag;
	}

	@Override
	public ArrayList<String> getDataResources() {
		return new ArrayList<String>();
	}

	@Override
	public String getRootResource() {
		return null;
	}

	@Override
	public String getDummyData() {
		return "";
	}

	
}
