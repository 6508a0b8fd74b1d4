/*
 * Collects response values grouped by tag name, where each tag maps to a list of strings, and
 * carries them with the transaction code across a Parcel. Values are appended through setPrameter.
 * They go either into a tag pre-seeded by the tag-list constructor or into a tag created on first
 * use.
 */
package com.eltevia.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResponseParcel implements Parcelable {
    private int mTrCode = 0;

    private Map<String, ArrayList<String>> mMapList;


    public static final Creator<ResponseParcel> CREATOR = new Creator<ResponseParcel>() {

        @Override
        public ResponseParcel createFromParcel(Parcel source) {
            return new ResponseParcel(source); // using parcelable constructor
        }

        @Override
        public ResponseParcel[] newArray(int size) {
            return new ResponseParcel[size];
        }
    };

    public ResponseParcel() {
    }

    public ResponseParcel(int trCode, ArrayList<String> tag) {
        mTrCode = trCode;
        // Every tag starts with an empty list so that later appends find the key.
        mMapList = new HashMap<String, ArrayList<String>>();
        for (String keyTag : tag) {
            mMapList.put(keyTag, new ArrayList<String>());
        }
    }

    public ResponseParcel(Parcel in) {
        readFromParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel: code, entry count, then for each entry the key, the list size and the
     * items. Afterwards the map is never null, even when the count is 0.
     */
    private void readFromParcel(Parcel in) {
        mTrCode = in.readInt();

        int mapLen = in.readInt();
        mMapList = new HashMap<String, ArrayList<String>>();
        for (int i = 0; i < mapLen; i++) {
            String key = in.readString();
            int listLen = in.readInt();
            ArrayList<String> tag = new ArrayList<String>();
            for (int j = 0; j < listLen; j++) {
                tag.add(in.readString());
            }
            mMapList.put(key, tag);
        }
    }

    public Map<String, ArrayList<String>> getDataResources() {
        return mMapList;
    }

    public int getTrCode() {
        return mTrCode;
    }

    public void setPrameter(String keyTag, String parameter) {
        if (mMapList == null) {
            mMapList = new HashMap<String, ArrayList<String>>();
        }
        // Repeated values for one tag accumulate in call order; setting "name" to x and then y
        // gives name=[x, y].
        if (mMapList.containsKey(keyTag)) {

            ArrayList<String> tagPrams = mMapList.get(keyTag);
            tagPrams.add(parameter);
        } else { // if not exist, will insert data
            ArrayList<String> tagPrams = new ArrayList<String>();
            tagPrams.add(parameter);
            mMapList.put(keyTag, tagPrams);
        }
    }

    @Override
    public String toString() {
        // Output looks like "5-->name : x, y, " with a newline after each tag; tag order follows
        // HashMap iteration and is not fixed.
        StringBuilder buf = new StringBuilder();
        buf.append(mTrCode);
        buf.append("-->");
        for (String key : mMapList.keySet()) {
            buf.append(key + " : ");
            ArrayList<String> listData = mMapList.get(key);
            for (String data : listData) {
                buf.append(data);
                buf.append(", ");
            }
            buf.append('\n');
        }
        return buf.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(mTrCode);
        if (mMapList == null) {
            // A null map is written as zero entries, which readFromParcel turns into an empty map.
            dest.writeInt(0);
        } else {
            dest.writeInt(mMapList.size());
            for (String key : mMapList.keySet()) {
                dest.writeString(key);
                ArrayList<String> data = mMapList.get(key);
                dest.writeInt(data.size());
                for (String item : data) {
                    dest.writeString(item);
                }
            }
        }
    }

    public void setPrameter(String keyTag) {
        // Appends the key string itself to its own list, and only when the key is present; {ok=[]}
        // becomes {ok=[ok]}, and unknown keys change nothing.
        if (mMapList.containsKey(keyTag)) { // if exist, will insert data
            ArrayList<String> tagPrams = mMapList.get(keyTag);
            tagPrams.add(keyTag);
        }
    }
}
