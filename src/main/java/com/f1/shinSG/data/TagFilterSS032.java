/*
 * Describes the chk/delVoucher command, which sends voucherNo and voucherPinNo and keeps only
 * resultCode and resultMsg from the reply. The four tag fields stay null unless a caller sets
 * them. getDummyData returns an empty string and getRootResource returns null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS032 extends ITagArraySS {
	private String mStartCountTag;
	private String mArrayCountTag;
	private String mHaveAttributeTagName;
	private String mHaveAttributeName;

	public static final int TR_CODE = 132;
	// chk/delVoucher
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/delVoucher";
	/**
	 * Two parameter names; the trailing comma adds no entry.
	 */
	public static final String[] PARAM = new String[] {
			"voucherNo",
			"voucherPinNo",
	};
	public static final String COMMENT = "상품권 삭제";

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
