/*
 * Declares the constants for one server call: a METHOD code, the transaction code, the command
 * path and the parameter names. It also lists the response tags to read, including a repeated
 * eventPrNm element that carries an attribute. getDataResources builds the tag list and, while
 * doing so, stores which tag opens the repeated section, which tag repeats, and which attribute
 * that tag holds. The matching getters only read these stored fields, so they return null until
 * getDataResources or a setter has run on this instance.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS119 extends ITagArraySS{

	public final static int METHOD = 0;
	public final static int TR_CODE = 219;
	public final static String COMMENT = "진행중인 행사개수 조회";
	public final static String COMMAND = "chk/eventGift/getThkEventCnt";
	
	public final static boolean SAVE_SESSION = false;

	/**
	 * Names only, in order; this class holds no values or defaults for them.
	 */
	public final static String[] PARAM = {"apiKey", "storeCd", "evtType"};
	
	public static final String EVENT_CNT = "eventCnt";
	public static final String OPTIMUM_EVENT_CNT = "optimumEventCnt";
	public static final String SINGLE_EVENT_CNT = "singleEventCnt";
	
	public static final String PR_NM = "prNm";
	public static final String EVENT_PRNM_LIST = "eventPrNmList";
	public static final String EVENT_PRNM = "eventPrNm";
	
	/**
	 * This attribute name is read from each eventPrNm element and is recorded through
	 * setHaveAttributeName inside getDataResources.
	 */
	public static final String EVENT_PRNM_ATTRIBUTE = "no";
	
	
	/**
	 * These four fields are filled by getDataResources and read by the getters; they are
	 * per-instance state, so each new instance needs its own getDataResources call before the
	 * getters return anything.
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
		ArrayList<String> data = new ArrayList<String>();
		data.add("resultCode");
		data.add("resultMsg");
		data.add(EVENT_CNT);
		data.add(OPTIMUM_EVENT_CNT);
		data.add(SINGLE_EVENT_CNT);
		
		data.add(PR_NM);
		
		data.add(EVENT_PRNM_LIST);
		data.add(EVENT_PRNM);
		data.add(EVENT_PRNM_ATTRIBUTE);
		
		// Each call writes the same four values again, so calling getDataResources more than once
		// leaves the state unchanged.
		setStartCountTag(EVENT_PRNM_LIST);
		setArrayCountTag(EVENT_PRNM);
		setHaveAttributeTag(EVENT_PRNM);
		setHaveAttributeName(EVENT_PRNM_ATTRIBUTE);
		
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
		// No enclosing resource tag is named for this call.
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
		// Returns the same fixed text on every call; the counts in it are constants and do not
		// depend on PARAM or on instance state.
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
