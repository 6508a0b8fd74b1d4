/*
 * Represents one gallery image: its id, an optional thumbnail bitmap, whether it is selected, and
 * its file path. It implements Parcelable so instances can travel in intent extras. writeToParcel
 * and the Parcel constructor must keep the same field order: int, parcelable, byte, string.
 */
package com.F1.ShinSG.renew.swarranty;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class GalleryData implements Parcelable {
    /**
     * Set only by the constructors; there is no setter.
     */
    private int id;
    private Bitmap thumbnail;
    private boolean checked;
    private String path;

    public GalleryData(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        return "GalleryData{" +
                "id=" + id +
                ", thumbnail='" + thumbnail + '\'' +
                ", checked='" + checked + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.thumbnail, flags);
        // The boolean is written as a byte, 1 or 0, and read back as nonzero meaning true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.path);
    }

    protected GalleryData(Parcel in) {
        this.id = in.readInt();
        // Uses Bitmap's class loader to rebuild the thumbnail; a null thumbnail written by
        // writeParcelable reads back as null.
        this.thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        this.checked = in.readByte() != 0;
        this.path = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GalleryData> CREATOR = new Parcelable.Creator<GalleryData>() {
        @Override
        public GalleryData createFromParcel(Parcel source) {
            return new GalleryData(source);
        }

        @Override
        public GalleryData[] newArray(int size) {
            return new GalleryData[size];
        }
    };
}
