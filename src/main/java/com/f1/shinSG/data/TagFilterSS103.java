/*
 * Describes request 203, a GET of singleEventDetail.xml, and the XML reply it expects: a list of
 * receipts and a list of amount tiers. getDataResources returns the tags to extract and sets the
 * four array-tag fields, which the getters then return; until it has run, those fields are null.
 * Because each setter overwrites one field, the preSection group registered last is what the
 * getters report. getDummyData returns a sample reply with three receipts and five tiers.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 103. 단일행사 상세 조회
 *
 */
public class TagFilterSS103 extends ITagArraySS{
	/** 0:GET, 1:POST*/
	public static final int METHOD = 0;
	/**
	 * The last three parameters share their names with the per-event tags regStoreCd, ym and prNo
	 * of the 101 list reply.
	 */
	public static final String[] PARAM = {"storeCd", "apiKey", "regStoreCd", "ym", "prNo"};
	/** 거래 코드 - 단일행사 상세 조회 */
	public static final int TR_CODE = 203;
	/** 세션 수집 여부*/
	public static final boolean SAVE_SESSION = false;
	/** 서버 명령어*/
	public static final String COMMAND = "singleEventDetail.xml";

	/** 설명 */
	public static final String COMMENT = "단일행사 상세 조회";
	
	/** saleYmd - 판매년월일*/
	public static final String SALE_YMD 		= "saleYmd";
	/** salestoreCd - 판매 매장코드*/
	public static final String SALE_STORE_CD 	= "salestoreCd";
	/** posNo - PoS번호*/
	public static final String POS_NO 			= "posNo";
	/** trNo - 거래번호*/
	public static final String TR_NO 			= "trNo";
	/** netAmt - 대상예상금액*/
	public static final String NET_AMT 			= "netAmt";
	/** rate - 지급률*/
	public static final String RATE 			= "rate";
	/** acceptedAmt */
	public static final String ACCEPTED_AMT 	= "acceptedAmt";
	/** mdNm - 상품명*/
	public static final String MD_NM 			= "mdNm";
	/** findtopRcpYn */
	public static final String FINDTOP_RCP_YN 	= "findtopRcpYn";
	/** no 속성 */
	public static final String RECEIPT_ATTRIBUTE= "no";
	/** startAmt - 시작 금액 */
    public static final String START_AMT 		= "startAmt";
    /** payAmt - 지급액 */
    public static final String PAY_AMT 			= "payAmt";
    
    /** preSection - 전표범위 */
    public static final String PRESECTION	= "preSection";
    /** preSectionList - 전표범위 별 증정 관리*/
    public static final String PRESECTIONLIST 	= "preSectionList";
    /** no 속성 */
    public static final String PRESECTION_ATTRIBUTE= "no";

	/**
	 * Item tag of one receipt; its group is registered first, so its array values are replaced by
	 * the preSection group.
	 */
	public static final String RECEIPT	= "receipt";
	/**
	 * Wrapper tag around the receipt entries in the reply.
	 */
	public static final String RECEIPTLIST	= "receiptList";

	/**
	 * 배열 태그 시작명  -Startcount 설정
	 */
	private String mStartCountTag = null;
	/**
	 * 배열 태그로 갯수를 추출할 수 있는 태그명
	 */
	private String mArrayCountTag = null;
	/**
	 * 속성 태그 이름
	 */
	private String mHaveAttributeTagName = null;
	/**
	 *속성이름 이름
	 */
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag() {
		// Null until getDataResources has run; preSection afterwards.
		return mArrayCountTag;
	}


	/**
	 * @return  가져오는 데이터 항목
	 */
	@Override
	public ArrayList<String> getDataResources() {
		// A new list is built on each call; receipt fields come before the preSection fields, and
		// "no" appears twice because both attribute constants are "no".
		ArrayList<String> rtnList = new ArrayList<String>();
		rtnList.add("resultCode");
		rtnList.add("resultMsg");


		rtnList.add(RECEIPTLIST);
		rtnList.add(RECEIPT);
		rtnList.add(RECEIPT_ATTRIBUTE);
		rtnList.add(SALE_YMD);
		rtnList.add(SALE_STORE_CD);
		rtnList.add(POS_NO);
		rtnList.add(TR_NO);
		rtnList.add(NET_AMT);
		rtnList.add(RATE);
		rtnList.add(ACCEPTED_AMT);
		rtnList.add(MD_NM);
		rtnList.add(FINDTOP_RCP_YN);
		
		rtnList.add(PRESECTIONLIST);
		rtnList.add(PRESECTION);
		rtnList.add(PRESECTION_ATTRIBUTE);
		rtnList.add(START_AMT);
		rtnList.add(PAY_AMT);

		// The receipt values are written first and overwritten by the next four calls, so after
		// return the fields hold preSectionList, preSection, preSection and no.
		setStartCountTag(RECEIPTLIST);
		setArrayCountTag(RECEIPT);
		setHaveAttributeTag(RECEIPT);
		setHaveAttributeName(RECEIPT_ATTRIBUTE);
		
		// Because it is set last, this group decides what the four getters return; reordering
		// these blocks would change that.
		setStartCountTag(PRESECTIONLIST);
		setArrayCountTag(PRESECTION);
		setHaveAttributeTag(PRESECTION);
		setHaveAttributeName(PRESECTION_ATTRIBUTE);
		return rtnList;
	}

	@Override
	public String getHaveAttributeName() {
		// Returns "no" after getDataResources has run, otherwise null.
		return mHaveAttributeName;
	}

	@Override
	public String getHaveAttributeTag() {
		// Returns preSection after getDataResources has run, otherwise null.
		return mHaveAttributeTagName;
	}

	@Override
	public String getStartcountTag() {
		// Returns preSectionList after getDataResources has run, otherwise null.
		return mStartCountTag;
	}


	/**
	 * 데이터 이름 수집
	 * @param arrayCount 배열 사이즈 tag 이름
	 */
	@Override
	public void setArrayCountTag(String arrayCount) {
		// Overwrites the field with no check; a later call replaces an earlier value.
		mArrayCountTag = arrayCount;
	}


	/**
	 * @param haveAttribute 속성 이름
	 */
	@Override
	public void setHaveAttributeName(String haveAttribute) {
		this.mHaveAttributeName = haveAttribute;
	}


	/**
	 * @param haveAttributeTag 속성 태그
	 */
	@Override
	public void setHaveAttributeTag(String haveAttributeTag) {
		this.mHaveAttributeTagName = haveAttributeTag;
	}


	/**
	 * @param arrayStartCount 갯수저장하는 시작 태그명
	 */
	@Override
	public void setStartCountTag(String arrayStartCount) {
		this.mStartCountTag = arrayStartCount;
	}


	@Override
	public String getDummyData() {
		// Sample reply with three receipt entries and five preSection tiers. The tiers' startAmt
		// rises from 2000000 to 10000000 while payAmt rises from 25000 to 100000; for example,
		// tier 3 starts at 5000000 and carries payAmt 50000.
		String value = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+"<result>"
				+"<resultCode>0000</resultCode>"
				+"<resultMsg>OK</resultMsg>"
				+"<receiptList>"
					+"<receipt no=1>"
						+"<saleYmd>131107</saleYmd>"
						+"<salestoreCd>0001</salestoreCd>"
						+"<posNo>1111</posNo>"
						+"<trNo>11130001</trNo>"
						+"<netAmt>100000</netAmt>"
						+"<netAmt>100000</netAmt>"
						+"<acceptedAmt>100000</acceptedAmt>"
						+"<mdNm>MDname</mdNm>"
						+"<payYmd/>"
						+"<findtopRcpYn>Y</findtopRcpYn>"
					+"</receipt>"
					+"<receipt no=2>"
						+"<saleYmd>131107</saleYmd>"
						+"<salestoreCd>0001</salestoreCd>"
						+"<posNo>1112</posNo>"
						+"<trNo>11130001</trNo>"
						+"<netAmt>200000</netAmt>"
						+"<rate>20%</rate>"
						+"<acceptedAmt>200000</acceptedAmt>"
						+"<mdNm>MDname</mdNm>"
						+"<payYmd/>"
						+"<findtopRcpYn>Y</findtopRcpYn>"
					+"</receipt>"
					+"<receipt no=3>"
						+"<saleYmd>131107</saleYmd>"
						+"<salestoreCd>0001</salestoreCd>"
						+"<posNo>1113</posNo>"
						+"<trNo>11130001</trNo>"
						+"<netAmt>300000</netAmt>"
						+"<rate>30%</rate>"
						+"<acceptedAmt>300000</acceptedAmt>"
						+"<mdNm>MDname</mdNm>"
						+"<payYmd/>"
						+"<findtopRcpYn>Y</findtopRcpYn>"
					+"</receipt>"
				+"</receiptList>"
				+"<preSectionList>"
					+"<preSection no=1>"
						+"<startAmt>2000000</startAmt>"
						+"<payAmt>25000</payAmt>"
					+"</preSection>"
					+"<preSection no=2>"
						+"<startAmt>3000000</startAmt>"
						+"<payAmt>36000</payAmt>"
					+"</preSection>"
					+"<preSection no=3>"
						+"<startAmt>5000000</startAmt>"
						+"<payAmt>50000</payAmt>"
					+"</preSection>"
					+"<preSection no=4>"
						+"<startAmt>7000000</startAmt>"
						+"<payAmt>70000</payAmt>"
					+"</preSection>"
					+"<preSection no=5>"
						+"<startAmt>10000000</startAmt>"
						+"<payAmt>100000</payAmt>"
					+"</preSection>"
				+"</preSectionList>"
				+"</result>";
		return value;
	}


    @Override
    public String getRootResource()
    {
        // This filter gives no root tag name; the method always returns null.
        return null;
    }
}
