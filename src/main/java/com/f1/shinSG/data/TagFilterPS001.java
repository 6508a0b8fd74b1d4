/*
 * Describes the push-server call that registers this device. It gives the command name, the
 * parameter names in order, a transaction code, a session flag, the two reply tags to read and a
 * fixed sample reply. The reply has no repeated elements, so the list and attribute hooks stay
 * empty.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterPS001 extends ITagArrayPS {

	public static final String COMMAND = "DeviceManager";
	public static final String COMMENT = "Push서버에 device를 등록한다.";
	public static final int METHOD = 1;
	/**
	 * 0 + 1 = 1, which is unique among the PS classes shown.
	 */
	public static final int TR_CODE = ITagArrayPS.BASE_TR_CODE + 1;
	/**
	 * This is the only push request here with this flag set.
	 */
	public static final boolean SAVE_SESSION = true;

	/**
	 * Twelve parameter names. The array holds only names, no values.
	 */
	public static final String[] PARAM = {
			"status",
			"os_name",
			"os_version",
			"agency_code",
			"model",
			"device_id",
			"push_token",
			"token_issuer",
			"user_group",
			"user_id",
			"is_nfc",
			"new_user_id"
	};

	@Override
	public ArrayList<String> getDataResources() {
		// Only the status pair is read back, under the PS snake_case tag names.
		ArrayList<String> list = new ArrayList<String>();
		list.add(ITagArrayPS.RESULT_CODE);
		list.add(ITagArrayPS.RESULT_MSG);
		return list;
	}

	/**
	 * This reply has no nested lists, so all four getters return null and the four setters ignore
	 * their input.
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

		// The sample's tag names match ITagArrayPS.RESULT_CODE and RESULT_MSG, with code 0000.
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
