/*
 * Describes the event-list exchange: the command path, transaction code 107, the paging parameters
 * and the tag names of one event entry, including the store code and store name. getDataResources
 * returns those names together with the result code and message. As a side effect it sets
 * eventList as the opening tag, event as the repeated tag and no as the numbering attribute. The
 * tag getters depend on that call and return null before it.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 이벤트 조회 전문 정의
 *
 */
public class TagFilterSS007 extends ITagArraySS {
	
	public static final String COMMAND = "chk/eventList";
	public static final String COMMENT = "이벤트 목록 조회";
	
	public static final int METHOD		 = 0;
	public static final int TR_CODE		 = 107;
	public static final boolean SAVE_SESSION = false;
	
	/**
	 * Paging pair fromIdx and toIdx, the same names the notice list sends.
	 */
	public static final String[] PARAM = {"fromIdx", "toIdx"};
	
	public static final String EVENT_LIST  	 	= "eventList";
	public static final String EVENTS		  	= "event";
	public static final String EVENT_STATUS	 	= "dataStatus";
	public static final String EVENT_ATTRIBUTE	= "no";
	public static final String EVENT_ID			= "eventId";
	/**
	 * Store code and store name are the two fields an event entry has beyond the notice fields.
	 */
	public static final String STORE_NO			= "storeNo";
	public static final String STORE_NAME		= "storeNm";
	public static final String EVENT_TITLE		= "title";
	public static final String EVENT_CONTENTS	= "contents";
	public static final String EVENT_OPEN_DATE 	= "openDate";
	public static final String EVENT_CLOSE_DATE = "closeDate";
	public static final String EVENT_CREATE_DATE= "createDate";
	
	/**
	 * Null until getDataResources or a setter assigns them; the getters below simply return them.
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
		// A new list on every call, so callers may keep or change it freely.
		ArrayList<String> resources = new ArrayList<String>();
		
		resources.add("resultCode");
		resources.add("resultMsg");
		resources.add(EVENT_ID);
		resources.add(STORE_NO);
		resources.add(STORE_NAME);
		resources.add(EVENT_TITLE);
		resources.add(EVENT_CONTENTS);
		resources.add(EVENT_OPEN_DATE);
		resources.add(EVENT_CLOSE_DATE);
		resources.add(EVENT_CREATE_DATE);
		resources.add(EVENT_LIST);
		resources.add(EVENTS);
		resources.add(EVENT_ATTRIBUTE);
		resources.add(EVENT_STATUS);
		
		// Order matters only in that these fields must be set before any getter is read; each call
		// to getDataResources writes the same four values again.
		this.setStartCountTag(EVENT_LIST);
		this.setArrayCountTag(EVENTS);
		this.setHaveAttributeTag(EVENTS);
		this.setHaveAttributeName(EVENT_ATTRIBUTE);
		
		return resources;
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
	public void setHaveAttributeName(String attribute) {
		mHaveAttributeName = attribute;
	}

	@Override
	public void setHaveAttributeTag(String attributeTagName) {
		mHaveAttributeTagName = attributeTagName;
	}

	@Override
	public void setStartCountTag(String tag) {
		mStartCountTag = tag;
	}

	@Override
	public String getDummyData() {
		// Canned success response with result code 0000 and one sample event entry whose no
		// attribute is 1.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<result>\n"
		+ "<resultCode>0000</resultCode>\n"
		+ "<resultMsg>OK</resultMsg>\n"
		+ "<eventList>\n"
		+ "<event no=\"1\">\n"
		+ "<eventId>1</eventId>\n"
		+ "<storeNo>00</storeNo>\n"
		+ "<title>봄맞이 세일 이벤트</title>\n"
		+ "<contents>봄맞이 이벤트를 실시합니다.</contents>\n"
		+ "<openDate>20120401</openDate>\n"
		+ "<closeDate>20120415</closeDate>\n"
		+ "</eventList>\n"
		+ "</result>";
	}

	@Override
	public String getRootResource() {
		// No root resource tag is named for this exchange.
		return null;
	}

}
