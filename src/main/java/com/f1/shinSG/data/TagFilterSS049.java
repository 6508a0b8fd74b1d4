/*
 * Describes the registered-car list lookup, keyed by groupKind. getDataResources names thirteen
 * tags and sets carList as the start count tag and carNo as the array count tag, so carNo is both
 * the repeated element and one of the listed names. The count-tag getters return null until that
 * call has run. The attribute pair stays null unless set from outside.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/** 등록차량 조회
 * */
public class TagFilterSS049 extends ITagArraySS {
	 public static final int TR_CODE = 149;

	public static final String COMMAND = "chk/getMyCarList1";
	public static final String COMMENT = "등록차량 조회";
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Unlike TagFilterSS048 there is no separate per-item constant. CAR_NO doubles as the array
	 * count tag set in getDataResources.
	 */
	public static final String CARLIST = "carList";
	public static final String CAR_NO= "carNo";
	public static final String CAR_NO_SEQ= "carNoSeq";
	public static final String CAR_NO_1= "carNo1";
	public static final String CAR_NO_2= "carNo2";
	public static final String CAR_NO_3= "carNo3";
	public static final String CAR_NO_4= "carNo4";
	public static final String TEMP_CAR_NO_2= "tempCarNo2";
	public static final String TEMP_CAR_NO_4= "tempCarNo4";
	public static final String SPOINT_OPT_AGREE_YN= "spointOptAgreeYn";
	public static final String OPT_AGREE_YN= "optAgreeYn";
	public static final String PARAM[] = {"groupKind"};

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag(){
		return this.mArrayCountTag;
	}

	/**
	 * Builds a new list on each call. The order is the result fields, carList, carNo, carNoSeq,
	 * carNo1 to carNo4, tempCarNo2, tempCarNo4, and then the two flags ending in AgreeYn.
	 */
	@Override
	public ArrayList<String> getDataResources(){
		ArrayList<String> arr = new ArrayList<>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add("carList");
		arr.add("carNo");
		arr.add("carNoSeq");
		arr.add("carNo1");
		arr.add("carNo2");
		arr.add("carNo3");
		arr.add("carNo4");
		arr.add("tempCarNo2");
		arr.add("tempCarNo4");
		arr.add("spointOptAgreeYn");
		arr.add("optAgreeYn");

		setStartCountTag("carList");
		setArrayCountTag("carNo");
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

	@Override
	public String getRootResource(){
		String root = null;
		return root;
	}


}
