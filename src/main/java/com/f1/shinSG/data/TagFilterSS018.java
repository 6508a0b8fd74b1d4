/*
 * Describes the chk/logout command, which takes no parameters (PARAM is empty) and whose reply is
 * read only for resultCode and resultMsg. No element is marked as repeating, so each tag-role
 * getter returns null and each setter discards its argument.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS018 extends ITagArraySS {

	public final static int METHOD = 0;
	public final static int TR_CODE = 118; 
	public final static String COMMAND = "chk/logout";  
	public final static String COMMENT = "로그아웃";
	public final static String[] PARAM = {};
	public final static boolean SAVE_SESSION = false;
	
	@Override
	public String getArrayCountTag() {
		return null;
	}

	@Override
	public ArrayList<String> getDataResources() {
		// Only the two result elements are listed, so no other element name from the reply is
		// returned.
		ArrayList<String> resList = new ArrayList<String>();		
		resList.add("resultCode"); 
		resList.add("resultMsg");
		return resList;
	}

	@Override
	public String getDummyData() {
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
