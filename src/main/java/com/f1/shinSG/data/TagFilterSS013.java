/*
 * Describes the credit-card info query: the command path, transaction code 113 and a single
 * request parameter. The response holds card id, name, use info and alliance type, plus an images
 * block of image entries that each have width, height and url. getDataResources sets images as the
 * opening tag and image as the repeated tag but leaves the attribute tag and name unset. Those two
 * getters stay null unless a caller uses the setters. getDummyData returns a canned success
 * response.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 신용카드 정보 전문 정의
 *
 */
public class TagFilterSS013 extends ITagArraySS {

    public static final String COMMAND = "creditCardInfo"; // 전문코드
    public static final String COMMENT = "신용카드 정보 조회"; // 전문설명

    public static final int METHOD = 0; // 전송방식
    public static final int TR_CODE = 113; // TR CODE
    public static final boolean SAVE_SESSION = false; // 세션보존유무

    public static final String CREDITCARD = "creditCard";
    public static final String CREDITCARD_AID = "aid"; // 카드 아이디
    public static final String CARD_NAME = "cardName"; // 카드명 
    public static final String USE_INFO = "useInfo"; // 용도 정보
    public static final String ALLIANCE_TYPE = "allianceType"; // Alliance type
    public static final String IMAGES = "images"; // Image Array 시작
    public static final String IMAGE = "image";
    public static final String IMAGE_W = "width";
    public static final String IMAGE_H = "height";
    public static final String IMAGE_URL = "url";
    
    /**
     * Single parameter name aids, sent with the request.
     */
    public static final String[] PARAM = { "aids" }; // 전송파라미터

    /**
     * Null until getDataResources sets the first two; the other two are set only by the setters.
     */
    private String mStartCountTag = null;
    private String mArrayCountTag = null;
    private String mHaveAttributeTagName = null;
    private String mHaveAttributeName = null;
    
    @Override
    public String getArrayCountTag() {
	return mArrayCountTag;
    }

    @Override
    public ArrayList<String> getDataResources() {
	// A new list on every call, with the card fields followed by the image block tags.
	ArrayList<String> resources = new ArrayList<String>();

	resources.add("resultCode");
	resources.add("resultMsg");
	resources.add(CREDITCARD);
	resources.add(CREDITCARD_AID);
	resources.add(CARD_NAME);
	resources.add(USE_INFO);
	resources.add(ALLIANCE_TYPE);
	resources.add(IMAGES);
	resources.add(IMAGE);
	resources.add(IMAGE_W);
	resources.add(IMAGE_H);
	resources.add(IMAGE_URL);

	// images opens the repeated block and each image element is one entry. No numbering attribute
	// is registered, so the attribute getters stay null after this call.
	this.setStartCountTag(IMAGES);
	this.setArrayCountTag(IMAGE);

	return resources;
    }

    @Override
    public String getHaveAttributeName() {
	return mHaveAttributeName;
    }

    @Override
    public String getHaveAttributeTag() {
	return mHaveAttributeTagName;
    }

    @Override
    public String getStartcountTag() {
	return mStartCountTag;
    }

    @Override
    public void setArrayCountTag(String tag) {
	mArrayCountTag = tag;
    }

    @Override
    public void setHaveAttributeName(String attribute) {
	mHaveAttributeName = attribute;
    }

    @Override
    public void setHaveAttributeTag(String attributeTagName) {
	mHaveAttributeTagName = attributeTagName;

    }

    @Override
    public void setStartCountTag(String tag) {
	mStartCountTag = tag;

    }

    @Override
    public String getDummyData() {
	// Canned success response with result code 0000 and an empty pointHistory element.
	return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + "<result>\n" +
		"<resultCode>0000</resultCode>\n" + "<resultMsg>OK</resultMsg>\n" +
		"<pointHistory>\n" + "</pointHistory>\n" + "</result>";
    }

    @Override
    public String getRootResource() {
	// No root resource tag is named for this exchange.
	return null;
    }
}
