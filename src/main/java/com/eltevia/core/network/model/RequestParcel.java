/*
 * Carries a transaction code, positional parameter values, a return-to-activity flag and optional
 * file names with byte streams into the request pipeline, where RequestManager reads them to build
 * a BaseRequest. As a Parcelable it can travel inside an Intent, and CREATOR rebuilds it through
 * the Parcel constructor.
 */
package com.eltevia.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;

public class RequestParcel implements Parcelable {
    private int trCode;

    private String[] requestParam = null;
    private String[] fileNames;
    private ByteArrayOutputStream[] byteArrayOutputStreams;

    private boolean returnToActivity = false;

    public static final Creator<RequestParcel> CREATOR = new Creator<RequestParcel>() {

        @Override
        public RequestParcel createFromParcel(Parcel source) {
            return new RequestParcel(source); // using parcelable constructor
        }

        @Override
        public RequestParcel[] newArray(int size) {
            return new RequestParcel[size];
        }
    };

    public RequestParcel() {

    }

    /**
     * Calling with no params gives an empty array, not null, because of varargs.
     */
    public RequestParcel(int trCode, String... param) {
        this.trCode = trCode;
        this.requestParam = param;
    }

    public RequestParcel(int trCode, boolean returnToActivity, String... param) {
        this.trCode = trCode;
        this.returnToActivity = returnToActivity;
        this.requestParam = param;
    }

    public RequestParcel(int trCode, String[] fileNames, ByteArrayOutputStream[]
            byteArrayOutputStreams, String... param) {
        this.trCode = trCode;
        this.fileNames = fileNames;
        this.byteArrayOutputStreams = byteArrayOutputStreams;
        this.requestParam = param;
    }

    public RequestParcel(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: code, param count, a one-element boolean
     * array holding the flag, then each param. A change on either side must be mirrored on the
     * other.
     */
    private void readFromParcel(Parcel in) {
        trCode = in.readInt();
        // The count comes before the strings so the array can be sized here; for example 2
        // followed by "a" and "b" restores {"a","b"}.
        int len = in.readInt();
        boolean[] value = new boolean[1];
        in.readBooleanArray(value);
        returnToActivity = value[0];
        requestParam = new String[len];
        for (int i = 0; i < len; i++) {
            requestParam[i] = in.readString();
        }
    }

    public ByteArrayOutputStream[] getByteArrayOutputStreams() {
        return byteArrayOutputStreams;
    }

    public String[] getFileNames() {
        return fileNames;
    }

    public String[] getParams() {
        return requestParam;
    }


    public int getTrCode() {
        return trCode;
    }

    public boolean isReturnToActivity() {
        return returnToActivity;
    }

    public void setByteArrayOutputStreams(ByteArrayOutputStream[] byteArrayOutputStreams) {
        this.byteArrayOutputStreams = byteArrayOutputStreams;
    }

    public void setFileNames(String[] fileNames) {
        this.fileNames = fileNames;
    }

    public void setParams(String... requestParam) {
        this.requestParam = requestParam;
    }

    public void setTrCode(int trCode) {
        this.trCode = trCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(trCode);
        dest.writeInt(this.requestParam.length);
        // The flag is wrapped in a one-element array because it goes through writeBooleanArray,
        // which readFromParcel reads back the same way.
        boolean[] value = new boolean[1];
        value[0] = returnToActivity;
        dest.writeBooleanArray(value);
        for (int i = 0; i < this.requestParam.length; i++)
            dest.writeString(requestParam[i]);
    }
}
