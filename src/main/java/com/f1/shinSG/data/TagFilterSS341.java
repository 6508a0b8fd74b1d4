/*
 * Defines request 441, command /chk/sWeddingPointInfo, labelled as a wedding points query, with no
 * parameters. Instances carry four tag strings through plain setters and getters; nothing else
 * here changes state.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS341 extends ITagArraySS {

	public static final int TR_CODE = 441;
	/**
	 * METHOD is 1 for this and each later request up to 445, unlike the 0 used by 434 to 440.
	 */
	public static final int METHOD = 1;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Begins with a slash, while the chk/ commands of requests 435, 436, 443 and 444 do not.
	 */
	public static final String COMMAND = "/chk/sWeddingPointInfo";
	public static final String COMMENT = "웨딩 포인트조회";
	public static final String[] PARAM = {};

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
