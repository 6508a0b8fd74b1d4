/*
 * Immutable store entry whose fields are all kept as strings. Only the code and the name can be
 * read back.
 */
package com.F1.ShinSG.home.model.store;

import java.io.Serializable;

/** A store the member can pick (parking store pickers). */
public class StoreItem implements Serializable {

    private final String storeCode;
    private final String storeName;
    private final String storeAddress;
    private final String storeDistance;
    private final String storeInfo;
    private final String latitude;
    private final String longitude;

    /**
     * Arguments are stored as given, with no null or format checks. Latitude and longitude stay
     * strings, so any numeric use must parse them.
     */
    public StoreItem(String storeCode, String storeName, String storeAddress, String storeDistance, String storeInfo,
                     String latitude, String longitude) {
        this.storeCode = storeCode;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storeDistance = storeDistance;
        this.storeInfo = storeInfo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }
}
