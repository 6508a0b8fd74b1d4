/*
 * Describes how the response of the stored personal-location history lookup is read. TR_CODE,
 * COMMAND and PARAM identify the call, and getDataResources returns the tag names to extract. That
 * call also records useHistoryList as the start count tag and useHistory as the array count tag,
 * so getStartcountTag and getArrayCountTag return null until it has run once.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/** 개인위치 정보 저장 내역 조회
 * */
public class TagFilterSS043 extends ITagArraySS {
	 public static final int TR_CODE = 143;

	public static final String COMMAND = "chk/personalLocation/getUseHistory";
	public static final String COMMENT = "개인 위치 정보 저장 내역 조회";
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	public static final String USE_HISTORY_LIST = "useHistoryList";
	public static final String USE_HISTORY = "useHistory";
	public static final String USER_ID = "userId";
	public static final String GET_CHANNEL = "getChannel";
	public static final String CHANNEL_SERVICE_NM = "channelServiceNm";
	public static final String GROUP_KIND = "groupKind";
	public static final String CREATE_DT = "createDt";
	public static final String PARAM[] = {"requestingUserId","groupKind","ownerId","month"};

	/**
	 * Only getDataResources fills the two count-tag fields. Nothing in this class sets the two
	 * attribute fields, so they stay null unless a caller uses their setters.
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
	 * Builds a new list on each call, starting with resultCode and resultMsg. The literals repeat
	 * the constants above instead of referencing them, so renaming a tag means editing both
	 * places.
	 */
	@Override
	public ArrayList<String> getDataResources(){
		ArrayList<String> arr = new ArrayList<>();
		arr.add("resultCode");
		arr.add("resultMsg");
		arr.add("useHistoryList");
		arr.add("useHistory");
		arr.add("userId");
		arr.add("getChannel");
		arr.add("channelServiceNm");
		arr.add("groupKind");
		arr.add("createDt");

		setStartCountTag("useHistoryList");
		setArrayCountTag("useHistory");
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
	 * Always returns null, so no root tag is named for this response.
	 */
	@Override
	public String getRootResource(){
		String root = null;
		return root;
	}
}
