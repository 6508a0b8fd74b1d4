/*
 * Describes the coupon list request filtered by category: constants give the command, transaction
 * code 1902, two request parameters and the reply element names. getDataResources returns a new
 * four-entry list (two result fields, the count and the list) and sets the array count tag to
 * couponList, so that getter returns null until getDataResources runs. Nothing in this class sets
 * the start count or attribute fields, so they stay null unless set from outside.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS070 extends ITagArraySS {

	private String	mStartCountTag			=	null;
	private String	mArrayCountTag			=	null;
	private String	mHaveAttributeTagName	=	null;
	private String	mHaveAttributeName		=	null;
	

	public static final String		COMMAND				=	"getCategoryShinCouponList";
	public static final String		COMMENT				=	"카테고리별로 쿠폰 목록 조회";
	public static final int			TR_CODE				=	1902;
	public static final int			METHOD				=	0;
	public static final boolean		SAVE_SESSION		=	false;
	
	/**
	 * Two parameter names, in the order categoryCd then storeNo.
	 */
	public static final String		PARAM[]				=	new String[]{	"categoryCd", "storeNo" };
	
	/**
	 * Of these constants, getDataResources uses only couponListCount and couponList.
	 */
	public static final String couponListCount = "couponListCount";
	public static final String confirm = "confirm";
	public static final String couponList = "couponList";
	public static final String storeNm = "storeNm";
	public static final String storeNo = "storeNo";
	public static final String couponNo = "couponNo";
	public static final String ssgmallUrl = "ssgmallUrl";
	public static final String couponNm = "couponNm";
	public static final String couponImage = "couponImage";
	public static final String couponThumbnail = "couponThumbnail";
	public static final String startDate = "startDate";
	public static final String endDate = "endDate";
	public static final String status = "status";
	public static final String price = "price";
	public static final String salePrice = "salePrice";
	public static final String saleRate = "saleRate";
	public static final String mdCd = "mdCd";
	public static final String useYn = "useYn";
	public static final String floor = "floor";
	public static final String couponInfo = "couponInfo";
	public static final String classCd = "classCd";
	public static final String couponType = "couponType";
	public static final String couponTypeNm = "couponTypeNm";
	public static final String category = "category";
	public static final String categoryNm = "categoryNm";

	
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
		filters.add( couponListCount );
		filters.add( couponList );

		// This is the only array tag assignment here, so getArrayCountTag reads "couponList"
		// afterwards. Unlike TagFilterSS069, no later list name overwrites it.
		setArrayCountTag( couponList );
		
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
