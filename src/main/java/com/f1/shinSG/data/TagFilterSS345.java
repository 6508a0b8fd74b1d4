/*
 * Defines request 445, command saveAppMenuHistory, labelled as storing per-menu app usage history
 * on the store side, with eight parameters from menuId to loginYn. As in the other requests here,
 * instances hold only four tag strings set and read through the overrides.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS345 extends ITagArraySS {

	public static final int TR_CODE = 445;
	public static final int METHOD = 1;
	public static final boolean SAVE_SESSION = false;
	public static final String COMMAND = "saveAppMenuHistory";
	public static final String COMMENT = "APP 메뉴별 사용 이력 저장 - Store 저장";
	/**
	 * Eight names; osName, osVersion and deviceId also appear in request 434, and storeNo matches
	 * request 438.
	 */
	public static final String[] PARAM = { "menuId", "menuName", "osName",
			"storeNo", "deviceId", "model", "osVersion", "loginYn"

	};

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public ArrayList<String> getDataResources() {
		return new ArrayList<String>();
	}

	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public void setArrayCountTag(String arrayCountTag) {
		mArrayCountTag = arrayCountTag;
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTagName) {
		mHaveAttributeTagName = haveAttributeTagName;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		// None of the four setters checks or trims its argument, so any string, empty included, is
		// kept as given.
		mStartCountTag = startCountTag;
	}

	@Override
	public String getDummyData() {
		return "";
	}
	
	@Override
	public String getRootResource() {
		return null;
	}

}
