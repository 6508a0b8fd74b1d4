/*
 * Declares a request with METHOD 1 and two parameter names, osType and voucherData. Only the
 * result code and message are listed for its reply. The four tag fields start null, and nothing in
 * the class sets them.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS117 extends ITagArraySS {	
	public static final String COMMENT = "상품권 일괄삭제";
	public static final int TR_CODE = 217;
	public static final String COMMAND = "chk/allDelVoucher";
	public static final boolean SAVE_SESSION = false;
	public static final int METHOD = 1;
	
	/**
	 * Parameter names only. This request carries no store code or API key, unlike the mileage
	 * filters above.
	 */
	public static final String[] PARAM = {
		"osType",
		"voucherData",	
	};
	
	private String mStartCountTag = null;
	private String mArrayCountTag = null;
	private String mHaveAttributeTagName = null;;
	private String mHaveAttributeName = null;
		
	@Override
	public String getStartcountTag() {
		return mStartCountTag;
	}
	
	@Override
	public String getArrayCountTag() {
		return mArrayCountTag;
	}
	
	@Override
	public void setStartCountTag(String startTagName) {
		mStartCountTag = startTagName;
	}
	
	
	@Override
	public void setArrayCountTag(String arrayCountTagName) {
		mArrayCountTag = arrayCountTagName;
	}

	@Override
	public ArrayList<String> getDataResources() {
		// A new list per call with just the two result tags.
		ArrayList<String> dataResources = new ArrayList<String>();
		/* 결과코드 */
		dataResources.add("resultCode");
		dataResources.add("resultMsg");

		return dataResources;
	}

	@Override
	public String getRootResource() {
		// null on every call; no root tag is named.
		return null;
	}

	@Override
	public String getDummyData(){		
		// Returns an empty string instead of the XML sample reply that the earlier filters return.
		return "";
	}

	@Override
	public String getHaveAttributeTag() {
		return mHaveAttributeTagName;
		
	}

	@Override
	public String getHaveAttributeName() {
		return mHaveAttributeName;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTagName) {
		mHaveAttributeTagName = haveAttributeTagName;		
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		mHaveAttributeName = haveAttributeName;		
	}
}
