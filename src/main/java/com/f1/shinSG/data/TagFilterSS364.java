/*
 * Represents the mainPopupInfo request: five named parameters, METHOD 0, TR_CODE 464 and
 * SAVE_SESSION false. Each object stores four tag strings for ITagArraySS callers and returns null
 * or empty values from its resource hooks.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS364 extends ITagArraySS {
	public static final String COMMENT = "신규 메인팝업";
	public static final String COMMAND = "mainPopupInfo";
	public static final int METHOD = 0;
	public static final int TR_CODE = 464;
	/**
	 * false, matching each class from TagFilterSS359 through TagFilterSS370.
	 */
	public static final boolean SAVE_SESSION = false;
	/**
	 * Uses storeCd, while other classes use storeNo or storeNoCms, so each name is kept exactly as
	 * spelled.
	 */
	public static final String[] PARAM = {"custId", "appVersion", "osType", "storeCd", "pushStatus"};
	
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
		
		return "";
	}

}
