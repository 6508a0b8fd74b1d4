/*
 * Describes the request selReceiptAgreePopup through static constants and keeps four tag-name
 * strings for the ITagArraySS accessors. It lists no parameter names or data keys, and the
 * remaining overrides return fixed empty or null values.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS371 extends ITagArraySS {
	
	
	/**
	 * These primitive and String fields are compile-time constants, so other classes inline their
	 * values and must be recompiled after a change.
	 */
	public static final	int TR_CODE			= 471;
	public static final		int	METHOD	        = 0;
	public static final		boolean SAVE_SESSION        = false;	
	public static final		String COMMAND	        = "selReceiptAgreePopup";		//요청 api 명
	public static final		String COMMENT		= "전자영수증, 마케팅푸시 설정값조회"; 
	
	public static final 	String[] PARAM =  new String[] {
			
	};

	
	
	/**
	 * Each tag name stays null until its setter runs, and the getters return the stored value
	 * unchanged.
	 */
	private String mStartCountTag 		= null;
	private String mArrayCountTag 		= null;
	private String mHaveAttributeTagName	= null;
	private String mHaveAttributeName	= null;

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}


	@Override
	public String getDummyData() {
		return "";
	}

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> data = new ArrayList<String>();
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
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public String getRootResource() {
		return null;
	}

	@Override
	public void setArrayCountTag(String a_arrayTagName) {
		mArrayCountTag = a_arrayTagName;		
	}

	@Override
	public void setHaveAttributeName(String a_attributeName) {
		mHaveAttributeName = a_attributeName;		
	}

	@Override
	public void setHaveAttributeTag(String a_attributeTagName) {
		mHaveAttributeTagName = a_attributeTagName;		
	}

	@Override
	public void setStartCountTag(String a_startCountTag) {
		mStartCountTag = a_startCountTag;
	}

}
