/*
 * Describes the chk/getStoreList reply, requested by groupKind: a storeList element holding
 * repeated store elements with storeNo, storeNm and myFavoriteFlg. getDataResources returns those
 * names plus the result fields, and records storeList as the list start and store as the repeated
 * element. No attribute tag or name is recorded for this reply.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS019 extends ITagArraySS {
	public final static int METHOD = 0;
	public final static int TR_CODE = 119; 
	public final static String COMMAND = "chk/getStoreList";  
	public final static String COMMENT = "점포목록조회";
	public final static String[] PARAM = {"groupKind"};
	public final static boolean SAVE_SESSION = false;
	
	public final static String STORE_NO = "storeNo";
	public final static String STORE_NM = "storeNm";
	public final static String MY_FAVORITE_FLG = "myFavoriteFlg";
	public final static String STORE_LIST = "storeList";
	public final static String STORES = "store";
	
	/**
	 * These fields are filled only through the setters. getDataResources sets the first two, while
	 * the attribute pair stays null because this class never assigns it.
	 */
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;
	
	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> resList = new ArrayList<String>();		
		resList.add("resultCode"); 
		resList.add("resultMsg");
		resList.add(STORE_NO);
		resList.add(STORE_NM);
		resList.add(MY_FAVORITE_FLG);			
		resList.add(STORE_LIST);
		resList.add(STORES);
		
		// Call this method before getStartcountTag or getArrayCountTag, which return null until
		// these two assignments have run.
		setStartCountTag(STORE_LIST);
		setArrayCountTag(STORES);			
		return resList;
	}

	@Override
	public String getDummyData() {
		return null;
	}

	@Override
	public String getHaveAttributeName() {
		// This stays null unless a caller uses setHaveAttributeName, because getDataResources
		// never sets it.
		return mHaveAttributeName;
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	@Override
	public String getRootResource() {
		return null;
	}

	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public void setArrayCountTag(String arrayTagName) {
		mArrayCountTag = arrayTagName; 
	}

	@Override
	public void setHaveAttributeName(String attrName) {
		mHaveAttributeName = attrName;
	}

	@Override
	public void setHaveAttributeTag(String tagName) {
		mHaveAttributeTagName = tagName;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}
}
