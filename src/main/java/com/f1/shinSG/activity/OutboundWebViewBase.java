/*
 * Injects a WebViewActivity subclass, which must be an OutboundWebViewActivity implementing
 * GeneratedComponentManagerHolder, through OutboundWebViewActivityInjector once the constructor's
 * context-available listener fires.
 */
package com.f1.shinSG.activity;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import common.OutboundWebViewActivityInjector;

public abstract class OutboundWebViewBase extends WebViewActivity {
    private boolean injected2 = false;

    private void requestInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                OutboundWebViewBase.this.injectMembers();
            }
        });
    }

    /**
     * Overrides the inherited method, so every injectMembers call on this object runs this
     * version; injected2 lets only the first call inject.
     */
    @Override
    protected void injectMembers() {
        if (!injected2) {
            injected2 = true;
            ((OutboundWebViewActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOutboundWebViewActivity((OutboundWebViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    OutboundWebViewBase() {
        requestInjection();
    }
}
