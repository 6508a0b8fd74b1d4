/*
 * Describes the push-server call that unregisters the device. It shares PS001's command name and
 * reply shape, but sends five parameters and leaves the session flag off.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterPS002 extends ITagArrayPS {


	public static final String COMMAND = "DeviceManager";
	public static final String COMMENT = "Push서버에 device를 해제한다.";
	public static final int METHOD = 1;
	/**
	 * 0 + 2 = 2.
	 */
	public static final int TR_CODE = ITagArrayPS.BASE_TR_CODE + 2;
	/**
	 * This is false, unlike registration in PS001.
	 */
	public static final boolean SAVE_SESSION = false;
	
	/**
	 * These are a subset of PS001's names, without the OS, model, token or NFC fields.
	 */
	public static final String[] PARAM = {
		"status",
		"device_id",
		"user_group",
		"user_id",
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
	 * The reply is flat: the getters return null and the setters do nothing.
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
		
		// The sample is identical to PS001's.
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
