/*
 * Holds the current store, the store list, the change list and the favourite store in memory for
 * the process. Nothing is persisted, so after a restart the lists are empty and the single stores
 * are null. Lists are handed out and taken in by reference.
 */
package com.F1.ShinSG.data;

import com.F1.ShinSG.renew.serverdata.StoreInfo;

import java.util.ArrayList;

/**
 * The stores the legacy screens work with: the store list the server sent (SS332) and the store
 * currently chosen; one instance for the process.
 */
public class StoreManager {

    private static StoreManager sInstance = null;

    private StoreInfo mCurrentStore = null;
    /**
     * Never null: both list setters replace null with a new empty list, so callers can iterate
     * without checking.
     */
    private ArrayList<StoreInfo> mStoreList = new ArrayList<StoreInfo>();
    private ArrayList<StoreInfo> mChangeStoreList = new ArrayList<StoreInfo>();
    private StoreInfo mFavorStore = null;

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

    /** The store chosen last; null before one is set. */
    public StoreInfo getCurrentStore() {
        return mCurrentStore;
    }

    /** The stores in the server's order; empty until the list is set. */
    public ArrayList<StoreInfo> getStoreList() {
        return mStoreList;
    }

    public void setStoreList(ArrayList<StoreInfo> stores) {
        // The passed list is kept as is, so later changes the caller makes to it show here too.
        mStoreList = stores != null ? stores : new ArrayList<StoreInfo>();
    }

    /** The stores whose code changed or that were dropped (the server's change list). */
    public ArrayList<StoreInfo> getChangeStoreList() {
        return mChangeStoreList;
    }

    public void setChangeStoreList(ArrayList<StoreInfo> stores) {
        mChangeStoreList = stores != null ? stores : new ArrayList<StoreInfo>();
    }

    /** The member's favourite store; null before one is set. */
    public StoreInfo getFavorStore() {
        return mFavorStore;
    }

    public void setFavorStore(StoreInfo store) {
        mFavorStore = store;
    }
}
