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
}
