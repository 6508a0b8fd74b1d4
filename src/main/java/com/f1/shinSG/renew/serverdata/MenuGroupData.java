/*
 * Holds one menu group's cd, cdNm and seq as text; cd and cdNm are read back, and because seq
 * stays text, "10" sorts before "9" as a string.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * A group of menu entries as the server sends it.
 */
public class MenuGroupData implements Serializable {
    private String cd = "";
    private String cdNm = "";
    private String seq = "";


    public void setCd(String cd) {
        this.cd = cd;
    }

    public void setCdNm(String cdNm) {
        this.cdNm = cdNm;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getCd() {
        return cd;
    }

    public String getCdNm() {
        return cdNm;
    }
}
