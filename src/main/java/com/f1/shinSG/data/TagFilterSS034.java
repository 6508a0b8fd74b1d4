/*
 * Describes the chk/getVoucherList command, which sends no parameters and gets back a voucherList
 * of repeated voucher elements, each with voucherNo, voucherPinNo, instKind, createdDate, balance
 * and isError children. getDataResources returns these names plus resultCode and resultMsg, and as
 * a side effect sets the start-count and array-count tags. Those two getters therefore return null
 * until it has run. The attribute tag fields are never assigned here. getDummyData returns an
 * empty string.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS034 extends ITagArraySS {
	private String mStartCountTag;
	private String mArrayCountTag;
	private String mHaveAttributeTagName;
	private String mHaveAttributeName;

	public static final int TR_CODE = 134;
	// chk/getVoucherList
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/getVoucherList";
	public static final String[] PARAM = new String[] {};
	public static final String COMMENT = "상품권 목록 취득하기";

	/**
	 * Wrapper element; it becomes the start-count tag.
	 */
	public static final String VOUCHER_LIST = "voucherList";
	/**
	 * Repeated element inside voucherList; it becomes the array-count tag.
	 */
	public static final String VOUCHER = "voucher";
	public static final String VOUCHER_NO = "voucherNo";
	public static final String VOUCHER_PIN_NO = "voucherPinNo";
	public static final String INST_KIND = "instKind";
	public static final String CREATED_DATE = "createdDate";
	public static final String BALANCE = "balance";
	/**
	 * The constant is named ERROR, but the element it names is isError.
	 */
	public static final String ERROR = "isError";
	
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
		dataResources.add(INST_KIND);
		dataResources.add(CREATED_DATE);
		dataResources.add(BALANCE);
		dataResources.add(ERROR);
		dataResources.add(VOUCHER_LIST);
		dataResources.add(VOUCHER);
		
		// Runs on every call and replaces any values set earlier; the attribute tag and attribute
		// name are not touched.
		setStartCountTag(VOUCHER_LIST);
		setArrayCountTag(VOUCHER);
		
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
