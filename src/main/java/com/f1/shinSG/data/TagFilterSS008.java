/*
 * Describes the point balance query: the command path, transaction code 108 and no request
 * parameters. The response has four point fields beside the result code and message. It has no
 * repeated block, so every array-related getter returns null and every setter ignores its
 * argument. getDummyData gives a success response with a zero balance.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 *   포인트 조회 전문 정의
 *
 */
public class TagFilterSS008 extends ITagArraySS {
	
	public static final String COMMAND = "chk/pointInfo";
	public static final String COMMENT = "포인트 조회";
	
	public static final int METHOD = 0;
	public static final int TR_CODE = 108;
	public static final boolean SAVE_SESSION = false;
	
	/**
	 * Empty array, so the request carries no parameters.
	 */
	public static final String[] PARAM = {}; 
	
	public static final String TOTAL_POINT  = "totalPoint";
	public static final String USABLE_POINT = "usablePoint";
	public static final String EXPIRE_POINT	= "expirePoint";
	public static final String EXPIRE_DATE	= "expireDate";

	@Override
	public ArrayList<String> getDataResources() {
		// A flat list of single-value tags; nothing here sets array tags.
		ArrayList<String> resources = new ArrayList<String>();
		
		resources.add("resultCode");
		resources.add("resultMsg");
		resources.add(TOTAL_POINT);
		resources.add(USABLE_POINT);
		resources.add(EXPIRE_POINT);
		resources.add(EXPIRE_DATE);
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
	 * Ignores its argument, so getArrayCountTag keeps returning null; the other three setters
	 * behave the same way.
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
		// Canned success response with all three point values at 0 and an empty expireDate
		// element.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<result>\n"
		+ "<resultCode>0000</resultCode>\n"
		+ "<resultMsg>OK</resultMsg>\n"
		+ "<totalPoint>0</totalPoint>\n"
		+ "<usablePoint>0</usablePoint>\n"
		+ "<expirePoint>0</expirePoint>\n"
		+ "<expireDate/>\n"
		+ "</result>";
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
