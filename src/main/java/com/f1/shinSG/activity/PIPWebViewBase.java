/*
 * Injects a WebViewActivity subclass, which must be a PIPWebViewActivity implementing
 * GeneratedComponentManagerHolder, through PIPWebViewActivityInjector once the constructor's
 * context-available listener fires.
 */
package com.f1.shinSG.activity;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import common.PIPWebViewActivityInjector;

public abstract class PIPWebViewBase extends WebViewActivity {
    private boolean injected3 = false;

    private void requestInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PIPWebViewBase.this.injectMembers();
            }
        });
    }

    /**
     * Overrides the inherited method, so every injectMembers call on this object runs this
     * version; injected3 lets only the first call inject.
     */
    @Override
    protected void injectMembers() {
        if (!injected3) {
            injected3 = true;
            ((PIPWebViewActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPIPWebViewActivity((PIPWebViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    PIPWebViewBase() {
        requestInjection();
    }
}
