/*
 * Describes the request with transaction code 167, which sends connectSelect and pointCardNo and
 * reads four response elements: resultCode, resultMsg, connectSelect and ticketId. The response
 * holds no repeated element, so getDataResources sets no count tags and the tag getters return
 * null unless a caller sets them.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS067 extends ITagArraySS{

    private String mStartCountTag = null;
    private String mArrayCountTag = null;
    private String mHaveAttributeTagName = null;
    private String mHaveAttributeName = null;

    public String getArrayCountTag() {return mArrayCountTag;}
    public String getHaveAttributeName() { return mHaveAttributeName;}
    public String getHaveAttributeTag() { return mHaveAttributeTagName; }

    public static final String COMMENT = "삼성월렛 티켓아이디 요청";
    public static final String COMMAND = "chk/SamsungWalletConnect";
    public static final int	   TR_CODE = 167;
    public static final int	   METHOD  = 0;
    public static final boolean SAVE_SESSION = false;
	/**
	 * pointCardNo is sent but has no constant here and is not read back; connectSelect is both
	 * sent and listed as a response element.
	 */
	public static final String[] PARAM     = { "connectSelect", "pointCardNo" };

    /**
     * Only two response names get constants; resultCode and resultMsg are named directly in
     * getDataResources.
     */
    public static final String CONNECT_SELECT = "connectSelect";
    public static final String TICKET_ID = "ticketId";


    @Override
    public String getRootResource() {return null;}

    @Override
    public ArrayList<String> getDataResources() {
        ArrayList<String> res = new ArrayList<String>();
        res.add("resultCode");
        res.add("resultMsg");
        res.add("connectSelect");
        res.add("ticketId");

        return res;
    }

    @Override
    public String getDummyData() {
        // Always an empty string, so there is no sample XML.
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
