package com.f1.shinSG.activity;

import android.content.Context;

import common.PIPWebViewActivityInjector;

/**
 * Reuses the component of WebViewActivity but injects PIPWebViewActivity members, guarded by its
 * own flag.
 */
public abstract class PIPWebViewBase extends WebViewActivity {
    private boolean injected3 = false;

    private void requestInjection() {
        I(new c.b_2() {
            @Override
            public void a(Context context) {
                PIPWebViewBase.this.injectMembers();
            }
        });
    }

    @Override
    protected void injectMembers() {
        if (!injected3) {
            // Separate flag from the parent's, so each level injects at most once.
            injected3 = true;
            ((PIPWebViewActivityInjector) ((rc.c_2) rc.e_2.a(this)).e()).injectPIPWebViewActivity((PIPWebViewActivity) rc.e_2.a(this));
        }
    }

    PIPWebViewBase() {
        requestInjection();
    }
}
