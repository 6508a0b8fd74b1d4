/*
 * Declares the constants for a METHOD 0 call with two request parameters, typeCd and custId, and
 * SAVE_SESSION set to true, plus seven response tag names. Two of those response tags, typeCd and
 * custId, use the same text as the request parameters. The tag-position setters have empty bodies
 * and their getters return null, so no repeated section or attribute is described.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS224 extends ITagArraySS{

	public final static int METHOD = 0;
	public final static int TR_CODE = 324;
	public final static String COMMENT = "마케팅 수신 동의 여부 조회";
	public final static String COMMAND = "selServiceAgree";
	
	public final static boolean SAVE_SESSION = true;

	public final static String[] PARAM = new String[] {
		"typeCd",
		"custId"
	};
		
	/**
	 * TYPE_CD and CUST_ID repeat the texts of PARAM's two entries, so a caller can use one
	 * constant for both sending and reading.
	 */
	public static final String TYPE_CD   = "typeCd";
	public static final String AGREE_CD = "agreeCd";
	public static final String CUST_ID = "custId";
	public static final String LOGOUT_AGREE_FLG = "logoutAgreeFlg";
	public static final String LOGIN_AGREE_FLG = "loginAgreeFlg";

	
	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> data = new ArrayList<String>();
		data.add("resultCode");
		data.add("resultMsg");
		data.add(TYPE_CD);
		data.add(AGREE_CD);
		data.add(CUST_ID);
		data.add(LOGOUT_AGREE_FLG);
		data.add(LOGIN_AGREE_FLG);
	
		return data;
	}


	@Override
	public String getRootResource() {
		return null;
	}
	
	@Override
	public String getStartcountTag() {
		return null;
	}
	@Override
	public String getArrayCountTag() {
		return null;
	}
	@Override
	public void setArrayCountTag(String value) {
	}


	@Override
	public void setHaveAttributeName(String value) {
	}

	@Override
	public void setHaveAttributeTag(String value) {
	}

	@Override
	public void setStartCountTag(String value) {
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
	public String getDummyData() {
		// This fixed sample carries success code 0000 and does not depend on any state or
		// parameter.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		 + "<result>\n"
		 + "<resultCode>0000</resultCode>\n"
		 + "<resultMsg>OK</resultMsg>\n"
		 + "<agreeRequiredFlg>Y</agreeRequiredFlg>\n"
		 + "<pointCardInfo>\n"
		 + "<cardNo>1234567</cardNo>\n"
		 + "</pointCardInfo>\n"
		 +"</result>";
	}

}
