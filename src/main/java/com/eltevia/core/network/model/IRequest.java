/*
 * Adds the parameter map to a message and defines the integer HTTP method codes that BaseRequest
 * keeps through setHttpMethod.
 */
package com.eltevia.core.network.model;

import java.util.HashMap;

public interface IRequest extends IMessage {

    public final static int HTTP_METHOD_GET = 0;

    public final static int HTTP_METHOD_POST = 1;

    public final static int HTTP_METHOD_PUT = 2;

    public final static int HTTP_METHOD_POST_FILE = 3;

    public HashMap<String, String> getParams();

    public void setMessage(HashMap<String, String> param);

    public void setParams(String key, String value);
}
