/*
 * Describes one server request and the reply tags to read from it. Static constants give the
 * request code, method flag, command path and parameter names, and getDataResources lists the
 * reply tags: first the shared result code and message, then payList, payDetail and the fields of
 * each entry. Building that list also stores payList as the start-count tag and payDetail as the
 * array-count tag, so both getters return null until getDataResources has run once. The attribute
 * tag and name fields are private and change only through their setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS051 extends ITagArraySS {

	public final static int TR_CODE = 151;
	public static final String COMMENT = "주차비 정산 정보 취득";
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/getParkingFeeInfo";
	public static final boolean SAVE_SESSION = false;

	/**
	 * One carNoList value is sent, while each reply entry carries the car number split over carNo1
	 * to carNo4.
	 */
	public static final String[] PARAM = { "groupKind", "storeNo", "carNoList" };

	public static final String PAYLIST = "payList";
	public static final String PAY_DETAIL = "payDetail";
	public static final String CAR_NO_1 = "carNo1";
	public static final String CAR_NO_2 = "carNo2";
	public static final String CAR_NO_3 = "carNo3";
	public static final String CAR_NO_4 = "carNo4";
	public static final String PARKING_POSITION = "parkingPosition";
	public static final String ENTER_TIME = "enterTime";
	public static final String PAY_TIME = "payTime";
	public static final String STAY_TIME = "stayTime";
	public static final String FREE_TIME = "freeTime";
	public static final String DM_CPN_FREE_TIME = "dmCpnFreeTime";
	public static final String WALLET_SVC_USE_FLG = "walletSvcUseFlg";
	public static final String PARTNER_CAR_FLG = "partnerCarFlg";
	public static final String ETC = "etc";
	public static final String PAY_AMT = "payAmt";
	public static final String DISPLAY_TYPE = "displayType";

	/**
	 * The two count-tag fields start null and are filled only by getDataResources or the public
	 * setters; nothing in this class sets the attribute pair.
	 */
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

		// A new list is built on every call, so a caller may change the returned list without
		// affecting later calls; the tags come back in the order they are added.
		ArrayList<String> dataName = new ArrayList<String>();

		// 공통
		dataName.add(RESULT_CODE);
		dataName.add(RESULT_MSG);

		// 디테일
		dataName.add(PAYLIST);
		dataName.add(PAY_DETAIL);
		dataName.add(CAR_NO_1);
		dataName.add(CAR_NO_2);
		dataName.add(CAR_NO_3);
		dataName.add(CAR_NO_4);
		dataName.add(PARKING_POSITION);
		dataName.add(ENTER_TIME);
		dataName.add(PAY_TIME);
		dataName.add(STAY_TIME);
		dataName.add(FREE_TIME);
		dataName.add(DM_CPN_FREE_TIME);
		dataName.add(WALLET_SVC_USE_FLG);
		dataName.add(PARTNER_CAR_FLG);
		dataName.add(ETC);
		dataName.add(PAY_AMT);
		dataName.add(DISPLAY_TYPE);

		// Stored after the list is filled; repeat calls store the same values again.
		setStartCountTag(PAYLIST);
		setArrayCountTag(PAY_DETAIL);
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
		// Returns an empty string, not null, as every filter in this package does.
		String dummyData = "";

		return dummyData;
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
