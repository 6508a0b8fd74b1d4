/*
 * Describes a menu-confirmation exchange whose PARAM lists nine names, from the company and store
 * codes through pluCnt. getDataResources returns twenty-one names in this order: resultCode and
 * resultMsg, eleven order and customer fields, menuList and Menu, then six per-item fields. The
 * call also makes menuList the start-count tag and Menu the array-count tag; both getters return
 * null before it runs. The attribute tag and attribute name are changed only through their
 * setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 메뉴 확정
 */
public class TagFilterSS037 extends ITagArraySS {
	public static final int TR_CODE = 137;
	public static final String COMMAND  = "chk/confirmMenu";
	public static final boolean SAVE_SESSION = false;
	/**
	 * METHOD is 1 here, as in the order and location-save classes, while the list and lookup
	 * queries use 0.
	 */
	public static final int METHOD = 1;
	public static final String COMMENT = "메뉴 확정";

	public static final String[] PARAM = new String[] {
			"companyCd",
			"storeCd",
			"terminalType",
			"pointCardNo",
			"orderStartTime",
			"cardNo",
			"pluCd",
			"pluPrice",
			"pluCnt",
	};

	public static final String STATUS = "status";
	public static final String POS_NO = "posNo";
	public static final String TRAN_NO = "tranNo";
	public static final String CASHIER_NO = "cashierNo";
	public static final String ORDER_NO = "orderNo";
	public static final String CLUB_NM  = "clubNm";
	public static final String COUPON_APPLY_YN = "couponApplyYn";
	public static final String APPLY_INF = "applyInf";
	public static final String CUSTOMER_GRADE = "customerGrade";
	public static final String CUSTOMER_TYPE = "customerType";
	public static final String AVAILABLE_POINT = "availablePoint";
	public static final String MENU_LIST = "menuList";
	public static final String MENU = "Menu";
	public static final String PLU_CD = "pluCd";
	public static final String PLU_PRICE = "pluPrice";
	/**
	 * The PLU_ prefix is only in the constant names; the strings added to the list are discountAmt
	 * and discountRate, the same spellings that SS038 lists in its PARAM.
	 */
	public static final String PLU_DISCOUNT_AMT = "discountAmt";
	public static final String PLU_DISCOUNT_RATE = "discountRate";
	public static final String PLU_CNT = "pluCnt";
	public static final String PLU_STATUS = "pluStatus";

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> arr = new ArrayList<String>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add(STATUS);
		arr.add(POS_NO);
		arr.add(TRAN_NO);
		arr.add(CASHIER_NO);
		arr.add(ORDER_NO);
		arr.add(CLUB_NM);
		arr.add(COUPON_APPLY_YN);
		arr.add(APPLY_INF);
		arr.add(CUSTOMER_GRADE);
		arr.add(CUSTOMER_TYPE);
		arr.add(AVAILABLE_POINT);
		arr.add(MENU_LIST);
		arr.add(MENU);
		arr.add(PLU_CD);
		arr.add(PLU_PRICE);
		arr.add(PLU_DISCOUNT_AMT);
		arr.add(PLU_DISCOUNT_RATE);
		arr.add(PLU_CNT);
		arr.add(PLU_STATUS);

		// Re-applied on every call, replacing any tag a caller set earlier through the setters.
		setStartCountTag(MENU_LIST);
		setArrayCountTag(MENU);
		return arr;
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
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public void setArrayCountTag(String tagname) {
		mArrayCountTag = tagname;
	}

	@Override
	public void setHaveAttributeName(String name) {
		mHaveAttributeName = name;
	}

	@Override
	public void setHaveAttributeTag(String tagname) {
		mHaveAttributeTagName = tagname;
	}

	@Override
	public void setStartCountTag(String tag) {
		mStartCountTag = tag;
	}

	@Override
	public String getDummyData() {
		return "";
	}

	@Override
	public String getRootResource() {
		return null;
	}
}
