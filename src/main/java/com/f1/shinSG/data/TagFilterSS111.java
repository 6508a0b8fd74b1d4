/*
 * Declares a request with METHOD 1, its parameter names and the tag names to read from the reply.
 * The reply tags are the result code and message plus three gift fields. Nothing in the class
 * calls the setters, so the four tag fields stay null unless a caller sets them.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS111 extends ITagArraySS {

	/* 사은품의 명칭. */
	public static final String GIFT_NM = "giftNm";
	
	/* 사은품그룹 UniqueID */
	public static final String GIFT_NO = "giftNo";
	
	/* 증정구분 */
	public static final String GIFT_RESULT_TYPE = "giftResultType";

	public static final String COMMENT = "마일리지 사은품 증정";
	public static final int TR_CODE = 211;
	public static final String COMMAND = "chk/eventGift/mileGiftJoin";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 1;
	
	/**
	 * Parameter names for the request. They include mileType, joinType, roundNo and reserveAmt on
	 * top of the store, key, month and prNo values.
	 */
	public static final String[] PARAM = {
		"storeCd",
		"apiKey",		
		"ym",
		"prNo",
		"mileType",
		"joinType",
		"roundNo",
		"reserveAmt"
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
		// Builds a new list per call. The result tags come first, then giftNo, giftNm and
		// giftResultType in that order.
		ArrayList<String> dataResources = new ArrayList<String>();
		/* 결과코드 */
		dataResources.add("resultCode");
		dataResources.add("resultMsg");
		
		dataResources.add(GIFT_NO);
		dataResources.add(GIFT_NM);
		dataResources.add(GIFT_RESULT_TYPE);
	
		return dataResources;
	}

	@Override
	public String getRootResource() {
		// Returns null every time; no root tag is named.
		return null;
	}

	@Override
	public String getDummyData(){		
		// The sample reply has only the result code and message, so the three gift fields are
		// absent from it.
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
