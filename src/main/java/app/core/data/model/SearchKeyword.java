/*
 * A plain pair of strings filled by its constructor; both fields stay public and can be changed
 * later.
 */
package app.core.data.model;

/**
 * One entry of the search history: the keyword and the date it was searched.
 */
public class SearchKeyword {
    public String keyword;
    public String date;

    public SearchKeyword(String keyword, String date) {
        this.keyword = keyword;
        this.date = date;
    }
}
