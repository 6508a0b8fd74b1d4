/*
 * Describes the request isLoginJson, transaction code 711, which sends no parameters and reads
 * resultCode, resultMsg, userId and memberNo. getDataResources sets no list tags, and this is the
 * only class here whose getDummyData returns a non-empty sample response.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS068 extends ITagArraySS{

    private String mStartCountTag = null;
    private String mArrayCountTag = null;
    private String mHaveAttributeTagName = null;
    private String mHaveAttributeName = null;

    public String getArrayCountTag() {return mArrayCountTag;}
    public String getHaveAttributeName() { return mHaveAttributeName;}
    public String getHaveAttributeTag() { return mHaveAttributeTagName; }

    public static final String COMMENT = "로그인 여부";
    public static final String COMMAND = "isLoginJson";
    /**
     * 711 falls outside the 159 to 167 run of the neighbouring classes.
     */
    public static final int	   TR_CODE = 711;
    public static final int	   METHOD  = 0;
    public static final boolean SAVE_SESSION = false;
	/**
	 * An empty array, so the request carries no parameters.
	 */
	public static final String[] PARAM     = { };

    public static final String USERID = "userId";
    public static final String MEMBERNO = "memberNo";


    @Override
    public String getRootResource() {return null;}

    @Override
    public ArrayList<String> getDataResources() {
        ArrayList<String> res = new ArrayList<String>();
        res.add("resultCode");
        res.add("resultMsg");
        res.add("userId");
        res.add("memberNo");

        return res;
    }

    @Override
    public String getDummyData() {
        String xml = "";
        // The sample wraps exactly the four names from getDataResources in a result element, with
        // resultCode 0000 and resultMsg OK, so the XML can be parsed without a server.
        xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<result>\n<resultCode>0000</resultCode>\n<resultMsg>OK</resultMsg>\n<userId>sampleuser01</userId>\n<memberNo>10000000000000001</memberNo>\n</result>";

        return xml;
    }

    @Override public void setArrayCountTag(String s) {mArrayCountTag = s;}
    @Override public void setHaveAttributeName(String s) {mHaveAttributeName = s;}
    @Override public void setHaveAttributeTag(String s) {mHaveAttributeTagName = s; }
    @Override public void setStartCountTag(String s) { mStartCountTag = s;}
    @Override public String getStartcountTag() {return mStartCountTag;}
}
