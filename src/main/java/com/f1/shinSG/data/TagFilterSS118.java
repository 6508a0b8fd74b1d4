/*
 * Declares a request with METHOD 1 and four parameter names. For the reply it lists the result
 * code and message plus the giftCardNo and curPrice fields. Nothing in the class calls the
 * setters, so the tag getters return null unless outside code sets the fields.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS118 extends ITagArraySS {

	/* 사은품권번호 */
	public static final String GIFT_CARD_NO = "giftCardNo";
	
	/* 사은품권 현재금액 */
	public static final String CUR_PRICE = "curPrice";
	
	public static final String COMMENT = "상품권 통합";
	public static final int TR_CODE = 218;
	public static final String COMMAND = "chk/getCombine";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 1;
	
	/**
	 * Voucher number and PIN sit between osType and voucherData in this parameter list.
	 */
	public static final String[] PARAM = {
		"osType",
		"voucherNo",
		"voucherPinNo",	
		"voucherData",	
	};
	
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;;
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
	public void setStartCountTag(String startTagName) {
		mStartCountTag = startTagName;
	}
	
	
	@Override
	public void setArrayCountTag(String arrayCountTagName) {
		mArrayCountTag = arrayCountTagName;
	}

	@Override
	public ArrayList<String> getDataResources() {
		// A fresh list per call: the two result tags first, then the card number and current price
		// tags.
		ArrayList<String> dataResources = new ArrayList<String>();
		/* 결과코드 */
		dataResources.add("resultCode");
		dataResources.add("resultMsg");
		
		dataResources.add(GIFT_CARD_NO);
		dataResources.add(CUR_PRICE);
					
		return dataResources;
	}

	@Override
	public String getRootResource() {
		// Always null; no root tag name is supplied.
		return null;
	}

	@Override
	public String getDummyData(){		
		// Returns an empty string, not an XML sample, so no sample reply contains these tags.
		return "";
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
	public void setHaveAttributeTag(String haveAttributeTagName) {
		mHaveAttributeTagName = haveAttributeTagName;		
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;		
	}
}
