package com.F1.ShinSG.data;

import com.F1.ShinSG.renew.serverdata.StoreInfo;

/**
 * The stores the legacy screens work with: the store currently chosen; one instance for the
 * process.
 */
public class StoreManager {

    private static StoreManager sInstance = null;

    private StoreInfo mCurrentStore = null;

    private StoreManager() {
    }

    public static synchronized StoreManager getInstance() {
        if (sInstance == null) {
            sInstance = new StoreManager();
        }
        return sInstance;
    }

    public void setCurrentStore(StoreInfo store) {
        mCurrentStore = store;
    }
}
