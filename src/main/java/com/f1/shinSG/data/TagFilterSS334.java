/*
 * Describes one server request, transaction code 434 calling saveMobileUserActivityLog (labelled
 * as a mobile activity log for menu selection and search), as static constants read without an
 * instance. Each instance also carries four nullable tag strings that callers set and read back
 * through the ITagArraySS overrides. No method here parses or sends anything; the getters only
 * return stored or fixed values.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS334 extends ITagArraySS {

	/**
	 * Holds 434, a hundred above the number in the class name, so the request code comes from this
	 * constant and not from the class name.
	 */
	public static final int TR_CODE = 434;
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	public static final String COMMAND = "saveMobileUserActivityLog";
	public static final String COMMENT = "모바일 활동로그(메뉴선택 & 검색)";
	/**
	 * Twenty-one parameter names, kept in this order and spelling, including sessioinId and the
	 * underscore forms store_cd and cont_store_cd beside camelCase names.
	 */
	public static final String[] PARAM = { "deviceId", "sessioinId",
			"eventId", "appName", "appVersion", "osName", "osVersion",
			"mobileDeviceInfo", "networkService", "language", "country",
			"searchKeyword", "custId", "contentId", "clkAreaCd", "exActId",
			"userId", "store_cd", "cont_store_cd", "adId", "mainCd"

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
		// Builds a new empty list on each call, so anything a caller adds is not seen by later
		// calls.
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
