/*
 * Describes an order-detail exchange identified by order date, company, store, order number and
 * corner number. getDataResources returns twenty names: resultCode and resultMsg, eleven order
 * header fields, orderList and order, then five item fields. The call also sets orderList as the
 * start-count tag and order as the array-count tag; those getters return null before it runs. The
 * attribute fields change only through their setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 주문상세 조회
 */
public class TagFilterSS041 extends ITagArraySS {
	public static final int TR_CODE = 141;
	public static final String COMMAND  = "chk/getOrderDetail";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 0;
	public static final String COMMENT = "주문상세 조회";

	public static final String[] PARAM = new String[] {
			"orderDt",
			"companyCd",
			"storeCd",
			"orderNo",
			"cornerNo",
	};

	public static final String COMPANY_CD  = "companyCd";
	public static final String ORDER_DT = "orderDt";
	public static final String STORE_CD = "storeCd";
	public static final String ORDER_NO = "orderNo";
	public static final String CORNER_NO = "cornerNo";
	public static final String CORNER_NM = "cornerNm";
	public static final String TRAN_NO = "tranNo";
	public static final String POS_NO = "posNo";
	public static final String CASHIER_NO = "cashierNo";
	public static final String ORDER_START_TIME = "orderStartTime";
	public static final String USE_FLG = "useFlg";
	public static final String ORDER_LIST = "orderList";
	/**
	 * Lower-case "order", unlike the "Order" that SS039 uses with the same orderList; the value is
	 * used as written for both the list entry and the array-count tag.
	 */
	public static final String ORDER = "order";
	public static final String PLU_CD = "pluCd";
	public static final String PLU_NM = "pluNm";
	public static final String PLU_PRICE = "pluPrice";
	public static final String PLU_CNT = "pluCnt";
	public static final String PAGER_YN = "pagerYn";

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public ArrayList<String> getDataResources() {
		// orderDt is added before companyCd even though COMPANY_CD is declared first; the returned
		// order follows these add calls, not the declarations.
		ArrayList<String> arr = new ArrayList<String>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add(ORDER_DT);
		arr.add(COMPANY_CD);
		arr.add(STORE_CD);
		arr.add(ORDER_NO);
		arr.add(CORNER_NO);
		arr.add(CORNER_NM);
		arr.add(TRAN_NO);
		arr.add(POS_NO);
		arr.add(CASHIER_NO);
		arr.add(ORDER_START_TIME);
		arr.add(USE_FLG);
		arr.add(ORDER_LIST);
		arr.add(ORDER);
		arr.add(PLU_CD);
		arr.add(PLU_NM);
		arr.add(PLU_PRICE);
		arr.add(PLU_CNT);
		arr.add(PAGER_YN);

		// Applied on every call, so the tags are orderList and order after each getDataResources,
		// whatever the setters held before.
		setStartCountTag(ORDER_LIST);
		setArrayCountTag(ORDER);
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
