/*
 * Describes the free parking coupon list request, which sends no parameters and whose reply is a
 * couponList holding repeated coupon elements. getDataResources returns the two result fields plus
 * COUPON_LIST and COUPON. It also sets the start count tag to couponList and the array count tag
 * to coupon, so both getters return null before that call. The many field-name constants are not
 * referenced inside the class, and the attribute fields stay null unless set from outside.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS073 extends ITagArraySS {

	private String	mStartCountTag			=	null;
	private String	mArrayCountTag			=	null;
	private String	mHaveAttributeTagName	=	null;
	private String	mHaveAttributeName		=	null;
	

	public static final String		COMMAND				=	"chk/getParkingShinCouponList";
	public static final String		COMMENT				=	"무료 주차 쿠폰 목록 조회";
	/**
	 * The container name and the repeated element name; apart from the result fields, these two
	 * are the only names in the filter list.
	 */
	public static final String		COUPON_LIST			=	"couponList";
	public static final String		COUPON				=	"coupon";
	public static final int			TR_CODE				=	2002;
	public static final int			METHOD				=	0;
	public static final boolean		SAVE_SESSION		=	false;
	
	/**
	 * Empty array, so the request carries no parameter names.
	 */
	public static final String		PARAM[]				=	new String[]{	};
	
	/**
	 * Field names for each coupon element, none of which are referenced inside this class.
	 * groupkind is all lower case here, unlike groupKind in TagFilterSS069.
	 */
	public static final String ableMonth = "ableMonth";
	public static final String useYn = "useYn";
	public static final String seq = "seq";
	public static final String freeTime = "freeTime";
	public static final String couponFlag = "couponFlag";
	public static final String parkingBottomMsg = "parkingBottomMsg";
	public static final String couponNm = "couponNm";
	public static final String storeNo = "storeNo";
	public static final String startDate = "startDate";
	public static final String endDate = "endDate";
	public static final String useMonth = "useMonth";
	public static final String groupkind = "groupkind";
	public static final String callUseYn = "callUseYn";
	public static final String callNum = "callNum";
	public static final String callImgPath = "callImgPath";
	public static final String popUseYn = "popUseYn";
	public static final String popBgImgPath = "popBgImgPath";
	public static final String popBtImgPath = "popBtImgPath";
	public static final String couponInfo = "couponInfo";
	public static final String parkingGuidePopupImgUrl = "parkingGuidePopupImgUrl";
	public static final String parkingGuidePopupDateNum = "parkingGuidePopupDateNum";
	public static final String parkingBottomDescription = "parkingBottomDescription";
	public static final String parkingGuidePopupDspYn = "parkingGuidePopupDspYn";
	public static final String parkingBottomTitle = "parkingBottomTitle";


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
		filters.add( COUPON_LIST );
		filters.add( COUPON );
		
		// Start tag is the outer list and array tag is the repeated child, the same pairing as
		// TagFilterSS071.
		setStartCountTag( COUPON_LIST );
		setArrayCountTag( COUPON );
		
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
