/*
 * Abstract base for protocol classes that expose response tag names and values through accessors.
 * It also provides a helper that builds the Intent used to start a network request.
 */
package com.eltevia.core.network.model;

import android.content.Context;
import android.content.Intent;

import com.eltevia.core.network.NetworkService;

import java.util.ArrayList;

public abstract class ITagArray {

    public abstract String getArrayCountTag();

    public abstract ArrayList<String> getDataResources();

    public abstract String getDummyData();

    public abstract String getHaveAttributeName();

    public abstract String getHaveAttributeTag();

    public abstract String getResultMsg();

    public abstract String getResultTag();

    public abstract String getRootResource();

    public abstract String getStartcountTag();

    public static Intent getRequestIntent(Context cxt, int trCode, String... params) {
        // The request goes to NetworkService as a RequestParcel under the extra key
        // "responseMessage", carrying only the code and params.
        Intent sender = new Intent(cxt, NetworkService.class);
        sender.putExtra("responseMessage", new RequestParcel(trCode, params));

        return sender;
    }

    public abstract void setArrayCountTag(String arrayCountTag);

    public abstract void setHaveAttributeName(String haveAttributeName);

    public abstract void setHaveAttributeTag(String haveAttributeTag);

    public abstract void setStartCountTag(String startcountTag);

}
