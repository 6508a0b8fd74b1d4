/*
 * Defines request 439, command getSolrKeywordRank.do, labelled as the top-ten recommended keyword
 * ranking. It takes no parameters, and its instances only keep the four tag strings passed to the
 * setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS339 extends ITagArraySS {

	public static final int TR_CODE = 439;
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Carries a .do suffix, as does the solrSearchXml.do command of request 440.
	 */
	public static final String COMMAND = "getSolrKeywordRank.do";
	public static final String COMMENT = "추천어 랭킹 TOP 10";
	/**
	 * An empty array rather than null, so a loop over PARAM runs zero times instead of throwing.
	 */
	public static final String[] PARAM = {};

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
		// Empty string, not null, like getDummyData in each of these classes.
		return "";
	}
	
	@Override
	public String getRootResource() {
		return null;
	}
}
