/*
 * Holds one track's strings (id, title, artist, image, play URL and play time), set one field at a
 * time. They are read back through getters whose names differ from the fields. All fields start as
 * "", so an unset field reads as empty rather than null.
 */
package com.F1.ShinSG.renew.serverdata;

import java.io.Serializable;

/**
 * One track of an in-store music album.
 */
public class MusicItemData implements Serializable {
    private String musicItemArtist = "";
    private String musicItemId = "";
    private String musicItemImageUrl = "";
    private String musicItemTime = "";
    private String musicItemTitle = "";
    private String musicItemUrl = "";


    public void setMusicItemArtist(String musicItemArtist) {
        this.musicItemArtist = musicItemArtist;
    }

    public void setMusicItemId(String musicItemId) {
        this.musicItemId = musicItemId;
    }

    public void setMusicItemImageUrl(String musicItemImageUrl) {
        this.musicItemImageUrl = musicItemImageUrl;
    }

    public void setMusicItemTime(String musicItemTime) {
        this.musicItemTime = musicItemTime;
    }

    public void setMusicItemTitle(String musicItemTitle) {
        this.musicItemTitle = musicItemTitle;
    }

    public void setMusicItemUrl(String musicItemUrl) {
        this.musicItemUrl = musicItemUrl;
    }

    /**
     * The title and artist come back exactly as set, with no trimming or formatting.
     */
    public String getTitle() {
        return musicItemTitle;
    }

    public String getArtist() {
        return musicItemArtist;
    }

    /** The track's cover image (musicItemImageUrl). */
    public String getThumbnailUrl() {
        return musicItemImageUrl;
    }

    /**
     * Returns musicItemUrl unchanged; it is the address the track is played from.
     */
    public String getMusicUrl() {
        return musicItemUrl;
    }

    /** The track's id (musicItemId), logged as the content id of a play. */
    public String getContentId() {
        return musicItemId;
    }
}
