package com.f1.shinSG.activity;

import android.content.Context;

import common.OutboundWebViewActivityInjector;

/**
 * Reuses the component of WebViewActivity but injects OutboundWebViewActivity members, guarded by
 * its own flag.
 */
public abstract class OutboundWebViewBase extends WebViewActivity {
    private boolean injected2 = false;

    private void requestInjection() {
        I(new c.b_2() {
            @Override
            public void a(Context context) {
                OutboundWebViewBase.this.injectMembers();
            }
        });
    }

    @Override
    protected void injectMembers() {
        if (!injected2) {
            // Separate flag from the parent's, so each level injects at most once.
            injected2 = true;
            ((OutboundWebViewActivityInjector) ((rc.c_2) rc.e_2.a(this)).e()).injectOutboundWebViewActivity((OutboundWebViewActivity) rc.e_2.a(this));
        }
    }

    OutboundWebViewBase() {
        requestInjection();
    }
}
