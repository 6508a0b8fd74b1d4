/*
 * Declares the constants for a METHOD 1 call with seven request parameters and SAVE_SESSION set to
 * true, and names eight response tags. Unlike the classes that store tag positions in fields,
 * every setter here has an empty body and every tag getter returns null. Values passed to the
 * setters are therefore discarded, and no repeated section or attribute is ever reported.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS222 extends ITagArraySS{

	public final static int METHOD = 1;
	public final static int TR_CODE = 322;
	public final static String COMMENT = "휴대폰인증";
	public final static String COMMAND = "lookupMembership";
	
	/**
	 * Set to true here, whereas the earlier calls in this package use false.
	 */
	public final static boolean SAVE_SESSION = true;

	public final static String[] PARAM = new String[] {
		"inputGb",
		"custNm",
		"birthDt",
		"mobilePh1",
		"mobilePh2",
		"mobilePh3",
		"isEncryptFlag"
	};
		
	public static final String MEMBER_NO = "memberNo";
	public static final String CUST_ID = "custId";
	public static final String USER_ID = "userId";
	public static final String MOBILE_PHONE = "mobilePhone";
	public static final String BIRTHDAY = "birthDay";
	public static final String AUTHURL = "authUrl";

	
	/**
	 * Returns the two common result tags followed by six member fields, in that order, in a new
	 * list on each call.
	 */
	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> data = new ArrayList<String>();
		data.add("resultCode");
		data.add("resultMsg");
		data.add(MEMBER_NO);
		data.add(CUST_ID);
		data.add(USER_ID);
		data.add(MOBILE_PHONE);
		data.add(BIRTHDAY);
		data.add(AUTHURL);
	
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
	/**
	 * The body is empty, so the argument is dropped and getArrayCountTag keeps returning null.
	 */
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
		// This sample uses escaped quotes and line breaks and holds only the two common tags, not
		// the six member fields.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		 + "<result>\n"
		 + "<resultCode>0000</resultCode>\n"
		 + "<resultMsg>OK</resultMsg>\n"
		 + "</result>";
	}

}
