/*
 * Describes the request for the list of joining stores, whose reply is a storeList of storeInfo
 * elements that each carry a "no" attribute. getDataResources returns ten names and sets all four
 * tag fields: start storeList, array storeInfo, attribute tag storeInfo and attribute name "no".
 * So every getter returns null until that call. The dummy reply is flat and carries store fields
 * without the list wrappers.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS100 extends ITagArraySS {

    private String mStartCountTag = null;
    private String mArrayCountTag = null;
    private String mHaveAttributeTagName = null;
    private String mHaveAttributeName = null;

    public static final String COMMAND = "chk/eventGift/getJoinStoreList";
    public static final String COMMENT = "참여 점포목록 조회";
    /**
     * TR_CODE is 200 here, outside the 1901–2003 range the other filters in this package use.
     */
    public static final int TR_CODE = 200;
    public static final int METHOD = 0;
    public static final boolean SAVE_SESSION = false;

    /**
     * The one request parameter is apiKey.
     */
    public static final String PARAM[] = {"apiKey"};

    public static final String STORELIST = "storeList";
    public static final String STOREINFO = "storeInfo";
    /**
     * An attribute name read on storeInfo elements, not an element name, yet getDataResources also
     * adds it to the filter list.
     */
    public static final String STOREINFO_ATTRIBUTE = "no";
    /**
     * The value is "storeNM" with an upper-case M, unlike "storeNm" elsewhere; XML names are
     * case-sensitive.
     */
    public static final String STORE_NM = "storeNM";
    public static final String STORE_CD = "storeCd";
    public static final String EVENT_TYPE = "evtType";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";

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

        filters.add("resultCode");
        filters.add("resultMsg");
        filters.add(STORELIST);
        filters.add(STOREINFO);
        filters.add(STOREINFO_ATTRIBUTE);
        filters.add(STORE_CD);
        filters.add(STORE_NM);
        filters.add(EVENT_TYPE);
        filters.add(START_TIME);
        filters.add(END_TIME);

        // Sets all four tags, and storeInfo is used both as the array tag and as the tag that
        // carries the attribute.
        setStartCountTag(STORELIST);
        setArrayCountTag(STOREINFO);
        setHaveAttributeTag(STOREINFO);
        setHaveAttributeName(STOREINFO_ATTRIBUTE);

        return filters;
    }

    @Override
    public String getDummyData() {


        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<result>" +
                "<resultCode>0000</resultCode>" +
                "<resultMsg>OK</resultMsg>" +
                "<storeNM>예시 본점</storeNM >" +
                "<evtType>1</evtType >" +
                "<startTime>203000</startTime >" +
                "<endTime>203000</endTime>" +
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
