/*
 * Creates a new MainViewModel on every call via its no-argument constructor.
 */
package app.viewmodel.bridge;

import com.f1.shinSG.viewmodel.MainViewModel;

public abstract class MainViewModelFactory implements javax.inject.Provider {
    public static MainViewModel createMainViewModel() {
        return new MainViewModel();
    }
}
