/*
 * Describes the point history query: the command path, transaction code 109, four request
 * parameter names and the four fields read for each history record. No array tags are set, so
 * every tag getter returns null and every setter ignores its argument. getDummyData returns a
 * success response with an empty pointHistory element.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 *   포인트 내역 조회 전문 정의
 *
 */
public class TagFilterSS009 extends ITagArraySS {
	
	public static final String COMMAND	= "chk/pointHistory";
	public static final String COMMENT	= "포인트 내역 조회";
	
	public static final int METHOD = 0;
	public static final int TR_CODE = 109;
	public static final boolean SAVE_SESSION = false;
	
	/**
	 * Four parameter names sent in this order; the last two are the paging pair also used by the
	 * notice and event lists.
	 */
	public static final String[] PARAM = {"searchYm", "pointType", "fromIdx", "toIdx"};
	
	public static final String OCCUR_DATE	= "occurDate";
	/**
	 * Same string as the pointType request parameter, so the value is both sent and read back
	 * under one name.
	 */
	public static final String POINT_TYPE	= "pointType";
	public static final String POINT		= "point";
	public static final String STORE		= "store";

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> resources = new ArrayList<String>();
		
		resources.add("resultCode");
		resources.add("resultMsg");
		resources.add(OCCUR_DATE);
		resources.add(POINT_TYPE);
		resources.add(POINT);
		resources.add(STORE);
		
		return resources;
	}

	@Override
	public String getArrayCountTag() {
		return null;
	}

	@Override
	public String getHaveAttributeName() {
		return null;
	}

	@Override
	public String getHaveAttributeTag() {
		return null;
	}

	@Override
	public String getStartcountTag() {
		return null;
	}

	/**
	 * Ignores its argument; the array getters stay null for this exchange.
	 */
	@Override
	public void setArrayCountTag(String tag) {

	}

	@Override
	public void setHaveAttributeName(String attribute) {

	}

	@Override
	public void setHaveAttributeTag(String attributeTagName) {

	}

	@Override
	public void setStartCountTag(String tag) {

	}

	@Override
	public String getDummyData() {
		// Canned success response with result code 0000 and an empty pointHistory element.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<result>\n"
		+ "<resultCode>0000</resultCode>\n"
		+ "<resultMsg>OK</resultMsg>\n"
		+ "<pointHistory>\n"
		+ "</pointHistory>\n"
		+ "</result>";
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
