/*
 * Pairs a transaction code with its response payload as a Parcelable.
 */
package com.eltevia.core.network.model;

import android.os.Parcelable;

public class ResponseItem implements IItemCode {
    private int mTrCode;
    /**
     * Null until set by the two-argument constructor or setResponseMessage.
     */
    private Parcelable mResponse = null;

    public ResponseItem() {
    }

    public Parcelable getResponseMessage() {
        return mResponse;
    }

    @Override
    public int getTrCode() {
        return mTrCode;
    }

    public void setResponseMessage(Parcelable response) {
        this.mResponse = response;
    }

    @Override
    public void setTrCode(int trCode) {
        this.mTrCode = trCode;
    }

    public ResponseItem(int trCode, Parcelable responseMessage) {
        this.mTrCode = trCode;

        this.mResponse = responseMessage;
    }
}
