/*
 * Response data type codes; BaseResponse creates a tag filter only for XML.
 */
package com.eltevia.core.network.model;

public interface IResponse extends IMessage {
    public final static int IDX_DATA_TYPE_XML = 0;

    public final static int IDX_DATA_TYPE_JSON = 1;

    public final static int IDX_DATA_TYPE_STREAM = 2;

}
