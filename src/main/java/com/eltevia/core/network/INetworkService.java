/*
 * Defines integer codes for network errors, counted up from a zero base as connect 1, execute 2,
 * parse 3 and bad return code 4, plus separate result categories numbered 0 to 3.
 */
package com.eltevia.core.network;

public interface INetworkService {
	
	final static int ID_NET_BASE	= 0;
	
	final static int ID_NET_ERROR_DATA_PARSE		= ID_NET_BASE+3;
	final static int ID_NET_ERROR_RETURN_CODE_NOT_OK = ID_NET_BASE+4;	
	final static int ID_NET_ERROR_EXECUTE			= ID_NET_BASE+2;
	final static int ID_NET_ERROR_CONNECT				= ID_NET_BASE+1;
	
	
	final static int ID_CATAGORY_NET_CONNECT_OK = 0;
	final static int ID_CATAGORY_NET_CONNECT_ERROR = 1;
	final static int ID_CATAGORY_NET_DATA_ERROR		= 2;
	final static int ID_CATAGORY_NET_PROTOCOL_ERROR = 3;
}
