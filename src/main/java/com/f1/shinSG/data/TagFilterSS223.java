/*
 * Declares the constants for a METHOD 1 call with ten request parameters and SAVE_SESSION set to
 * true. It names a long set of flat response tags, declared in groups: member and point data, VIP
 * grade data, notice fields, and VIP family and display data. getDataResources returns these names
 * in the same grouping and order as the constants, starting with resultCode and resultMsg. The
 * tag-position setters have empty bodies and their getters return null, so the response is
 * described without any repeated section or attribute.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS223 extends ITagArraySS{

	public final static int METHOD = 1;
	public final static int TR_CODE = 323;
	public final static String COMMENT = "인증번호 인증";
	public final static String COMMAND = "easyLoginAuth";
	
	public final static boolean SAVE_SESSION = true;

	/**
	 * The first six names match those of the lookupMembership call; authKey, certiKey, isAuto and
	 * isEncryptFlag follow, in that order.
	 */
	public final static String[] PARAM = new String[] {
		"inputGb",
		"custNm",
		"birthDt",
		"mobilePh1",
		"mobilePh2",
		"mobilePh3",
		"authKey",
		"certiKey",
		"isAuto",
		"isEncryptFlag"
	};
		
	public static final String AGREE_REQUIRED_FLG = "agreeRequiredFlg";
	public static final String MEMBER_NO = "memberNo";
	public static final String TOTAL_POINT = "totalPoint";
	public static final String USABLE_POINT = "usablePoint";
	public static final String EXPIRE_POINT = "expirePoint";
	public static final String EXPIRE_DATE = "expireDate";
	public static final String APIKEY = "apiKey";
	public static final String CUST_ID = "custId";
	public static final String SSG_TOKEN = "ssgToken";
	public static final String USER_ID = "userId";
	/**
	 * The tag text custNm is the same as a request parameter name, so one string serves both
	 * directions.
	 */
	public static final String CUSTNM = "custNm";

	public static final String VIP_GRDCD = "vipGrdCd";
	public static final String VIP_GRDNM = "vipGrdNm";
	public static final String VIP_SAVE_PRVTPT = "vipSavePrvtPt";
	public static final String VIP_USE_PRVTPT = "vipUsePrvtPt";
	public static final String VIP_REST_PRVTPT = "vipRestPrvtPt";
	public static final String VIP_SALE_AMT = "vipSaleAmt";
	public static final String VIP_VISIT_CNT = "vipVisitCnt";
	public static final String VIP_VOUCH_CNT = "vipVouchCnt";
	public static final String VIP_GRD_ENM = "vipGrdENm";
	public static final String VIP_ERR_CD   = "vipErrorCd";

	/**
	 * These constants carry a NOTICE_ prefix, but their tag texts are plain words such as storeNo
	 * and title, so lookups must use these exact texts.
	 */
	public static final String NOTICE_ID   			   = "noticeId";
	public static final String NOTICE_STORE_NO        = "storeNo";
	public static final String NOTICE_TYPE     		   = "noticeType";
	public static final String NOTICE_LOGIN_TYPE       = "loginType";
	public static final String NOTICE_TITLE    		   = "title";
	public static final String NOTICE_CONTENTS 		   = "contents";
	public static final String NOTICE_CONTENTS2 	   = "contents2";
	public static final String NOTICE_OPEN_DATE_TIME   = "openDateTime";
	public static final String NOTICE_CLOSE_DATE_TIME  = "closeDateTime";
	
	public static final String VIP_FAMILY_GUBUN        = "vipFamilyGubun";
	public static final String VIP_REST_PRVT_CNT       = "vipRestPrvtCnt";
	public static final String VIP_FAMILY_DISP_YN      = "vipFamilyDispYn";
	public static final String SAGE_CUST_YN            = "sageCustYn";
	public static final String SAGE_BOUNDS_AMT         = "sageBoundsAmt";
	public static final String SAGE_BOUNDS_AMT2        = "sageBoundsAmt2";
	public static final String VIP_GUBUN_TEXT          = "vipGubunText";
	public static final String AMT_TITLE_TEXT          = "amtTitleText";
	public static final String DAY_CNT_TITLE_TEXT      = "dayCntTitleText";
	public static final String VIP_PRVT_DISP_GUBUN     = "vipPrvtDispGubun";
	/**
	 * The last five constants use field-style names, but they are public static final tag-name
	 * strings like the rest and are added to the list the same way.
	 */
	public static final String memConfirmUrl	       = "memConfirmUrl";
	public static final String mbrKey = "mbrKey";
	public static final String vipGuideText      	   = "vipGuideText";
	public static final String vipNoteCont      	   = "vipNoteCont";
	public static final String nftChk      	   = "nftChk";
	
	
	
	@Override
	public ArrayList<String> getDataResources() {
		// The order follows the declaration groups: 2 common, 11 member and point, 10 VIP grade, 9
		// notice and 15 VIP family and display tags, which makes 47 names with no repeats.
		ArrayList<String> data = new ArrayList<String>();
		data.add("resultCode");
		data.add("resultMsg");
		data.add(AGREE_REQUIRED_FLG);
		data.add(MEMBER_NO);
		data.add(TOTAL_POINT);
		data.add(USABLE_POINT);
		data.add(EXPIRE_POINT);
		data.add(EXPIRE_DATE);
		data.add(APIKEY);
		data.add(CUST_ID);
		data.add(SSG_TOKEN);
		data.add(USER_ID);
		data.add(CUSTNM);
		
		data.add(VIP_GRDCD);
		data.add(VIP_GRDNM);
		data.add(VIP_SAVE_PRVTPT);
		data.add(VIP_USE_PRVTPT);
		data.add(VIP_REST_PRVTPT);
		data.add(VIP_SALE_AMT);
		data.add(VIP_VISIT_CNT);
		data.add(VIP_VOUCH_CNT);
		data.add(VIP_GRD_ENM);
		data.add(VIP_ERR_CD);
		
		data.add(NOTICE_ID);
		data.add(NOTICE_STORE_NO);
		data.add(NOTICE_TYPE);
		data.add(NOTICE_LOGIN_TYPE);
		data.add(NOTICE_TITLE);
		data.add(NOTICE_CONTENTS);
		data.add(NOTICE_CONTENTS2);
		data.add(NOTICE_OPEN_DATE_TIME);
		data.add(NOTICE_CLOSE_DATE_TIME);
		
		data.add(VIP_FAMILY_GUBUN);
		data.add(VIP_REST_PRVT_CNT);
		data.add(VIP_FAMILY_DISP_YN);
		data.add(SAGE_CUST_YN);
		data.add(SAGE_BOUNDS_AMT);
		data.add(SAGE_BOUNDS_AMT2);
		data.add(VIP_GUBUN_TEXT);
		data.add(AMT_TITLE_TEXT);
		data.add(DAY_CNT_TITLE_TEXT);
		data.add(VIP_PRVT_DISP_GUBUN);
		data.add(memConfirmUrl);
		data.add(mbrKey);
		data.add(vipGuideText);
		data.add(vipNoteCont);
		data.add(nftChk);
	
		return data;
	}


	@Override
	public String getRootResource() {
		return null;
	}
	
	@Override
	public String getStartcountTag() {
		return null;
	}
	@Override
	public String getArrayCountTag() {
		return null;
	}
	/**
	 * Like the other three setters, this one is empty, so its getter returns null whatever value
	 * is passed in.
	 */
	@Override
	public void setArrayCountTag(String value) {
	}


	@Override
	public void setHaveAttributeName(String value) {
	}

	@Override
	public void setHaveAttributeTag(String value) {
	}

	@Override
	public void setStartCountTag(String value) {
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
	public String getDummyData() {
		// The sample contains only resultCode and resultMsg, so none of the other 45 listed tags
		// appear in it.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		 + "<result>\n"
		 + "<resultCode>0000</resultCode>\n"
		 + "<resultMsg>OK</resultMsg>\n"		 
		 +"</result>";
	}

}
