/*
 * Describes the response of the unread order pager list lookup. PARAM names five keys (memberNo,
 * orderDt, orderNo, companyCd, storeCd), and getDataResources names the tags to extract. That call
 * sets orderPagerList as the start count tag and orderPager as the array count tag, which
 * getStartcountTag and getArrayCountTag then report; before it runs, both are null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/** Pager 리스트 조회
 * */
public class TagFilterSS046 extends ITagArraySS {
	 public static final int TR_CODE = 146;

	public static final String COMMAND = "chk/getUnreadOrderPagerList";
	public static final String COMMENT = "Pager 리스트 조회";
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	public static final String ORDER_PAGER_LIST = "orderPagerList";
	public static final String ORDER_PAGER = "orderPager";
	public static final String ORDER_DT = "orderDt";
	public static final String ORDER_NO = "orderNo";
	public static final String COMPANY_CD = "companyCd";
	public static final String STORE_CD = "storeNo";
	public static final String CORNER_NO = "cornerNo";
	public static final String CORNER_NM = "cornerNm";
	public static final String SELETE_YN = "selectYn";
	public static final String USE_FLG = "useFlg";
	public static final String PARAM[] = {"memberNo","orderDt","orderNo","companyCd","storeCd"};

	/**
	 * These fields belong to each instance. The count tags are written only through the setters,
	 * which getDataResources calls.
	 */
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag(){
		return this.mArrayCountTag;
	}

	/**
	 * Returns a new list of twelve names. The count tags set at the end are the same on every
	 * call, so repeated calls leave the state unchanged.
	 */
	@Override
	public ArrayList<String> getDataResources(){
		ArrayList<String> arr = new ArrayList<>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add("orderPagerList");
		arr.add("orderPager");
		arr.add("orderDt");
		arr.add("orderNo");
		arr.add("companyCd");
		arr.add("storeNo");
		arr.add("cornerNo");
		arr.add("cornerNm");
		arr.add("selectYn");
		arr.add("useFlg");

		setStartCountTag("orderPagerList");
		setArrayCountTag("orderPager");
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

	/**
	 * Returns an empty string rather than null.
	 */
	@Override
	public String getDummyData(){
		String dummy = "";
		return dummy;
	}

	@Override
	public String getRootResource(){
		String root = null;
		return root;
	}


}
