/*
 * Describes the request chk/rfidPluManage, transaction code 165, which sends no parameters and
 * names the XML elements of its response: pluCd, pluNm, userId, reviews and createDt, plus
 * resultCode and resultMsg. getDataResources also sets manageList as the tag that opens the list
 * and manageInfo as the tag repeated inside it, so the count-tag getters return null until it has
 * run.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS065 extends ITagArraySS{

    private String mStartCountTag = null;
    private String mArrayCountTag = null;
    private String mHaveAttributeTagName = null;
    private String mHaveAttributeName = null;

    public String getArrayCountTag() {return mArrayCountTag;}
    public String getHaveAttributeName() { return mHaveAttributeName;}
    public String getHaveAttributeTag() { return mHaveAttributeTagName; }

    public static final String COMMENT = "상품정보관리 조회";
    public static final String COMMAND = "chk/rfidPluManage";
    public static final int	   TR_CODE = 165;
    public static final int	   METHOD  = 1;
    public static final boolean SAVE_SESSION = false;
	/**
	 * An empty array, so the request carries no parameters.
	 */
	public static final String[] PARAM     = { };

    public static final String PLU_CD = "pluCd";
    public static final String PLU_NM = "pluNm";
    public static final String USER_ID = "userId";
    public static final String REVIEWS = "reviews";
    public static final String CREATE_DT = "createDt";
    public static final String MANAGE_LIST = "manageList";
    public static final String MANAGE_INFO = "manageInfo";


    @Override
    public String getRootResource() {return null;}

    @Override
    public ArrayList<String> getDataResources() {
        ArrayList<String> res = new ArrayList<String>();
        res.add("resultCode");
        res.add("resultMsg");
        // These five names repeat inside each manageInfo element; userId, reviews and createDt
        // also appear in the review list of TagFilterSS061.
        res.add("pluCd");
        res.add("pluNm");
        res.add("userId");
        res.add("reviews");
        res.add("createDt");
        res.add("manageList");
        res.add("manageInfo");

        // These lines run on every call and keep rewriting the same values; the attribute fields
        // are never set here.
        setStartCountTag("manageList");
        setArrayCountTag("manageInfo");

        return res;
    }

    @Override
    public String getDummyData() {
        // Always an empty string, so there is no sample response for this request.
        String xml = "";
        xml = "";
        return xml;
    }

    @Override public void setArrayCountTag(String s) {mArrayCountTag = s;}
    @Override public void setHaveAttributeName(String s) {mHaveAttributeName = s;}
    @Override public void setHaveAttributeTag(String s) {mHaveAttributeTagName = s; }
    @Override public void setStartCountTag(String s) { mStartCountTag = s;}
    @Override public String getStartcountTag() {return mStartCountTag;}
}
