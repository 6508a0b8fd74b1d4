/*
 * Owns the root dependency graph: its component manager builds the application component through
 * DaggerAppComponent when first asked, using this application as the context module. onCreate
 * injects the application's own members once, before the platform's onCreate runs.
 */
package app.di;

import android.app.Application;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import com.f1.shinSG.ShinSGApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class HiltBaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  
	private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            
            @Override
            public Object get() {
              return DaggerAppComponent.builder()
                  .setModule(new ApplicationContextModule(HiltBaseApplication.this))
                  .build();
            }
          });
  
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /**
   * The flag turns repeated calls into no-ops. The cast requires the running application to be the
   * concrete application class; any other subclass causes a ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) this.generatedComponent()).injectApplication((ShinSGApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override 
  public void onCreate() {
    inject();
    super.onCreate();
  }
  
  private boolean injected = false;
}
