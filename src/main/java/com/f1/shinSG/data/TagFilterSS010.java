/*
 * Describes the receipt-issue exchange: the command path, transaction code 110 and seven request
 * parameters. The response fields cover grades, the full transmitted text, two groups of
 * participation data and a grade view URL. The response is read as flat fields only, so every
 * array-related getter returns null and every setter ignores its argument. TagFilterSS011 reads
 * the same field names for each receipt it restores.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 전자영수증 정보 전문 정의
 */
public class TagFilterSS010 extends ITagArraySS {

    public static final String COMMAND = "issueReceipt"; // 전문코드
    public static final String COMMENT = "전자영수증 발급"; // 전문설명

    public static final int METHOD = 0; // 전송방식
    public static final int TR_CODE = 110; // TR CODE
    public static final boolean SAVE_SESSION = false; // 세션보존유무

    /**
     * Same tag name that TagFilterSS011 uses for its repeated receipt element.
     */
    public static final String TRANS_FULL_TEXT = "transFulltext"; 
    public static final String GRADEMSG = "gradeMsg";
    public static final String GRADEDT = "gradeDt";
    
    /**
     * Each participation group has four tags: store code, store name, date and a Y/N-style flag.
     * The cultPartcp group below follows the same pattern.
     */
    public static final String EVNTPARTCPSTORE = "evntPartcpStore";
    public static final String EVNTPARTCPSTORENM = "evntPartcpStoreNm";
    public static final String EVNTPARTCPDATE = "evntPartcpDate";
    public static final String EVNTPARTCPYN = "evntPartcpYn";
    
    public static final String CULTPARTCPSTORE = "cultPartcpStore";
    public static final String CULTPARTCPSTORENM = "cultPartcpStoreNm";
    public static final String CULTPARTCPDATE = "cultPartcpDate";
    public static final String CULTPARTCPYN = "cultPartcpYn";
    
    public static final String RECEIPTGRADEVIEWURL = "receiptGradeViewUrl";    
    
    /**
     * Seven parameter names sent in this order; storeNoCms is also sent by TagFilterSS011, and
     * groupKind by TagFilterSS012.
     */
    public static final String[] PARAM = { "groupKind", "storeNo", "posNo", "tranNo", "saleDate", "custId", "storeNoCms"}; // 전송파라미터

    @Override
    public ArrayList<String> getDataResources() {
	ArrayList<String> resources = new ArrayList<String>();
	resources.add("resultCode");
	resources.add("resultMsg");    
	// These four names are written inline here, while TagFilterSS011 declares the same names as
	// constants.
	resources.add("useGrade"); // 사용 등급
	resources.add("valGrade"); // 평가 등급
	resources.add("inform"); // 안내
	resources.add("description"); // 설명
	resources.add(TRANS_FULL_TEXT); // 전송 전문
	resources.add(GRADEMSG); // 등급 메시지
	resources.add(GRADEDT);
	resources.add(EVNTPARTCPSTORE); // 이벤트 참여 매장
	resources.add(EVNTPARTCPSTORENM); // 이벤트 참여 매장명
	resources.add(EVNTPARTCPDATE); // 이벤트 참여 거래일자
	resources.add(EVNTPARTCPYN); // 이벤트 참여 여부
	resources.add(CULTPARTCPSTORE); // 문화이벤트 참여 매장
	resources.add(CULTPARTCPSTORENM); // 문화이벤트 참여 매장명
	resources.add(CULTPARTCPDATE); // 문화이벤트 거래일자
	resources.add(CULTPARTCPYN); // 문화이벤트 참여 여부
	resources.add(RECEIPTGRADEVIEWURL);
	    
	return resources;
    }

    @Override
    public String getArrayCountTag() {
	return null;
    }

    @Override
    public String getDummyData() {
	// Canned success response that carries only two version elements besides the result code and
	// message.
	return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + "<result>\n"
		+ "<resultCode>0000</resultCode>\n"
		+ "<resultMsg>OK</resultMsg>\n"
		+ "<creditCardInfoVer>1</creditCardInfoVer>\n"
		+ "<pointCardInfoVer>1</pointCardInfoVer>\n" + "</result>";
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
     * Ignores its argument; the array getters above return fixed nulls regardless.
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
