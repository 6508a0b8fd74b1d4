/*
 * Declares a request with METHOD 1 and its parameter names. Only the result code and message are
 * listed for its reply. The four tag fields start null and are set only if outside code calls the
 * setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS114 extends ITagArraySS {	
	
	public static final String COMMENT = "마일리지 적립취소";
	public static final int TR_CODE = 214;
	public static final String COMMAND = "chk/eventGift/mileSaveCancel";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 1;
	
	/**
	 * Unlike most of the other filters here, this list has no storeCd; it begins with apiKey and
	 * cusId.
	 */
	public static final String[] PARAM = {
		"apiKey",
		"cusId",		
		"ym",
		"prNo",
		"inSeq",
		"미정"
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
		// A new list on every call, holding just the two result tags.
		ArrayList<String> dataResources = new ArrayList<String>();
		/* 결과코드 */
		dataResources.add("resultCode");
		dataResources.add("resultMsg");
	
		return dataResources;
	}

	@Override
	public String getRootResource() {
		// null on every call; no root tag name is given.
		return null;
	}

	@Override
	public String getDummyData(){		
		// Fixed sample reply with code 0000 and OK. It carries exactly the tags listed in
		// getDataResources.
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
