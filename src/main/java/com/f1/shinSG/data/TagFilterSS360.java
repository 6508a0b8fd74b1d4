/*
 * Holds the fixed request description for the saveAppMenuHistory command as static constants, plus
 * the per-instance tag settings that ITagArraySS requires. Each getter returns either a constant
 * result or the last value passed to its matching setter.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS360 extends ITagArraySS {
	public static final String COMMENT = "push 동의 여부 전송 - app서버용";
	public static final String COMMAND = "saveAppMenuHistory";
	public static final int METHOD = 1;
	public static final int TR_CODE = 460;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Eight names in a fixed order, none of them repeated.
	 */
	public static final String[] PARAM = {"menuId", "menuName", "osName", "storeNo", "deviceId", "model","osVersion","loginYn"};
	
	/**
	 * Both count tags stay null until their setters run, so a getter called before that returns
	 * null.
	 */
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
		
		// An empty string rather than null, so a caller can use the result without a null check.
		return "";
	}

}
