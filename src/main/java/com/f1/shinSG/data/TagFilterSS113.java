/*
 * Declares a request with METHOD 1, ten parameter names, and the reply tags to read. The reply
 * tags are the result code and message plus the payResultType and payAmt fields. The setters are
 * never called inside the class, so the tag fields stay null unless a caller sets them.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS113 extends ITagArraySS {

	/* 결제 결과 */
	public static final String PAY_RESULT_TYPE = "payResultType";
	
	/* 사은품결제금액 */
	public static final String PAT_AMT = "payAmt";
	
	public static final String COMMENT = "마일리지 사은품 증정 취소";
	public static final int TR_CODE = 213;
	public static final String COMMAND = "chk/eventGift/mileGiftJoinCancel";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 1;
	
	/**
	 * Same parameters as the gift request in TagFilterSS111, followed by voucherNo and
	 * voucherPinNo.
	 */
	public static final String[] PARAM = {
		"storeCd",
		"apiKey",		
		"ym",
		"prNo",
		"mileType",
		"joinType",
		"roundNo",
		"reserveAmt",
		"voucherNo",
		"voucherPinNo"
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
		// A fresh list per call: the result tags first, then payResultType and the payAmt tag.
		ArrayList<String> dataResources = new ArrayList<String>();
		/* 결과코드 */
		dataResources.add("resultCode");
		dataResources.add("resultMsg");
		
		dataResources.add(PAY_RESULT_TYPE);
		dataResources.add(PAT_AMT);
	
		return dataResources;
	}

	@Override
	public String getRootResource() {
		// Always null; no root tag is named.
		return null;
	}

	@Override
	public String getDummyData(){		
		// The sample reply has the result code and message only; neither pay field is in it.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><resultCode>0000</resultCode><resultMsg>OK</resultMsg></result>";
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
