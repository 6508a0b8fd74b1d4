/*
 * Declares the constants for a METHOD 1 call with three request parameters and expects only
 * resultCode and resultMsg back. Unlike the event-count class, getDataResources here sets none of
 * the four tag fields. As a result, the start, array, attribute-tag and attribute-name getters
 * return null unless a caller has used the matching setter first. getRootResource returns null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS120 extends ITagArraySS{

	public final static int METHOD = 1;
	public final static int TR_CODE = 220;
	public final static String COMMENT = "사은품 수령확인";
	public final static String COMMAND = "chk/eventGift/checkGiftConn";
	
	public final static boolean SAVE_SESSION = false;

	public final static String[] PARAM = {"apiKey", "storeCd", "eventData"};
	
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
		// A new list is built on each call, so changing the returned list does not affect later
		// calls.
		ArrayList<String> data = new ArrayList<String>();
		data.add("resultCode");
		data.add("resultMsg");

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
	public String getRootResource() {
		return null;
	}
	
	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}
	@Override
	public void setArrayCountTag(String value) {
		mArrayCountTag = value;
	}


	@Override
	public void setHaveAttributeName(String value) {
		mHaveAttributeName = value;
	}

	@Override
	public void setHaveAttributeTag(String value) {
		mHaveAttributeTagName = value;
	}

	@Override
	public void setStartCountTag(String value) {
		mStartCountTag = value;
	}

	@Override
	public String getDummyData() {
		// Returns this fixed text unchanged; nothing in it depends on the fields or on the
		// parameters.
		return"<?xml version=“1.0” encoding=“UTF-8”?>"
			 +"<result>"
			 +"<resultCode>0000</resultCode>"
			 +"<resultMsg>OK</resultMsg>"
			 +"<eventCnt>3</eventCnt>"
			 +"< optimumEventCnt>1</ optimumEventCnt>"
			 +"< prNm>최적 행사명</ prNm>"
			 +"< singleEventCnt>2</ singleEventCnt>"
			 +"< eventPrNmList>"
			 +"< eventPrNmno=”1”>"
		     +"< prNm>단일 행사명</ prNm>"
		     +"</ eventPrNm>"
		     +"</ eventPrNmList>"
		     +"</result>";
	}

}
