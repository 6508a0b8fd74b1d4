/*
 * Describes a request sent with METHOD 1 rather than 0. Its XML reply carries three single-value
 * fields plus a voucher list. getDataResources returns the tag names to extract. It sets the four
 * tag fields to voucherList, voucher, voucher and no, which the getters then return; before that
 * call they are null. getDummyData returns only a result code and message.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS106 extends ITagArraySS {
	
	public static final int METHOD = 1;
	public static final int TR_CODE = 206;
	public static final String COMMAND = "chk/eventGift/thkEventJoinCancel";
	public static final String COMMENT = "사은행사 참여취소";
	public static final boolean SAVE_SESSION = false;
	/**
	 * The five request parameter names, in the order listed.
	 */
	public static final String[] PARAM = {"storeCd", "apiKey", "vouncherNo", "vouncherPinNo", "eventData"};
	

	public static final String CANCEL_TYPE ="cancelType";
	public static final String PAY_RESULT_TYPE ="payResultType";
	public static final String PAY_AMT ="payAmt";

	/**
	 * The constant names keep the VOUNCHER spelling while their values are voucherList, voucher
	 * and no. Code refers to the constant; the reply XML holds the value.
	 */
	public static final String VOUNCHERLIST ="voucherList";
	public static final String VOUNCHER ="voucher";
	public static final String VOUNCHER_ATTRIBUTE = "no";
	
	public static final String VOUNCHER_NO ="voucherNo";
	public static final String VOUNCHER_PIN_NO ="voucherPinNo";
	public static final String INSTKIND ="instKind";
	public static final String CREATED_DATE ="createdDate";
	public static final String BALANCE ="balance";
	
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
		// Returns resultCode and resultMsg, then the three single-value fields. After them come
		// the list tag, the item tag, the attribute name and the voucher fields, in that order.
		ArrayList<String> data = new ArrayList<String>();
		
		data.add("resultCode");
		data.add("resultMsg");	
		
		data.add(CANCEL_TYPE);
		data.add(PAY_RESULT_TYPE);
		data.add(PAY_AMT);

		data.add(VOUNCHERLIST);

		data.add(VOUNCHER);
		data.add(VOUNCHER_ATTRIBUTE);	
		data.add(VOUNCHER_NO);
		data.add(VOUNCHER_PIN_NO);
		data.add(INSTKIND);
		data.add(CREATED_DATE);	
		data.add(BALANCE);		
		
		// Only one list group is set here, so nothing later in the call overwrites these values.
		setStartCountTag(VOUNCHERLIST);
		setArrayCountTag(VOUNCHER);
		setHaveAttributeTag(VOUNCHER);
		setHaveAttributeName(VOUNCHER_ATTRIBUTE);		
		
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
		// The sample reply carries just resultCode 0000 and resultMsg OK, without the voucher
		// list.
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
