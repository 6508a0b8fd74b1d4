/*
 * Describes the getCoupon reply, requested by storeNo, couponCd, startDate and endDate.
 * getDataResources returns the result fields, the coupon element and eight detail fields, and sets
 * no tag roles: no list start or repeated element is named for this reply. Every role getter
 * returns null and every setter discards its argument, so these roles cannot be changed from
 * outside.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS023 extends ITagArraySS {

	public final static int METHOD = 0;
	public final static int TR_CODE = 123; 
	public final static String COMMAND = "getCoupon";  
	public final static String COMMENT = "쿠폰 상세 조회";
	public final static String[] PARAM = {"storeNo", "couponCd", "startDate", "endDate"};
	public final static boolean SAVE_SESSION = false;
	
	public final static String STORE_NO = "storeNo";
	public final static String STORE_NM = "storeNm";
	public final static String COUPON_CD = "couponCd";
	public final static String COUPON_NAME = "couponNm";
	public final static String START_DATE = "startDate";
	public final static String END_DATE = "endDate";
	public final static String SALE_PRICE ="salePrice";
	public final static String COUPON_IMG ="couponImg";
	public final static String COUPON_INFO = "couponInfo";
	public final static String COUPON = "coupon";
	
	
	@Override
	public String getArrayCountTag() {
		// This always returns null. No repeated element is named, and setArrayCountTag cannot
		// change that.
		return null;
	}

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> resList = new ArrayList<String>();		
		resList.add("resultCode"); 
		resList.add("resultMsg");
		// The coupon element is listed ahead of its fields. Unlike in the list replies, it is not
		// recorded as a repeated element.
		resList.add(COUPON);
		resList.add(STORE_NO);
		resList.add(STORE_NM);
		resList.add(COUPON_CD);	
		resList.add(COUPON_NAME);
		resList.add(START_DATE);
		resList.add(END_DATE);
		resList.add(SALE_PRICE);
		resList.add(COUPON_IMG);
		resList.add(COUPON_INFO);
		
		return resList;
	}

	@Override
	public String getDummyData() {
		// No sample reply is provided, so this returns null.
		return null;
	}

	@Override
	public String getHaveAttributeName() {
		return null;
	}

	@Override
	public String getHaveAttributeTag() {
		return null;
	}

	@Override
	public String getRootResource() {
		return null;
	}

	@Override
	public String getStartcountTag() {
		return null;
	}

	@Override
	public void setArrayCountTag(String arrayCountTag) {
		
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTag) {
		
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		
	}

}
