/*
 * Defines request 444, command chk/saveVipJjim, labelled as saving VIP jjim data, with twelve
 * parameter names in a fixed order. Instances hold four tag strings; the remaining overrides
 * return an empty list, an empty string or null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS344 extends ITagArraySS {
	
	public static final int TR_CODE = 444;
	public static final int METHOD = 1;
	public static final boolean SAVE_SESSION = false;
	public static final String COMMAND = "chk/saveVipJjim";
	public static final String COMMENT = "VIP 찜 관련 저장";
	/**
	 * Twelve names from id to vouchDelRsrvDt; note vouchCd and vouchSeq here against VOUCHER_CD
	 * and VOUCHER_SEQ in request 442.
	 */
	public static final String[] PARAM = { "id", "vouchCd", "vouchSeq", "badge1", "vouchCatgCd", "badge2", "link", "imgUrl", "title", "startDt"
						, "endDt", "vouchDelRsrvDt"};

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
		// New empty list per call, so callers never share one list.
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
