package com.f1.shinSG.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import c.b_2;

import common.ErrorShowActivityInjector;

/**
 * Base for ErrorShowActivity: members are injected once, from the callback registered in the
 * constructor, using a lazily built component manager.
 */
public abstract class ErrorShowHiltBase extends androidx.appcompat.app.AppCompatActivity implements rc.c_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void requestInjection() {
        I(new b_2() {
            @Override
            public void a(Context context) {
                ErrorShowHiltBase.this.injectMembers();
            }
        });
    }

    protected void injectMembers() {
        if (!injected) {
            // Set before injecting so a second callback run cannot inject again.
            injected = true;
            ((ErrorShowActivityInjector) e()).injectErrorShowActivity((ErrorShowActivity) rc.e_2.a(this));
        }
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking; the field is volatile so other threads never see a
            // half-built manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    ErrorShowHiltBase() {
        // Runs in the constructor so the callback exists before the activity's context is
        // attached.
        requestInjection();
    }
}
