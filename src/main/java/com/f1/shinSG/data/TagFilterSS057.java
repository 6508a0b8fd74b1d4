/*
 * Describes the chk/payParkingFee request: request code 157, method flag 1 and the long list of
 * parameters it sends. Only the shared result code and message are read from the reply.
 * getDataResources sets no count tags, so getStartcountTag and getArrayCountTag stay null unless a
 * caller sets them through the setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS057 extends ITagArraySS {

	public final static int TR_CODE = 157;
	public static final String COMMENT = "주차비 결제";
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/payParkingFee";
	public static final boolean SAVE_SESSION = false;

	/**
	 * Twenty-five names, joining payment fields with the car, time and coupon values of a fee
	 * entry; the coupon values are named couponCd and couponFreeTime here, not the cpnCd and
	 * cpnFreeTime of TagFilterSS053.
	 */
	public static final String[] PARAM = { "groupKind", "storeNo",
			"terminalType", "payKbn", "cardNo", "pointCardNo", "cardApplyAmt",
			"pointApplyAmt", "totalDiscountAmt", "installmentCnt",
			"cardPassword", "cardRfInfo", "pointPassword", "carNo1", "carNo2",
			"carNo3", "carNo4", "enterTime", "type", "couponCd",
			"couponFreeTime", "payTime", "stayTime", "freeTime", "payAmt" };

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

		// Only the two shared tags are listed; this reply declares no list or array tags.
		ArrayList<String> dataName = new ArrayList<String>();

		// 공통
		dataName.add(RESULT_CODE);
		dataName.add(RESULT_MSG);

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
