/*
 * Holds one followed-brand entry: brand code and name, md code and name, and the follow flag, each
 * kept as raw server text with a getter and setter and starting as "".
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One fit-follow (followed brand) entry.
 */
public class FitFollowData implements Serializable {
    private String brandCd = "";
    private String brandNm = "";
    /**
     * fitFollowBrandYN is a string, so a check must compare text such as "Y"; it reads "" if never
     * set, and null only if a setter was handed null.
     */
    private String fitFollowBrandYN = "";
    private String mdCd = "";
    private String mdNm = "";


    public void setBrandCd(String brandCd) {
        this.brandCd = brandCd;
    }

    public void setBrandNm(String brandNm) {
        this.brandNm = brandNm;
    }

    public void setFitFollowBrandYN(String fitFollowBrandYN) {
        this.fitFollowBrandYN = fitFollowBrandYN;
    }

    public void setMdCd(String mdCd) {
        this.mdCd = mdCd;
    }

    public void setMdNm(String mdNm) {
        this.mdNm = mdNm;
    }

    public String getBrandCd() {
        return brandCd;
    }

    public String getBrandNm() {
        return brandNm;
    }

    public String getFitFollowBrandYN() {
        return fitFollowBrandYN;
    }

    public String getMdCd() {
        return mdCd;
    }

    public String getMdNm() {
        return mdNm;
    }
}
