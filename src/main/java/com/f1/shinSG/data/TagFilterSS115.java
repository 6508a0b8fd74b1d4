/*
 * Declares a request with two parameters and the tags to read from its reply. The reply tags are
 * one set of coupon detail fields plus a repeating coupon element inside couponList.
 * getDataResources returns those tag names and also sets the four tag fields to the coupon list,
 * the coupon element and its "no" attribute. The getters return null until that call has happened
 * on the instance.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS115 extends ITagArraySS {

	/* 점포 코드 */
	public static final String STORE_CD = "storeCd";
	
	/* 시작주간 */
	public static final String PAY_START_YMD = "paystartYmd";
	
	/**
	 * Tag name for the end date paired with PAY_START_YMD. Both names are lowercase after "pay",
	 * as the tag strings are spelled.
	 */
	public static final String PAY_END_YMD = "payendYmd";
	
	/* 등록 점포코드 */
	public static final String REG_STORE_CD = "regStoreCd";
	
	/* 행사년월 */
	public static final String YM = "ym";
	
	/* P/R번호 */
	public static final String PR_NO = "prNo";
	
	/* P/R명칭 */
	public static final String PR_NM = "prNm";
	
	/* 사은품 그룹 UniqueID */
	public static final String GIFT_NO = "giftNo";
	
	/* 사은품명칭 */
	public static final String GIFT_NM = "giftNm";
	
	/* 사은품 받은 점포명 */
	public static final String STORE_NAME = "storeName";
	
	/* 바코드번호 */
	public static final String BAR_NO = "barNo";
	
	/* 수령 여부 */
	public static final String RECIVEYN = "reciveYn";
	
	
	/* 교환권 목록 데이터  */
	public static final String COUPON_LIST = "couponList";
	/**
	 * Element tag and attribute name for each repeating coupon; both constants are passed to the
	 * setters in getDataResources.
	 */
	public static final String COUPON = "coupon";
	public static final String COUPON_ATTRIBUTE = "no";
	
	public static final String COMMENT = "받은 교환권 목록 조회";
	public static final int TR_CODE = 215;
	public static final String COMMAND = "getAcceptCouponList.xml";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 0;
	
	/**
	 * Only the store code and API key are sent with this request.
	 */
	public static final String[] PARAM = {
		"storeCd",
		"apiKey",			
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
		// A fresh list each call, so callers own the returned list.
		ArrayList<String> dataResources = new ArrayList<String>();
		/* 결과코드 */
		dataResources.add("resultCode");
		dataResources.add("resultMsg");
		
		// The detail fields are listed flat, in an order that differs from the constants above.
		// The list does not record that these fields sit under each coupon.
		dataResources.add(REG_STORE_CD);
		dataResources.add(YM);
		dataResources.add(PR_NO);
		dataResources.add(PR_NM);
		dataResources.add(BAR_NO);
		dataResources.add(GIFT_NO);
		dataResources.add(GIFT_NM);
		dataResources.add(PAY_START_YMD);
		dataResources.add(PAY_END_YMD);
		dataResources.add(STORE_NAME);
		dataResources.add(STORE_CD);
		dataResources.add(RECIVEYN);
	
		/* 교환권 목록 데이터 */
		dataResources.add(COUPON_LIST);
		dataResources.add(COUPON);
		dataResources.add(COUPON_ATTRIBUTE);
		
		// Runs after the list is filled. Any caller that needs these tags has to call
		// getDataResources first, or the getters return null.
		this.setStartCountTag(COUPON_LIST);
		this.setArrayCountTag(COUPON);
		this.setHaveAttributeTag(COUPON);
		this.setHaveAttributeName(COUPON_ATTRIBUTE);
				
		return dataResources;
	}

	@Override
	public String getRootResource() {
		// Always null; no root tag name is supplied.
		return null;
	}

	@Override
	public String getDummyData(){		
		// The sample reply holds only code 0000 and OK. It has no couponList, so it exercises none
		// of the coupon tags.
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
