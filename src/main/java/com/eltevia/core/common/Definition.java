/*
 * Holds constants shared across the app: integer sentinels for null, false, true and failure, the
 * logging level, file and target settings, string keys for returned values, errors and network
 * results, and one network tag string per SIM type.
 */
package com.eltevia.core.common;

import com.google.code.microlog4android.Level;

public final class Definition {
	/**
	 * NULL and FAIL share the value -1, so a check against either one also matches the other.
	 */
	public final static int NULL 				= -1;
	public final static int FALSE 				= 0;
	public final static int TRUE 				= 1;
	public final static int FAIL 				= -1;

	public static final Level LOG_LEVEL			= Level.DEBUG ;
	public static final String LOG_FILE			= null ;
	public static final int LOG_TARGET			= 16|1 ;

	public static final String REV_PASSWORD_RETURN="passworkdRtn";
	public static final String REV_PASSWORD_ID	= "passwordID";
	
	public static final String REV_ERROR_CODE		= "errorCode";
	public static final String REV_ERROR_MSG_ID		= "errorMsgId";
	public static final String REV_OUT_STATUS		= "outState";	
	public static final String REV_RESPONSE_PARCEL	= "responseMessage";
	public static final String REV_RETURN_MSG = "rtnMsg";
	public static final String REV_RETURN_CODE = "rtnCode";
	
	public static final String NET_RESULT_MSG 		= "RESULT_MSG";
	public static final String NET_RESULT_CODE		= "RESULT_CODE";

	// 유심 종류별 네트워크 태그 값.
	public static final String SKT_NET_TAG = "1";
	public static final String KT_NET_TAG = "2";
	public static final String LGU_NET_TAG = "3";

	public static final String memConfirmUrl = "memConfirmUrl";
}
