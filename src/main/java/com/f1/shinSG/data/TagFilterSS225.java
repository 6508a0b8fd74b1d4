/*
 * Declares the constants for a METHOD 0 call that sends nine parameters with SAVE_SESSION set to
 * true, and expects only resultCode and resultMsg in reply. Instead of a single TR_CODE it has
 * three transaction-code constants: two with the value 325 and one with 327. The tag-position
 * setters discard their arguments, and every getter returns null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS225 extends ITagArraySS{

	public final static int METHOD = 0;
	public final static int TR_CODE_LOGIN = 325;
	public final static int TR_CODE_AGREE  = 325;
	public final static int TR_CODE_OPTION = 327;
	public final static String COMMENT = "마케팅 수신 동의 내용 저장";
	public final static String COMMAND = "saveServiceAgree";
	
	public final static boolean SAVE_SESSION = true;

	/**
	 * Nine names in this order, with pushToken last; no defaults are held for any of them.
	 */
	public final static String[] PARAM = new String[] {
		"loginYn",
		"agreeCd",
		"custId",
		"agreeNm",
		"osNm",
		"tokenIssuer",
		"logoutAgreeFlg",
		"loginAgreeFlg",
		"pushToken"
	};
		

	
	@Override
	public ArrayList<String> getDataResources() {
		// Only the common pair is listed, so no other reply tag is named by this class.
		ArrayList<String> data = new ArrayList<String>();
		data.add("resultCode");
		data.add("resultMsg");
		
	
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

	/**
	 * This is the same fixed sample text as the selServiceAgree class returns.
	 */
	@Override
	public String getDummyData() {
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
