/*
 * Describes the urgentNotice command, which sends a fromIdx and toIdx range and gets back a
 * noticeList element holding repeated notice elements, each with a no attribute and id, title,
 * contents, date and status children. getDataResources returns the element names to keep and, as a
 * side effect, fills all four tag fields from the constants below. The tag getters therefore
 * return null until getDataResources has run at least once. getDummyData returns an OK reply whose
 * list is empty.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS025 extends ITagArraySS {
	private String mStartCountTag;
	private String mArrayCountTag;
	private String mHaveAttributeTagName;
	private String mHaveAttributeName;

	public static final int TR_CODE = 125;
	// urgentNotice
	public static final int METHOD = 0;
	public static final String COMMAND = "urgentNotice";
	public static final String[] PARAM = new String[] {
			"fromIdx",
			"toIdx",
	};
	public static final String COMMENT = "긴급 공지 조회";

	/**
	 * Wrapper element; it becomes the start-count tag in getDataResources.
	 */
	public static final String NOTICE_LIST = "noticeList";
	/**
	 * Repeated element inside noticeList; it becomes both the array-count tag and the
	 * attribute-bearing tag.
	 */
	public static final String NOTICES = "notice";
	/**
	 * Attribute name paired with the notice tag through setHaveAttributeName.
	 */
	public static final String NOTICE_ATTRIBUTE = "no";
	public static final String NOTICE_ID = "noticeId";
	public static final String NOTICE_TITLE = "title";
	public static final String NOTICE_CONTENTS = "contents";
	public static final String NOTICE_OPEN_DATE = "openDate";
	public static final String NOTICE_CLOSE_DATE = "closeDate";
	public static final String NOTICE_CREATE_DATE = "createDate";
	public static final String NOTICE_STATUS = "dataStatus";
	
	public static final boolean SAVE_SESSION = false; // 세션 저장여부

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> dataResources = new ArrayList<String>();

		dataResources.add("resultCode");
		dataResources.add("resultMsg");
		
		dataResources.add(NOTICE_ID);
		dataResources.add(NOTICE_TITLE);
		dataResources.add(NOTICE_CONTENTS);
		dataResources.add(NOTICE_OPEN_DATE);
		dataResources.add(NOTICE_CLOSE_DATE);
		dataResources.add(NOTICE_CREATE_DATE);
		dataResources.add(NOTICE_LIST);
		dataResources.add(NOTICES);
		dataResources.add(NOTICE_ATTRIBUTE);
		dataResources.add(NOTICE_STATUS);

		// These setters run on every call and overwrite any values a caller set earlier, so the
		// four tag getters report these constants only after this method has been called.
		setStartCountTag(NOTICE_LIST);
		setArrayCountTag(NOTICES);
		setHaveAttributeTag(NOTICES);
		setHaveAttributeName(NOTICE_ATTRIBUTE);
		
		return dataResources;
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
	public void setArrayCountTag(String arrayCountTagName) {
		mArrayCountTag = arrayCountTagName;
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTagName) {
		mHaveAttributeTagName = haveAttributeTagName;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}

	@Override
	public String getDummyData() {
		StringBuilder builder = new StringBuilder();

		builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
		.append("\n")
		.append("<result>")
		.append("\n");
		
		builder.append("<resultCode>0000</resultCode>")
		.append("\n")
		.append("<resultMsg>OK</resultMsg>")
		.append("\n");
		
		// An opening and a closing noticeList with nothing between them, so the sample reply has
		// zero notice entries.
		builder.append("<noticeList>")
		.append("\n");
		
		builder.append("</noticeList>")
		.append("\n");
		
		builder.append("</result>");

		return builder.toString();
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
