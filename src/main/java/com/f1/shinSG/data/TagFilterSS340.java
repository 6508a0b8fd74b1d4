/*
 * Defines request 440, command solrSearchXml.do, labelled as the Solr search solution interface,
 * taking param and storeCd. Static constants carry the request description; instances hold only
 * caller-set tag strings and return fixed empty or null values elsewhere.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS340 extends ITagArraySS {
	
	public static final int TR_CODE = 440;
	/**
	 * METHOD 0, the last request in this set with that value; 441 onward use 1.
	 */
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	public static final String COMMAND = "solrSearchXml.do";
	public static final String COMMENT = "Solr 검색 솔루션 인터페이스";
	/**
	 * The first key is literally the word param, followed by storeCd.
	 */
	public static final String[] PARAM = { "param", "storeCd" };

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
		// Overwrites any earlier value; passing null puts the field back to its initial state.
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
