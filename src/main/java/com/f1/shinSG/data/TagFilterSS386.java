/*
 * Holds the constants for a request that takes a single key and reports no response keys. Its
 * overrides return an empty list, an empty string and null, and four setters store tag names per
 * instance.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS386 extends ITagArraySS {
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
		// Returns null rather than a name, so any caller that uses the result must handle null.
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
	
	public static final String COMMAND = "bmp/selMyFollowBrand";
	public static final int METHOD = 1;
	public static final String COMMENT = "쇼핑뉴스 등 나의 FIT팔로우 조회";
	public static final int TR_CODE = 486;
	public static final boolean SAVE_SESSION = false;
	/**
	 * The key is written custid in lower case, while sibling classes use custId or cust_id, so
	 * copy a key from the class that owns it.
	 */
	public static final String[] PARAM = 
		{ 
			"custid"
		};
}
