/*
 * Describes the chk/getVoucher command, which sends no request parameters and keeps voucherNo,
 * voucherPinNo and createdDate from the reply besides resultCode and resultMsg. No method here
 * assigns the four tag fields, so their getters return null unless a caller sets them.
 * getDummyData returns an empty string.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS026 extends ITagArraySS {
	private String mStartCountTag;
	private String mArrayCountTag;
	private String mHaveAttributeTagName;
	private String mHaveAttributeName;

	public static final int TR_CODE = 126;
	// chk/getVoucher
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/getVoucher";
	/**
	 * Empty array: the request carries no parameters.
	 */
	public static final String[] PARAM = new String[] {};
	public static final String COMMENT = "상품권 생성하기";

	public static final String VOUCHER_NO = "voucherNo";
	public static final String VOUCHER_PIN_NO = "voucherPinNo";
	public static final String CREATED_DATE = "createdDate";
	public static final boolean SAVE_SESSION = false; // 세션 저장여부

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> dataResources = new ArrayList<String>();

		dataResources.add("resultCode");
		dataResources.add("resultMsg");

		dataResources.add(VOUCHER_NO);
		dataResources.add(VOUCHER_PIN_NO);
		dataResources.add(CREATED_DATE);
		
		return dataResources;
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
	public void setArrayCountTag(String arrayCountTagName) {
		mArrayCountTag = arrayCountTagName;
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
		StringBuilder builder = new StringBuilder();

		return builder.toString();
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
