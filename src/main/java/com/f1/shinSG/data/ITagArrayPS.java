/*
 * Shared base for the push-server request classes. It holds static connection settings and one
 * cookie store used by every PS subclass, counts transaction codes from 0, and names the
 * snake_case result tags that push replies use.
 */
package com.F1.ShinSG.data;

import com.eltevia.core.network.model.ITagArray;

import org.apache.http.impl.client.BasicCookieStore;

public abstract class ITagArrayPS extends ITagArray {

	/**
	 * These fields are static and mutable, so one assignment changes them for every PS subclass.
	 * They start empty.
	 */
	public static String URL_SUBDIR = "", URL = "", PORT = "", PROTOCOL = "";
	public static BasicCookieStore COOKIE = new BasicCookieStore();

	public static final int BASE_TR_CODE = 0;

	public static final String RESULT_CODE = "result_code";
	public static final String RESULT_MSG = "result_msg";
	// NetworkTaskThread reads this key too, as it does ITagArraySS's; push replies carry none.
	public static final String memConfirmUrl = "memConfirmUrl";

	public String getResultTag() {
		return RESULT_CODE;
	}

	public String getResultMsg() {
		return RESULT_MSG;
	}
}
