/*
 * Describes the code list request, whose parameter is parentCd and whose reply is a storeList
 * holding repeated store elements. getDataResources returns resultCode, resultMsg, storeList and
 * store. It also sets the start count tag to storeList and the array count tag to store, so both
 * getters return null before that call. The attribute tag fields stay null unless set from
 * outside.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS071 extends ITagArraySS {

    private String mStartCountTag = null;
    private String mArrayCountTag = null;
    private String mHaveAttributeTagName = null;
    private String mHaveAttributeName = null;

    public static final String COMMAND = "getCodeList";
    public static final String COMMENT = "코드 목록 조회";
    public static final int TR_CODE = 2000;
    public static final int METHOD = 0;
    public static final boolean SAVE_SESSION = false;

    public static final String PARAM[] = new String[]{"parentCd"};

    /**
     * STORE_NM, STORE_NO and MY_FAVORITE_FLG are not in the filter list; only the two container
     * names STORE_LIST and STORES are.
     */
    public static final String STORE_LIST = "storeList";
    public static final String STORES = "store";
    public static final String STORE_NM = "storeNm";
    public static final String STORE_NO = "storeNo";
    public static final String MY_FAVORITE_FLG = "myFavoriteFlg";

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
        filters.add(STORE_LIST);
        filters.add(STORES);

        // The outer element goes to the start tag and the repeated child to the array tag.
        // Swapping these arguments would swap what the two getters report.
        setStartCountTag(STORE_LIST);
        setArrayCountTag(STORES);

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
