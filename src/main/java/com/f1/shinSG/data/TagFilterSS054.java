/*
 * Describes the chk/getParkingPosition request, which sends the same three parameter names as
 * TagFilterSS051, and the reply tags to read from it. getDataResources returns the shared result
 * tags followed by parkingInfoList, parkingInfo, the four car-number parts and position. It also
 * stores parkingInfoList and parkingInfo as the start and array count tags, which read as null
 * before the first call.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS054 extends ITagArraySS {

	public final static int TR_CODE = 154;
	public static final String COMMENT = "주차 위치 취득";
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/getParkingPosition";
	public static final boolean SAVE_SESSION = false;

	/**
	 * Same names as TagFilterSS051: one carNoList value goes out, and each reply entry returns the
	 * number split over carNo1 to carNo4.
	 */
	public static final String[] PARAM = { "groupKind", "storeNo", "carNoList" };

	public static final String PARKINGINFOLIST = "parkingInfoList";
	public static final String PARKING_INFO = "parkingInfo";
	public static final String CAR_NO_1 = "carNo1";
	public static final String CAR_NO_2 = "carNo2";
	public static final String CAR_NO_3 = "carNo3";
	public static final String CAR_NO_4 = "carNo4";
	public static final String POSITION = "position";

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

		// Seven detail tags follow the two shared ones, nine in all.
		ArrayList<String> dataName = new ArrayList<String>();

		// 공통
		dataName.add(RESULT_CODE);
		dataName.add(RESULT_MSG);

		// 디테일
		dataName.add(PARKINGINFOLIST);
		dataName.add(PARKING_INFO);
		dataName.add(CAR_NO_1);
		dataName.add(CAR_NO_2);
		dataName.add(CAR_NO_3);
		dataName.add(CAR_NO_4);
		dataName.add(POSITION);

		// A side effect of building the list; until this runs, the count getters keep returning
		// null.
		setStartCountTag(PARKINGINFOLIST);
		setArrayCountTag(PARKING_INFO);
		return dataName;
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
	public void setArrayCountTag(String countTag) {
		mArrayCountTag = countTag;
	}

	@Override
	public void setHaveAttributeName(String attributeName) {
		mHaveAttributeName = attributeName;
	}

	@Override
	public void setHaveAttributeTag(String attributeTag) {
		mHaveAttributeTagName = attributeTag;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}

	@Override
	public String getDummyData() {
		String dummyData = "";

		return dummyData;
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
