/*
 * Holds a single sign-on reply (ids, member key, token, schema and four links), filled by setters.
 * The links arrive URL-encoded, so decode() must run once after the setters and before getUrl,
 * getUrlPrefix or getAppKey are read. Running decode twice decodes twice, which changes any link
 * whose decoded form still contains a percent escape.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * The single sign-on token the server hands out.
 */
public class SsoTokenInfo implements Serializable {
    private String custId = "";
    private String mbrKey = "";
    private String ssoId = "";
    private String ssoSchema = "";
    private String ssoToken = "";
    private String url1 = "";
    private String url2 = "";
    private String url3 = "";
    private String url4 = "";
    private String userId = "";


    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setMbrKey(String mbrKey) {
        this.mbrKey = mbrKey;
    }

    public void setSsoId(String ssoId) {
        this.ssoId = ssoId;
    }

    public void setSsoSchema(String ssoSchema) {
        this.ssoSchema = ssoSchema;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public void setUrl4(String url4) {
        this.url4 = url4;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The server sends the links URL-encoded: decodes url1..url4 in place. */
    public void decode() {
        // Each link is decoded on its own, so a malformed url2 leaves url2 as it was while the
        // other links are still decoded.
        url1 = decoded(url1);
        url2 = decoded(url2);
        url3 = decoded(url3);
        url4 = decoded(url4);
    }

    /**
     * URLDecoder turns %XX sequences into UTF-8 bytes and + into a space; for example, "a%2Fb+c"
     * becomes "a/b c". A malformed escape such as "%G1" throws IllegalArgumentException, and the
     * value is then returned unchanged. UnsupportedEncodingException cannot occur for "UTF-8" but
     * must be caught for this overload. A null value throws NullPointerException, which is not
     * caught.
     */
    private static String decoded(String value) {
        try {
            return java.net.URLDecoder.decode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** The link to open (url1), the app link's prefix (url2) and the app key that goes after it (url3). */
    public String getUrl() {
        return url1;
    }

    public String getUrlPrefix() {
        return url2;
    }

    public String getAppKey() {
        return url3;
    }
}
