/*
 * Describes one request type through static constants (transaction code, command string, parameter
 * names, response tag names) and ITagArraySS overrides that list the response tags to read and
 * give a fixed sample XML reply. It keeps no state: the four tag getters return null and the four
 * setters discard their argument, so earlier set calls leave nothing behind.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS226 extends ITagArraySS {
	public final static int TR_CODE = 328;
	public final static String COMMAND = "selServiceAgreeTermsNew";
	public final static String COMMENT = "사용자 서비스동의 문구 조회";
	
	/**
	 * Request parameter names; TYPE_CD repeats the same string so it can also be read back as a
	 * response tag.
	 */
	public final static String[] PARAM = {"typeCd"};
	
	public final static String TYPE_CD = "typeCd";
	public final static String AGREE_CD = "agreeCd";
	public final static String AGREE_TERMS = "agreeTerms";
	public final static String AGREE_SUBJECT = "agreeSubject";
	public final static String AGREE_NM = "agreeNm";
	
	
	public final static boolean SAVE_SESSION = true;
	public final static int METHOD = 0;
	
	@Override
	public String getStartcountTag() {
		return null;
	}

	@Override
	public String getArrayCountTag() {
		return null;
	}

	@Override
	public String getHaveAttributeTag() {
		return null;
	}

	@Override
	public String getHaveAttributeName() {
		return null;
	}

	@Override
	public void setStartCountTag(String tag) {
	}

	@Override
	public void setArrayCountTag(String tag) {
	}

	@Override
	public void setHaveAttributeTag(String tag) {
	}

	@Override
	public void setHaveAttributeName(String tag) {
	}

	/**
	 * Builds a new list on each call, with the two fixed result tags first and then the five
	 * agreement fields in declaration order.
	 */
	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> array = new ArrayList<String>();
		
		array.add("resultCode");
		array.add("resultMsg");
		array.add(TYPE_CD);
		array.add(AGREE_CD);
		array.add(AGREE_TERMS);
		array.add(AGREE_SUBJECT);
		array.add(AGREE_NM);
		
		return array;
	}

	@Override
	public String getRootResource() {
		return null;
	}

	/**
	 * Fixed sample reply; of the tags listed by getDataResources, it carries only resultCode and
	 * resultMsg.
	 */
	@Override
	public String getDummyData() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
				"<result>\n" +
				"<resultCode>0000</resultCode>\n" +
				"<resultMsg>OK</resultMsg>\n" +
				"<agreeRequiredFlg>Y</agreeRequiredFlg>\n" +
				"<pointCardInfo>\n" +
				"<cardNo>1234567</cardNo>\n" +
				"</pointCardInfo>\n" +
				"</result>";
	}

	
}
