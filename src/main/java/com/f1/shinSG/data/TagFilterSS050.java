/*
 * Describes the lookup of cars parked on the current day, keyed by groupKind, storeNo, carNo2 and
 * carNo4. getDataResources lists eight tags and sets carList as the start count tag and carNo as
 * the array count tag, the same pair TagFilterSS049 uses. The count-tag getters return null before
 * that call.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/** 당일 주차 차량 목록 조회
 * */
public class TagFilterSS050 extends ITagArraySS {
	 public static final int TR_CODE = 150;

	public static final String COMMAND = "chk/getTodayEnterCarList";
	public static final String COMMENT = "당일 주차 차량 목록 조회";
	/**
	 * METHOD is 1 here, while TagFilterSS043 to TagFilterSS049 set it to 0.
	 */
	public static final int METHOD = 1;
	public static final boolean SAVE_SESSION = false;
	public static final String CARLIST = "carList";
	public static final String CAR_NO= "carNo";
	public static final String CAR_NO_1= "carNo1";
	public static final String CAR_NO_2= "carNo2";
	public static final String CAR_NO_3= "carNo3";
	public static final String CAR_NO_4= "carNo4";
	/**
	 * carNo2 and carNo4 appear here as keys and also among the returned tag names, alongside
	 * carNo1 and carNo3.
	 */
	public static final String PARAM[] = {"groupKind","storeNo","carNo2","carNo4"};

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag(){
		return this.mArrayCountTag;
	}

	/**
	 * Returns a new list each time and assigns the same two count tags on every call, so calling
	 * it more than once changes nothing.
	 */
	@Override
	public ArrayList<String> getDataResources(){
		ArrayList<String> arr = new ArrayList<>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add("carList");
		arr.add("carNo");
		arr.add("carNo1");
		arr.add("carNo2");
		arr.add("carNo3");
		arr.add("carNo4");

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
		// Returns null, so no root element is named, as in the other filters here.
		String root = null;
		return root;
	}


}
