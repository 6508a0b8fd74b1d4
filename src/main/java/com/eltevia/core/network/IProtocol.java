/*
 * Declares string names for network response, error, push and password callback messages, plus the
 * http and https scheme names.
 */
package com.eltevia.core.network;

public interface IProtocol {
	
	public static final String NET_RESPONSE_MESSAGE = "com.F1.ShinSG.net.response";
	public static final String NET_RESPONSE_MESSAGE_ERROR = "com.F1.ShinSG.net.response.error";	
	public static final String NET_RESPONSE_C2DM = "com.F1.ShinSG.net.c2dm";
	
	public static final String PASSWORD_CALLBACK = "com.F1.ShinSG.password";
	
	public static final String HTTP_PROCOTOL	= "http";
	public static final String HTTPS_PROCOTOL	= "https";
	
}
