/*
 * Supplies the constants and empty overrides for a request whose PARAM lists six keys, with no
 * response keys reported. The four tag fields are plain per-instance values that nothing here
 * reads.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS385 extends ITagArraySS {
	/**
	 * Each tag field starts null and is returned as is by its getter; the setters accept any
	 * value, null included, without checks.
	 */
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
	
	public static final String COMMAND = "bmp/saveMyFollow";
	public static final int METHOD = 1;
	public static final String COMMENT = "FIT 팔로우";
	/**
	 * TR_CODE 485 is the class suffix 385 plus 100, the same offset every TagFilterSS class here
	 * follows, from 383 to 493.
	 */
	public static final int TR_CODE = 485;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Keys are kept in a fixed order, from storeCd to fitFollowBrandYN; the trailing blank lines
	 * add no entries, so the length is 6.
	 */
	public static final String[] PARAM = 
		{ 
				"storeCd" 
				,"brandCd" 
				,"brandNm" 
				,"mdCd" 
				,"mdNm" 
				,"fitFollowBrandYN"  
		
		};
}
