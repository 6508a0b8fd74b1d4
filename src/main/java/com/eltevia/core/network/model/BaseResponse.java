/*
 * Describes the expected response for a transaction code and, for XML responses, holds a tag
 * filter made by instantiating the protocol class mapped to that code. Because the instance is
 * cast to ITagArray, that protocol class must extend ITagArray.
 */
package com.eltevia.core.network.model;

import com.eltevia.core.manager.ApplicationManager;
import com.eltevia.core.utility.CReflect;

public class BaseResponse implements IResponse {
    static final String LOG_TAG = "BaseResponse";
    private int mTrCode = 0;
    private String mUrl = null;
    private ITagArray tagFilter = null;
    private int mDataType = IDX_DATA_TYPE_XML;

    public BaseResponse() {
    }

    private ITagArray createTagFilter(int trCode) {
        String pName = ApplicationManager.getInstance().getProtocolPackageName() + "." +
                ApplicationManager.getInstance().mMapProtocol.get(trCode);
        Class<?> protocol = CReflect.findClassForName(pName);
        return (ITagArray) CReflect.createInstance(protocol);
    }

    public int getDataType() {
        return mDataType;
    }

    public ITagArray getTagData() {
        return tagFilter;
    }

    @Override
    public int getTrCode() {
        return mTrCode;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setTrCode(int trCode) {
        this.mTrCode = trCode;
        // The two-argument constructor sets the data type before calling this, so JSON and stream
        // responses keep a null tag filter.
        if (mDataType == IDX_DATA_TYPE_XML) {
            tagFilter = createTagFilter(trCode);
        }
    }

    @Override
    public void setUrl(String url) {
        mUrl = url;
    }

    public BaseResponse(int trCode) {
        setTrCode(trCode);
    }

    public BaseResponse(int trCode, int dataType) {
        mDataType = dataType;
        setTrCode(trCode);
    }
}
