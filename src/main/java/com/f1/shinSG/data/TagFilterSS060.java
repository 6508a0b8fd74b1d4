/*
 * Describes the request getTagCouponList, transaction code 160, which takes tagId, fromIdx and
 * toIdx, and names the XML elements of its response. getDataResources returns the store, coupon,
 * category, goods and floor element names plus resultCode and resultMsg. As it runs it marks
 * couponList as the element that opens the list and coupon as the element repeated inside it. The
 * count-tag getters therefore give null until getDataResources has been called.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS060 extends ITagArraySS{

    /**
     * Stay null until set; only the start and array tags are filled in, by getDataResources.
     */
    private String mStartCountTag = null;
    private String mArrayCountTag = null;
    private String mHaveAttributeTagName = null;
    private String mHaveAttributeName = null;

    public String getArrayCountTag() {return mArrayCountTag;}
    public String getHaveAttributeName() { return mHaveAttributeName;}
    public String getHaveAttributeTag() { return mHaveAttributeTagName; }

    public static final String COMMENT = "층별 쿠폰 목록 조회";
    public static final String COMMAND = "getTagCouponList";
    public static final int	   TR_CODE = 160;
    public static final int	   METHOD  = 0;
    public static final boolean SAVE_SESSION = false;
	/**
	 * Three request parameter names; none of them is among the response element names listed in
	 * getDataResources.
	 */
	public static final String[] PARAM     = { "tagId", "fromIdx", "toIdx" };

    public static final String STORE_NO= "storeNo";
    public static final String STORE_NM = "storeNm";
    /**
     * COUPONES holds the singular "coupon", the same string getDataResources passes to
     * setArrayCountTag as the repeated element.
     */
    public static final String COUPONES = "coupon";
    public static final String COUPON_LIST = "couponList";
    public static final String COUPON_CD = "couponCd";
    public static final String COUPON_NAME = "couponNm";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String SALE_PRICE = "salePrice";
    public static final String THUMBNAIL = "thumbnail";
    public static final String COUPON_IMG = "couponImg";
    public static final String COUPON_INFO = "couponInfo";
    public static final String CATEGORY_CD = "categoryCd";
    public static final String CATEGORY_NM = "categoryNm";
    public static final String GOODS_CD = "goodsCd";
    public static final String GOODS_NM = "goodsNm";
    public static final String FLOOR_CD = "floorCd";
    public static final String FLOOR_NM = "floorNm";

    @Override
    public String getRootResource() {return null;}

    @Override
    public ArrayList<String> getDataResources() {
        ArrayList<String> res = new ArrayList<String>();
        res.add("resultCode");
        res.add("resultMsg");
        res.add("storeNo");
        res.add("storeNm");
        res.add("couponCd");
        res.add("couponNm");
        res.add("startDate");
        res.add("endDate");
        res.add("salePrice");
        res.add("thumbnail");
        res.add("couponImg");
        res.add("couponInfo");
        res.add("categoryCd");
        res.add("categoryNm");
        res.add("goodsCd");
        res.add("goodsNm");
        res.add("floorCd");
        res.add("floorNm");
        // The list element and its item element are added last; entries in the returned list keep
        // the order of these add calls.
        res.add("couponList");
        res.add("coupon");


        // A fresh list is built and both tags are rewritten on each call, so callers get a new
        // list every time.
        setStartCountTag("couponList");
        setArrayCountTag("coupon");

        return res;
    }

    @Override public void setArrayCountTag(String s) {mArrayCountTag = s;}
    @Override public void setHaveAttributeName(String s) {mHaveAttributeName = s;}
    @Override public void setHaveAttributeTag(String s) {mHaveAttributeTagName = s; }
    @Override public void setStartCountTag(String s) { mStartCountTag = s;}
    @Override public String getStartcountTag() {return mStartCountTag;}
    /**
     * Returns null rather than the empty string TagFilterSS059 returns, so code reading dummy data
     * has to handle both.
     */
    @Override public String getDummyData() {return null;}
}
