/*
 * Transaction code and URL accessors shared by requests and responses.
 */
package com.eltevia.core.network.model;

import com.eltevia.core.network.IProtocol;

public interface IMessage extends IProtocol {

    public int getTrCode();

    public String getUrl();

    public void setTrCode(int trCode);

    public void setUrl(String url);

}
