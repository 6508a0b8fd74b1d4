/*
 * Describes the push-server call that reports a received push message. It goes to a different
 * command than registration and reads the same two-tag reply.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterPS003 extends ITagArrayPS {


	public static final String COMMAND = "PushReceiveNotify";
	public static final String COMMENT = "Push메세지를 받았음을 Push서버에 통지한다.";
	public static final int METHOD = 1;
	/**
	 * 0 + 3 = 3, the highest push code here.
	 */
	public static final int TR_CODE = ITagArrayPS.BASE_TR_CODE + 3;
	public static final boolean SAVE_SESSION = false;
	
	/**
	 * Four of these names are upper case, while new_user_id and all the PS001 and PS002 names are
	 * lower case.
	 */
	public static final String[] PARAM = {
		"DEVICE_ID",
		"USER_GROUP",
		"USER_ID",
		"MSG_ID",
		"new_user_id"
	};
	
	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(ITagArrayPS.RESULT_CODE);
		list.add(ITagArrayPS.RESULT_MSG);
		return list;
	}

	/**
	 * The reply is flat: the getters return null and the setters ignore their input.
	 */
	@Override
	public String getHaveAttributeTag() {
		return null;
	}

	@Override
	public String getHaveAttributeName() {
		return null;
	}

	@Override
	public String getArrayCountTag() {
		return null;
	}

	@Override
	public String getStartcountTag() {
		return null;
	}

	@Override
	public void setHaveAttributeTag(String haveAttributeName) {
	}

	@Override
	public void setHaveAttributeName(String haveAttributeName) {
	}

	@Override
	public void setArrayCountTag(String arrayCountTag) {
	}

	@Override
	public void setStartCountTag(String startCountTag) {
	}
	
	@Override
	public String getDummyData() {
		
		// The sample matches those of the other push requests.
		StringBuilder sb = new StringBuilder();
		
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<result>\n");
		sb.append("<result_code>0000</result_code>\n");
		sb.append("<result_msg>OK</result_msg>\n");
		sb.append("</result>");
		
		return sb.toString();
	}

	@Override
	public String getRootResource() {
		return null;
	}
}
