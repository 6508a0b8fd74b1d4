/*
 * Describes the chk/getUnusedEventVoucherList command, which sends an eventId and gets back a
 * voucherList of repeated voucher elements carrying voucherNo, voucherPinNo and createdDate.
 * getDataResources returns the names to keep and, as a side effect, sets the start-count and
 * array-count tags, so those getters return null until it has run. The attribute tag fields are
 * never set here and stay null unless a caller sets them. getDummyData returns an empty string.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS033 extends ITagArraySS {
	private String mStartCountTag;
	private String mArrayCountTag;
	private String mHaveAttributeTagName;
	private String mHaveAttributeName;

	public static final int TR_CODE = 133;
	// chk/getUnusedEventVoucherList
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/getUnusedEventVoucherList";
	public static final String[] PARAM = new String[] {
			"eventId",
	};
	public static final String COMMENT = "미 취득 이벤트상품권 목록 취득하기";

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
		dataResources.add(VOUCHER_LIST);
		dataResources.add(VOUCHER);

		// Overwrites any earlier values on every call; only these two tags are set, and the
		// attribute pair is left unchanged.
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
