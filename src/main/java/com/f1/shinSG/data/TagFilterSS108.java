/*
 * Describes a request whose XML reply holds best totals, an event list and a receipt list.
 * getDataResources returns every tag and attribute name to extract, in this order: the summary
 * fields, the event list, the event fields and totals, the receipt list, then the receipt fields.
 * It also fills the four tag fields the getters return, which are null before it runs.
 * getDummyData returns only a result code and message, and getRootResource returns null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS108 extends ITagArraySS {
	
	public static final int METHOD = 0;
	public static final int TR_CODE = 208;
	public static final String COMMAND = "optimumEventDetail.xml";
	public static final String COMMENT = "최적행사 상세";
	public static final boolean SAVE_SESSION = false;
	/**
	 * The same parameter names, in the same order, as TagFilterSS105.
	 */
	public static final String[] PARAM = {"storeCd", "apiKey", "regStoreCd", "ym", "prNo"};
	

	/**
	 * Summary tag names, separate from the per-event totAcceptedAmt, totNetAmt and totPayAmt
	 * declared further down.
	 */
	public static final String OPTIMUMEVENT_CNT ="optimumEventCnt";
	public static final String BEST_TOT_ACCEPTED_AMT ="bestTotAcceptedAmt";
	public static final String BEST_TOT_NET_AMT ="bestTotNetAmt";
	public static final String BEST_TOT_PAY_AMT ="bestTotPayAmt";

	/**
	 * Event list tags; its attribute name "no" is the same string as the receipt attribute below.
	 */
	public static final String EVENTLIST ="eventList";
	public static final String EVENT ="event";
	public static final String EVENT_ATTRIBUTE = "no";
	
	public static final String REG_STORE_CD ="regStoreCd";
	public static final String YM ="ym";
	public static final String PR_NO ="prNo";
	public static final String PR_NM ="prNm";
	public static final String START_YMD ="startYmd";
	public static final String END_YMD ="endYmd";
	public static final String PRE_GIFT ="preGift";
	public static final String PRE_CUST ="preCust";
	public static final String EXC_MD ="excMd";
	public static final String TOT_ACCEPTED_AMT ="totAcceptedAmt";
	public static final String TOT_NET_AMT ="totNetAmt";
	public static final String TOT_PAY_AMT ="totPayAmt";

	public static final String RECEIPT_LIST ="receiptList";
	public static final String RECEIPT ="receipt";
	public static final String RECEIPT_ATTRIBUTE = "no";
	
	public static final String SALE_YMD ="saleYmd";
	/**
	 * The receipt store tag is storeCd, the same string as the first request parameter name,
	 * unlike salestoreCd in TagFilterSS104 and TagFilterSS105.
	 */
	public static final String STORE_CD ="storeCd";
	public static final String POS_NO ="posNo";
	public static final String TR_NO ="trNo";
	public static final String RATE ="rate";
	public static final String ACCEPTED_AMT ="acceptedAmt";
	public static final String NET_AMT ="netAmt";
	public static final String MD_NM ="mdNm";
	
	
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
		// Builds a new list on each call. The attribute name "no" is added once for events and
		// once for receipts, so it appears twice.
		ArrayList<String> data = new ArrayList<String>();
		
		data.add("resultCode");
		data.add("resultMsg");	
		
		data.add(OPTIMUMEVENT_CNT);
		data.add(BEST_TOT_ACCEPTED_AMT);
		data.add(BEST_TOT_NET_AMT);
		data.add(BEST_TOT_PAY_AMT);

		data.add(EVENTLIST);

		data.add(EVENT);
		data.add(EVENT_ATTRIBUTE);	

		data.add(REG_STORE_CD);
		data.add(YM);
		data.add(PR_NO);
		data.add(PR_NM);
		data.add(START_YMD);
		data.add(END_YMD);	
		data.add(PRE_GIFT);		
		data.add(PRE_CUST);		
		data.add(EXC_MD);	
		
		data.add(TOT_ACCEPTED_AMT);
		data.add(TOT_NET_AMT);
		data.add(TOT_PAY_AMT);
		
		data.add(RECEIPT_LIST);

		data.add(RECEIPT);
		data.add(RECEIPT_ATTRIBUTE);	
		data.add(SALE_YMD);
		data.add(STORE_CD);
		data.add(POS_NO);
		data.add(TR_NO);	
		data.add(RATE);		
		data.add(ACCEPTED_AMT);		
		data.add(NET_AMT);	
		data.add(MD_NM);		
		
		// The receipt group below overwrites these four values. After the call the getters return
		// receiptList, receipt, receipt and no.
		setStartCountTag(EVENTLIST);
		setArrayCountTag(EVENT);
		setHaveAttributeTag(EVENT);
		setHaveAttributeName(EVENT_ATTRIBUTE);		

		setStartCountTag(RECEIPT_LIST);
		setArrayCountTag(RECEIPT);
		setHaveAttributeTag(RECEIPT);
		setHaveAttributeName(RECEIPT_ATTRIBUTE);		
		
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
