/*
 * Shared base for the main-server request classes, shaped like the push base. It keeps its own
 * static connection settings and cookies, counts transaction codes from 100, and uses camelCase
 * result tags.
 */
package com.F1.ShinSG.data;

import com.eltevia.core.network.model.ITagArray;

import org.apache.http.impl.client.BasicCookieStore;

public abstract class ITagArraySS extends ITagArray {

	public static String URL_SUBDIR = "", URL = "", PORT = "", PROTOCOL = "";
	public static BasicCookieStore COOKIE = new BasicCookieStore();

	/**
	 * The offset of 100 keeps these codes (101 to 105 here) apart from the push codes 1 to 3.
	 */
	public static final int BASE_TR_CODE = 100;

	public static final String RESULT_CODE = "resultCode";
	public static final String RESULT_MSG = "resultMsg";
	public static final String memConfirmUrl = "memConfirmUrl";


	public String getResultTag() {
		return RESULT_CODE;
	}

	public String getResultMsg() {
		return RESULT_MSG;
	}

}
