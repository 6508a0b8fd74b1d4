/*
 * Describes the chk/saveCreditUse command, sent with a single useFlg parameter, whose reply is
 * read only for resultCode and resultMsg. It names no repeating list, so every tag-role getter
 * returns null.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS015 extends ITagArraySS {

	public final static int METHOD = 1;
	public final static int TR_CODE = 115; 
	public final static String COMMAND = "chk/saveCreditUse";  
	public final static String COMMENT = "사용자 신용카드 사용 유무 저장";
	public final static String[] PARAM = {"useFlg"};
	public final static boolean SAVE_SESSION = false;
	
	
	@Override
	public String getArrayCountTag() {
		return null;
	}

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> resList = new ArrayList<String>();		
		resList.add("resultCode"); 
		resList.add("resultMsg");
		return resList;
	}

	@Override
	public String getDummyData() {
		// No sample reply exists, so callers get null rather than XML.
		return null;
	}

	@Override
	public String getHaveAttributeName() {
		return null;
	}

	@Override
	public String getHaveAttributeTag() {
		return null;
	}

	@Override
	public String getRootResource() {
		return null;
	}

	@Override
	public String getStartcountTag() {
		return null;
	}

	/**
	 * The setters are empty. Any value passed is dropped, and the matching getters keep returning
	 * null.
	 */
	@Override
	public void setArrayCountTag(String arrayCountTag) {
		
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
		
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeTag) {
		
	}

	@Override
	public void setStartCountTag(String startCountTag) {
		
	}

}
