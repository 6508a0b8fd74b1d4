/*
 * Supplies one request's settings to callers, partly through ITagArraySS overrides and partly
 * through public static constants. The overrides report no response keys, no root resource and
 * empty dummy data. Four tag names can be set per instance.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS383 extends ITagArraySS {
	private String mStartCountTag		= null;
	private String mArrayCountTag		= null;
	private String mHaveAttributeTagName= null;
	private String mHaveAttributeName	= null;

	@Override
	public ArrayList<String> getDataResources() {
		// A new empty list is built on each call, so a caller that adds to it changes nothing for
		// the next call.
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
	
	/**
	 * Static final String, int and boolean constants with literal values are inlined by the Java
	 * compiler into every class that reads them, so those classes must be recompiled after a
	 * change here.
	 */
	public static final String COMMAND = "/scatalog/saveMyClip.do";
	public static final int METHOD = 0;
	public static final String COMMENT = "스마트카탈로그 - CLIP하기";
	public static final int TR_CODE = 483;
	public static final boolean SAVE_SESSION = false;
	public static final String[] PARAM = 
		{ 
			""
		};
}
