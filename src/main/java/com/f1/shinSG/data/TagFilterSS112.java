/*
 * Declares a request with METHOD 1 and four parameter names. Only the result code and message are
 * listed for its reply. No member of the class calls the setters, so the four tag fields remain
 * null unless outside code sets them.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS112 extends ITagArraySS {	
	
	public static final String COMMENT = "마일리지 적립";
	public static final int TR_CODE = 212;
	public static final String COMMAND = "chk/eventGift/mileSave";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 1;
	
	/**
	 * Parameter names: store code, key, wayCd and eventData. The array is public and not read
	 * within the class.
	 */
	public static final String[] PARAM = {
		"storeCd",
		"apiKey",		
		"wayCd",	
		"eventData",
	};
	
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;;
	private String mHaveAttributeName = null;
		
	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}
	
	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}
	
	@Override
	public void setStartCountTag(String startTagName) {
		mStartCountTag = startTagName;
	}
	
	
	@Override
	public void setArrayCountTag(String arrayCountTagName) {
		mArrayCountTag = arrayCountTagName;
	}

	@Override
	public ArrayList<String> getDataResources() {
		// A new two-entry list each call, holding only the result code and message.
		ArrayList<String> dataResources = new ArrayList<String>();
		/* 결과코드 */
		dataResources.add("resultCode");
		dataResources.add("resultMsg");
	
		return dataResources;
	}

	@Override
	public String getRootResource() {
		// null on every call; no root tag is supplied.
		return null;
	}

	@Override
	public String getDummyData(){		
		// Fixed sample reply with code 0000 and OK. It matches the two tags listed above.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><resultCode>0000</resultCode><resultMsg>OK</resultMsg></result>";
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
		
	}

	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTagName) {
		mHaveAttributeTagName = haveAttributeTagName;		
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;		
	}
}
