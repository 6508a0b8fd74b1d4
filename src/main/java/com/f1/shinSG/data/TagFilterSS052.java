/*
 * Describes the chk/getParkingCpnList request and the reply tags to read from it, in the same
 * shape as the other filters in this package. getDataResources returns the shared result code and
 * message, then couponList, coupon and the coupon fields. It also stores couponList as the
 * start-count tag and coupon as the array-count tag, so those getters stay null until it has been
 * called.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS052 extends ITagArraySS {

	public final static int TR_CODE = 152;
	public static final String COMMENT = "적용가능 주차쿠폰 목록 취득";
	/**
	 * METHOD is 0 here and for getCurrentTime, while the fee, position, car and payment requests
	 * in this package use 1.
	 */
	public static final int METHOD = 0;
	public static final String COMMAND = "chk/getParkingCpnList";
	public static final boolean SAVE_SESSION = false;

	/**
	 * Only groupKind is sent; storeNo comes back in each coupon entry of the reply.
	 */
	public static final String[] PARAM = { "groupKind" };

	public static final String COUPONLIST = "couponList";
	public static final String COUPON = "coupon";
	public static final String COUPON_CD = "couponCd";
	public static final String COUPON_NM = "couponNm";
	public static final String CPN_FREE_TIME = "cpnFreeTime";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String STORE_NO = "storeNo";
	public static final String STORE_NM = "storeNm";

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

		ArrayList<String> dataName = new ArrayList<String>();

		// 공통
		dataName.add(RESULT_CODE);
		dataName.add(RESULT_MSG);

		// 디테일
		dataName.add(COUPONLIST);
		dataName.add(COUPON);
		dataName.add(COUPON_CD);
		dataName.add(COUPON_NM);
		dataName.add(CPN_FREE_TIME);
		dataName.add(START_DATE);
		dataName.add(END_DATE);
		dataName.add(STORE_NO);
		dataName.add(STORE_NM);

		// Each coupon element is counted inside couponList; both values are stored as a side
		// effect of building the list.
		setStartCountTag(COUPONLIST);
		setArrayCountTag(COUPON);
		return dataName;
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
	public void setArrayCountTag(String countTag) {
		mArrayCountTag = countTag;
	}

	@Override
	public void setHaveAttributeName(String attributeName) {
		mHaveAttributeName = attributeName;
	}

	@Override
	public void setHaveAttributeTag(String attributeTag) {
		mHaveAttributeTagName = attributeTag;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}

	@Override
	public String getDummyData() {
		String dummyData = "";

		return dummyData;
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
