/*
 * Describes the response of the smart-order tag menu lookup, keyed by a single tagId.
 * getDataResources returns resultCode, resultMsg, the Menu element and its sixteen field names,
 * and records Menu as the array count tag. No start count tag is ever set, so getStartcountTag
 * returns null even after getDataResources has run.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/** 스마트오더 태그의 메뉴 정보 조회
 * */
public class TagFilterSS045 extends ITagArraySS {
	 public static final int TR_CODE = 145;

	public static final String COMMAND = "getTagMenu";
	public static final String COMMENT = "스마트오더 태그의 메뉴 정보 조회";
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	/**
	 * MENU is the only capitalised tag name here. The same literal is used in getDataResources and
	 * as the array count tag, so a change must be made in all three places.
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
	public static final String PARAM[] = {"tagId"};

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag(){
		return this.mArrayCountTag;
	}

	/**
	 * The list holds 19 names: the two result fields, Menu, then the 16 per-item fields in the
	 * same order as the constants above.
	 */
	@Override
	public ArrayList<String> getDataResources(){
		ArrayList<String> arr = new ArrayList<>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add("Menu");
		arr.add("companyCd");
		arr.add("companyNm");
		arr.add("storeCd");
		arr.add("storeNm");
		arr.add("patternNo");
		arr.add("cornerNo");
		arr.add("keyNo");
		arr.add("cornerNm");
		arr.add("cornerPluNm");
		arr.add("pluCd");
		arr.add("pluNm");
		arr.add("pluPrice");
		arr.add("soldOut");
		arr.add("menuImage");
		arr.add("madeFrom");
		arr.add("menuDesc");

		// Only the array count tag is assigned here. mStartCountTag keeps its initial null.
		setArrayCountTag("Menu");
		return arr;
	}

	@Override
	public String getHaveAttributeName(){
		return mHaveAttributeName;
	}

	@Override
	public String getHaveAttributeTag(){
		return mHaveAttributeTagName;
	}

	@Override
	public String getStartcountTag(){
		return mStartCountTag;
	}

	@Override
	public void setArrayCountTag(String startCount){
		this.mArrayCountTag = startCount;
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName){
		this.mHaveAttributeName = haveAttributeName;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTag){
		this.mHaveAttributeTagName = haveAttributeTag;
	}

	@Override
	public void setStartCountTag(String count){
		this.mStartCountTag = count;
	}

	@Override
	public String getDummyData(){
		String dummy = "";
		return dummy;
	}

	/**
	 * Returns null, so no root element is named for this response.
	 */
	@Override
	public String getRootResource(){
		String root = null;
		return root;
	}


}
