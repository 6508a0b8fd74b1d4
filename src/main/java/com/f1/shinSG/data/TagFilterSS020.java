/*
 * Describes the getCouponCtgrList reply, requested by storeNo and floorCd: a categoryList element
 * holding repeated category elements, each with a code, name, image and coupon count.
 * getDataResources lists these names with the result fields, and records categoryList as the list
 * start and category as the repeated element. No attribute tag is recorded, so those two getters
 * return null unless set from outside.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS020 extends ITagArraySS {

	public final static int METHOD = 0;
	public final static int TR_CODE = 120; 
	public final static String COMMAND = "getCouponCtgrList";  
	public final static String COMMENT = "층별 쿠폰 카테고리목록 조회";
	public final static String[] PARAM = {"storeNo", "floorCd"};
	public final static boolean SAVE_SESSION = false;
	
	//쿠폰 카테고리 정보	
	public final static String CATEGORY_CD = "categoryCd";
	public final static String CATEGORY_NM = "categoryNm";
	public final static String CATEGORY_IMG = "categoryImg";
	/**
	 * Only the string value is returned in the name list, not the constant's identifier, so the
	 * string must stay exactly as the reply writes the element.
	 */
	public final static String COUPON_COUNT ="couponeCount";
	public final static String CATEGORIS = "category";
	public final static String CATEGORY_LIST = "categoryList";
	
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
		resList.add(CATEGORY_CD);
		resList.add(CATEGORY_NM);
		resList.add(CATEGORY_IMG);	
		resList.add(COUPON_COUNT);	
		resList.add(CATEGORY_LIST);
		resList.add(CATEGORIS);
		
		// The roles must be set in this method because the getters read only these fields, and
		// before the first call they return null.
		setStartCountTag(CATEGORY_LIST);
		setArrayCountTag(CATEGORIS);			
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
