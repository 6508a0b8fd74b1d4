/*
 * A plain data holder with public fields, each null until set.
 */
package app.core.data.model;

/**
 * One image of a rich push: its URL and what a tap on it opens (link, and target "1" in-app
 * page / "2" outside page).
 */
public class ImageItem {
    public String imageUrl;
    public String link;
    public String target;
}
