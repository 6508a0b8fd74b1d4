/*
 * Describes the main-server call that saves term consent. It sends one parameter and reads back
 * only the result pair. It shares the chk/ command prefix with TagFilterSS003, which lists the
 * terms.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS004 extends ITagArraySS {

	public static final String COMMAND = "chk/saveAgree";
	public static final String COMMENT = "약관동의 저장";
	public static final int METHOD = 1;
	/**
	 * 100 + 4 = 104.
	 */
	public static final int TR_CODE = ITagArraySS.BASE_TR_CODE + 4;
	public static final boolean SAVE_SESSION = false;	
	public static final String[] PARAM = {
		"termsIds"
	};

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(ITagArraySS.RESULT_CODE);
		list.add(ITagArraySS.RESULT_MSG);
		return list;
	}

	/**
	 * The reply is flat: the getters return null and the setters ignore their input.
	 */
	@Override
	public String getHaveAttributeTag() { return null; }

	@Override
	public String getHaveAttributeName() { return null; }

	@Override
	public String getArrayCountTag() { return null; }

	@Override
	public String getStartcountTag() { return null; }

	@Override
	public void setHaveAttributeTag(String haveAttributeName) {}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {}

	@Override
	public void setArrayCountTag(String arrayCountTag) {}

	@Override
	public void setStartCountTag(String startCountTag) {}

	@Override
	public String getDummyData() {
		
		// The sample is a bare success reply with code 0000 and message OK.
		StringBuilder sb = new StringBuilder();
		
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<result>\n");
		sb.append("<resultCode>0000</resultCode>\n");
		sb.append("<resultMsg>OK</resultMsg>\n");
		sb.append("</result>");
		
		return sb.toString();
	}

	@Override
	public String getRootResource() {
		return null;
	}
}
