/*
 * Describes the joinEvent command, sent with eventId, memberNo and receiptKeys, whose reply is
 * read only for resultCode and resultMsg. Nothing is marked as repeating, so the tag-role getters
 * return null and the setters ignore what they are given.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS017 extends ITagArraySS {
	
	public final static int METHOD = 1;
	public final static int TR_CODE = 117; 
	public final static String COMMAND = "joinEvent";  
	public final static String COMMENT = "영수증 이벤트 참여 이력 저장";
	public final static String[] PARAM = {"eventId", "memberNo", "receiptKeys"};
	public final static boolean SAVE_SESSION = false;
	
	@Override
	public String getArrayCountTag() {
		return null;
	}

	@Override
	public ArrayList<String> getDataResources() {
		// A fresh list is built on each call, so a caller may change the returned list without
		// affecting later calls.
		ArrayList<String> resList = new ArrayList<String>();		
		resList.add("resultCode"); 
		resList.add("resultMsg");
		return resList;
	}

	@Override
	public String getDummyData() {
		// No sample XML is offered, so this returns null.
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
