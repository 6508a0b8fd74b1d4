/*
 * Describes a request that takes five parameters, with a reply holding two totals and two receipt
 * lists. getDataResources returns the tag names to extract. It also sets the four tag fields the
 * getters report; they stay null until it runs. getDummyData returns only a result code and
 * message, and getRootResource returns null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS105 extends ITagArraySS {
	
	public static final int METHOD = 0;
	public static final int TR_CODE = 205;
	public static final String COMMAND = "addAmtDetail.xml";
	public static final String COMMENT = "추가합산 상세";
	public static final boolean SAVE_SESSION = false;
	/**
	 * Parameter names in order; regStoreCd, ym and prNo are the same strings as the event field
	 * tags in TagFilterSS104.
	 */
	public static final String[] PARAM = {"storeCd", "apiKey", "regStoreCd", "ym", "prNo"};
	

	/**
	 * Tag names for the two totals, which go into the resource list ahead of both receipt lists.
	 */
	public static final String TOT_NET_AMT ="totNetAmt";
	public static final String TOT_ACCEPTED_AMT ="totAcceptedAmt";

	public static final String JOIN_RECEIPT_LIST ="joinReceiptList";
	public static final String JOIN_RECEIPT ="joinReceipt";
	public static final String JOIN_RECEIPT_ATTRIBUTE ="no";
	public static final String JOIN_EN_RECEIPT_LIST ="joinEnReceiptList";
	public static final String JOIN_EN_RECEIPT ="joinEnReceipt";	
	public static final String JOIN_EN_RECEIPT_ATTRIBUTE ="no";
	public static final String SALE_YMD ="saleYmd";
	public static final String SALE_STORE_CD ="salestoreCd";
	public static final String POS_NO ="posNo";
	public static final String TR_NO ="trNo";
	public static final String PAY_YMD ="payYmd";
	public static final String ACCEPTED_RATE ="acceptedRate";
	public static final String ACCEPTED_AMT ="acceptedAmt";
	public static final String MD_NM ="mdNm";
	public static final String NET_AMT ="netAmt";
	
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
		// Each list tag is followed by its item tag and the attribute name "no", so "no" appears
		// twice. The receipt fields are listed once, after both list groups.
		ArrayList<String> data = new ArrayList<String>();
		
		data.add("resultCode");
		data.add("resultMsg");	
		
		data.add(TOT_NET_AMT);
		data.add(TOT_ACCEPTED_AMT);

		data.add(JOIN_RECEIPT_LIST);

		data.add(JOIN_RECEIPT);
		data.add(JOIN_RECEIPT_ATTRIBUTE);	
		data.add(JOIN_EN_RECEIPT_LIST);

		data.add(JOIN_EN_RECEIPT);
		data.add(JOIN_EN_RECEIPT_ATTRIBUTE);	
		data.add(SALE_YMD);
		data.add(SALE_STORE_CD);
		data.add(POS_NO);
		data.add(TR_NO);	
		data.add(PAY_YMD);		
		data.add(ACCEPTED_RATE);		
		data.add(ACCEPTED_AMT);	
		data.add(MD_NM);		
		data.add(NET_AMT);		
		
		// The second group of setter calls overwrites this one. After the call the getters return
		// joinEnReceiptList, joinEnReceipt, joinEnReceipt and no.
		setStartCountTag(JOIN_RECEIPT_LIST);
		setArrayCountTag(JOIN_RECEIPT);
		setHaveAttributeTag(JOIN_RECEIPT);
		setHaveAttributeName(JOIN_RECEIPT_ATTRIBUTE);		

		setStartCountTag(JOIN_EN_RECEIPT_LIST);
		setArrayCountTag(JOIN_EN_RECEIPT);
		setHaveAttributeTag(JOIN_EN_RECEIPT);
		setHaveAttributeName(JOIN_EN_RECEIPT_ATTRIBUTE);		
		
		return data;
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
	public void setHaveAttributeName(String tag) {
		mHaveAttributeName = tag;
	}

	@Override
	public void setHaveAttributeTag(String tag) {
		mHaveAttributeTagName = tag;
	}

	@Override
	public void setStartCountTag(String tag) {
		mStartCountTag = tag;
	}
	
	//** Dummy 응답 데이터 생성
	@Override
	public String getDummyData() {
		// The sample reply holds only resultCode 0000 and resultMsg OK, with none of the totals or
		// lists named above.
		StringBuilder dummy = new StringBuilder();
		
		dummy.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		dummy.append("<result>");
		dummy.append("<resultCode>0000</resultCode>");
		dummy.append("<resultMsg>OK</resultMsg>");
		dummy.append("</result>");

		return dummy.toString();
	}

	@Override
	public String getRootResource() {
		
		return null;
	}



}
