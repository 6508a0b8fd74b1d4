/*
 * Describes one request and its XML reply. The static constants give the command path, a transfer
 * code, a method flag and the parameter names, and the other constants name the tags in the reply.
 * getDataResources returns every tag and attribute name to pick out of the reply. As a side effect
 * it fills the four tag fields that the getters return, so those getters give null until it has
 * run. getDummyData supplies a fixed sample reply with nested event and receipt lists, and
 * getRootResource names no root.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS104 extends ITagArraySS {
	
	public static final int METHOD = 0;
	public static final int TR_CODE = 204;
	public static final String COMMAND = "getJoinEventList.xml";
	public static final String COMMENT = "참여행사 목록조회";
	public static final boolean SAVE_SESSION = false;
	/**
	 * The two request parameter names in order: a store code and an API key.
	 */
	public static final String[] PARAM = {"storeCd", "apiKey"};
	

	/**
	 * Tag names for the outer event list, for each event element, for that element's numbering
	 * attribute and for the fields of each event.
	 */
	public static final String JOIN_EVENT_LIST ="JoinEventList";
	public static final String JOIN_EVENT ="JoinEvent";
	public static final String JOIN_EVENT_ATTRIBUTE ="no";
	public static final String YM ="ym";
	public static final String PR_NO ="prNo";
	public static final String PR_NM ="prNm";
	public static final String REG_STORE_CD ="regStoreCd";
	public static final String START_YMD ="startYmd";
	public static final String END_YMD ="endYmd";
	public static final String ADD_AMT_YN ="addAmtYn";
	public static final String PAY_AMT ="payAmt";
	public static final String NEXT_PAY_AMT ="nextPayAmt";
	
	/**
	 * Tag names for the receipt list nested inside each event; its attribute name "no" is the same
	 * string as the event attribute.
	 */
	public static final String JOIN_RECEIPT_LIST ="joinReceiptList";
	public static final String JOIN_RECEIPT ="joinReceipt";	
	public static final String JOIN_RECEIPT_ATTRIBUTE ="no";
	public static final String SALE_YMD ="saleYmd";
	public static final String SALE_STORE_CD ="salestoreCd";
	public static final String POS_NO ="posNo";
	public static final String TR_NO ="trNo";
	public static final String PAY_YMD ="payYmd";
	public static final String ACCEPTED_RATE ="acceptedRate";
	public static final String ACCEPTED_AMT ="acceptedAmt";
	public static final String MD_NM ="mdNm";
	public static final String NET_AMT ="netAmt";
	
	/**
	 * Written only through the setters below, which getDataResources calls; null until then, and
	 * each holds only the last value written.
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
		// Builds a new list on every call. It starts with resultCode and resultMsg, then gives
		// each list tag followed by its item tag, the item's attribute name and the item's fields.
		// Both attribute constants are "no", so that name appears twice in the result.
		ArrayList<String> data = new ArrayList<String>();
		
		data.add("resultCode");
		data.add("resultMsg");	
		
		data.add(JOIN_EVENT_LIST);
		
		data.add(JOIN_EVENT);
		data.add(JOIN_EVENT_ATTRIBUTE);	
		data.add(YM);
		data.add(PR_NO);
		data.add(PR_NM);
		data.add(REG_STORE_CD);
		data.add(START_YMD);		
		data.add(END_YMD);		
		data.add(ADD_AMT_YN);		
		data.add(PAY_AMT);		
		data.add(NEXT_PAY_AMT);		
		
		data.add(JOIN_RECEIPT_LIST);

		data.add(JOIN_RECEIPT);
		data.add(JOIN_RECEIPT_ATTRIBUTE);	
		data.add(SALE_YMD);
		data.add(SALE_STORE_CD);
		data.add(POS_NO);
		data.add(TR_NO);	
		data.add(PAY_YMD);		
		data.add(ACCEPTED_RATE);		
		data.add(ACCEPTED_AMT);	
		data.add(MD_NM);		
		data.add(NET_AMT);		
		
		// Each setter overwrites its field, so the receipt group below replaces these four values.
		// After the call the getters return joinReceiptList, joinReceipt, joinReceipt and no.
		setStartCountTag(JOIN_EVENT_LIST);
		setArrayCountTag(JOIN_EVENT);
		setHaveAttributeTag(JOIN_EVENT);
		setHaveAttributeName(JOIN_EVENT_ATTRIBUTE);		

		setStartCountTag(JOIN_RECEIPT_LIST);
		setArrayCountTag(JOIN_RECEIPT);
		setHaveAttributeTag(JOIN_RECEIPT);
		setHaveAttributeName(JOIN_RECEIPT_ATTRIBUTE);		
		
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
		// Appends literal pieces in document order. First come result code 0000 and message OK.
		// Then come two JoinEvent entries, each with a joinReceiptList of two receipts; only the
		// first event also holds a joinEnReceiptList of three receipts.
		StringBuilder dummy = new StringBuilder();
		
		dummy.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		dummy.append("<result>");
		dummy.append("<resultCode>0000</resultCode>");
		dummy.append("<resultMsg>OK</resultMsg>");
		dummy.append("<JoinEventList>");
		dummy.append("<JoinEvent no=1>");
		dummy.append("<ym>201208((행사)년월)</ym>");
		dummy.append("<prNo>000001((행사)순번)</prNo>");
		dummy.append("<prNm>1.신관 고단가 초대회((행사)명)</prNm>");
		dummy.append("<regStoreCd>01((행사)등록점포)</regStoreCd>");
		dummy.append("<startYmd>20120801((행사)시작일)</startYmd>");
		dummy.append("<endYmd>20131231((행사)종료일)</endYmd>");
		dummy.append("<addAmtYn>N</addAmtYn>");
		dummy.append("<payAmt>100000</payAmt>");
		dummy.append("<joinReceiptList>");		
		dummy.append("<joinReceipt no=1>");
		dummy.append("<saleYmd>20131101</saleYmd>");
		dummy.append("<salestoreCd>01</salestoreCd>");
		dummy.append("<posNo>00001</posNo>");
		dummy.append("<trNo>10000</trNo>");
		// In every sample receipt acceptedAmt equals netAmt times acceptedRate: 10000 at 50% gives
		// 5000, and 40000 gives 20000 further down.
		dummy.append("<acceptedRate>50%</acceptedRate>");
		dummy.append("<acceptedAmt>5000</acceptedAmt>");
		dummy.append("<mdNm>010101</mdNm>");
		dummy.append("<netAmt>10000</netAmt>");
		dummy.append("</joinReceipt>");
		dummy.append("<joinReceipt no=2>");
		dummy.append("<saleYmd>20131101</saleYmd>");
		dummy.append("<salestoreCd>02</salestoreCd>");
		dummy.append("<posNo>00002</posNo>");
		dummy.append("<trNo>20000</trNo>");
		dummy.append("<acceptedRate>50%</acceptedRate>");
		dummy.append("<acceptedAmt>10000</acceptedAmt>");
		dummy.append("<mdNm>010101</mdNm>");
		dummy.append("<netAmt>20000</netAmt>");
		dummy.append("</joinReceipt>");
		dummy.append("</joinReceiptList>");
		// This nested list and its joinEnReceipt items use tag names that are absent from the list
		// returned by getDataResources.
		dummy.append("<joinEnReceiptList>");
		dummy.append("<joinEnReceipt no=2>");
		dummy.append("<saleYmd>131107</saleYmd>");
		dummy.append("<salestoreCd>0001</salestoreCd>");
		dummy.append("<posNo>1111</posNo>");
		dummy.append("<trNo>11130001</trNo>");
		dummy.append("<acceptedRate>50%</acceptedRate>");
		dummy.append("<acceptedAmt>20000</acceptedAmt>");
		dummy.append("<mdNm>단일 행사 즉시 참여 가능 영수증 : 1</mdNm>");
		dummy.append("<netAmt>40000</netAmt>");
		dummy.append("</joinEnReceipt>");
		dummy.append("<joinEnReceipt no=2>");
		dummy.append("<saleYmd>131107</saleYmd>");
		dummy.append("<salestoreCd>0001</salestoreCd>");
		dummy.append("<posNo>1112</posNo>");
		dummy.append("<trNo>11130001</trNo>");
		dummy.append("<acceptedRate>50%</acceptedRate>");
		dummy.append("<acceptedAmt>25000</acceptedAmt>");
		dummy.append("<mdNm>단일 행사 즉시 참여 가능 영수증 : 2</mdNm>");
		dummy.append("<netAmt>50000</netAmt>");
		dummy.append("</joinEnReceipt>");
		dummy.append("<joinEnReceipt no=3>");
		dummy.append("<saleYmd>131107</saleYmd>");
		dummy.append("<salestoreCd>0001</salestoreCd>");
		dummy.append("<posNo>1113</posNo>+ ");
		dummy.append("<trNo>11130001</trNo>");
		dummy.append("<acceptedRate>50%</acceptedRate>");
		dummy.append("<acceptedAmt>30000</acceptedAmt>");
		dummy.append("<mdNm>단일 행사 즉시 참여 가능 영수증 : 3</mdNm>");
		dummy.append("<netAmt>60000</netAmt>");
		dummy.append("</joinEnReceipt>");
		dummy.append("</joinEnReceiptList>");
		dummy.append("</JoinEvent>");
		// The second event differs from the first in its number, its name, addAmtYn set to Y and a
		// payAmt of 200000. It carries no joinEnReceiptList.
		dummy.append("<JoinEvent no=2>");
		dummy.append("<ym>201208((행사)년월)</ym>");
		dummy.append("<prNo>000002((행사)순번)</prNo>");
		dummy.append("<prNm>2.신관 고단가 초대회((행사)명)</prNm>");
		dummy.append("<regStoreCd>01((행사)등록점포)</regStoreCd>");
		dummy.append("<startYmd>20120801((행사)시작일)</startYmd>");
		dummy.append("<endYmd>20131231((행사)종료일)</endYmd>");
		dummy.append("<addAmtYn>Y</addAmtYn>");
		dummy.append("<payAmt>200000</payAmt>");
		dummy.append("<joinReceiptList>");		
		dummy.append("<joinReceipt no=1>");
		dummy.append("<saleYmd>20131101</saleYmd>");
		dummy.append("<salestoreCd>01</salestoreCd>");
		dummy.append("<posNo>00001</posNo>");
		dummy.append("<trNo>10000</trNo>");
		dummy.append("<acceptedRate>50%</acceptedRate>");
		dummy.append("<acceptedAmt>5000</acceptedAmt>");
		dummy.append("<mdNm>010101</mdNm>");
		dummy.append("<netAmt>10000</netAmt>");
		dummy.append("</joinReceipt>");
		dummy.append("<joinReceipt no=2>");
		dummy.append("<saleYmd>20131101</saleYmd>");
		dummy.append("<salestoreCd>02</salestoreCd>");
		dummy.append("<posNo>00002</posNo>");
		dummy.append("<trNo>20000</trNo>");
		dummy.append("<acceptedRate>50%</acceptedRate>");
		dummy.append("<acceptedAmt>10000</acceptedAmt>");
		dummy.append("<mdNm>010101</mdNm>");
		dummy.append("<netAmt>20000</netAmt>");
		dummy.append("</joinReceipt>");
		dummy.append("</joinReceiptList>");
		dummy.append("</JoinEvent>");
		dummy.append("</JoinEventList>");
		dummy.append("</result>");

		return dummy.toString();
	}
		
	/**
	 * Returns null, so this filter names no root resource.
	 */
	@Override
	public String getRootResource() {
		
		return null;
	}



}
