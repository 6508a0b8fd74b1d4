/*
 * Defines the selSsoTokenInfo request, code 455, with four parameter names (custId, ssoSchema,
 * ssoId and mbrKey), and carries four tag strings per instance through unchecked getters and
 * setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS355 extends ITagArraySS {

	public final static String COMMAND = "selSsoTokenInfo";

	public final static int TR_CODE = 455;

	public final static String COMMENT = "sso 토큰 발급";

	public final static int METHOD = 0;

	/**
	 * Shared by every instance; final fixes the array reference, but a write to one element would
	 * change the names for all users.
	 */
	public final static String[] PARAM = { "custId", "ssoSchema", "ssoId", "mbrKey" };

	public final static boolean SAVE_SESSION = false;

	// 각데이터
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	/**
	 * Null until setHaveAttributeName runs; getHaveAttributeName returns it unchanged.
	 */
	private String mHaveAttributeName = null;

	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	public ArrayList<String> getDataResources() {
		ArrayList<String> dataList = new ArrayList<String>();

		return dataList;
	}

	public String getDummyData() {
		String data = "";
		return data;
	}

	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	/**
	 * There is no root resource for this request, so the result is null whatever the tag fields
	 * hold.
	 */
	public String getRootResource() {
		return null;
	}

	public String getStartcountTag() {
		return mStartCountTag;
	}

	public void setArrayCountTag(String arrayCountTag) {
		mArrayCountTag = arrayCountTag;
	}

	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;
	}

	public void setHaveAttributeTag(String haveAttributeTag) {
		mHaveAttributeTagName = haveAttributeTag;
	}

	public void setStartCountTag(String startcountTag) {
		mStartCountTag = startcountTag;
	}
}
