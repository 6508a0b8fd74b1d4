/*
 * Describes another request in the same shape as its siblings. It reports no response keys and
 * keeps four tag names per instance, each null until set. The request's values sit in public
 * static constants.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS384 extends ITagArraySS {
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
	
	public static final String COMMAND = "selMusicMultiList";
	public static final int METHOD = 0;
	public static final String COMMENT = "음악 플레이 리스트 API";
	public static final int TR_CODE = 484;
	public static final boolean SAVE_SESSION = false;
	/**
	 * PARAM holds a single empty-string entry, so its length is 1, not 0; final fixes only the
	 * array reference, and the entry itself can still be overwritten.
	 */
	public static final String[] PARAM = 
		{ 
			""
		};
}
