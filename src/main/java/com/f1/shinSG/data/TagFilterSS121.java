/*
 * Declares the constants for a METHOD 0 call with an empty parameter array and lists three
 * response tags: resultCode, resultMsg and configValue. Only the setters assign the four tag
 * fields, so their getters stay null until something sets them. getDummyData returns a fixed reply
 * containing each listed tag.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS121 extends ITagArraySS{

	public final static int METHOD = 0;
	public final static int TR_CODE = 221;
	public final static String COMMENT = "AP 체크";
	public final static String COMMAND = "getApCheck";
	
	public final static boolean SAVE_SESSION = false;

	/**
	 * This is an empty array rather than null, so a loop over PARAM runs zero times.
	 */
	public final static String[] PARAM = {};
	
	public static final String CONFIGVALUE = "configValue";
	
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
		ArrayList<String> data = new ArrayList<String>();
		data.add("resultCode");
		data.add("resultMsg");

		// This is the only tag beyond the common pair; callers can look up its value through the
		// same CONFIGVALUE constant.
		data.add(CONFIGVALUE);
		return data;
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
	public void setArrayCountTag(String value) {
		mArrayCountTag = value;
	}


	@Override
	public void setHaveAttributeName(String value) {
		mHaveAttributeName = value;
	}

	@Override
	public void setHaveAttributeTag(String value) {
		mHaveAttributeTagName = value;
	}

	@Override
	public void setStartCountTag(String value) {
		mStartCountTag = value;
	}

	@Override
	public String getDummyData() {
		return"<?xml version=“1.0” encoding=“UTF-8”?>"
			 +"<result>"
			 +"<resultCode>0000</resultCode>"
			 +"<resultMsg>OK</resultMsg>"
			 +"<configValue>N</configValue>"
		     +"</result>";
	}

}
