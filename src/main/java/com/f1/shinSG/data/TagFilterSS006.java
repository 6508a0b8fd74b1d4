/*
 * Describes the notice-list exchange: the command path, transaction code 106, the paging parameter
 * names and the XML tag names of one notice entry. getDataResources builds the list of tag names
 * to read from a response. It also records which tag opens the repeated block, which tag repeats,
 * and which attribute numbers each entry. The four tag getters return null until getDataResources
 * has run, so callers must ask for the resources first. getDummyData returns a canned success
 * response.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 공지사항 조회 전문 정의 
 *
 */
public class TagFilterSS006 extends ITagArraySS {

	public static final String COMMAND = "chk/noticeList";
	public static final String COMMENT = "공지사항 목록 조회";
	
	public static final int METHOD		 = 0;
	public static final int TR_CODE		 = 106;
	public static final boolean SAVE_SESSION = false;
	
	/**
	 * Request parameter names, sent in this order; fromIdx and toIdx are the same paging pair the
	 * event list sends.
	 */
	public static final String[] PARAM = {"fromIdx", "toIdx"};
	
	public static final String NOTICE_LIST  	 = "noticeList";
	public static final String NOTICES 		  	 = "notice";
	public static final String NOTICE_STATUS	 = "dataStatus";
	public static final String NOTICE_ATTRIBUTE	 = "no";
	public static final String NOTICE_ID	 	 = "noticeId";
	public static final String NOTICE_TITLE	 	 = "title";
	public static final String NOTICE_CONTENTS	 = "contents";
	public static final String NOTICE_OPEN_DATE	 = "openDate";
	public static final String NOTICE_CLOSE_DATE = "closeDate";
	public static final String NOTICE_CREATE_DATE = "createDate";
	
	/**
	 * These four fields are null until getDataResources or one of the setters assigns them.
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
		
		// Each call builds a new list, so a caller that changes the result does not affect later
		// calls.
		ArrayList<String> resources = new ArrayList<String>();
		
		resources.add("resultCode");
		resources.add("resultMsg");
		resources.add(NOTICE_ID);
		resources.add(NOTICE_TITLE);
		resources.add(NOTICE_CONTENTS);
		resources.add(NOTICE_OPEN_DATE);
		resources.add(NOTICE_CLOSE_DATE);
		resources.add(NOTICE_CREATE_DATE);
		resources.add(NOTICE_LIST);
		resources.add(NOTICES);
		resources.add(NOTICE_ATTRIBUTE);
		resources.add(NOTICE_STATUS);
		// noticeList opens the repeated block, each notice element is one entry, and its no
		// attribute carries the entry number; calling again rewrites the same values.
		this.setStartCountTag(NOTICE_LIST);
		this.setArrayCountTag(NOTICES);
		this.setHaveAttributeTag(NOTICES);
		this.setHaveAttributeName(NOTICE_ATTRIBUTE);	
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
	public void setArrayCountTag(final String tag) {
		mArrayCountTag = tag;
	}

	@Override
	public void setHaveAttributeName(final String attribute) {
		mHaveAttributeName = attribute;
	}

	@Override
	public void setHaveAttributeTag(final String attributeTagName) {
		mHaveAttributeTagName = attributeTagName;
	}

	@Override
	public void setStartCountTag(final String tag) {
		mStartCountTag = tag;
	}

	@Override
	public String getDummyData() {
		// Canned response with result code 0000 and an empty noticeList, so it has no notice
		// entries.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<result>\n"
		+ "<resultCode>0000</resultCode>\n"
		+ "<resultMsg>OK</resultMsg>\n"
		+ "<noticeList>\n"
		+ "</noticeList>\n"
		+ "</result>";		
	}
	
	@Override
	public String getRootResource() {
		// No root resource tag is named for this exchange.
		return null;
	}
}
