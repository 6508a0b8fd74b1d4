/*
 * Gives an AppCompat activity Hilt member injection, on the condition that the object is an
 * ErrorShowActivity. Registration happens in the constructor: a listener waits for the context to
 * become available. The listener then calls injectMembers, which asks the lazily built component
 * for ErrorShowActivityInjector and injects the activity. Both generatedComponent and the
 * view-model factory go through the single manager returned by componentManager.
 */
package com.f1.shinSG.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import common.ErrorShowActivityInjector;

public abstract class ErrorShowHiltBase extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void requestInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ErrorShowHiltBase.this.injectMembers();
            }
        });
    }

    protected void injectMembers() {
        if (!injected) {
            // Setting the flag before injecting means a repeated context callback will not inject
            // a second time.
            injected = true;
            ((ErrorShowActivityInjector) generatedComponent()).injectErrorShowActivity((ErrorShowActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Wraps the inherited default factory through Hilt's DefaultViewModelFactories, so view models
     * obtained from the default provider can come from this activity's component.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    ErrorShowHiltBase() {
        requestInjection();
    }
}
