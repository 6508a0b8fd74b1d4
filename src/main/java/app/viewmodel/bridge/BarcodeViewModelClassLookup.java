package app.viewmodel.bridge;

public abstract class BarcodeViewModelClassLookup implements javax.inject.Provider {
    // Key under which the view model is bound
    public static String resolveBarcodeViewModelClass() {
        // The cast assumes a String result. Any other type throws ClassCastException here.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(BarcodeViewModelClassName.barcodeViewModelClassName());
    }
}
