/*
 * Defines the request event/SnsShare/getSnsShare with four parameter names and a set of public key
 * constants, each holding a string equal to its own name. getDataResources returns those keys as a
 * new list, led by two literal keys. The four tag-name fields pass through the ITagArraySS getters
 * and setters, and dummy data and root resource are fixed empty and null values.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS376 extends ITagArraySS {
	
	
	public static final	int TR_CODE			= 476;
	public static final		int	METHOD	        = 0;
	public static final		boolean SAVE_SESSION        = false;	
	public static final		String COMMAND	        = "event/SnsShare/getSnsShare";		//요청 api 명
	public static final		String COMMENT		= "SNS 공유하기"; 

	
	//data
	public static final String contentDtlCd ="contentDtlCd";
	/**
	 * This constant is spelled contetnId and its value has the same spelling, so the entry in the
	 * key list matches it exactly.
	 */
	public static final String contetnId ="contetnId";
	public static final String contentLink ="contentLink";
	public static final String imgUrl1 ="imgUrl1";
	public static final String title1 ="title1";
	public static final String content1 ="content1";
	public static final String storeNm ="storeNm";
	public static final String badge1 ="badge1";
	public static final String badge2 ="badge2";
	public static final String viewCd ="viewCd";
	public static final String viewNm ="viewNm";
	public static final String floorCd ="floorCd";
	public static final String floorNm ="floorNm";
	public static final String expDt ="expDt";
	public static final String cateType ="cateType";
	public static final String dtlEnterYn ="dtlEnterYn";
	public static final String storeCd ="storeCd";
	public static final String shareLink ="shareLink";
	public static final String startDt ="startDt";
	public static final String endDt ="endDt";
	public static final String imgUrl2 ="imgUrl2";
	
	
	
	
	/**
	 * These parameter names use underscores, while the key constants above use camel case, and
	 * none of the four appears among the keys.
	 */
	public static final 	String[] PARAM =  new String[] {
		"event_id",
		"store_cd",
		"event_type",
		"content_id"
	};

	
	
	/**
	 * Each field is null until the matching setter runs.
	 */
	private String mStartCountTag 		= null;
	private String mArrayCountTag 		= null;
	private String mHaveAttributeTagName	= null;
	private String mHaveAttributeName	= null;

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}


	@Override
	public String getDummyData() {
		return "";
	}

	@Override
	public ArrayList<String> getDataResources() {
		// A new list is built on every call, so changes a caller makes do not carry over to later
		// calls.
		ArrayList<String> data = new ArrayList<String>();		
		// resultCode and resultMsg are written as literals and come first. The 21 constants follow
		// in declaration order, giving 23 entries, so index 2 is contentDtlCd and index 22 is
		// imgUrl2.
		data.add("resultCode");
		data.add("resultMsg");
		data.add(contentDtlCd);
		data.add(contetnId);
		data.add(contentLink);
		data.add(imgUrl1);
		data.add(title1);
		data.add(content1);
		data.add(storeNm);
		data.add(badge1);
		data.add(badge2);
		data.add(viewCd);
		data.add(viewNm);
		data.add(floorCd);
		data.add(floorNm);
		data.add(expDt);
		data.add(cateType);
		data.add(dtlEnterYn);
		data.add(storeCd);
		data.add(shareLink);
		data.add(startDt);
		data.add(endDt);
		data.add(imgUrl2);
		return data;
	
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
	public String getRootResource() {
		return null;
	}

	@Override
	public void setArrayCountTag(String a_arrayTagName) {
		mArrayCountTag = a_arrayTagName;		
	}

	@Override
	public void setHaveAttributeName(String a_attributeName) {
		mHaveAttributeName = a_attributeName;		
	}

	@Override
	public void setHaveAttributeTag(String a_attributeTagName) {
		mHaveAttributeTagName = a_attributeTagName;		
	}

	@Override
	public void setStartCountTag(String a_startCountTag) {
		mStartCountTag = a_startCountTag;
	}

}
