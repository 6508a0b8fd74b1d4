/*
 * Declares the constants for a METHOD 1 call that sends seven parameters and reads back only
 * resultCode and resultMsg. The four tag fields have working setters, but no method in this class
 * assigns them, so their getters return null until a caller sets them. getRootResource returns
 * null. getDummyData returns a fixed success reply made of the two listed tags.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS221 extends ITagArraySS{

	public final static int METHOD = 1;
	public final static int TR_CODE = 321;
	public final static String COMMENT = "별점 주기";
	public final static String COMMAND = "chk/addReceiptRatingMsg";
	
	public final static boolean SAVE_SESSION = false;

	/**
	 * Seven names kept in this order; no checks on their values happen in this class.
	 */
	public final static String[] PARAM = {"tranNo", "saleDate", "posNo", "storeNo", "groupKind", "grade", "gradeMsg"};
		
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
		// A fresh list on each call, holding just the two common result tags.
		ArrayList<String> data = new ArrayList<String>();
		data.add("resultCode");
		data.add("resultMsg");
		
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
		// The sample reply carries code 0000 and message OK and nothing else.
		return"<?xml version=“1.0” encoding=“UTF-8”?>"
			 +"<result>"
			 +"<resultCode>0000</resultCode>"
			 +"<resultMsg>OK</resultMsg>"
			 
		     +"</result>";
	}

}
