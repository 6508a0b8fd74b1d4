/*
 * Describes the request chk/rfidPluInsert, transaction code 162, which sends pluCd, pluNm and
 * reviews and reads back only resultCode and resultMsg. getDataResources sets no list tags, so all
 * four tag fields stay null unless a caller sets them through the setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS062 extends ITagArraySS{

    private String mStartCountTag = null;
    private String mArrayCountTag = null;
    private String mHaveAttributeTagName = null;
    private String mHaveAttributeName = null;

    public String getArrayCountTag() {return mArrayCountTag;}
    public String getHaveAttributeName() { return mHaveAttributeName;}
    public String getHaveAttributeTag() { return mHaveAttributeTagName; }

    public static final String COMMENT = "상품평 등록";
    public static final String COMMAND = "chk/rfidPluInsert";
    public static final int	   TR_CODE = 162;
    public static final int	   METHOD  = 1;
    public static final boolean SAVE_SESSION = false;
	/**
	 * These are the same three parameter names as TagFilterSS063; only COMMAND and TR_CODE tell
	 * the two requests apart.
	 */
	public static final String[] PARAM     = { "pluCd", "pluNm", "reviews" };

    @Override
    public String getRootResource() {return null;}

    @Override
    public ArrayList<String> getDataResources() {
        ArrayList<String> res = new ArrayList<String>();
        res.add("resultCode");
        res.add("resultMsg");

        return res;
    }

    @Override
    public String getDummyData() {
        // Always returns an empty string, so there is no sample XML.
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
