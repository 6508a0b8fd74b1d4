/*
 * Supplies the constants for a request with METHOD 1 and the same seven PARAM keys as the class
 * before it, with no response keys reported. The tag fields are set and read per instance and
 * start null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS393  extends ITagArraySS {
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

	public static final String COMMAND = "chk/updateMyCarNo";
	/**
	 * METHOD is 1 here, while the class with the same PARAM list uses 0.
	 */
	public static final int METHOD = 1;
	public static final String COMMENT = "차량정보 수정";
	public static final int TR_CODE = 493;
	public static final boolean SAVE_SESSION = false;

	/**
	 * Seven entries run from carNoSeq to optAgreeYn; the blank line before the closing brace adds
	 * nothing, and the length stays 7.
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
