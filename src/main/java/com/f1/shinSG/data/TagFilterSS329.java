/*
 * Describes the request with transaction code 429, which sends store code, OS type and app
 * version, and supplies a multi-entry sample reply. Its four tag settings start null and change
 * only through the setters. Nothing in this class calls those setters, and getDataResources
 * returns an empty list, so the class names no response tags itself. The sample reply holds a
 * landscapeList of five landscape blocks.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS329 extends ITagArraySS {
	public final static int TR_CODE = 429;
	public final static String COMMAND = "getContentsList";
	public final static String COMMENT = "새로운 메인화면 - 메시지 및 카드정보 조회";

	public final static String[] PARAM = {"storeCd", "osType", "appVersion"};
	
	public final static boolean SAVE_SESSION = false;
	/**
	 * Set to 1 here, as in TagFilterSS331 and TagFilterSS333, while the other filters shown use 0;
	 * no code in this class reads it.
	 */
	public final static int METHOD = 1;
	
	/**
	 * All four start null; unlike TagFilterSS228, no method here assigns them, so they change only
	 * if a caller invokes the setters.
	 */
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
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
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public void setStartCountTag(String tag) {
		mStartCountTag = tag;
	}

	@Override
	public void setArrayCountTag(String tag) {
		mArrayCountTag = tag;
	}

	@Override
	public void setHaveAttributeTag(String tag) {
		mHaveAttributeTagName = tag;
	}

	@Override
	public void setHaveAttributeName(String tag) {
		mHaveAttributeName = tag;
	}

	/**
	 * Returns a new empty list on every call, listing no response tags.
	 */
	@Override
	public ArrayList<String> getDataResources() {
		return new ArrayList<String>();
	}

	@Override
	public String getRootResource() {
		return null;
	}

	/**
	 * Sample reply is a landscapeList of five landscape blocks, which list mstCd, msgNm, loginCd,
	 * loginNm, bgCd, start and end dates, msgCont and an empty url.
	 */
	@Override
	public String getDummyData() {
		return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
				"<result>\n" +
				"<resultCode>0000</resultCode>\n" +
				"<resultMsg>OK</resultMsg>\n" +
				"<landscapeList>\n" +
				"<landscape>\n" +
				"<mstCd>01</mstCd>\n" +
				"<msgNm>날씨</msgNm>\n" +
				"<loginCd>20</loginCd>\n" +
				"<loginNm>날씨</loginNm>\n" +
				"<bgCd>03</bgCd>\n" +
				"<aplyStartDate>20160310</aplyStartDate>\n" +
				"<aplyEndDate>20160331</aplyEndDate>\n" +
				"<msgCont>안녕하세요 날씨가 춥습니다~ 옷 두껍게 입으세요!</msgCont>\n" +
				"<url></url>\n" +
				"</landscape>\n" +
				"<landscape>\n" +
				"<mstCd>02</mstCd>\n" +
				"<msgNm>날씨</msgNm>\n" +
				"<loginCd>21</loginCd>\n" +
				"<loginNm>날씨</loginNm>\n" +
				"<bgCd>04</bgCd>\n" +
				"<aplyStartDate>20160315</aplyStartDate>\n" +
				"<aplyEndDate>20160325</aplyEndDate>\n" +
				"<msgCont>안녕하세요 봄이 찾아왔네요</msgCont>\n" +
				"<url></url>\n" +
				"</landscape>\n" +
				"<landscape>\n" +
				"<mstCd>03</mstCd>\n" +
				"<msgNm>날씨</msgNm>\n" +
				"<loginCd>22</loginCd>\n" +
				"<loginNm>날씨</loginNm>\n" +
				"<bgCd>05</bgCd>\n" +
				"<aplyStartDate>20160315</aplyStartDate>\n" +
				"<aplyEndDate>20160325</aplyEndDate>\n" +
				"<msgCont>안녕하세요!! 고객님~</msgCont>\n" +
				"<url></url>\n" +
				"</landscape>\n" +
				"<landscape>\n" +
				"<mstCd>04</mstCd>\n" +
				"<msgNm>날씨</msgNm>\n" +
				"<loginCd>23</loginCd>\n" +
				"<loginNm>날씨</loginNm>\n" +
				"<bgCd>06</bgCd>\n" +
				"<aplyStartDate>20160315</aplyStartDate>\n" +
				"<aplyEndDate>20160325</aplyEndDate>\n" +
				"<msgCont>안녕하세요!! 또오셨네요</msgCont>\n" +
				"<url></url>\n" +
				"</landscape>\n" +
				"<landscape>\n" +
				"<mstCd>05</mstCd>\n" +
				"<msgNm>날씨</msgNm>\n" +
				"<loginCd>24</loginCd>\n" +
				"<loginNm>날씨</loginNm>\n" +
				"<bgCd>07</bgCd>\n" +
				"<aplyStartDate>20160318</aplyStartDate>\n" +
				"<aplyEndDate>20160402</aplyEndDate>\n" +
				"<msgCont>반갑습니다. 좋은하루 보내세요~/msgCont>\n" +
				"<url></url>\n" +
				"</landscape>\n" +
				"</landscapeList>\n" +
				"</result>\n");
	}

	
}
