/*
 * Describes the parking store list lookup, keyed by groupKind. getDataResources returns the result
 * fields, the storeList wrapper, the store element and its storeNo and storeNm fields. It also
 * registers storeList as the start count tag and store as the array count tag.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/** 주차지점 리스트 취득
 * */
public class TagFilterSS048 extends ITagArraySS {
	 public static final int TR_CODE = 148;

	public static final String COMMAND = "getParkingStoreList";
	public static final String COMMENT = "주차지점 리스트 취득";
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	/**
	 * STORELIST and STORE are the wrapper and per-item tags. Their values are repeated as literals
	 * in getDataResources, so a rename must be made in both places.
	 */
	public static final String STORELIST = "storeList";
	public static final String STORE = "store";
	public static final String STORE_NO= "storeNo";
	public static final String STORE_NM= "storeNm";
	public static final String PARAM[] = {"groupKind"};

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag(){
		return this.mArrayCountTag;
	}

	@Override
	public ArrayList<String> getDataResources(){
		ArrayList<String> arr = new ArrayList<>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add("storeList");
		arr.add("store");
		arr.add("storeNo");
		arr.add("storeNm");

		setStartCountTag("storeList");
		setArrayCountTag("store");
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

	/**
	 * Returns null until getDataResources has run, and storeList after that.
	 */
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
	 * Returns an empty string, whereas getRootResource below returns null.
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
