/*
 * Describes the chk/delNotiBoxList request, sent with METHOD 1 and twelve parameters that extend
 * the four used by TagFilterSS368. Its tag fields and hooks behave as in the sibling classes:
 * setters overwrite, and getters return the last value or null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS369 extends ITagArraySS {
	public static final String COMMENT = "알림함 목록 삭제";
	public static final String COMMAND = "chk/delNotiBoxList";
	public static final int METHOD = 1;
	public static final int TR_CODE = 469;
	public static final boolean SAVE_SESSION = false;
	/**
	 * tranNoReceipt and tranNoPush are separate names beside notiType. The array goes on over the
	 * next line, ending with tranNoPush and recvDatetime, for twelve entries.
	 */
	public static final String[] PARAM = {"osNm", "storeNoCms", "appVersion", "custId",	"notiType", "saleDate", "storeNo", "posNo", "tranNoReceipt", "ssgCompaignCd",
											"tranNoPush", "recvDatetime"};
	
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	
	private String mHaveAttributeTagName = null;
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
		// Overwrites any earlier value, including with null.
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
		
		return "";
	}

}
