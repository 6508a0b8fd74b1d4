package com.F1.ShinSG.data;

import com.F1.ShinSG.renew.serverdata.StoreInfo;

import java.util.ArrayList;

/**
 * The stores the legacy screens work with: the store currently chosen; one instance for the
 * process.
 */
public class StoreManager {

    private static StoreManager sInstance = null;

    private StoreInfo mCurrentStore = null;
    private ArrayList<StoreInfo> mStoreList = new ArrayList<StoreInfo>();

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

    /** The stores of the store list (432). */
    public ArrayList<StoreInfo> getStoreList() {
        return mStoreList;
    }

    public void setStoreList(ArrayList<StoreInfo> stores) {
        mStoreList = stores != null ? stores : new ArrayList<StoreInfo>();
    }
}
