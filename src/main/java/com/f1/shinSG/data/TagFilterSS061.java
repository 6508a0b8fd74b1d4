/*
 * Describes the request chk/rfidPluInfo, transaction code 161, which sends one parameter, pluCd,
 * and names the XML elements of its response. getDataResources returns the pluCd, pluNm, pluPrice,
 * pluDesc, pluImg, likeCnt and likeYn fields together with userId, reviews and createDt. As a side
 * effect it sets reviewsList as the opening tag and reviewsInfo as the repeated tag, so the
 * count-tag getters are null before its first call.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS061 extends ITagArraySS{

    private String mStartCountTag = null;
    private String mArrayCountTag = null;
    private String mHaveAttributeTagName = null;
    private String mHaveAttributeName = null;

    public String getArrayCountTag() {return mArrayCountTag;}
    public String getHaveAttributeName() { return mHaveAttributeName;}
    public String getHaveAttributeTag() { return mHaveAttributeTagName; }

    public static final String COMMENT = "상품정보 조회";
    public static final String COMMAND = "chk/rfidPluInfo";
    public static final int	   TR_CODE = 161;
    /**
     * METHOD is 1 here, as in every chk/ request shown, while transaction codes 159, 160, 167 and
     * 711 use 0.
     */
    public static final int	   METHOD  = 1;
    public static final boolean SAVE_SESSION = false;
	public static final String[] PARAM     = { "pluCd" };

    public static final String PLU_CD = "pluCd";
    public static final String PLU_NM = "pluNm";
    public static final String PLU_PRICE = "pluPrice";
    public static final String PLU_DESC = "pluDesc";
    public static final String PLU_IMG = "pluImg";
    public static final String LIKE_CNT = "likeCnt";
    public static final String LIKE_YN = "likeYn";
    public static final String USER_ID = "userId";
    public static final String REVIEWS = "reviews";
    public static final String CREATE_DT = "createDt";
    public static final String REVIEWS_LIST = "reviewsList";
    public static final String REVIEWS_INFO = "reviewsInfo";


    @Override
    public String getRootResource() {return null;}

    @Override
    public ArrayList<String> getDataResources() {
        ArrayList<String> res = new ArrayList<String>();
        res.add("resultCode");
        res.add("resultMsg");
        res.add("pluCd");
        res.add("pluNm");
        res.add("pluPrice");
        res.add("pluDesc");
        res.add("pluImg");
        res.add("likeCnt");
        res.add("likeYn");
        res.add("userId");
        // reviews is read back here and sent as a parameter by transaction codes 162 and 163.
        res.add("reviews");
        res.add("createDt");
        res.add("reviewsList");
        res.add("reviewsInfo");

        setStartCountTag("reviewsList");
        setArrayCountTag("reviewsInfo");

        return res;
    }

    @Override
    public String getDummyData() {
        // xml is given the empty string twice, so this always returns an empty string.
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
