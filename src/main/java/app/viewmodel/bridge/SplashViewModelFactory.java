/*
 * Creates a new SplashViewModel on every call via its no-argument constructor.
 */
package app.viewmodel.bridge;

import com.f1.shinSG.viewmodel.SplashViewModel;

public abstract class SplashViewModelFactory implements javax.inject.Provider {
    public static SplashViewModel createSplashViewModel() {
        return new SplashViewModel();
    }
}
