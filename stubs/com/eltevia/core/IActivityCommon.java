/*
 * Stand-in for the in-house framework's IActivityCommon (com.eltevia.core, a renamed SDK no
 * registry serves): the abstract base Activity of the legacy screens, written from its callers
 * (only the members they use). It keeps the application context so the static accessors work
 * outside an activity too.
 */
package com.eltevia.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.F1.ShinSG.data.StoreManager;
import com.F1.ShinSG.data.UserDataManager;

public abstract class IActivityCommon extends FragmentActivity {

    private static Context sAppContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sAppContext = getApplicationContext();
    }

    public static UserDataManager getUserDataMgrStatic() {
        return UserDataManager.getInstance(sAppContext);
    }

    public static StoreManager getStoreManagerStatic() {
        return StoreManager.getInstance();
    }
}
