/*
 * Describes the call that confirms an order pager list already fetched; PARAM names six keys
 * (memberNo, orderDt, orderNo, companyCd, storeCd, cornerNo). The response is read for resultCode
 * and resultMsg only. Because getDataResources sets no count tags, every tag getter returns null
 * unless a caller assigns a value through the setters.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

/** 조회한 주문 Pager 리스트 확인
 * */
public class TagFilterSS047 extends ITagArraySS {
	 public static final int TR_CODE = 147;

	public static final String COMMAND = "chk/confirmOrderPager";
	public static final String COMMENT = "조회한 주문 Pager 리스트 확인";
	public static final int METHOD = 0;
	public static final boolean SAVE_SESSION = false;
	public static final String PARAM[] = {"memberNo","orderDt","orderNo","companyCd","storeCd","cornerNo"};

	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;

	@Override
	public String getArrayCountTag(){
		return this.mArrayCountTag;
	}

	/**
	 * Only the two result tags are returned. Unlike the list filters beside it, this method does
	 * not call the count-tag setters.
	 */
	@Override
	public ArrayList<String> getDataResources(){
		ArrayList<String> arr = new ArrayList<>();
		arr.add("resultCode");
		arr.add("resultMsg");

		return arr;
	}

	@Override
	public String getHaveAttributeName(){
		return mHaveAttributeName;
	}

	@Override
	public String getHaveAttributeTag(){
		return mHaveAttributeTagName;
	}

	@Override
	public String getStartcountTag(){
		return mStartCountTag;
	}

	@Override
	public void setArrayCountTag(String startCount){
		this.mArrayCountTag = startCount;
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName){
		this.mHaveAttributeName = haveAttributeName;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTag){
		this.mHaveAttributeTagName = haveAttributeTag;
	}

	@Override
	public void setStartCountTag(String count){
		this.mStartCountTag = count;
	}

	@Override
	public String getDummyData(){
		String dummy = "";
		return dummy;
	}

	@Override
	public String getRootResource(){
		String root = null;
		return root;
	}


}
