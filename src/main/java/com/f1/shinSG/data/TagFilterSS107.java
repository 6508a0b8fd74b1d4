/*
 * Describes a request sent with METHOD 1 and the same five parameter names as TagFilterSS106; its
 * reply carries only single-value fields. getDataResources returns resultCode, resultMsg,
 * payResultType and payAmt. It calls no setters, so the four tag fields stay null unless set from
 * outside. getDummyData returns only a result code and message, and getRootResource returns null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS107 extends ITagArraySS {
	
	public static final int METHOD = 1;
	public static final int TR_CODE = 207;
	public static final String COMMAND = "chk/eventGift/thkEventAdd";
	public static final String COMMENT = "사은행사 추가합산";
	public static final boolean SAVE_SESSION = false;
	public static final String[] PARAM = {"storeCd", "apiKey", "vouncherNo", "vouncherPinNo", "eventData"};
	

	public static final String PAY_RESULT_TYPE ="payResultType";
	public static final String PAY_AMT ="payAmt";

	/**
	 * Never written by this class itself; they hold null until a caller uses the setters.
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
		// Four names, with no list or attribute tags, since this reply has no repeated elements.
		ArrayList<String> data = new ArrayList<String>();
		
		data.add("resultCode");
		data.add("resultMsg");	
		
		data.add(PAY_RESULT_TYPE);
		data.add(PAY_AMT);
		
		return data;
	}
	
	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}
	
	@Override
	public String getStartcountTag() {
		return mStartCountTag;

	}

	@Override
	public void setArrayCountTag(String tag) {
		mArrayCountTag = tag;
	}

	@Override
	public void setHaveAttributeName(String tag) {
		mHaveAttributeName = tag;
	}

	@Override
	public void setHaveAttributeTag(String tag) {
		mHaveAttributeTagName = tag;
	}

	@Override
	public void setStartCountTag(String tag) {
		mStartCountTag = tag;
	}
	
	//** Dummy 응답 데이터 생성
	@Override
	public String getDummyData() {
		// The sample reply holds resultCode 0000 and resultMsg OK only.
		StringBuilder dummy = new StringBuilder();
		
		dummy.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		dummy.append("<result>");
		dummy.append("<resultCode>0000</resultCode>");
		dummy.append("<resultMsg>OK</resultMsg>");
		dummy.append("</result>");

		return dummy.toString();
	}

	@Override
	public String getRootResource() {
		
		return null;
	}



}
