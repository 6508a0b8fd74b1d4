/*
 * Describes one request and reply for a coupon list command: static constants give the command
 * path, transaction code, method flag, session flag, request parameter names and the element names
 * that may appear in the reply. getDataResources builds a fresh list of element names to keep and
 * also records the array count tag, so getArrayCountTag returns null until getDataResources or
 * setArrayCountTag has run. The four tag fields are per-instance state shared by the setters and
 * getters, and getDummyData returns a fixed canned reply.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS069 extends ITagArraySS {

    /**
     * No code in this class assigns the start count tag, so it stays null unless setStartCountTag
     * is called from outside.
     */
    private String	mStartCountTag			=	null;
    /**
     * Holds whichever tag name was passed to setArrayCountTag last.
     */
    private String	mArrayCountTag			=	null;
    private String	mHaveAttributeTagName	=	null;
    private String	mHaveAttributeName		=	null;


    /**
     * These are compile-time constants, so code that references them gets the values inlined when
     * it is compiled, and changing one means recompiling those callers.
     */
    public static final String COMMAND = "getCouponByTypeList";
    public static final String COMMENT = "새로운 쿠폰 목록";
    public static final int TR_CODE = 1901;
    public static final int METHOD = 0;
    public static final boolean SAVE_SESSION = false;

    /**
     * Names the one request parameter, storeNo, the same text as the storeNo reply constant below.
     */
    public static final String PARAM[] = { "storeNo" };

    /**
     * getDataResources uses only the count names, useMinBuyamt and the four list names from these
     * constants; this class never references the rest.
     */
    public static final String couponListCount = "couponListCount";
    public static final String parkingCouponListCount = "parkingCouponListCount";
    public static final String dmsCouponListCount = "dmsCouponListCount";
    public static final String categoryCount = "categoryCount";
    public static final String ym = "ym";
    public static final String ableMonth = "ableMonth";
    public static final String useMonth = "useMonth";
    public static final String confirm = "confirm";

    public static final String useMinBuyamt = "useMinBuyamt";
    public static final String enuriVal = "enuriVal";
    public static final String freeTime = "freeTime";

    public static final String groupKind = "groupKind";
    public static final String cpKindCd = "cpKindCd";
    public static final String cpStatCd = "cpStatCd";
    public static final String parkingCouponList = "parkingCouponList";
    public static final String dmsCouponList = "dmsCouponList";
    public static final String category = "category";
    public static final String categoryNm = "categoryNm";
    public static final String status = "status";
    public static final String useStartYmd = "useStartYmd";
    public static final String useEndYmd = "useEndYmd";
    public static final String dcntGbCd = "dcntGbCd";
    public static final String seq = "seq";
    public static final String nowYmd = "nowYmd";
    public static final String trNo = "trNo";
    public static final String posNo = "posNo";
    public static final String storeNo = "storeNo";
    public static final String issYmd = "issYmd";
    public static final String saleYmd = "saleYmd";
    public static final String cpIssPathCd = "cpIssPathCd";
    public static final String useYn = "useYn";
    public static final String tail = "tail";
    public static final String couponNo = "couponNo";
    public static final String strCd = "strCd";
    public static final String strNm = "strNm";
    public static final String couponType = "couponType";
    public static final String couponTypeNm = "couponTypeNm";
    public static final String ssgmallUrl = "ssgmallUrl";
    public static final String couponNm = "couponNm";
    public static final String couponImage = "couponImage";
    public static final String couponThumbnail = "couponThumbnail";
    public static final String evtNo = "evtNo";
    public static final String custId = "custId";
    public static final String price = "price";
    public static final String salePrice = "salePrice";
    public static final String saleRate = "saleRate";
    public static final String mdCd = "mdCd";
    public static final String startDate = "startDate";
    public static final String endDate = "endDate";
    public static final String classCd = "classCd";
    public static final String categoryCode = "categoryCode";
    public static final String useShopNm = "useShopNm";
    public static final String couponInfo = "couponInfo";
    public static final String floor = "floor";
    public static final String evtNm = "evtNm";
    public static final String issNo = "issNo";
    public static final String storeNm = "storeNm";
    public static final String couponList = "couponList";
    public static final String categoryList = "categoryList";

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
        filters.add( parkingCouponListCount );
        filters.add( dmsCouponListCount );
        filters.add( categoryCount );
        filters.add( useMinBuyamt );
        filters.add( parkingCouponList );
        filters.add( dmsCouponList );
        filters.add( couponList );
        filters.add( categoryList );

        // Each call overwrites the previous one. After these four lines getArrayCountTag returns
        // "categoryList": it returns null before getDataResources is called and "categoryList"
        // after.
        setArrayCountTag( parkingCouponList );
        setArrayCountTag( dmsCouponList );
        setArrayCountTag( couponList );
        setArrayCountTag( categoryList );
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
    public void setArrayCountTag( String tag ) {
        mArrayCountTag = tag;
    }

    @Override
    public void setStartCountTag( String tag ) {
        mStartCountTag = tag;
    }

    @Override
    public void setHaveAttributeTag( String tag ) {
        mHaveAttributeTagName = tag;
    }

    @Override
    public void setHaveAttributeName( String name ) {
        mHaveAttributeName = name;
    }
}
