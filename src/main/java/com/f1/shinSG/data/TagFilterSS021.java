/*
 * Describes the getCouponList reply, requested with storeNo, floorCd, categoryCd and a fromIdx and
 * toIdx pair. The reply is a couponList element of repeated coupon elements, each carrying store,
 * coupon, goods, date, price, image and category fields. getDataResources returns all these names
 * after resultCode and resultMsg, and records couponList as the list start and coupon as the
 * repeated element. It sets no attribute tag or name. The getters report those roles only after
 * getDataResources has run.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS021 extends ITagArraySS {

	public final static int METHOD = 0;
	public final static int TR_CODE = 121; 
	public final static String COMMAND = "getCouponList";  
	public final static String COMMENT = "층별 쿠폰 목록 조회";
	public final static String[] PARAM = {"storeNo", "floorCd", "categoryCd", "fromIdx", "toIdx"};
	public final static boolean SAVE_SESSION = false;

	/**
	 * Each name below is added to the list by getDataResources. The order there differs from the
	 * order declared here: the goods fields come after the category fields.
	 */
	public final static String STORE_NO = "storeNo";
	public final static String STORE_NM = "storeNm";
	public final static String COUPON_CD = "couponCd";
	public final static String COUPON_NAME = "couponNm";
	public final static String GOODS_CD = "goodsCd";
	public final static String GOODS_NM = "goodsNm";
	public final static String START_DATE = "startDate";
	public final static String END_DATE = "endDate";
	public final static String SALE_PRICE ="salePrice";
	public final static String THUMBNAIL = "thumbnail";
	public final static String COUPON_IMG ="couponImg";
	public final static String COUPON_INFO = "couponInfo";
	public final static String CATEGORY_CD = "categoryCd";
	public final static String CATEGORY_NM = "categoryNm";
	public final static String COUPONES = "coupon";
	public final static String COUPON_LIST = "couponList";
	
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
		ArrayList<String> resList = new ArrayList<String>();		
		resList.add("resultCode"); 
		resList.add("resultMsg");
		// The list holds 18 names: 2 result fields, 14 per-coupon fields, and the two list tags,
		// which are added last.
		resList.add(STORE_NO);
		resList.add(STORE_NM);
		resList.add(COUPON_CD);	
		resList.add(COUPON_NAME);
		resList.add(START_DATE);
		resList.add(END_DATE);
		resList.add(SALE_PRICE);
		resList.add(THUMBNAIL);	
		resList.add(COUPON_IMG);
		resList.add(COUPON_INFO);
		resList.add(CATEGORY_CD);
		resList.add(CATEGORY_NM);
		resList.add(GOODS_CD);
		resList.add(GOODS_NM);
		resList.add(COUPON_LIST);
		resList.add(COUPONES);
		
		// Only two roles are set here, so getHaveAttributeTag and getHaveAttributeName stay null.
		setStartCountTag(COUPON_LIST);
		setArrayCountTag(COUPONES);	
		return resList;
	}

	@Override
	public String getDummyData() {
		// No sample reply is provided, so this returns null.
		return null;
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
	public String getRootResource() {
		return null;
	}

	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public void setArrayCountTag(String arrayTagName) {
		mArrayCountTag = arrayTagName; 
	}

	@Override
	public void setHaveAttributeName(String attrName) {
		mHaveAttributeName = attrName;
	}

	@Override
	public void setHaveAttributeTag(String tagName) {
		mHaveAttributeTagName = tagName;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}
}
