/*
 * Describes the receipt-restore exchange: the command path, transaction code 111, six request
 * parameter names and the tag names of one restored receipt. Those tags cover the store, POS and
 * transaction identifiers, send date and time, the payment amounts, five card numbers, grades and
 * the participation fields that TagFilterSS010 also reads. getDataResources returns all of these.
 * It also sets receiptList as the opening tag, transFulltext as the repeated tag and no as the
 * numbering attribute. The getters return null until that call.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 전자영수증 복원 전문 정의 
 *
 */
public class TagFilterSS011 extends ITagArraySS {
	
	public static final String COMMAND = "chk/getReceiptList";
	public static final String COMMENT = "전자영수증 복원";
	
	public static final int METHOD		 = 0;
	public static final int TR_CODE		 = 111;
	public static final boolean SAVE_SESSION = false;
	
	/**
	 * Six parameter names sent in this order; fromIdx and toIdx are the paging pair used by the
	 * other list exchanges, and storeNoCms is also sent by TagFilterSS010.
	 */
	public static final String[] PARAM = {"fromYm", "toYm", "fromIdx", "toIdx", "rstAutoFlg", "storeNoCms"};
	
	public static final String RECEIPT_LIST  	= "receiptList";
	public static final String RECEIPT_ATTRIBUTE = "no";
	
	/**
	 * RECEIPTS_TEXT and RECEIPTS hold the same string, so the repeated element named as the array
	 * tag is the transFulltext element itself. That name is also read as a field and enters the
	 * resource list twice.
	 */
	public static final String RECEIPTS_TEXT	= "transFulltext";
	public static final String RECEIPTS			= "transFulltext";
	public static final String GROUP_KIND		= "groupKind";
	public static final String STORE_NO			= "storeNo";
	public static final String POS_NO			= "posNo";
	public static final String TRAN_NO			= "tranNo";
	public static final String SEND_DATE		= "sendDate";
	public static final String SEND_TIME		= "sendTime";
	public static final String TOTAL_AMT		= "totalAmt";
	public static final String CASH_AMT			= "cashAmt";
	public static final String CARD_AMT			= "cardAmt";
	public static final String GIFTCARD_AMT		= "giftcardAmt";
	public static final String FIRST_ITEM		= "firstItem";
	/**
	 * Five separate card-number tags, cardNo1 through cardNo5, each read as its own field.
	 */
	public static final String CARD_NO1			= "cardNo1";
	public static final String CARD_NO2			= "cardNo2";
	public static final String CARD_NO3			= "cardNo3";
	public static final String CARD_NO4			= "cardNo4";
	public static final String CARD_NO5			= "cardNo5";
	/**
	 * The grade, message, date, inform and description names match those TagFilterSS010 reads when
	 * a receipt is issued.
	 */
	public static final String USEGRADE			= "useGrade";
	public static final String VALGRADE			= "valGrade";
	public static final String GRADEMSG			= "gradeMsg";
	public static final String GRADEDT			= "gradeDt";
	public static final String INFORM			= "inform";
	public static final String DESCRIPTION		= "description";
	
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
	 * Null until getDataResources or a setter assigns them.
	 */
	private String mStartCountTag		= null;
	private String mArrayCountTag 		= null;
	private String mHaveAttributeTagName= null;
	private String mHaveAttributeName   = null;
	
	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public ArrayList<String> getDataResources() {
		// A new list on every call; the order is result fields, receipt fields, the array tags,
		// then the participation and URL fields.
		ArrayList<String> resources = new ArrayList<String>();

		resources.add("resultCode");
		resources.add("resultMsg");
		resources.add(RECEIPTS_TEXT);
		resources.add(GROUP_KIND);
		resources.add(STORE_NO);
		resources.add(POS_NO);
		resources.add(TRAN_NO);
		resources.add(SEND_DATE);
		resources.add(SEND_TIME);
		resources.add(TOTAL_AMT);
		resources.add(CASH_AMT);
		resources.add(CARD_AMT);
		resources.add(GIFTCARD_AMT);
		resources.add(FIRST_ITEM);
		resources.add(CARD_NO1);
		resources.add(CARD_NO2);
		resources.add(CARD_NO3);
		resources.add(CARD_NO4);
		resources.add(CARD_NO5);
		resources.add(USEGRADE);
		resources.add(VALGRADE);
		resources.add(GRADEMSG);
		resources.add(GRADEDT);
		resources.add(INFORM);
		resources.add(DESCRIPTION);
		resources.add(RECEIPT_LIST);
		resources.add(RECEIPTS);
		resources.add(RECEIPT_ATTRIBUTE);
		
		resources.add(EVNTPARTCPSTORE);
		resources.add(EVNTPARTCPSTORENM);
		resources.add(EVNTPARTCPDATE);
		resources.add(EVNTPARTCPYN);
		
		resources.add(CULTPARTCPSTORE);
		resources.add(CULTPARTCPSTORENM);
		resources.add(CULTPARTCPDATE);
		resources.add(CULTPARTCPYN);
		
		resources.add(RECEIPTGRADEVIEWURL);
		
		// receiptList opens the block, each transFulltext element is one receipt, and its no
		// attribute numbers it. The getters depend on this having run.
		this.setStartCountTag(RECEIPT_LIST);
		this.setArrayCountTag(RECEIPTS);
		this.setHaveAttributeTag(RECEIPTS);
		this.setHaveAttributeName(RECEIPT_ATTRIBUTE);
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
		// Canned success response with result code 0000 and an empty pointHistory element; it
		// contains no receiptList.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<result>\n"
		+ "<resultCode>0000</resultCode>\n"
		+ "<resultMsg>OK</resultMsg>\n"
		+ "<pointHistory>\n"
		+ "</pointHistory>\n"		
		+ "</result>";
	}
	
	/**
	 * No root resource tag is named for this exchange.
	 */
	@Override
	public String getRootResource() {
		return null;
	}

}
