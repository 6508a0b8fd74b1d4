/*
 * Describes the code-list request with transaction code 330 and, unlike the stateless filters,
 * keeps four mutable tag settings for a repeating codeList/code structure. getDataResources
 * returns the tag names to read and also records codeList as the start tag, code as the repeated
 * element and as the attributed tag, and no as the attribute name. The getters return null until
 * that call has run at least once, so the instance carries state from the resource lookup into
 * later getter calls.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS228 extends ITagArraySS {
	public final static int TR_CODE = 330;
	public final static String COMMAND = "getCodeList";
	public final static String COMMENT = "스토어모드명 조회";
	
	public final static String[] PARAM = {"parentCd"};
//	codeList/code[@no]
	
	public final static String CODECT = "AppMenuCategory";
	public final static String CODEMC = "AppMenuMstCode";
	public final static String CODEID = "AppMenuCode";
	public final static String CODENM = "AppMenuNm";
	public final static String CODE_LIST = "codeList";
	public final static String CODE = "code";
	public final static String CODEREF2 = "Ref2";
	public final static String TCODE_ATTRIBUTE = "no";
	public final static boolean SAVE_SESSION = false;
	public final static int METHOD = 0;
	
	/**
	 * Null until getDataResources runs; they are read back through the matching getters.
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

	
	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> array = new ArrayList<String>();
		
		array.add("resultCode");
		array.add("resultMsg");
		array.add(CODEID);
		array.add(CODENM);
		array.add(CODECT);
		array.add(CODEMC);
		array.add(CODEREF2);
		array.add(CODE_LIST);
		array.add(CODE);
		array.add(TCODE_ATTRIBUTE);
		
		// These setters must run before the getters are read, or all four return null; repeated
		// calls only rewrite the same values.
		setStartCountTag(CODE_LIST);
		setArrayCountTag(CODE);
		setHaveAttributeTag(CODE);
		setHaveAttributeName(TCODE_ATTRIBUTE);
		
		return array;
	}

	@Override
	public String getRootResource() {
		return null;
	}

	/**
	 * Sample reply uses termsList/terms elements with a space-padded no attribute, not the
	 * codeList/code tags set above.
	 */
	@Override
	public String getDummyData() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
				"<result><resultCode>0000</resultCode>" +
				"<resultMsg>OK</resultMsg>" +
				"<termsList>" +
				"<terms no=\"2   \"><termsSeq>1</termsSeq><title>제3자 제공동의</title><contents>제3자 제공동의1</contents><agreeFlg>N</agreeFlg></terms>" +
				"<terms no=\"1   \"><termsSeq>2</termsSeq><title>개인정보동의2</title><contents>개인정보동의 내용2</contents><agreeFlg>N</agreeFlg></terms>" +
				"</termsList></result>";
	}

	
}
