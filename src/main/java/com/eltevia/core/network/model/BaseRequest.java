/*
 * Holds one outgoing HTTP request: the final URL, a name-to-value parameter map, the cookie store,
 * optional file names with byte streams, and flags for HTTP method, session saving and returning
 * to an activity. The constructor assembles the URL from scheme, host, optional port and path,
 * then pairs parameter names with values by position. Setters let callers replace the URL,
 * parameters or method after construction.
 */
package com.eltevia.core.network.model;

import com.eltevia.core.utility.Microlog;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.HashMap;

import org.apache.http.impl.client.BasicCookieStore;

public class BaseRequest implements IRequest {
    static final String LOG_TAG = "BaseRequest";

    protected int mTrCode;

    protected String mURL;

    protected HashMap<String, String> mParam = null;

    protected BasicCookieStore mCookie;

    String[] mFileNames;

    ByteArrayOutputStream[] mByteArrayOutputStreams;


    /**
     * Stays GET until setHttpMethod stores another IRequest HTTP_METHOD value.
     */
    private int mHttpMethod = HTTP_METHOD_GET;

    private boolean mSaveSeesion = true;

    private boolean returnToActivity = false;

    public BaseRequest(String protocol, String url, String addr, String urlsubdir,
                       int trCode, BasicCookieStore cookies, String command,
                       String[] fileNames, ByteArrayOutputStream[] byteStream, String[] params,
                       String... value) {

        mTrCode = trCode;
        mCookie = cookies;

        try {
            URI uri;

            // Without a port the host-only URI form is used; with one, for example host h, port
            // "8080", subdir "/api/" and command "login", the path becomes /api/login on h port
            // 8080.
            if (addr == null) {
                uri = new URI(protocol, url, urlsubdir + command, null);
            } else {
                // A non-numeric port throws NumberFormatException, which the catch below handles
                // the same way as a bad URI.
                int port = Integer.parseInt(addr);
                uri = new URI(protocol, null, url, port, urlsubdir + command,
                        null, null);
            }

            mURL = uri.toString();

        } catch (Exception e) {
            Microlog.Error(e.getMessage());
            // Returning here leaves the URL, parameter map, file names and streams null, so the
            // caller gets a request without a URL instead of an exception.
            return;
        }
        if (params == null) {
            mParam = null;
        } else {
            mParam = new HashMap<String, String>();
            // Names without a matching value are skipped and extra values are ignored; names
            // {"id","pw"} with values {"a"} give {id=a}.
            for (int i = 0, size = params.length; i < size; i++) {
                if (value.length > i) {
                    mParam.put(params[i], value[i]);
                }
            }
        }

        this.mFileNames = fileNames;
        this.mByteArrayOutputStreams = byteStream;
    }


    public ByteArrayOutputStream[] getByteArrayOutputStreams() {
        return mByteArrayOutputStreams;
    }

    public BasicCookieStore getCookie() {
        return mCookie;
    }

    public String[] getFileNames() {
        return mFileNames;
    }


    public int getHttpMethod() {
        return mHttpMethod;
    }

    @Override
    public HashMap<String, String> getParams() {
        return mParam;
    }

    @Override
    public int getTrCode() {
        return mTrCode;
    }

    @Override
    public String getUrl() {
        return mURL;
    }

    public boolean isReturnToActivity() {
        return returnToActivity;
    }

    public boolean isSaveSession() {
        return mSaveSeesion;
    }

    public void setCookie(BasicCookieStore mCookie) {
        this.mCookie = mCookie;
    }

    public void setHttpMethod(int mHttpMethod) {
        this.mHttpMethod = mHttpMethod;
    }

    @Override
    public void setMessage(HashMap<String, String> param) {
        this.mParam = param;
    }

    @Override
    public void setParams(String key, String value) {
        // Requires an existing map, which is absent when the constructor got null names or
        // returned early.
        mParam.put(key, value);
    }

    public void setReturnToActivity(boolean returnToActivity) {
        this.returnToActivity = returnToActivity;
    }

    public void setSaveSeesion(boolean mSaveSeesion) {
        this.mSaveSeesion = mSaveSeesion;
    }

    @Override
    public void setTrCode(int trCode) {
        this.mTrCode = trCode;
    }

    @Override
    public void setUrl(String url) {
        // The string is only checked by parsing it as a URI; on success it is stored as given, and
        // on failure the URL becomes null.
        try {
            URI uri = new URI(url);
            this.mURL = uri.toString();
        } catch (Exception e) {
            Microlog.Error(e.getMessage());
            mURL = null;
            return;
        }
        mURL = url;
    }

}
