/*
 * Defines request 442, labelled as saving VIP event satisfaction, whose command is built by
 * prefixing ServerConfig.HOST_DOMAIN_NAME instead of being a bare path like the other requests
 * here. Its five parameter names are upper case with underscores, unlike the camelCase used
 * elsewhere. Instances hold only the four caller-set tag strings.
 */
package com.F1.ShinSG.data;

import app.security.ServerConfig;

import java.util.ArrayList;

public class TagFilterSS342 extends ITagArraySS {
	
	public static final int TR_CODE = 442;
	public static final int METHOD = 1;
	public static final boolean SAVE_SESSION = false;
	/**
	 * The host prefix is read from ServerConfig.HOST_DOMAIN_NAME and fixed once this final field
	 * is set; a later change to the host does not change COMMAND.
	 */
	public static final String COMMAND = ServerConfig.HOST_DOMAIN_NAME + "/api/eventEval.do";
	public static final String COMMENT = "VIP 이벤트 만족도 저장";
	public static final String[] PARAM = { "VOUCHER_CD", "VOUCHER_SEQ", "REQ_NO", "EVAL_POINT", "EVAL_DESC" };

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
		// New empty list per call; no data resources are named for this request.
		return new ArrayList<String>();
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
	public void setArrayCountTag(String arrayCountTag) {
		mArrayCountTag = arrayCountTag;
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTagName) {
		mHaveAttributeTagName = haveAttributeTagName;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}

	@Override
	public String getDummyData() {
		return "";
	}
	
	@Override
	public String getRootResource() {
		return null;
	}

}
