/*
 * Holds one keyword ranking row as text (hits, rank date, rank id and keyword), written through
 * setters; hits is unparsed, so "" or non-digits are kept as given.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One entry of the search keyword ranking.
 */
public class KeywordRankData implements Serializable {
    private String hits = "";
    private String rankDate = "";
    private String rankId = "";
    private String searchKeyword = "";


    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setRankDate(String rankDate) {
        this.rankDate = rankDate;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
