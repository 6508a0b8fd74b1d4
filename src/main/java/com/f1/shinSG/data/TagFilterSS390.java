/*
 * Holds the constants for a request that takes one key and reports no response keys. The overrides
 * return an empty list, an empty string and null, and the four tag fields are stored only when
 * their setters are called.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS390   extends ITagArraySS {
	private String mStartCountTag		= null;
	private String mArrayCountTag		= null;
	private String mHaveAttributeTagName= null;
	private String mHaveAttributeName	= null;

	@Override
	public ArrayList<String> getDataResources() {
		// An empty list is created fresh on each call, so its size is always 0 when returned.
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
	
	
	public static final String COMMAND = "myProfile/selMyProfileInfo";
	public static final int METHOD = 0;
	public static final String COMMENT = "MY백화점 - MY프로필 메뉴 API ";
	/**
	 * TR_CODE 490 is the suffix 390 plus 100, in step with the other classes here.
	 */
	public static final int TR_CODE = 490;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Only custId, in camelCase, is listed.
	 */
	public static final String[] PARAM = 
		{ 
			  "custId"
		};
}
