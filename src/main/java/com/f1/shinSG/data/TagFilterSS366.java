/*
 * Describes the saveMarketingAgreePopup request, sent with METHOD 0. At eighteen names it has the
 * longest parameter list in this group. Instances add only mutable tag storage, and none of the
 * static request values depends on them.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS366 extends ITagArraySS {
	public static final String COMMENT = "메인화면 팝업 중 마케팅푸시 동의여부 저장";
	public static final String COMMAND = "saveMarketingAgreePopup";
	public static final int METHOD = 0;
	public static final int TR_CODE = 466;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Spread over three source lines but one array of eighteen entries; storeNo and storeNoCms are
	 * both present as separate names.
	 */
	public static final String[] PARAM = {"loginYn", "agreeCd", "custId", "agreeNm", "osNm", "tokenIssuer",
										"logoutAgreeFlg", "loginAgreeFlg","pushToken", "menuId", "menuName", "storeNo","deviceId" , "model", "osVersion", 
										"eventGrpCd", "storeNoCms", "pushStatus"};
	
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	
	private String mHaveAttributeTagName = null;
	/**
	 * The tag name and the attribute name sit in separate fields with separate setters, so setting
	 * one leaves the other unchanged.
	 */
	private String mHaveAttributeName = null;
	
	@Override
	public String getRootResource() {
		return null;
	}
	
	@Override
	public ArrayList<String> getDataResources() {
		return new ArrayList<String>();
	}
	
	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}
	
	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}
	
	@Override
	public void setStartCountTag(String countTag) {
		mStartCountTag = countTag;
	}
	
	@Override
	public void setArrayCountTag(String countTag) {
		mArrayCountTag = countTag;
	}
	
	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}
	
	@Override
	public void setHaveAttributeName(String have) {
		mHaveAttributeName = have;
	}
	
	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
	}
	
	@Override
	public void setHaveAttributeTag(String tag) {
		mHaveAttributeTagName = tag;
	}

	@Override
	public String getDummyData() {
		
		// Empty string, the same fixed result as in every sibling class.
		return "";
	}

}
