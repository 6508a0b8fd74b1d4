/*
 * Describes one server request through public static constants: a Korean label, a command path, a
 * method code, a transaction code, a session flag and the ordered parameter names. Its instances
 * keep four tag strings that start null and change only through their setters. The resource and
 * dummy-data hooks give fixed null or empty results.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS359 extends ITagArraySS {
	public static final String COMMENT = "개런티 삭제";
	public static final String COMMAND = "chk/delOneReceiptWarranty";
	public static final int METHOD = 1;
	/**
	 * Equals the class number plus 100 (359 gives 459), the same offset used by each neighbouring
	 * class.
	 */
	public static final int TR_CODE = 459;
	public static final boolean SAVE_SESSION = false;
	/**
	 * Twelve names in a fixed order: img1 to img6 are numbered slots, and imgPath comes after
	 * them.
	 */
	public static final String[] PARAM = {"saleDate", "posNo", "tranNo", "storeNo", "groupKind", "img1", "img2", "img3", "img4", "img5","img6","imgPath"};
	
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
		// A new empty list on every call, so whatever a caller adds never reaches this object.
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
