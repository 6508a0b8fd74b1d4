/*
 * Describes a menu-list exchange with the same structure as the corner query. PARAM adds cornerNo
 * and patternNo to the company and store codes. getDataResources returns twenty names: resultCode
 * and resultMsg, then menuList and Menu, then sixteen field names. The call also sets menuList and
 * Menu as the start and array count tags, so those getters return null before it runs.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 회사별, 지점별 코너별 메뉴 조회.
 */
public class TagFilterSS036 extends ITagArraySS {
	public static final int TR_CODE = 136;
	public static final String COMMAND  = "getMenuList";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 0;
	public static final String COMMENT = "회사별, 지점별 코너별 메뉴 조회.";

	public static final String[] PARAM = new String[] {
			"companyCd",
			"storeCd",
			"cornerNo",
			"patternNo",
	};

	public static final String MENU_LIST = "menuList";
	/**
	 * The value starts with a capital M, unlike menuList; it is used exactly as written both in
	 * the returned list and as the array-count tag.
	 */
	public static final String MENU = "Menu";
	public static final String COMPANY_CD = "companyCd";
	public static final String COMPANY_NM = "companyNm";
	public static final String STORE_CD = "storeCd";
	public static final String STORE_NM = "storeNm";
	public static final String PATTERN_NO = "patternNo";
	public static final String CORNER_NO = "cornerNo";
	public static final String KEY_NO = "keyNo";
	public static final String CORNER_NM = "cornerNm";
	public static final String CORNER_PLU_NM = "cornerPluNm";
	public static final String PLU_CD = "pluCd";
	public static final String PLU_NM = "pluNm";
	public static final String PLU_PRICE = "pluPrice";
	public static final String SOLD_OUT = "soldOut";
	public static final String MENU_IMAGE = "menuImage";
	public static final String MADE_FROM = "madeFrom";
	public static final String MENU_DESC = "menuDesc";

	/**
	 * This class fills in only the two count tags itself; the attribute tag and attribute name
	 * stay null unless a caller sets them.
	 */
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public ArrayList<String> getDataResources() {
		// A new list is built on every call, so changes a caller makes to one returned list do not
		// show up in the next.
		ArrayList<String> arr = new ArrayList<String>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add(MENU_LIST);
		arr.add(MENU);
		arr.add(COMPANY_CD);
		arr.add(COMPANY_NM);
		arr.add(STORE_CD);
		arr.add(STORE_NM);
		arr.add(PATTERN_NO);
		arr.add(CORNER_NO);
		arr.add(KEY_NO);
		arr.add(CORNER_NM);
		arr.add(CORNER_PLU_NM);
		arr.add(PLU_CD);
		arr.add(PLU_NM);
		arr.add(PLU_PRICE);
		arr.add(SOLD_OUT);
		arr.add(MENU_IMAGE);
		arr.add(MADE_FROM);
		arr.add(MENU_DESC);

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
