/*
 * Describes the main-server login call. Nine parameters go out. The reply tags cover membership
 * and point totals, an API key and token, VIP grade and points, notices, family points, a second
 * group of point and amount tags, text labels and a few flags. SAVE_SESSION is set, as for push
 * registration in TagFilterPS001. Several fields reuse names declared in other classes, and the
 * reply is declared flat, so the list and attribute hooks stay null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS002 extends ITagArraySS {

	/** 로그인  */
	public static final String COMMAND = "login";
	public static final String COMMENT = "로그인";
	public static final int METHOD = 1;
	/**
	 * 100 + 2 = 102.
	 */
	public static final int TR_CODE = ITagArraySS.BASE_TR_CODE + 2;

	public static final boolean SAVE_SESSION = true;

	/**
	 * userId goes out as a parameter and also comes back as the USER_ID reply tag.
	 */
	public static final String[] PARAM = {
			"userId",
			"password",
			"isNew",
			"isAuto",
			"isEncryptFlag",
			"lcId",
			"encFlag",
			"expireKey",
			"buildVersionSdkFlg"
	};

	/**
	 * This hides ITagArraySS.RESULT_CODE with the same value. Static fields are not overridden, so
	 * getResultTag in the base still returns the base field. Changing only this one would
	 * therefore not change the result tag.
	 */
	public static final String RESULT_CODE = "resultCode";
	public static final String AGREE_REQUIRED_FLG = "agreeRequiredFlg";
	public static final String MEMBER_NO = "memberNo";
	public static final String TOTAL_POINT = "totalPoint";
	public static final String USABLE_POINT = "usablePoint";
	public static final String EXPIRE_POINT = "expirePoint";
	public static final String EXPIRE_DATE = "expireDate";
	public static final String APIKEY = "apiKey";
	public static final String CUST_ID = "custId";
	public static final String SSG_TOKEN = "ssgToken";

	/* vipInfo */
	public static final String VIP_GRADE = "vipGrdCd";
	public static final String VIP_GRD_NM = "vipGrdNm";
	public static final String VIP_SAVE_PT = "vipSavePrvtPt";
	public static final String VIP_USER_PT = "vipUsePrvtPt";
	public static final String VIP_REST_PT = "vipRestPrvtPt";
	public static final String VIP_SALE_AMT = "vipSaleAmt";
	public static final String VIP_VISIT_CNT = "vipVisitCnt";
	public static final String VIP_VOUCH_CNT = "vipVouchCnt";
	public static final String CUST_NM = "custNm";
	public static final String USER_ID = "userId";
	public static final String VIP_GRD_ENM = "vipGrdENm";
	public static final String VIP_ERR_CD = "vipErrorCd";

	/*공지사항*/
	public static final String NOTICE_ID = "noticeId";
	public static final String NOTICE_STORE_NO = "storeNo";
	public static final String NOTICE_TYPE = "noticeType";
	public static final String NOTICE_LOGIN_TYPE = "loginType";
	public static final String NOTICE_TITLE = "title";
	public static final String NOTICE_CONTENTS = "contents";
	public static final String NOTICE_CONTENTS2 = "contents2";
	public static final String NOTICE_OPEN_DATE_TIME = "openDateTime";
	public static final String NOTICE_CLOSE_DATE_TIME = "closeDateTime";

	/*가족 포인트*/
	public static final String VIP_FAMILY_GUBUN = "vipFamilyGubun";
	public static final String VIP_REST_PRVT_CNT = "vipRestPrvtCnt";
	public static final String VIP_FAMILY_DISP_YN = "vipFamilyDispYn";

	/* 세이지 */
	public static final String SAGE_CUST_YN = "sageCustYn";
	public static final String SAGE_BOUNDS_AMT = "sageBoundsAmt";
	public static final String SAGE_BOUNDS_AMT2 = "sageBoundsAmt2";

	/*텍스트 사업부*/
	public static final String VIP_GUBUN_TEXT = "vipGubunText";
	public static final String AMT_TITLE_TEXT = "amtTitleText";
	public static final String DAY_CNT_TITLE_TEXT = "dayCntTitleText";

	public static final String VIP_PRVT_DISP_GUBUN = "vipPrvtDispGubun";
	/**
	 * This has the same value as ITagArraySS.memConfirmUrl, which it hides.
	 */
	public static final String memConfirmUrl = "memConfirmUrl";

	public static final String mbrKey = "mbrKey";

	public static final String vipGuideText = "vipGuideText" ;
	public static final String vipNoteCont = "vipNoteCont" ;
	public static final String nftChk = "nftChk" ;

	@Override
	public ArrayList<String> getDataResources() {
		// The list uses ITagArraySS.RESULT_CODE directly rather than the local field of the same
		// value. It holds 47 names in all, with no duplicates.
		ArrayList<String> list = new ArrayList<String>();
		list.add(ITagArraySS.RESULT_CODE);
		list.add(ITagArraySS.RESULT_MSG);
		list.add(AGREE_REQUIRED_FLG);
		list.add(MEMBER_NO);
		list.add(TOTAL_POINT);
		list.add(USABLE_POINT);
		list.add(EXPIRE_POINT);
		list.add(EXPIRE_DATE);
		list.add(APIKEY);
		list.add(CUST_ID);
		list.add(SSG_TOKEN);
		
		/* vipInfo */
		list.add(VIP_GRADE);
		list.add(VIP_GRD_NM);
		list.add(VIP_SAVE_PT);
		list.add(VIP_USER_PT);
		list.add(VIP_REST_PT);
		list.add(VIP_SALE_AMT);
		list.add(VIP_VISIT_CNT);
		list.add(VIP_VOUCH_CNT);
		list.add(CUST_NM);
		list.add(USER_ID);
		list.add(VIP_GRD_ENM);
		list.add(VIP_ERR_CD);
		
		/*공지사항 parse*/
		list.add(NOTICE_ID);
		list.add(NOTICE_STORE_NO);
		list.add(NOTICE_TYPE);
		list.add(NOTICE_LOGIN_TYPE);
		list.add(NOTICE_TITLE);
		list.add(NOTICE_CONTENTS);
		list.add(NOTICE_CONTENTS2);
		list.add(NOTICE_OPEN_DATE_TIME);
		list.add(NOTICE_CLOSE_DATE_TIME);

		/*가족 포인트*/
		list.add(VIP_FAMILY_GUBUN);
		list.add(VIP_REST_PRVT_CNT);
		list.add(VIP_FAMILY_DISP_YN);

		/* 세이지 */
		list.add(SAGE_CUST_YN);
		list.add(SAGE_BOUNDS_AMT);
		list.add(SAGE_BOUNDS_AMT2);

		/*텍스트 사업부*/
		list.add(VIP_GUBUN_TEXT);
		list.add(AMT_TITLE_TEXT);
		list.add(DAY_CNT_TITLE_TEXT);

		list.add(VIP_PRVT_DISP_GUBUN);
		list.add(memConfirmUrl);

		list.add(mbrKey);

		list.add(vipGuideText) ;
		list.add(vipNoteCont) ;
		list.add(nftChk);

		return list;
	}

	/**
	 * The reply is flat: the getters return null and the setters ignore their input.
	 */
	@Override
	public String getHaveAttributeTag() { return null; }

	@Override
	public String getHaveAttributeName() { return null; }

	@Override
	public String getArrayCountTag() { return null; }

	@Override
	public String getStartcountTag() { return null; }

	@Override
	public void setHaveAttributeTag(String haveAttributeName) {}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {}

	@Override
	public void setArrayCountTag(String arrayCountTag) {}

	@Override
	public void setStartCountTag(String startCountTag) {}

	@Override
	public String getDummyData() {
		
		// The sample has code 0000 and agreeRequiredFlg Y. Its pointCardInfo and cardNo elements
		// are not in the tag list above.
		StringBuilder sb = new StringBuilder();
		
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<result>\n");
		sb.append("<resultCode>0000</resultCode>\n");
		sb.append("<resultMsg>OK</resultMsg>\n");
		sb.append("<agreeRequiredFlg>Y</agreeRequiredFlg>\n");
		sb.append("<pointCardInfo>\n");
		sb.append("<cardNo>1234567</cardNo>\n");
		sb.append("</pointCardInfo>\n");
		sb.append("</result>");
		
		return sb.toString();
	}

	@Override
	public String getRootResource() {
		return null;
	}
}
