/*
 * Describes the chk/putMyCarNo1 request and the reply tags to read from it. The request sends a
 * car number in four parts plus spointOptAgreeYn and optAgreeYn. The reply is read as a carList of
 * carNo entries, each with a carNoSeq and the four number parts. getDataResources lists those tags
 * after the shared result tags and stores carList and carNo as the count tags, so the count
 * getters need that call first.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS055  extends ITagArraySS {

	public final static int TR_CODE = 155;
	public static final String COMMENT = "차량 등록";
	public static final int METHOD = 1;
	public static final String COMMAND = "chk/putMyCarNo1";
	public static final boolean SAVE_SESSION = false;
	
	/**
	 * No groupKind or storeNo is sent, unlike the parking requests in this package.
	 */
	public static final String[] PARAM = { "carNo1", "carNo2",
			"carNo3", "carNo4", "spointOptAgreeYn", "optAgreeYn" };

	public static final String CARLIST = "carList";
	public static final String CAR_NO = "carNo";
	public static final String CAR_NO_SEQ = "carNoSeq";
	public static final String CAR_NO_1 = "carNo1";
	public static final String CAR_NO_2 = "carNo2";
	public static final String CAR_NO_3 = "carNo3";
	public static final String CAR_NO_4 = "carNo4";
	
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

		ArrayList<String> dataName = new ArrayList<String>();
        
		// 공통
		dataName.add(RESULT_CODE);
		dataName.add(RESULT_MSG);

		// 디테일
		dataName.add(CARLIST);
		// carNo is the repeated element, and carNoSeq is read for each entry; TagFilterSS056 sends
		// that same carNoSeq as a parameter.
		dataName.add(CAR_NO);
		dataName.add(CAR_NO_SEQ);
		dataName.add(CAR_NO_1);
		dataName.add(CAR_NO_2);
		dataName.add(CAR_NO_3);
		dataName.add(CAR_NO_4);
		
		setStartCountTag(CARLIST);
		setArrayCountTag(CAR_NO);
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
