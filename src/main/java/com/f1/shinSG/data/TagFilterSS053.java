/*
 * Describes the chk/reGetParkingFeeInfo request and the reply tags to read from it. Most parameter
 * names match fields of a payDetail entry in the TagFilterSS051 reply, and the request adds a
 * coupon code and coupon free time. The reply uses the same payList and payDetail count tags as
 * TagFilterSS051 but holds fewer fields. getDataResources must run before the count getters return
 * anything but null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS053 extends ITagArraySS {

	public final static int TR_CODE = 153;
	public static final String COMMENT = "주차쿠폰 선택 시, 정산 정보 재취득";
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/reGetParkingFeeInfo";
	public static final boolean SAVE_SESSION = false;

	/**
	 * Eleven names; cpnCd appears here and among the reply tags, but cpnFreeTime is sent only and
	 * is not read back.
	 */
	public static final String[] PARAM = { "groupKind", "storeNo", "carNo1",
			"carNo2", "carNo3", "carNo4", "enterTime", "payTime", "freeTime",
			"cpnCd", "cpnFreeTime" };

	public static final String PAYLIST = "payList";
	public static final String PAY_DETAIL = "payDetail";
	public static final String CAR_NO_1 = "carNo1";
	public static final String CAR_NO_2 = "carNo2";
	public static final String CAR_NO_3 = "carNo3";
	public static final String CAR_NO_4 = "carNo4";
	public static final String ENTER_TIME = "enterTime";
	public static final String PAY_TIME = "payTime";
	public static final String FREE_TIME = "freeTime";
	public static final String CPN_CD = "cpnCd";
	public static final String ETC = "etc";
	public static final String PAY_AMT = "payAmt";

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

		// Shorter than the TagFilterSS051 list: parkingPosition, stayTime, dmCpnFreeTime,
		// walletSvcUseFlg, partnerCarFlg and displayType are absent, and cpnCd is added.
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
		dataName.add(ENTER_TIME);
		dataName.add(PAY_TIME);
		dataName.add(FREE_TIME);
		dataName.add(CPN_CD);
		dataName.add(ETC);
		dataName.add(PAY_AMT);

		// Same start and array count tags as TagFilterSS051.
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
		String dummyData = "";

		return dummyData;
	}

	@Override
	public String getRootResource() {
		return null;
	}

}
