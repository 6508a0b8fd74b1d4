/*
 * Describes the main-server request for the terms that still need consent. It is the only request
 * here whose reply holds a repeated element. getDataResources returns the tags to read and, as a
 * side effect, stores the container (termsList), the repeated element (terms) and its attribute
 * (no) in four instance fields. The getters return those fields, so they are null until
 * getDataResources has run on the same instance.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS003 extends ITagArraySS {

	public static final String COMMAND = "chk/termsList";
	public static final String COMMENT = "동의 필요한 약관 조회";
	public static final int METHOD = 0;
	/**
	 * 100 + 3 = 103.
	 */
	public static final int TR_CODE = ITagArraySS.BASE_TR_CODE + 3;
	public static final boolean SAVE_SESSION = false;

	/**
	 * The array is empty, so the request sends no parameters.
	 */
	public static final String[] PARAM = {
	};

	/**
	 * This instance state is filled by getDataResources. Unlike the other classes, this one's
	 * setters store their input.
	 */
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	public static final String TERMS_LIST = "termsList";
	public static final String TERMS  = "terms";
	public static final String TERMS_ATTRIBUTE = "no";

	public static final String TERMS_SEQ = "termsSeq";
	public static final String TERMS_TITLE = "title";
	public static final String TERMS_CONTENTS = "contents";
	public static final String TERMS_AGREEFLG = "agreeFlg";

	@Override
	public ArrayList<String> getDataResources() {
		// The list holds the four per-term tags, then the container, element and attribute names:
		// nine in all.
		ArrayList<String> list = new ArrayList<String>();
		list.add(ITagArraySS.RESULT_CODE);
		list.add(ITagArraySS.RESULT_MSG);
		list.add(TERMS_SEQ);
		list.add(TERMS_TITLE);
		list.add(TERMS_CONTENTS);
		list.add(TERMS_AGREEFLG);
		list.add(TERMS_LIST);
		list.add(TERMS);
		list.add(TERMS_ATTRIBUTE);
		// The array-count and attribute hooks both point at terms, the element that repeats inside
		// termsList in the sample below.
		this.setStartCountTag(TERMS_LIST);
		this.setArrayCountTag(TERMS);
		this.setHaveAttributeTag(TERMS);
		this.setHaveAttributeName(TERMS_ATTRIBUTE);
		return list;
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
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeName) {
		mHaveAttributeTagName = haveAttributeName;
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;
	}

	@Override
	public void setArrayCountTag(String arrayCountTag) {
		mArrayCountTag = arrayCountTag;
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		mStartCountTag = startCountTag;
	}

    public String getDummyData() {

        // The sample has two terms entries. Each has a no attribute plus termsSeq, title, contents
        // and agreeFlg, and both carry agreeFlg N.
        StringBuilder sb = new StringBuilder();

        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<result><resultCode>0000</resultCode><resultMsg>OK</resultMsg><termsList><terms no=\"2   \"><termsSeq>1</termsSeq><title>제3자 제공동의</title><contents>제3자 제공동의1</contents><agreeFlg>N</agreeFlg></terms><terms no=\"1   \"><termsSeq>2</termsSeq><title>개인정보동의2</title><contents>개인정보동의 내용2</contents><agreeFlg>N</agreeFlg></terms></termsList></result>");

        return sb.toString();

    }

	@Override
	public String getRootResource() {
		return null;
	}
}
