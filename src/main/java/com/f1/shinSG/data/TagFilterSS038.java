/*
 * Describes an order and payment-request exchange whose PARAM lists twenty-eight names, covering
 * amounts, card, point, coupon and item fields. Several of these, such as posNo, tranNo,
 * cashierNo, orderNo, couponApplyYn and customerGrade, also appear among the names SS037's
 * getDataResources returns. getDataResources returns eleven names and sets menuList and Menu as
 * the start and array count tags. Those two getters return null until it has run.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 주문 (결제 요청)
 */
public class TagFilterSS038 extends ITagArraySS {
	public static final int TR_CODE = 138;
	public static final String COMMAND  = "chk/orderMenu";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 1;
	public static final String COMMENT = "주문 (결제 요청)";

	public static final String[] PARAM = new String[] {
			"companyCd",
			"storeCd",
			"posNo",
			"tranNo",
			"cashierNo",
			"orderNo",
			"terminalType",
			"orderStartTime",
			"paymentType",
			"cardNo",
			"pointCardNo",
			"totalAmt",
			"cardApplyAmt",
			"pointApplyAmt",
			"totalDiscountAmt",
			"installmentCnt",
			"cardPassword",
			"cardRfInfo",
			"pointPassword",
			"couponApplyYn",
			"applyInf",
			"customerGrade",
			"customerType",
			"pluCd",
			"pluPrice",
			"pluCnt",
			"discountAmt",
			"discountRate",
	};

	public static final String MENU_LIST  = "menuList";
	public static final String MENU = "Menu";
	public static final String ERROR_CD = "errorCd";
	public static final String ERROR_MSG = "errorMsg";
	public static final String PLU_CD = "pluCd";
	public static final String ORDER_NO = "orderNo";
	public static final String CORNER_NM = "cornerNm";
	public static final String ORDER_MSG = "orderMsg";
	public static final String PRINT_FLG = "printFlg";

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public ArrayList<String> getDataResources() {
		// errorCd and errorMsg come right after resultCode and resultMsg. The additions do not
		// follow the order the constants are declared in: pluCd is added after cornerNm.
		ArrayList<String> arr = new ArrayList<String>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add(ERROR_CD);
		arr.add(ERROR_MSG);
		arr.add(MENU_LIST);
		arr.add(MENU);
		arr.add(ORDER_NO);
		arr.add(CORNER_NM);
		arr.add(PLU_CD);
		arr.add(ORDER_MSG);
		arr.add(PRINT_FLG);

		// Both tags are set again on each call, so they always end up as menuList and Menu after
		// this method returns.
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
