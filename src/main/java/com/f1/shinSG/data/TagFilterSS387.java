/*
 * Pairs a request's constants with the 23 response keys it reports. Twenty-one public string
 * constants hold field names and are reused by getDataResources. The key list opens with two
 * literal keys, then the constants in a fixed order. The tag fields and the other overrides behave
 * as in the sibling classes: null until set, an empty string, and no root resource.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS387 extends ITagArraySS {
	private String mStartCountTag		= null;
	private String mArrayCountTag		= null;
	private String mHaveAttributeTagName= null;
	private String mHaveAttributeName	= null;

	/**
	 * Each constant's value is its own name, character for character, so renaming a constant
	 * without changing its string keeps the key, and editing the string changes the key.
	 */
	public static final String contentDtlCd					="contentDtlCd"	;	//컨텐츠상세타입코드
	/**
	 * The value is spelled contetnId and must stay spelled that way, as it is the exact key placed
	 * in the list.
	 */
	public static final String contetnId 						="contetnId" ;			//컨텐츠ID
	public static final String contentLink 					="contentLink" ;		//컨텐츠링크주소
	public static final String imgUrl1 							="imgUrl1" ;			//이미지1 URL
	public static final String title1 							="title1" ;				//제목타이틀1
	public static final String content1 						="content1" ; 			//컨텐츠1
	public static final String storeNm 						="storeNm" ;			//매장명
	public static final String badge1 							="badge1" ;				//뱃지(혜택) 타이틀1
	public static final String badge2 							="badge2"	;			//뱃지(혜택) 타이틀2
	public static final String viewCd 							="viewCd" ;				//입점형태 코드
	public static final String viewNm 							="viewNm" ;				//입점형태 명
	public static final String floorCd 						="floorCd" ;			//층 코드
	public static final String floorNm 						="floorNm" ;			//층 명
	public static final String expDt 							="expDt" ;				//기준시간
	public static final String cateType 						="cateType"	;			//카테고리명
	public static final String dtlEnterYn 						="dtlEnterYn" ;			//매장상세화면이동유무
	public static final String storeCd 						="storeCd" ;			//매장코드
	public static final String shareLink 						="shareLink" ;			//SNS공유링크
	public static final String startDt 						="startDt" ;			//콘텐츠시작일
	public static final String endDt 							="endDt" ;				//콘텐츠종료일
	public static final String imgUrl2 							="imgUrl2" ; 
	
	
	@Override
	public ArrayList<String> getDataResources() {
		// A new list is built on each call in the same order: resultCode, resultMsg, then the 21
		// constants from contentDtlCd to imgUrl2, 23 entries in all and none repeated.
		ArrayList<String> log = new ArrayList<String>();
		
		// The two status keys are literals, not constants, and always come first, at positions 0
		// and 1.
		log.add("resultCode");
		log.add("resultMsg");
		
		log.add(contentDtlCd);
		log.add(contetnId);
		log.add(contentLink);
		log.add(imgUrl1 );				
		log.add(title1 );				
		log.add(content1 );		
		log.add(storeNm);				
		log.add(badge1 );			
		log.add(badge2 );			
		log.add(viewCd );				
		log.add(viewNm );				
		log.add(floorCd);				
		log.add(floorNm);			
		log.add(expDt);	
		log.add(cateType );	
		log.add(dtlEnterYn );			
		log.add(storeCd );			
		log.add(shareLink);		
		log.add(startDt);			
		log.add(endDt);		
		// imgUrl2 is added last, after endDt, not beside imgUrl1, so the order differs from the
		// field pairing.
		log.add(imgUrl2);
		
		return log;
	}

	@Override
	public String getDummyData() {
		return "";
	}

	@Override
	public String getRootResource() {
		return null;	
	}

	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}

	@Override
	public void setStartCountTag(String mStartCountTag) {
		this.mStartCountTag = mStartCountTag;
	}

	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}

	@Override
	public void setArrayCountTag(String mArrayCountTag) {
		this.mArrayCountTag = mArrayCountTag;
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}

	@Override
	public void setHaveAttributeTag(String mHaveAttributeTagName) {
		this.mHaveAttributeTagName = mHaveAttributeTagName;
	}

	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public void setHaveAttributeName(String mHaveAttributeName) {
		this.mHaveAttributeName = mHaveAttributeName;
	}
	
	public static final String COMMAND = "snsShare/getSnsShareFit";
	public static final int METHOD = 0;
	public static final String COMMENT = "FIT SNS 공유하기";
	public static final int TR_CODE = 487;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Only campId is listed, although the response reports 23 keys.
	 */
	public static final String[] PARAM = 
		{ 
			"campId" 
		};
}
