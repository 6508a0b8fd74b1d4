/*
 * Describes request 201, a GET of getThkEventList.xml with storeCd, evtType and apiKey, and the
 * XML reply it expects. The constants name the request parameters and every response tag.
 * getDataResources returns the tags to extract and, as a side effect, fills the four array-tag
 * fields that the getters return. Those fields start null, so getArrayCountTag, getStartcountTag,
 * getHaveAttributeTag and getHaveAttributeName give null until getDataResources has run.
 * getDummyData returns a sample reply with three events, two of which nest receipts whose sums
 * match their event totals.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/**
 * 101. 사은행사 목록 조회
 *
 */
public class TagFilterSS101 extends ITagArraySS{
    /** 0:GET, 1:POST*/
    public static final int METHOD = 0;
    /** evtType - 1: 고객제시형 | 2: 가상형 | 3:단일형*/
    public static final String[] PARAM = {"storeCd", "evtType", "apiKey"};
    /** 거래 코드 - 사은행사 목록 조회 */
    public static final int TR_CODE = 201;
	/** 세션 수집 여부*/
	public static final boolean SAVE_SESSION = false;
	/** 서버 명령어*/
    public static final String COMMAND = "getThkEventList.xml";
    
    /** 설명 */
    public static final String COMMENT = "사은행사 목록 조회";
    
    /** evtType */
    public static final String EVT_TYPE 		= "evtType";
    /** totPrCnt - 총 행사 건수 */
    public static final String TO_PRE_CNT 		= "totPrCnt";
    /** exchaneCnt */
    public static final String EX_CHAN_CNT 		= "exchaneCnt";
    /** eventList */
    public static final String EVENTLIST 		= "eventList";
    /** event */
    public static final String EVENT 			= "event";
    /** no 속성 */
    public static final String EVENT_ATTRIBUTE 	= "no";
    
    /** regStoreCd - 사은행사코드 */
    public static final String REG_STORE_CD 	= "regStoreCd";
    /** ym - 사은행사생성년월 */
    public static final String YM 				= "ym";
    /** prNo - 사은행사번호 */
    public static final String PR_NO 			= "prNo";
    /** prNm - 사은행사명 */
    public static final String PR_NM 			= "prNm";
    /** startYmd - 행사시작년월일 */
    public static final String START_YMD 		= "startYmd";
    /** endYmd - 행사종료년월일 */
    public static final String END_YMD 			= "endYmd";
    /** preGift - 증정상품 */
    public static final String PRE_GIFT 		= "preGift";
    /** preCust - 증정대상 */
    public static final String PRE_CUST 		= "preCust";
    /** excMd - 제외대상 */
    public static final String EXC_MD 			= "excMd";
    /** eventType - 행사구분코드 */
    public static final String EVENT_TYPE 		= "eventType";
    /** totAcceptedAmt - 영수증금액합 */
    public static final String TOT_ACCEPTED_AMT	= "totAcceptedAmt";
    /** totNetAmt - 예상금액합 */
    public static final String TOT_NET_AMT 		= "totNetAmt";
    /** totPayAmt - 합계지급액 */
    public static final String TOT_PAY_AMT 		= "totPayAmt";
    
    /** bestTotAcceptedAmt - 최대영수증금액합 */
    public static final String BEST_TOT_ACCEPTED_AMT= "bestTotAcceptedAmt";
    /** bestTotNetAmt - 최대예상금액합 */
    public static final String BEST_TOT_NET_AMT 	= "bestTotNetAmt";
    /** bestTotPayAmt - 최대합계지급액 */
    public static final String BEST_TOT_PAY_AMT 	= "bestTotPayAmt";
    /** wayCd - 지급방법 */
    public static final String WAY_CD 			= "wayCd";
    /** ctamYn */
    public static final String CTAMYN 			= "ctamYn";
    /** prestartYmd - 그룹전표기간*/
    public static final String PRE_START_YMD 	= "prestartYmd";
    /** preendYmd - 그룹전표기간*/
    public static final String PRE_END_YMD 		= "preendYmd";
    /** savstartYmd - 마일리지적립기간 */
    public static final String SAV_START_YMD 	= "savstartYmd";
    /** savendYmd - 마일리지적립기간 */
    public static final String SAV_END_YMD 		= "savendYmd";
    /** paystartYmd - 대상품목합계기간 */
    public static final String PAY_START_YMD 	= "paystartYmd";
    /** payendYmd - 대상품목합계기간 */
    public static final String PAY_END_YMD 		= "payendYmd";
    /** gifGiveYn - 증정지급유형 */
    public static final String PAY_YN 			= "gifGiveYn";
    /** joinEventYn - 고객사은참여이력여부 */
    public static final String JOIN_EVENT_YN 	= "joinEventYn";
    /** cmMaxCnt - 최대 응모가능회차 */
    public static final String CM_MAX_CNT 		= "cmMaxCnt";
    /** cmPreCnt - 지급가능 회차 */
    public static final String CM_PRE_CNT 		= "cmPreCnt";
    /** roundNo - 회차 */
    public static final String ROUND_NO         = "roundNo";
    
    /** amNextAmt - 금액 */
    public static final String AM_NEXT_AMT 		= "amNextAmt";
    /** reserveAmt - 적립액 */
    public static final String RESERVE_AMT 		= "reserveAmt";
	/**saleYmd - 영수증 판매년월일*/
	public static final String SALE_YMD 		= "saleYmd";
	/**storeCd - 영수증 매장구분코드*/
	public static final String STORE_CD 		= "storeCd";
	/**posNo - 영수증 PoS번호*/
	public static final String POS_NO 			= "posNo";
	/**trNo - 영수증 거래번호*/
	public static final String TR_NO 			= "trNo";
	/**rate - 지급률*/
	public static final String RATE 			= "rate";
	/**acceptedAmt - 영수증총합*/
	public static final String ACCEPTED_AMT 	= "acceptedAmt";
	/**mdNm - 상품명*/
	public static final String MD_NM 			= "mdNm";
	/**netAmt - 대상예상금액*/
	public static final String NET_AMT 			= "netAmt";
    
	/**
	 * Wrapper tag for receipt entries; because it is the last group registered in
	 * getDataResources, it is what getStartcountTag returns afterwards.
	 */
	public static final String RECEIPT_LIST		= "receiptList";
	/**
	 * Tag of one receipt entry, nested inside an event in the sample reply; it ends up as both the
	 * array-count tag and the attribute tag.
	 */
	public static final String RECEIPT			= "receipt";
	/**no*/
    public static final String RECEIPT_ATTRIBUTE= "no";

    /**
     * singleEventList - 단일행사 리스트
     */
    public static final String SINGLE_EVENT_LIST= "singleEventList";
    /**
     * singleEvent - 단일행사
     */
    public static final String SINGLE_EVENT 	= "singleEvent";
    /**no*/
    public static final String SINGLE_EVENT_ATTRIBUTE= "no";

	/**배열 태그 시작명  -Startcount 설정 */
	private String mStartCountTag = null;
	/**배열 태그로 갯수를 추출할 수 있는 태그명*/
	private String mArrayCountTag = null;
	/**속성 태그 이름*/
	private String mHaveAttributeTagName = null;
	/**속성이름 이름*/
	private String mHaveAttributeName = null;
	
	/**
	 * Returns the item tag set during getDataResources, or null if that method has not yet been
	 * called on this instance.
	 */
	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	/**
	 * @return  가져오는 데이터 항목
	 */
	@Override
	public ArrayList<String> getDataResources() {
		// A new list is built on each call, so changing a returned list does not affect the next
		// call.
		ArrayList<String> rtnList = new ArrayList<String>();
		// Status tags come first as literals, listed the same way in the 102 and 103 filters.
		rtnList.add("resultCode");
		rtnList.add("resultMsg");

		// Top-level reply fields: the requested event type, the total event count and exchaneCnt.
		rtnList.add(EVT_TYPE);
		rtnList.add(TO_PRE_CNT);
		rtnList.add(EX_CHAN_CNT);

		// Per-event fields, read from inside each event element; their order here follows the
		// constant declarations, not the tag order in the reply.
		rtnList.add(REG_STORE_CD);
		rtnList.add(YM);
		rtnList.add(PR_NO);
		rtnList.add(PR_NM);
		rtnList.add(START_YMD);
		rtnList.add(END_YMD);
		rtnList.add(PRE_GIFT);
		rtnList.add(PRE_CUST);
		rtnList.add(EXC_MD);
		rtnList.add(EVENT_TYPE);
		rtnList.add(TOT_ACCEPTED_AMT);
		rtnList.add(TOT_NET_AMT);
		rtnList.add(TOT_PAY_AMT);
		rtnList.add(BEST_TOT_ACCEPTED_AMT);
		rtnList.add(BEST_TOT_NET_AMT);
		rtnList.add(BEST_TOT_PAY_AMT);
		rtnList.add(WAY_CD);
		rtnList.add(CTAMYN);
		rtnList.add(PRE_START_YMD);
		rtnList.add(PRE_END_YMD);
		rtnList.add(SAV_START_YMD);
		rtnList.add(SAV_END_YMD);
		rtnList.add(PAY_START_YMD);
		rtnList.add(PAY_END_YMD);
		rtnList.add(PAY_YN);
		rtnList.add(JOIN_EVENT_YN);
		rtnList.add(CM_MAX_CNT);
		rtnList.add(CM_PRE_CNT);
		rtnList.add(ROUND_NO);

		// Fields of the nested receipt entries, plus amNextAmt and reserveAmt, which the sample
		// reply places directly in an event.
		rtnList.add(AM_NEXT_AMT);
		rtnList.add(RESERVE_AMT);
		rtnList.add(SALE_YMD);
		rtnList.add(STORE_CD);
		rtnList.add(POS_NO);
		rtnList.add(TR_NO);
		rtnList.add(RATE);
		rtnList.add(ACCEPTED_AMT);
		rtnList.add(MD_NM);
		rtnList.add(NET_AMT);

		// Each array group adds its wrapper tag, item tag and attribute name; all three attribute
		// constants are "no", so the returned list holds "no" three times, since ArrayList keeps
		// duplicates.
		rtnList.add(EVENTLIST);
		rtnList.add(EVENT);
		rtnList.add(EVENT_ATTRIBUTE);

		rtnList.add(SINGLE_EVENT_LIST);
		rtnList.add(SINGLE_EVENT);
		rtnList.add(SINGLE_EVENT_ATTRIBUTE);

		rtnList.add(RECEIPT_LIST);
		rtnList.add(RECEIPT);
		rtnList.add(RECEIPT_ATTRIBUTE);
		
		//tag값 설정을 함.

		setStartCountTag(EVENTLIST);
		// Each setter overwrites a single field, so the groups are applied in sequence and only
		// the values from the last group remain; after this method returns, the fields hold
		// receiptList, receipt, receipt and no.
		setArrayCountTag(EVENT);
		setHaveAttributeTag(EVENT);
		setHaveAttributeName(EVENT_ATTRIBUTE);
		
		// This second group replaces the event values just set, and the receipt group below
		// replaces it in turn.
		setStartCountTag(SINGLE_EVENT_LIST);
		setArrayCountTag(SINGLE_EVENT);
		setHaveAttributeTag(SINGLE_EVENT);
		setHaveAttributeName(SINGLE_EVENT_ATTRIBUTE);
		
		// Because it is set last, the receipt group is what the four getters report; moving
		// another group after it would change those results.
		setStartCountTag(RECEIPT_LIST);
		setArrayCountTag(RECEIPT);
		setHaveAttributeTag(RECEIPT);
		setHaveAttributeName(RECEIPT_ATTRIBUTE);
		// The field updates above take effect whether or not the caller uses the returned list.
		return rtnList;
	}

	@Override
	public String getHaveAttributeName() {
		// Holds the attribute name of the last group set, "no", or null before getDataResources
		// has run.
		return mHaveAttributeName;
	}

	@Override
	public String getHaveAttributeTag() {
		// Returns the tag carrying that attribute, which is receipt after getDataResources has
		// run.
		return mHaveAttributeTagName;
	}

	@Override
	public String getStartcountTag() {
		// Returns the wrapper tag of the last group, which is receiptList after getDataResources
		// has run, otherwise null.
		return mStartCountTag;
	}


	/**
	 * 데이터 이름 수집
	 * @param arrayCount 배열 사이즈 tag 이름
	 */
	@Override
	public void setArrayCountTag(String arrayCount) {
		// Plain overwrite with no check, so null clears the value and a later call replaces an
		// earlier one.
		mArrayCountTag = arrayCount;
	}


	/**
	 * @param haveAttribute 속성 이름
	 */
	@Override
	public void setHaveAttributeName(String haveAttribute) {
		// Overwrites the field; getHaveAttributeName returns this value until the next call.
		this.mHaveAttributeName = haveAttribute;
	}


	/**
	 * @param haveAttributeTag 속성 태그
	 */
	@Override
	public void setHaveAttributeTag(String haveAttributeTag) {
		// Overwrites the field; getHaveAttributeTag returns this value until the next call.
		this.mHaveAttributeTagName = haveAttributeTag;
	}


	/**
	 * @param arrayStartCount 갯수저장하는 시작 태그명
	 */
	@Override
	public void setStartCountTag(String arrayStartCount) {
		// Overwrites the field; getStartcountTag returns this value until the next call.
		this.mStartCountTag = arrayStartCount;
	}


	@Override
	public String getDummyData() {
		// Sample reply in which totPrCnt 3 matches its three event elements: one with eventType 1
		// and mileage fields, and two with eventType 3 and three receipts each. In event 2, the
		// receipt acceptedAmt values 20000 + 25000 + 30000 give totAcceptedAmt 75000, and the
		// netAmt values 40000 + 50000 + 60000 give totNetAmt 150000. Each receipt's acceptedAmt is
		// its netAmt times the 50% rate, for example 40000 × 0.5 = 20000.
		String value =
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+"<result>"
				+"<resultCode>0000</resultCode>"
				+"<resultMsg>OK</resultMsg>"
				+"<evtType>1</evtType>"
				+"<totPrCnt>3</totPrCnt>"
				+"<exchaneCnt>2</exchaneCnt>"
				+"<eventList>"
					+"<event no=1>"
						+"<regStoreCd>01</regStoreCd>"
						+"<ym>20131111</ym>"
						+"<prNo>0001</prNo>"
						+"<prNm>마일리지 행사 : 1</prNm>"
						+"<startYmd>20131101</startYmd>"
						+"<endYmd>20131131</endYmd>"
						+"<preGift>증정품목</preGift>"
						+"<preCust>증정대상</preCust>"
						+"<excMd>제외대상</excMd>"
						+"<eventType>1</eventType>"
						+"<wayCd>0010</wayCd>"
						+"<amNextAmt>150000</amNextAmt>"
						+"<reserveAmt>100000</reserveAmt>"
						+"<ctamYn>2</ctamYn>"
						+"<prestartYmd>20131101</prestartYmd>"
						+"<preendYmd>20131130</preendYmd>"
						+"<savstartYmd>적립 시작일</savstartYmd>"
						+"<savendYmd>적립 종료일</savendYmd>"
						+"<paystartYmd>증정 시작일</paystartYmd>"
						+"<payendYmd>적립 종료일</payendYmd>"
						+"<payGiftYn>Y</payGiftYn>"
						+"<joinEventYn>Y</joinEventYn>"
					+"</event>"
					+"<event no=2>"
						+"<regStoreCd>01</regStoreCd>"
						+"<ym>20131111</ym>"
						+"<prNo>0000</prNo>"
						+"<prNm>단일 행사 : 1</prNm>"
						+"<startYmd>20131101</startYmd>"
						+"<endYmd>20131131</endYmd>"
						+"<preGift>증정품목</preGift>"
						+"<preCust>증정대상</preCust>"
						+"<excMd>제외대상</excMd>"
						+"<eventType>3</eventType>"
						+"<totAcceptedAmt>75000</totAcceptedAmt>"
						+"<totNetAmt>150000</totNetAmt>"
						+"<totPayAmt>10000</totPayAmt>"
						+"<receipt no=1>"
							+"<saleYmd>131107</saleYmd>"
							+"<posNo>1111</posNo>"
							+"<trNo>11130001</trNo>"
							+"<rate>50%</rate>"
							+"<acceptedAmt>20000</acceptedAmt>"
							+"<mdNm>단일 행사 즉시 참여 가능 영수증 : 1</mdNm>"
							+"<netAmt>40000</netAmt>"
						+"</receipt>"
						+"<receipt no=2>"
							+"<saleYmd>131107</saleYmd>"
							+"<posNo>1112</posNo>"
							+"<trNo>11130001</trNo>"
							+"<rate>50%</rate>"
							+"<acceptedAmt>25000</acceptedAmt>"
							+"<mdNm>단일 행사 즉시 참여 가능 영수증 : 2</mdNm>"
							+"<netAmt>50000</netAmt>"
						+"</receipt>"
						+"<receipt no=3>"
							+"<saleYmd>131107</saleYmd>"
							+"<posNo>1113</posNo>"
							+"<trNo>11130001</trNo>"
							+"<rate>50%</rate>"
							+"<acceptedAmt>30000</acceptedAmt>"
							+"<mdNm>단일 행사 즉시 참여 가능 영수증 : 3</mdNm>"
							+"<netAmt>60000</netAmt>"
						+"</receipt>"
					+"</event>"
					+"<event no=3>"
						+"<regStoreCd>01</regStoreCd>"
						+"<ym>20131111</ym>"
						+"<prNo>0000</prNo>"
						+"<prNm>단일 행사 : 2</prNm>"
						+"<startYmd>20131101</startYmd>"
						+"<endYmd>20131131</endYmd>"
						+"<preGift>증정품목</preGift>"
						+"<preCust>증정대상</preCust>"
						+"<excMd>제외대상</excMd>"
						+"<eventType>3</eventType>"
						+"<totAcceptedAmt>75000</totAcceptedAmt>"
						+"<totNetAmt>150000</totNetAmt>"
						+"<totPayAmt>10000</totPayAmt>"
						+"<receipt no=1>"
							+"<saleYmd>131107</saleYmd>"
							+"<posNo>1111</posNo>"
							+"<trNo>11130001</trNo>"
							+"<rate>50%</rate>"
							+"<acceptedAmt>20000</acceptedAmt>"
							+"<mdNm>단일 행사 즉시 참여 가능 영수증 : 1</mdNm>"
							+"<netAmt>40000</netAmt>"
						+"</receipt>"
						+"<receipt no=2>"
							+"<saleYmd>131107</saleYmd>"
							+"<posNo>1112</posNo>"
							+"<trNo>11130001</trNo>"
							+"<rate>50%</rate>"
							+"<acceptedAmt>25000</acceptedAmt>"
							+"<mdNm>단일 행사 즉시 참여 가능 영수증 : 2</mdNm>"
							+"<netAmt>50000</netAmt>"
						+"</receipt>"
						+"<receipt no=3>"
							+"<saleYmd>131107</saleYmd>"
							+"<posNo>1113</posNo>"
							+"<trNo>11130001</trNo>"
							+"<rate>50%</rate>"
							+"<acceptedAmt>30000</acceptedAmt>"
							+"<mdNm>단일 행사 즉시 참여 가능 영수증 : 3</mdNm>"
							+"<netAmt>60000</netAmt>"
						+"</receipt>"
					+"</event>"
				+"</eventList>"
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
