/*
 * Describes the installment-contract lookup: the command path, transaction code 112 and two
 * request parameters. Apart from the result code and message, the only field it reads from the
 * response is contents. Nothing is read as an array, so the tag getters return null and the
 * setters ignore their arguments.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 *   할부거래 계약서 조회 전문 정의
 */
public class TagFilterSS012 extends ITagArraySS {

    public static final String COMMAND = "receiptContract";
    public static final String COMMENT = "할부거래 계약서 조회";

    public static final int METHOD = 0;
    public static final int TR_CODE = 112;
    public static final boolean SAVE_SESSION = false;

    /**
     * Single response field read beside the result code and message.
     */
    public static final String CONTENTS  = "contents";
    
    /**
     * groupKind is also the first parameter sent by TagFilterSS010.
     */
    public static final String[] PARAM   = {"groupKind", "receiptIssueTime"};     

    @Override
    public ArrayList<String> getDataResources() {
        // A new list on every call with just three names.
        ArrayList<String> resources = new ArrayList<String>();
        resources.add("resultCode");
        resources.add("resultMsg");
        resources.add(CONTENTS);
        return resources;
    }

    @Override
    public String getArrayCountTag() {
        return null;
    }

    @Override
    public String getDummyData() {
        // Canned success response with zero point values and an empty expireDate element, and no
        // contents element.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<result>\n"
                + "<resultCode>0000</resultCode>\n"
                + "<resultMsg>OK</resultMsg>\n"
                + "<totalPoint>0</totalPoint>\n"
                + "<usablePoint>0</usablePoint>\n"
                + "<expirePoint>0</expirePoint>\n"
                + "<expireDate/>\n"
                + "</result>";
    }

    @Override
    public String getHaveAttributeName() {
        return null;
    }

    @Override
    public String getHaveAttributeTag() {
        return null;
    }

    @Override
    public String getRootResource() {
        return null;
    }

    @Override
    public String getStartcountTag() {
        return null;
    }

    /**
     * The setters ignore their arguments, so the getters keep returning null.
     */
    @Override
    public void setArrayCountTag(String tag) {
    }

    @Override
    public void setHaveAttributeName(String attribute) {
    }

    @Override
    public void setHaveAttributeTag(String attributeTagName) {
    }

    @Override
    public void setStartCountTag(String tag) {
    }
}
