/*
 * Declares a request sent with METHOD 0 that carries five parameters: the OS type, the app version
 * and three signature values. Tag state and resource hooks follow the same pattern as the sibling
 * classes.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS363 extends ITagArraySS {
	public static final String COMMENT = "비상 버전체크용 API (아웃링크)";
	public static final String COMMAND = "emeAppVer";
	public static final int METHOD = 0;
	public static final int TR_CODE = 463;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Five names; the last three are numbered 1 to 3 and end in MD5, SHA1 and SHA256, in that
	 * order.
	 */
	public static final String[] PARAM = {"osType", "appVersion", "signEncInfo1_MD5", "signEncInfo2_SHA1", "signEncInfo3_SHA256"};
	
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
		// Null until setStartCountTag stores a value; the getter is spelled Startcount with a
		// lower-case c.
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
		
		// Returns "" rather than sample data, as every class here does.
		return "";
	}

}
