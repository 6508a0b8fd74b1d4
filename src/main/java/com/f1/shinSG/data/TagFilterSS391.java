/*
 * Defines the constants for a request with two keys and no reported response keys. It has the same
 * four-field tag holder and fixed override results as its siblings, differing only in COMMAND,
 * METHOD, COMMENT, TR_CODE and PARAM.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS391  extends ITagArraySS {
	private String mStartCountTag		= null;
	private String mArrayCountTag		= null;
	private String mHaveAttributeTagName= null;
	/**
	 * All four tag fields are instance state, so values set on one object are not seen by another
	 * object of this class.
	 */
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

	
	public static final String COMMAND = "myProfile/delMyChildInfo";
	public static final int METHOD = 1;
	public static final String COMMENT = "MY백화점 - MY프로필 - 자녀정보 삭제 ";
	public static final int TR_CODE = 491;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Two keys in order, custId then childSeq; PARAM is shared by every caller through the static
	 * field.
	 */
	public static final String[] PARAM = 
		{ 
			  "custId" 
			  , "childSeq" 
		};
}
