/*
 * Specifies the deepLinkMainPopup request with two parameters and METHOD 0; its TR_CODE is one
 * higher than that of TagFilterSS364. Like its siblings, it keeps four nullable tag strings that
 * only their setters assign.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS365 extends ITagArraySS {
	public static final String COMMENT = "신규 메인팝업 추가 데이터";
	public static final String COMMAND = "deepLinkMainPopup";
	public static final int METHOD = 0;
	public static final int TR_CODE = 465;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Two names; osType is spelled as in TagFilterSS363 and TagFilterSS364, not os_type as in
	 * TagFilterSS367.
	 */
	public static final String[] PARAM = {"osType", "menuId"};
	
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
		// A fresh, empty list each time.
		return new ArrayList<String>();
	}
	
	@Override
	public String getStartcountTag() {
		// Null unless setStartCountTag ran earlier on this same instance.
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
