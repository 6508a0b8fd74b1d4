/*
 * Creates a new CustomWebViewModel on every call through its no-argument constructor, without
 * caching.
 */
package app.viewmodel.bridge;

import com.f1.shinSG.viewmodel.CustomWebViewModel;

public abstract class CustomWebViewModelFactory implements javax.inject.Provider {
    public static CustomWebViewModel createCustomWebViewModel() {
        return new CustomWebViewModel();
    }
}
