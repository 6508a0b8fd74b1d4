/*
 * Describes the main-server lookup of provisioning data versions. One parameter goes out, and the
 * reply tags are the result pair plus a credit-card and a point-card info version.
 */
package com.F1.ShinSG.data;

import java.util.ArrayList;

public class TagFilterSS005 extends ITagArraySS {

	public static final String COMMAND = "provisionVer";
	public static final String COMMENT = "Provisioning data 버전 조회";
	public static final int METHOD = 0;
	/**
	 * 100 + 5 = 105, the highest code here.
	 */
	public static final int TR_CODE = ITagArraySS.BASE_TR_CODE + 5;
	public static final boolean SAVE_SESSION = false;

	public static final String[] PARAM = {
		"provideTarget"
	};

	public static final String CREDIT_CARD_INFO_VER = "creditCardInfoVer";
	public static final String POINT_CARD_INFO_VER = "pointCardInfoVer";

	@Override
	public ArrayList<String> getDataResources() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(ITagArraySS.RESULT_CODE);
		list.add(ITagArraySS.RESULT_MSG);
		list.add(CREDIT_CARD_INFO_VER);
		list.add(POINT_CARD_INFO_VER);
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

	/**
	 * This returns null rather than a sample string, unlike every other class here.
	 */
	@Override
	public String getDummyData() {
		return null;
	}

	@Override
	public String getRootResource() {
		return null;
	}
}
