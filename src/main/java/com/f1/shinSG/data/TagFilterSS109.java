/*
 * Declares one XML request and the tags to read from its reply. The static TR_CODE, COMMAND,
 * METHOD, SAVE_SESSION and PARAM values sit beside getDataResources, which lists the tag names to
 * pick out. As it runs, getDataResources also fills the four tag fields through the setters. Those
 * fields start null, so the four tag getters return null until getDataResources has run once on
 * the same instance.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS109 extends ITagArraySS {
	// 마일리지 결과
	public static final String MILE_ROUND_EVENTLIST = "mileRouEventList";
	public static final String MILE_ROUND_EVENT = "mileRouEvent";
	public static final String MILE_ROUND_EVENT_ATTRIBUTE = "no";
	public static final String START_AMT = "startAmt";
	public static final String RESERVE_YMD = "reserveYmd";
	public static final String RECEIVE_TYPE = "reciveType";
	public static final String INSEQ = "inSeq";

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
	public static final String MD_NMS = "mdNm";
	public static final String NET_AMT = "netAmt";

	public static final String COMMENT = "마일리지(회차) 상세조회";
	public static final int TR_CODE = 209;
	public static final String COMMAND = "getRoundMileDetail.xml";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 0;

	/**
	 * Request parameter names as a public array. Nothing in this class reads it, so a change here
	 * only affects code that reads PARAM from outside.
	 */
	public static final String[] PARAM = { "storeCd", "apiKey",
			"regStroeCd", "ym", "prNo",
			"joinEventYn" };

	/**
	 * Instance state shared by the four getters below. It is written only through the setters and
	 * stays null until getDataResources or a caller sets it.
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
		// A new list is built on every call, so each caller gets its own list. Repeated calls
		// return equal but separate lists.
		ArrayList<String> dataResources = new ArrayList<String>();
		/* 결과코드 */
		dataResources.add("resultCode");
		dataResources.add("resultMsg");
		
		/* 데이터 */
		dataResources.add(MILE_ROUND_EVENTLIST);
		// The repeating element's tag, its attribute name and the per-item fields are all added as
		// plain strings. The list itself does not record which field sits under which element.
		dataResources.add(MILE_ROUND_EVENT);
		dataResources.add(MILE_ROUND_EVENT_ATTRIBUTE);
		dataResources.add(INSEQ);
		dataResources.add(START_AMT);
		dataResources.add(RESERVE_YMD);
		dataResources.add(MD_NM);
		dataResources.add(RECEIVE_TYPE);

		/* 영수증 데이터 */
		dataResources.add(RECEIPT_LIST);
		dataResources.add(RECEIPT);
		dataResources.add(RECEIPT_ATTRIBUTE);
		/* 조인 영수증 데이터 */
		dataResources.add(JOIN_RECEIPTLIST);
		dataResources.add(JOIN_RECEIPT);
		dataResources.add(JOIN_RECEIPT_ATTRIBUTE);
		/* 영수증 상세 데이터 */
		dataResources.add(SALE_YMD);
		dataResources.add(STORE_CD);
		dataResources.add(POS_NO);
		dataResources.add(TR_NO);
		dataResources.add(RATE);
		dataResources.add(ACCEPTED_AMT);
		dataResources.add(MD_NM);
		dataResources.add(NET_AMT);
	
		// The setters run only after the list is complete. getDataResources therefore has to be
		// called before any of the tag getters return anything but null.
		this.setStartCountTag(MILE_ROUND_EVENTLIST);
		this.setArrayCountTag(MILE_ROUND_EVENT);
		this.setHaveAttributeTag(MILE_ROUND_EVENT);
		this.setHaveAttributeName(MILE_ROUND_EVENT_ATTRIBUTE);

		/* 영수증 데이터 */
		this.setStartCountTag(RECEIPT_LIST);
		this.setArrayCountTag(RECEIPT);
		this.setHaveAttributeTag(RECEIPT);
		this.setHaveAttributeName(RECEIPT_ATTRIBUTE);
		
		/* 조인 영수증 데이터 */
		this.setStartCountTag(JOIN_RECEIPTLIST);
		this.setArrayCountTag(JOIN_RECEIPT);
		this.setHaveAttributeTag(JOIN_RECEIPT);
		this.setHaveAttributeName(JOIN_RECEIPT_ATTRIBUTE);
		return dataResources;
	}

	@Override
	public String getRootResource() {
		// No root tag name is supplied; this returns null on every call.
		return null;
	}

	@Override
	public String getDummyData() {
		// Fixed sample reply holding result code 0000 and message OK only. None of the event,
		// receipt or join-receipt tags appear in it, so it exercises the result fields alone.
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
		this.mHaveAttributeTagName = haveAttributeTagName;

	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		this.mHaveAttributeName = haveAttributeName;

	}
}
