/*
 * Gives the constants for a request whose PARAM lists seven keys and whose response keys list is
 * empty. The overrides and tag fields behave as in the other classes, with the tag fields null
 * until set.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS392  extends ITagArraySS{
	private String mStartCountTag		= null;
	private String mArrayCountTag		= null;
	private String mHaveAttributeTagName= null;
	private String mHaveAttributeName	= null;

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> resourceList = new ArrayList<String>();
		return resourceList;
	}

	@Override
	public String getDummyData() {
		return "";
	}

	@Override
	public String getRootResource() {
		return null;	
	}

	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	/**
	 * Stores the value without checks and overwrites any earlier value; the paired getter is
	 * getStartcountTag.
	 */
	@Override
	public void setStartCountTag(String mStartCountTag) {
		this.mStartCountTag = mStartCountTag;
	}

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public void setArrayCountTag(String mArrayCountTag) {
		this.mArrayCountTag = mArrayCountTag;
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	@Override
	public void setHaveAttributeTag(String mHaveAttributeTagName) {
		this.mHaveAttributeTagName = mHaveAttributeTagName;
	}

	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public void setHaveAttributeName(String mHaveAttributeName) {
		this.mHaveAttributeName = mHaveAttributeName;
	}

	
	public static final String COMMAND = "getCarAgreement";
	public static final int METHOD = 0;
	public static final String COMMENT = "차량정보 고객 동의 조회";
	public static final int TR_CODE = 492;
	public static final boolean SAVE_SESSION = false;
	
	/**
	 * Lists the same seven keys, in the same order, as the next class, but each class builds its
	 * own array, so an edit to one leaves the other unchanged.
	 */
	public static final String [] PARAM = 
		{
			"carNoSeq"
			, "carNo1"
			, "carNo2"
			, "carNo3"
			, "carNo4"
			, "spointOptAgreeYn"
			, "optAgreeYn"
			
		}; 
}
