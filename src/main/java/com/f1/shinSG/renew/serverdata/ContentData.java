/*
 * Holds one content's id, type and use flag as server text with matching getters; each starts as
 * "", so an absent value reads as empty, and useYn is a string, not a boolean.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One content page (event, voucher) of a store.
 */
public class ContentData implements Serializable {
    private String contentId = "";
    private String type = "";
    private String useYn = "";


    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    public String getContentId() {
        return contentId;
    }

    public String getType() {
        return type;
    }

    public String getUseYn() {
        return useYn;
    }
}
