/*
 * Describes the main-server app version check. Two parameters go out. The reply tags cover the
 * version and update flags, coupon text, notices, a forced-update version and three signing
 * digests. getDataResources and getDummyData both use the camelCase result tags of ITagArraySS. No
 * repeated elements are declared, so the list and attribute hooks stay null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS001 extends ITagArraySS {

	public static final String COMMAND = "appVerNew";
	public static final String COMMENT = "App 버전 체크";
	public static final int METHOD = 0;
	/**
	 * 100 + 1 = 101.
	 */
	public static final int TR_CODE = ITagArraySS.BASE_TR_CODE + 1;
	public static final boolean SAVE_SESSION = false;

	/**
	 * Here appVersion is the outgoing parameter. APP_VERSION below names the same tag in the
	 * reply.
	 */
	public static final String[] PARAM = {
			"osType",
			"appVersion"
	};

	public static final String APP_VERSION = "appVersion";
	public static final String APP_MANDATORY = "mandatoryFlg";
	public static final String APP_COUPON_EXPIREDAY = "couponExpireday";
	public static final String APP_COUPON_ICONURL = "couponIconUrl";
	public static final String APP_COUPON_DESC1 = "couponDesc1";
	public static final String APP_COUPON_DESC2 = "couponDesc2";
	public static final String APP_COUPON_DESCT = "couponDesct";
	public static final String APP_COUPON_INFORM = "couponInform";
	public static final String APP_COUPON_MSG = "couponMsg";
    public static final String APP_UPDATE_POPUP_FLG = "updatePopupFlg";
	/**
	 * The same name is sent as a parameter by the login request in TagFilterSS002.
	 */
	public static final String APP_LOGIN_ENCRYPT_FLG = "isEncryptFlag"; //isEncryptFlag

	/**
	 *  클라이언트 강제 업데이트 버전
	 */
	public static final String COMPULSION_APP_VERSION = "compulsionAppVersion";

	/**
	 * These notice tags share their names with TagFilterSS002's notice fields, so both replies are
	 * read with the same keys.
	 */
	public static final String NOTICE_ID = "noticeId";
	public static final String NOTICE_STORE_NO = "storeNo";
	public static final String NOTICE_TYPE = "noticeType";
	public static final String NOTICE_LOGIN_TYPE = "loginType";
	public static final String NOTICE_TITLE = "title";
	public static final String NOTICE_CONTENTS = "contents";
	public static final String NOTICE_CONTENTS2 = "contents2";
	public static final String NOTICE_OPEN_DATE_TIME = "openDateTime";
	public static final String NOTICE_CLOSE_DATE_TIME = "closeDateTime";

	/** MD5  */
	public static final String SIGN_ENCINFO_MD5 = "signEncInfo1_MD5";

	/** SHA-1  */
	public static final String SIGN_ENCINFO_SHA1 = "signEncInfo2_SHA1";

	/** SHA-256  */
	public static final String SIGN_ENCINFO_SHA256 = "signEncInfo3_SHA256";

	@Override
	public ArrayList<String> getDataResources() {
		// The order is the result pair, the eleven app and coupon tags, nine notice tags, the
		// forced-update version, then the three digest tags: 26 names, none repeated.
		ArrayList<String> list = new ArrayList<String>();

		list.add(ITagArraySS.RESULT_CODE);
		list.add(ITagArraySS.RESULT_MSG);
		list.add(APP_VERSION);
		list.add(APP_MANDATORY);
		list.add(APP_COUPON_ICONURL);
		list.add(APP_COUPON_DESC1);
		list.add(APP_COUPON_DESC2);
		list.add(APP_COUPON_DESCT);
		list.add(APP_COUPON_INFORM);
		list.add(APP_COUPON_MSG);
		list.add(APP_COUPON_EXPIREDAY);
        list.add(APP_UPDATE_POPUP_FLG);
		list.add(APP_LOGIN_ENCRYPT_FLG);

		list.add(NOTICE_ID);
		list.add(NOTICE_STORE_NO);
		list.add(NOTICE_TYPE);
		list.add(NOTICE_LOGIN_TYPE);
		list.add(NOTICE_TITLE);
		list.add(NOTICE_CONTENTS);
		list.add(NOTICE_CONTENTS2);
		list.add(NOTICE_OPEN_DATE_TIME);
		list.add(NOTICE_CLOSE_DATE_TIME);

		// This tag is read alongside APP_VERSION, but the sample reply carries neither it nor any
		// notice tag.
		list.add(COMPULSION_APP_VERSION);

		// This class only names the three digest tags and does no hashing itself.
		list.add(SIGN_ENCINFO_MD5);
		list.add(SIGN_ENCINFO_SHA1);
		list.add(SIGN_ENCINFO_SHA256);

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

		// The sample has code 0000 and a version value only. The other 23 listed tags are absent
		// from it.
		StringBuilder sb = new StringBuilder();

		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<result>\n");
		sb.append("<resultCode>0000</resultCode>\n");
		sb.append("<resultMsg>OK</resultMsg>\n");
		sb.append("<appVersion>1.0.0.1</appVersion>\n");
		sb.append("</result>");

		return sb.toString();
	}

	@Override
	public String getRootResource() {
		return null;
	}
}
