/*
 * Describes the parking coupon use request, which has METHOD 1 and ten request parameters.
 * getDataResources returns only resultCode and resultMsg and sets no tag, so all four tag getters
 * return null unless a setter is called from outside. getDummyData returns the same canned reply
 * as the other filters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS072 extends ITagArraySS {

	private String	mStartCountTag			=	null;
	private String	mArrayCountTag			=	null;
	private String	mHaveAttributeTagName	=	null;
	private String	mHaveAttributeName		=	null;
	

	public static final String		COMMAND				=	"chk/useShinParkingCoupon";
	public static final String		COMMENT				=	"주차 사용";
	public static final int			TR_CODE				=	2001;
	/**
	 * 1 here, while the list queries in this package use 0.
	 */
	public static final int			METHOD				=	1;
	public static final boolean		SAVE_SESSION		=	false;
	
	/**
	 * Ten parameter names kept in the order written, with the four carNo names coming before
	 * enterTime.
	 */
	public static final String		PARAM[]			=	new String[]{	"storeNo",
																		"seq",
																		"couponFlag",
																		"useMonth",
																		"useStoreNo",
																		"carNoArea",
																		"carNoForm",
																		"carNouse",
																		"carNoSerial",
																		"enterTime"
																	};
	
	@Override
	public String getRootResource() {
		return null;
	}

	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}
	
	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}
	
	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> filters = new ArrayList<String>();
		
		filters.add( "resultCode" );
		filters.add( "resultMsg" );
		
		return filters;
	}
	
	@Override
	public String getDummyData() {

		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
				"<result>\n" +
				"<resultCode>0000</resultCode>\n" +
				"<resultMsg>OK</resultMsg>\n" +
				"<userId>testuser01</userId>\n" +
				"<memberNo>10000000000000001</memberNo>\n" +
				"</result>";
	}

	@Override
	public void setArrayCountTag(String tag) {
		mArrayCountTag = tag;
	}

	@Override
	public void setStartCountTag(String tag) {
		mStartCountTag = tag;
	}
	
	@Override
	public void setHaveAttributeTag(String tag) {
		mHaveAttributeTagName = tag;
	}
	
	@Override
	public void setHaveAttributeName(String name) {
		mHaveAttributeName = name;
	}
}
