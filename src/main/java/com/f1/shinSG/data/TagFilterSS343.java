/*
 * Defines request 443, command chk/saveAppCouponHistory, labelled as saving download coupon usage
 * history, keyed by one parameter, contentId. Nothing here builds or sends the request; the class
 * states its description and holds four tag strings.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS343 extends ITagArraySS {
	
	public static final int TR_CODE = 443;
	public static final int METHOD = 1;
	public static final boolean SAVE_SESSION = false;
	public static final String COMMAND = "chk/saveAppCouponHistory";
	public static final String COMMENT = "다운로드 쿠폰 사용이력 저장";
	/**
	 * contentId is the only key; request 437 uses the same name together with storeCd and type.
	 */
	public static final String[] PARAM = { "contentId"};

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
		// Null every time; no root resource is named for this request.
		return null;
	}

}
