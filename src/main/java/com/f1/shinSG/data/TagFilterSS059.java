/*
 * Describes one server request as constants (command string, transaction code, method flag,
 * session flag and request parameter names) and the XML element names of its response.
 * getDataResources returns those names and, as it runs, records saleFreeTable as the tag that
 * opens a list and tableRow as the tag repeated inside it. The count-tag getters therefore return
 * null until getDataResources has been called once.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS059 extends ITagArraySS{

    /**
     * These four stay null until getDataResources or an outside caller sets them; nothing in this
     * class sets the two attribute fields.
     */
    private String mStartCountTag = null;
    private String mArrayCountTag = null;
    private String mHaveAttributeTagName = null;
    private String mHaveAttributeName = null;

    public String getArrayCountTag() {return mArrayCountTag;}
    public String getHaveAttributeName() { return mHaveAttributeName;}
    public String getHaveAttributeTag() { return mHaveAttributeTagName; }

    public static final String COMMENT = "주차정산 요금 기준표 받기";
    public static final String COMMAND = "getParkingFeeCalcTable";
    public static final int	   TR_CODE = 159;
    public static final int	   METHOD  = 0;
    public static final boolean SAVE_SESSION = false;
	/**
	 * The two request parameter names, the same strings held by GROUP_KIND and STORE_NO below.
	 */
	public static final String[] PARAM     = { "groupKind", "storeNo" };

    public static final String GROUP_KIND = "groupKind";
    public static final String STORE_NO = "storeNo";
    public static final String FIRST_PAY_TIME = "firstPayTime";
    public static final String FIRST_PAY_AMT = "firstPayAmt";
    public static final String SECOND_PAY_TIME = "secondPayTime";
    public static final String SECOND_PAY_AMT = "secondPayAmt";
    public static final String DAY_MAX_PAY_AMT = "dayMaxPayAmt";
    public static final String SALE_FREE_TABLE = "saleFreeTable";
    public static final String TABLE_ROW = "tableRow";
    public static final String SALE_FREE_BASE = "saleFreeBase";
    public static final String FREE_TIME = "freeTime";

    @Override
    public String getRootResource() {return null;}

    @Override
    public ArrayList<String> getDataResources() {
        ArrayList<String> res = new ArrayList<String>();
        res.add("resultCode");
        res.add("resultMsg");
        res.add("groupKind");
        res.add("storeNo");
        res.add("firstPayTime");
        res.add("firstPayAmt");
        res.add("secondPayTime");
        res.add("secondPayAmt");
        res.add("dayMaxPayAmt");
        res.add("saleFreeTable");
        res.add("tableRow");
        res.add("saleFreeBase");
        res.add("freeTime");

        // These run on every call, so repeated calls just rewrite the same two values; reading the
        // count tags before the first call gives null.
        setStartCountTag("saleFreeTable");
        setArrayCountTag("tableRow");

        return res;
    }

    @Override
    public String getDummyData() {
        // Returns an empty string, not null, so this request has no sample XML.
        String xml = "";
        return xml;
    }

    @Override public void setArrayCountTag(String s) {mArrayCountTag = s;}
    @Override public void setHaveAttributeName(String s) {mHaveAttributeName = s;}
    @Override public void setHaveAttributeTag(String s) {mHaveAttributeTagName = s; }
    @Override public void setStartCountTag(String s) { mStartCountTag = s;}
    @Override public String getStartcountTag() {return mStartCountTag;}
}
