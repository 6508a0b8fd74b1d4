/*
 * Describes the request receiptAgreeFirstPopupInfo with five parameter names, and four tag-name
 * strings that the ITagArraySS setters store and the getters return. Dummy data, data resources
 * and root resource are constant empty or null results.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS381 extends ITagArraySS {
	
	
	public static final	int TR_CODE			= 481;
	public static final		int	METHOD	        = 0;
	public static final		boolean SAVE_SESSION        = false;	
	public static final		String COMMAND	        = "receiptAgreeFirstPopupInfo";		//요청 api 명
	public static final		String COMMENT		= "전자영수증만 발급 - 메인화면 팝업 조회"; 
	
	
	/**
	 * Five names. The trailing comma after pushStatus adds no element, and final leaves the slots
	 * writable.
	 */
	public static final 	String[] PARAM =  new String[] {
		"custId",
		"appVersion",
		"osType",
		"storeCd",
		"pushStatus",
	};

	
	
	/**
	 * These fields start as null. A setter replaces the value without checks, so null can be
	 * stored again.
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
		// Returns the same empty string on every call.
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
