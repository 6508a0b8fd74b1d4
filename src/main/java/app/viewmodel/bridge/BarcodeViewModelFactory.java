/*
 * Creates a new BarcodeViewViewModel on every call through its no-argument constructor, without
 * caching.
 */
package app.viewmodel.bridge;

import com.f1.shinSG.viewmodel.BarcodeViewViewModel;

public abstract class BarcodeViewModelFactory implements javax.inject.Provider {
    public static BarcodeViewViewModel createBarcodeViewModel() {
        return new BarcodeViewViewModel();
    }
}
