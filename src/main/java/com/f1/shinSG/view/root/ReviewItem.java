/*
 * Immutable value object: the five strings are stored as given and only read back. Nothing checks,
 * parses or trims them, so a null or malformed createDt reaches the caller unchanged.
 */
package com.F1.ShinSG.view.root;

/**
 * One product review of the member's review list (165 TagFilterSS065): product code and name,
 * writer, text and creation time ("yyyy-MM-dd HH:mm:ss").
 */
public class ReviewItem {
    private final String pluCd;
    private final String userId;
    private final String reviews;
    private final String createDt;
    private final String pluNm;

    /**
     * pluNm is the last argument, after createDt, unlike its place in the summary above.
     */
    public ReviewItem(String pluCd, String userId, String reviews, String createDt, String pluNm) {
        this.pluCd = pluCd;
        this.userId = userId;
        this.reviews = reviews;
        this.createDt = createDt;
        this.pluNm = pluNm;
    }

    public String getPluCd() { return pluCd; }

    public String getUserId() { return userId; }

    public String getReviews() { return reviews; }

    public String getCreateDt() { return createDt; }

    public String getPluNm() { return pluNm; }
}
