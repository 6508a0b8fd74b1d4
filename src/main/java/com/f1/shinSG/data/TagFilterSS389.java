/*
 * Describes a request whose response keys are only the two status keys and whose PARAM lists eight
 * keys in snake_case. The tag fields and the remaining overrides follow the same pattern as the
 * other classes: null until set, an empty string, and no root resource.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS389 extends ITagArraySS {
	private String mStartCountTag		= null;
	private String mArrayCountTag		= null;
	private String mHaveAttributeTagName= null;
	private String mHaveAttributeName	= null;

	@Override
	public ArrayList<String> getDataResources() {
		// Each call returns a new two-entry list, resultCode then resultMsg, so callers may change
		// it freely.
		ArrayList<String> resourceList = new ArrayList<String>();
		
		resourceList.add("resultCode");
		resourceList.add("resultMsg");
		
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

	
	
	public static final String COMMAND = "saveLocationInfo";
	public static final int METHOD = 0;
	public static final String COMMENT = "고객 위치정보 서비스 정보 API";
	public static final int TR_CODE = 489;
	public static final boolean SAVE_SESSION = false;
	
	/**
	 * Keys here use underscores, such as cust_id and store_cd, unlike the camelCase keys of most
	 * sibling classes; the array holds eight entries.
	 */
	public static final String[] PARAM = 
		{ 
			  "cust_id" 
			, "permission" 
			, "os_gps" 
			, "store_cd" 
			, "app_version"
			, "os_name"
			, "os_version"
			, "mobile_device_info"
		};
}
