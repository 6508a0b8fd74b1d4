/*
 * Describes an order-history exchange keyed only by company and store codes. getDataResources
 * returns twelve names and sets orderList as the start-count tag and Order as the array-count tag.
 * Both getters return null before that call. The attribute fields are only written through their
 * setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 주문내역 조회
 */
public class TagFilterSS039 extends ITagArraySS {
	public static final int TR_CODE = 139;
	public static final String COMMAND  = "chk/getOrderList";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 0;
	public static final String COMMENT = "주문내역 조회";

	public static final String[] PARAM = new String[] {
			"companyCd",
			"storeCd",
	};

	public static final String ORDER_LIST  = "orderList";
	/**
	 * The value is capitalised as "Order"; SS041 pairs the same orderList with lower-case "order",
	 * and the two are different strings.
	 */
	public static final String ORDER = "Order";
	public static final String ORDER_NO = "orderNo";
	public static final String CORNER_NM = "cornerNm";
	public static final String CORNER_NO = "cornerNo";
	public static final String PLU_CD = "pluCd";
	public static final String PLU_NM = "pluNm";
	public static final String USE_FLG = "useFlg";
	public static final String ORDER_START_TIME = "orderStartTime";
	public static final String PAGER_YN = "pagerYn";

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public ArrayList<String> getDataResources() {
		// resultCode and resultMsg come first, followed by orderList, Order and eight field names,
		// in the order the constants are declared.
		ArrayList<String> arr = new ArrayList<String>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add(ORDER_LIST);
		arr.add(ORDER);
		arr.add(ORDER_NO);
		arr.add(CORNER_NM);
		arr.add(CORNER_NO);
		arr.add(PLU_CD);
		arr.add(PLU_NM);
		arr.add(USE_FLG);
		arr.add(ORDER_START_TIME);
		arr.add(PAGER_YN);

		// Re-set on every call, so earlier setter calls for these two tags do not survive a later
		// getDataResources call.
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
