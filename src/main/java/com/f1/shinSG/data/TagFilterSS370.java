/*
 * Describes the saveReceiptAgreePopup request with seven parameters, METHOD 1 and TR_CODE 470, the
 * highest code in this group. The instance half is the usual ITagArraySS tag storage, with null
 * defaults and constant resource and dummy-data results.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS370 extends ITagArraySS {
	public static final String COMMENT = "전자영수증만 발급 이벤트 참여 저장용";
	public static final String COMMAND = "saveReceiptAgreePopup";
	public static final int METHOD = 1;
	public static final int TR_CODE = 470;
	public static final boolean SAVE_SESSION = false;
	/**
	 * loginYn, osVersion, tokenIssuer, pushToken and loginAgreeFlg also occur in TagFilterSS366.
	 * agreeYn and marketingAgreeresultFlg occur in no other class here.
	 */
	public static final String[] PARAM = {"osVersion", "loginYn", "agreeYn", "tokenIssuer", "pushToken", "loginAgreeFlg", "marketingAgreeresultFlg" };
	
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;
	
	@Override
	public String getRootResource() {
		return null;
	}
	
	@Override
	public ArrayList<String> getDataResources() {
		return new ArrayList<String>();
	}
	
	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}
	
	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}
	
	@Override
	public void setStartCountTag(String countTag) {
		mStartCountTag = countTag;
	}
	
	@Override
	public void setArrayCountTag(String countTag) {
		mArrayCountTag = countTag;
	}
	
	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}
	
	@Override
	public void setHaveAttributeName(String have) {
		mHaveAttributeName = have;
	}
	
	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}
	
	@Override
	public void setHaveAttributeTag(String tag) {
		mHaveAttributeTagName = tag;
	}

	@Override
	public String getDummyData() {
		
		// Empty string, as in the other classes.
		return "";
	}

}
