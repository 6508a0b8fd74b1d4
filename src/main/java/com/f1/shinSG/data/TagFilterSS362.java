/*
 * Describes a request with no parameters whose path, unlike the other constants, is a mutable
 * static field. Because COMMAND is static, a new value is seen by every instance and every later
 * reader. The instance tag fields remain separate for each object.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS362 extends ITagArraySS {
	public static final String COMMENT = "서버 부하공지 체크용 API";
	
	// Not final: the request path can be replaced at runtime.
	public static String COMMAND = "error/error.xml";
	
	public static final int METHOD = 1;
	public static final int TR_CODE = 462;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Zero parameter names, so the request carries no named values.
	 */
	public static final String[] PARAM = {};
	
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
		// A fresh empty list on each call, so no two callers share one list.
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
		// Returns the last value given to setHaveAttributeName, or null if it was never called.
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
