/*
 * Defines the mrkPushJsonParamInfo request with three parameters and METHOD 0, plus the tag fields
 * and hooks that ITagArraySS requires. None of the instance state is static, so two instances keep
 * separate tag settings.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS367 extends ITagArraySS {
	public static final String COMMENT = "마케팅푸시 상세정보 연동";
	public static final String COMMAND = "mrkPushJsonParamInfo";
	public static final int METHOD = 0;
	public static final int TR_CODE = 467;
	public static final boolean SAVE_SESSION = false;
	/**
	 * mst_id and os_type use underscores while appVersion is camel case; each name is kept exactly
	 * as spelled.
	 */
	public static final String[] PARAM = {"mst_id", "os_type", "appVersion" };
	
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
		// Returns whatever setStartCountTag stored last, including null.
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
