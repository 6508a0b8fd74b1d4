/*
 * Repeats the 21 field-name constants and the same 23-entry key list as the previous class, but
 * with its own COMMAND, METHOD 1 and a four-key PARAM. The two classes hold separate copies, so a
 * key added or renamed in one does not reach the other. The tag fields start null and are only
 * stored and returned.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS388 extends ITagArraySS {
	private String mStartCountTag		= null;
	private String mArrayCountTag		= null;
	private String mHaveAttributeTagName= null;
	private String mHaveAttributeName	= null;

	/**
	 * Values match their constant names exactly, including the contetnId spelling, and each is the
	 * literal key placed in the response list.
	 */
	public static final String contentDtlCd					="contentDtlCd"	;	//컨텐츠상세타입코드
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
		// Builds a new list per call: resultCode and resultMsg first, then the 21 constants,
		// giving 23 entries with no duplicates.
		ArrayList<String> log = new ArrayList<String>();
		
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
		// The last entry is imgUrl2, at index 22; keep the order in step with the sibling class if
		// both must list the same keys.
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
	
	public static final String COMMAND = "bmp/saveFitEventShare";
	/**
	 * METHOD is 1 here, while the class with the identical key list uses 0; no code in this class
	 * reads the value.
	 */
	public static final int METHOD = 1;
	public static final String COMMENT = "FIT SNS 공유결과 전달";
	public static final int TR_CODE = 488;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Four keys in order: custId, channelId, campId and brandCd. The array is built once when the
	 * class loads, and final does not stop its entries from being replaced.
	 */
	public static final String[] PARAM = 
		{
			"custId" 
			, "channelId"
			,"campId" 
			,"brandCd" 
		};
}
