/*
 * Associates transaction code 448 and the chk/selCosMileageInfo endpoint with one parameter name,
 * custId, and stores four tag names per instance. Getters and setters pass values through
 * unchanged and without checks, so a null or empty string that is set comes back as is.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS348 extends ITagArraySS {

	public final static String COMMAND = "chk/selCosMileageInfo";

	public final static int TR_CODE = 448;

	public final static String COMMENT = "코스메틱 마일리지 조회";

	public final static int METHOD = 0;

	public final static String[] PARAM = { "custId" };

	public final static boolean SAVE_SESSION = false;

	// 각데이터
	private String mStartCountTag = null;
	/**
	 * The default null stays until setArrayCountTag runs; nothing else in the class writes this
	 * field.
	 */
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	public ArrayList<String> getDataResources() {
		ArrayList<String> dataList = new ArrayList<String>();

		return dataList;
	}

	/**
	 * Returns an empty string on each call, regardless of the stored tag values.
	 */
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
