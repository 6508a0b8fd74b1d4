/*
 * Describes the chk/selNotiBoxList request with four parameters and METHOD 0. TagFilterSS369 uses
 * the same path prefix and the same first four names for chk/delNotiBoxList with METHOD 1.
 * Instance tag state works as in the other classes.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS368 extends ITagArraySS {
	public static final String COMMENT = "알림함 목록 조회";
	public static final String COMMAND = "chk/selNotiBoxList";
	public static final int METHOD = 0;
	public static final int TR_CODE = 468;
	public static final boolean SAVE_SESSION = false;
	/**
	 * The order matches the first four entries of TagFilterSS369's PARAM exactly.
	 */
	public static final String[] PARAM = {"osNm", "storeNoCms", "appVersion", "custId"};
	
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;
	
	@Override
	public String getRootResource() {
		// Null, not an empty string, unlike getDummyData.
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
		
		return "";
	}

}
