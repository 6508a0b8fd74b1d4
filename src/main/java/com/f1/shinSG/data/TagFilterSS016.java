/*
 * Describes the receiptEvent reply, requested with six parameters from memberNo to saleDate.
 * getDataResources lists the result fields, each event's fields and the eventList, event and no
 * tags. It records eventList as the list start, event as both the repeated element and the element
 * carrying an attribute, and no as that attribute's name. Those roles live in instance fields that
 * stay null until getDataResources has run at least once, so call it before the getters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS016 extends ITagArraySS {
	public final static int METHOD = 0;
	public final static int TR_CODE = 116; 
	public final static String COMMAND = "receiptEvent";  
	public final static String COMMENT = "전자 영수증 이벤트 취득";
	public final static String[] PARAM = {"memberNo", "groupKind", "storeNo", "posNo", "tranNo", "saleDate"};
	public final static boolean SAVE_SESSION = false;
	
	/**
	 * Element names for one event entry. EVENT_LIST wraps the entries, and EVENTS is the repeated
	 * element inside it.
	 */
	public final static String EVENT_ID = "eventId";
	public final static String TITLE = "title";
	public final static String JOIN_FLAG = "joinFlg";
	public final static String OPEN_DATE = "openDate";
	public final static String CLOSE_DATE = "closeDate";
	public final static String CONTENTS = "contents";
	public final static String EVENT_LIST = "eventList";
	public final static String EVENTS = "event";
	public final static String EVENT_ATTRIBUTE = "no";
	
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
		resList.add(EVENT_ID);
		resList.add(TITLE);
		resList.add(JOIN_FLAG);
		resList.add(OPEN_DATE);
		resList.add(CLOSE_DATE);
		resList.add(CONTENTS);
		resList.add(EVENT_LIST);
		resList.add(EVENTS);
		resList.add(EVENT_ATTRIBUTE);	
		
		// The roles are set from the same constants just added to the list, so changing a
		// constant's value updates both the list and the role at once.
		setStartCountTag(EVENT_LIST);
		setArrayCountTag(EVENTS); 
		setHaveAttributeTag(EVENTS);
		setHaveAttributeName(EVENT_ATTRIBUTE);		
		return resList;
	}

	@Override
	public String getDummyData() {
		// No sample reply is provided, so this returns null.
		return null;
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
