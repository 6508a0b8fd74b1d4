/*
 * Pairs a transaction code with the Intent that starts its request.
 */
package com.eltevia.core.network.model;

import android.content.Intent;

public class RequestItem implements IItemCode {
    private int mTrCode;

    /**
     * Null until set by the two-argument constructor or setRequestMessage.
     */
    private Intent mRequest = null;

    public RequestItem() {
    }

    public Intent getRequestMessage() {
        return mRequest;
    }

    @Override
    public int getTrCode() {
        return mTrCode;
    }

    public void setRequestMessage(Intent request) {
        this.mRequest = request;
    }

    @Override
    public void setTrCode(int trCode) {
        this.mTrCode = trCode;
    }

    public RequestItem(int mTrCode, Intent mRequest) {
        this.mTrCode = mTrCode;
        this.mRequest = mRequest;
    }

    /**
     * Copies the code and the Intent reference, so both items share one Intent object.
     */
    public RequestItem(RequestItem in) {
        this.mTrCode = in.mTrCode;
        this.mRequest = in.mRequest;
    }
}
