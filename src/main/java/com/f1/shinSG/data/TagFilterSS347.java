/*
 * Binds the parameter name userId and the chk/getUseShinParkingCouponHistoryList endpoint to
 * transaction code 447, and keeps four mutable tag strings per instance. No method here reads the
 * constants; the getters only echo what the setters stored, with null before any set.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class TagFilterSS347 extends ITagArraySS {

	public final static String COMMAND = "chk/getUseShinParkingCouponHistoryList";

	public final static int TR_CODE = 447;

	public final static String COMMENT = "무료주차 쿠폰 이용 내역 조회";

	public final static int METHOD = 0;

	/**
	 * One array shared by every instance: final fixes the reference, not the element, so writing
	 * to the element affects every user.
	 */
	public final static String[] PARAM = { "userId" };

	public final static boolean SAVE_SESSION = false;

	// 각데이터
	private String mStartCountTag = null;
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
	 * Returns null outright; unlike the tag getters it has no backing field.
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
