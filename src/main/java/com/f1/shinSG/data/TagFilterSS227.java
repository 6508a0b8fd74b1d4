/*
 * Describes the request with transaction code 329 through static constants and ITagArraySS
 * overrides: five request parameter names, the response tags to pick out, and a fixed sample XML
 * reply. It keeps no state, because the four tag getters return null and the four setters discard
 * their argument, so callers reading those settings see null whatever they set before.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS227 extends ITagArraySS {
	public final static int TR_CODE = 329;
	public final static String COMMAND = "chk/selReceiptRating";
	public final static String COMMENT = "전자영수증 별점행사 참여 조회";
	
//	tranNo	(영수증번호)
//	saleDate	(판매일자)
//	posNo	(pos번호)
//	storeNo	(점포번호)
//	groupKind	(그룹KIND)
	public final static String[] PARAM = {"tranNo", "saleDate", "posNo", "storeNo", "groupKind"};
	
	/**
	 * Response tag names read from the reply; the five starTitle entries are separate flat tags,
	 * not one repeating list.
	 */
	public final static String INFORM = "inform";
	public final static String STARTITLE1 = "starTitle1";
	public final static String STARTITLE2 = "starTitle2";
	public final static String STARTITLE3 = "starTitle3";
	public final static String STARTITLE4 = "starTitle4";
	public final static String STARTITLE5 = "starTitle5";
	public final static String DESCRIPTION = "description";
	public final static String JOIN_SEQ = "joinSeq";
	
	public final static boolean SAVE_SESSION = true;
	public final static int METHOD = 0;
	
	@Override
	public String getStartcountTag() {
		return null;
	}

	@Override
	public String getArrayCountTag() {
		return null;
	}

	@Override
	public String getHaveAttributeTag() {
		return null;
	}

	@Override
	public String getHaveAttributeName() {
		return null;
	}

	@Override
	public void setStartCountTag(String tag) {
	}

	@Override
	public void setArrayCountTag(String tag) {
	}

	@Override
	public void setHaveAttributeTag(String tag) {
	}

	@Override
	public void setHaveAttributeName(String tag) {
	}

	/**
	 * Returns a fresh list of ten tag names: resultCode and resultMsg, then inform, the five star
	 * titles, description and joinSeq.
	 */
	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> array = new ArrayList<String>();
		
		array.add("resultCode");
		array.add("resultMsg");
		array.add(INFORM);
		
		array.add(STARTITLE1);
		array.add(STARTITLE2);
		array.add(STARTITLE3);
		array.add(STARTITLE4);
		array.add(STARTITLE5);
		array.add(DESCRIPTION);
		array.add(JOIN_SEQ);
		
		return array;
	}

	@Override
	public String getRootResource() {
		return null;
	}

	/**
	 * Same fixed sample reply as the other stateless filters here; of the listed tags it holds
	 * only resultCode and resultMsg.
	 */
	@Override
	public String getDummyData() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
				"<result>\n" +
				"<resultCode>0000</resultCode>\n" +
				"<resultMsg>OK</resultMsg>\n" +
				"<agreeRequiredFlg>Y</agreeRequiredFlg>\n" +
				"<pointCardInfo>\n" +
				"<cardNo>1234567</cardNo>\n" +
				"</pointCardInfo>\n" +
				"</result>";
	}

	
}
