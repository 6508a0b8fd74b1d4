/*
 * Declares one XML request by its TR_CODE, COMMAND, METHOD, SAVE_SESSION and PARAM constants,
 * along with the tag names to read from the reply. getDataResources returns just resultCode and
 * resultMsg. Nothing inside the class calls the four setters, so the tag fields and their getters
 * stay null unless outside code sets them.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS110 extends ITagArraySS {
	// 마일리지 결과
	public static final String totalAmt = "totalAmt";
	public static final String totAcceptedAmt = "totAcceptedAmt";
	public static final String totNetAmt = "totNetAmt";
	public static final String receiveGiftCnt =	"receiveGiftCnt";
	public static final String nextReceiveGiftCnt = "nextReceiveGiftCnt";
	public static final String totalSection = "totalSection";	
	
	/**
	 * Element tag and attribute name for a repeating list, declared in the same layout as the
	 * receipt constants below.
	 */
	public static final String amtEventList = "amtEventList";
	public static final String amtEvent = "amtEvent";
	public static final String amtEvent_ATTRIBUTE = "no";
	
	// 영수증 정보
	public static final String RECEIPT = "receipt";
	public static final String RECEIPT_ATTRIBUTE = "no";
	public static final String RECEIPT_LIST = "receiptList";
	
	// 영수증 상세 정보
	public static final String JOIN_RECEIPT = "joinReceipt";
	public static final String JOIN_RECEIPT_ATTRIBUTE = "no";
	public static final String JOIN_RECEIPTLIST = "joinReceiptList";
	public static final String SALE_YMD = "saleYmd";
	public static final String STORE_CD = "storeCd";
	public static final String POS_NO = "posNo";
	public static final String TR_NO = "trNo";
	public static final String RATE = "rate";
	public static final String ACCEPTED_AMT = "acceptedAmt";
	public static final String MD_NM = "mdNm";
	public static final String NET_AMT = "netAmt";
	
	public static final String COMMENT = "마일리지(금액) 상세조회";
	public static final int TR_CODE = 210;
	public static final String COMMAND = "getAmtMileDetail.xml";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 0;
	
	/**
	 * Request parameter names as a public array. This class only declares it and never reads it.
	 */
	public static final String[] PARAM = {
		"storeCd",
		"apiKey",
		"regStroeCd",
		"ym",
		"prNo",
		"joinEventYn"
	};
	
	/**
	 * Start null. The getters hand back whatever the matching setter last stored, or null if no
	 * setter has been called.
	 */
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;;
	private String mHaveAttributeName = null;
		
	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}
	
	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}
	
	@Override
	public void setStartCountTag(String startTagName) {
		mStartCountTag = startTagName;
	}
	
	
	@Override
	public void setArrayCountTag(String arrayCountTagName) {
		mArrayCountTag = arrayCountTagName;
	}

	@Override
	public ArrayList<String> getDataResources() {
		// A fresh list on each call, holding just the two result tags. Callers can change it
		// without affecting later calls.
		ArrayList<String> dataResources = new ArrayList<String>();
		/* 결과코드 */
		dataResources.add("resultCode");
		dataResources.add("resultMsg");

		return dataResources;
	}

	@Override
	public String getRootResource() {
		// Always null; no root tag name is supplied.
		return null;
	}

	@Override
	public String getDummyData(){		
		// Sample reply with result code 0000 and message OK. It carries exactly the two tags that
		// getDataResources lists.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><resultCode>0000</resultCode><resultMsg>OK</resultMsg></result>";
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
	public void setHaveAttributeTag(String haveAttributeTagName) {
		mHaveAttributeTagName = haveAttributeTagName;		
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;		
	}
}
