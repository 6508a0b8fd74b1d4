/*
 * Describes the request with transaction code 331, which sends a single parentCd parameter and
 * reads back only the result code and message. It holds no state, since its tag getters return
 * null and its setters discard their input.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS229 extends ITagArraySS {
	public final static int TR_CODE = 331;
	public final static String COMMAND = "getCodeList ";
	public final static String COMMENT = "스토어모드명 조회";
	
	public final static String[] PARAM = {"parentCd"};
	
	public final static boolean SAVE_SESSION = true;
	public final static int METHOD = 0;
	
	@Override
	public String getStartcountTag() {
		return null;
	}

	@Override
	public String getArrayCountTag() {
		return null;
	}

	@Override
	public String getHaveAttributeTag() {
		return null;
	}

	@Override
	public String getHaveAttributeName() {
		return null;
	}

	@Override
	public void setStartCountTag(String tag) {
	}

	@Override
	public void setArrayCountTag(String tag) {
	}

	@Override
	public void setHaveAttributeTag(String tag) {
	}

	@Override
	public void setHaveAttributeName(String tag) {
	}

	/**
	 * Returns a new two-item list on each call, so changing it has no effect on this filter.
	 */
	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> array = new ArrayList<String>();
		
		array.add("resultCode");
		array.add("resultMsg");
		
		return array;
	}

	@Override
	public String getRootResource() {
		return null;
	}

	/**
	 * Fixed sample reply; its elements beyond resultCode and resultMsg are not among the listed
	 * tags.
	 */
	@Override
	public String getDummyData() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
				"<result>\n" +
				"<resultCode>0000</resultCode>\n" +
				"<resultMsg>OK</resultMsg>\n" +
				"<agreeRequiredFlg>Y</agreeRequiredFlg>\n" +
				"<pointCardInfo>\n" +
				"<cardNo>1234567</cardNo>\n" +
				"</pointCardInfo>\n" +
				"</result>";
	}

	
}
