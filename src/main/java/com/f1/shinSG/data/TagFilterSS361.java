/*
 * Defines the request for the chk/delReceipt command, sent with METHOD 1 and six named parameters,
 * and meets ITagArraySS with resource hooks that hold no state. The four tag fields are plain
 * storage: each setter overwrites its field, and each getter returns the value stored last, or
 * null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS361 extends ITagArraySS {
	public static final String COMMENT = "전자영수증 건별 삭제";
	public static final String COMMAND = "chk/delReceipt";
	public static final int METHOD = 1;
	/**
	 * 461, which is the class number 361 plus 100.
	 */
	public static final int TR_CODE = 461;
	public static final boolean SAVE_SESSION = false;
	/**
	 * custId leads this list; TagFilterSS359 shares the other five names but has no custId.
	 */
	public static final String[] PARAM = {"custId", "tranNo", "saleDate", "posNo", "storeNo", "groupKind"};
	
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	
	private String mHaveAttributeTagName = null;
	private String mHaveAttributeName = null;
	
	@Override
	public String getRootResource() {
		// No root resource is named, so a caller that asks for one gets null rather than a
		// default.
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
		
		return "";
	}

}
