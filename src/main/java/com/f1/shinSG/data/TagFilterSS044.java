/*
 * Maps the response of the personal-location read-history lookup (TR_CODE 144). getDataResources
 * lists the tag names and marks readHistoryList as the start count tag and readHistory as the
 * repeated array element. The count-tag getters depend on that call having run first, and until
 * then they return null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/** 개인위치 정보 조회 내역 조회
 * */
public class TagFilterSS044 extends ITagArraySS {
	 public static final int TR_CODE = 144;

	public static final String COMMAND = "chk/personalLocation/getReadHistory";
	public static final String COMMENT = "개인 위치 정보 조회 내역 조회";
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	public static final String READ_HISTORY_LIST = "readHistoryList";
	public static final String READ_HISTORY = "readHistory";
	public static final String GROUP_KIND = "groupKind";
	public static final String REQUESTING_USER_ID = "requestingUserId";
	public static final String PURPOSE = "purpose";
	public static final String CREATE_DT = "createDt";
	/**
	 * Holds only two key names, ownerId then month. Unlike TagFilterSS043 there is no
	 * requestingUserId or groupKind entry, although both appear among the response tags below.
	 */
	public static final String PARAM[] = {"ownerId","month"};

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag(){
		return this.mArrayCountTag;
	}

	/**
	 * Returns eight names in a fresh list each time. The two setters called at the end are the
	 * only place in this class where the count tags are assigned, and repeat calls assign the same
	 * values.
	 */
	@Override
	public ArrayList<String> getDataResources(){
		ArrayList<String> arr = new ArrayList<>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add("readHistoryList");
		arr.add("readHistory");
		arr.add("groupKind");
		arr.add("requestingUserId");
		arr.add("purpose");
		arr.add("createDt");

		setStartCountTag("readHistoryList");
		setArrayCountTag("readHistory");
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
	 * Returns an empty string rather than null, while getRootResource below returns null.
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
