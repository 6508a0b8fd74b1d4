/*
 * Holds one album of a music list: its header (title, line under it, cover image, new mark), how
 * it shows as a list entry (type, menu id, link) and its tracks. The fields are filled by setters,
 * and tracks are appended one at a time through addMusicItem. Every string starts as "", so a
 * getter returns null only if a setter was given null. getTrackList and getMusicItems hand out the
 * same live list, so changing what either returns changes the album.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One album of the in-store music list.
 */
public class MusicAlbum implements Serializable {
    /**
     * Fields named musicHd... describe the album header, and those named musicList... describe how
     * the album appears as a list entry.
     */
    private String musicHdDesc = "";
    private String musicHdImageDesc = "";
    private String musicHdImageUrl = "";
    private String musicHdNewYn = "";
    private String musicHdTitle = "";
    private String musicListDesc = "";
    private String musicListLinkUrl = "";
    private String musicListMenuId = "";
    private String musicListType = "";


    public void setMusicHdDesc(String musicHdDesc) {
        this.musicHdDesc = musicHdDesc;
    }

    public void setMusicHdImageDesc(String musicHdImageDesc) {
        this.musicHdImageDesc = musicHdImageDesc;
    }

    public void setMusicHdImageUrl(String musicHdImageUrl) {
        this.musicHdImageUrl = musicHdImageUrl;
    }

    public void setMusicHdNewYn(String musicHdNewYn) {
        this.musicHdNewYn = musicHdNewYn;
    }

    public void setMusicHdTitle(String musicHdTitle) {
        this.musicHdTitle = musicHdTitle;
    }

    public void setMusicListDesc(String musicListDesc) {
        this.musicListDesc = musicListDesc;
    }

    public void setMusicListLinkUrl(String musicListLinkUrl) {
        this.musicListLinkUrl = musicListLinkUrl;
    }

    public void setMusicListMenuId(String musicListMenuId) {
        this.musicListMenuId = musicListMenuId;
    }

    public void setMusicListType(String musicListType) {
        this.musicListType = musicListType;
    }

    /**
     * The list is created with the album and never replaced, so both track getters always return
     * this one instance.
     */
    private ArrayList<MusicItemData> musicItems = new ArrayList<MusicItemData>();

    /**
     * Appends at the end, so track order is the order of these calls; duplicates and null are
     * accepted as given.
     */
    public void addMusicItem(MusicItemData item) {
        musicItems.add(item);
    }

    /** The album's title (musicHdTitle). */
    public String getTitle() {
        return musicHdTitle;
    }

    /** The album's line under the title (musicHdDesc). */
    public String getSubtitle() {
        return musicHdDesc;
    }

    /** The list entry's type (musicListType); "M" entries open a menu. */
    public String getType() {
        return musicListType;
    }

    public String getMenuId() {
        return musicListMenuId;
    }

    public String getLinkUrl() {
        return musicListLinkUrl;
    }

    /** The album's tracks (the same list as getMusicItems). */
    public ArrayList<MusicItemData> getTrackList() {
        // Returns the live list, not a copy: adding to it or removing from it alters the album's
        // tracks.
        return musicItems;
    }

    /** The album's cover image (musicHdImageUrl). */
    public String getImageUrl() {
        return musicHdImageUrl;
    }

    public ArrayList<MusicItemData> getMusicItems() {
        return musicItems;
    }
}
