package app.viewmodel.bridge;

public abstract class TokenViewModelClassLookup implements javax.inject.Provider {
    // Key under which the view model is bound
    public static String resolveTokenViewModelClass() {
        // The cast assumes a String result. Any other type throws ClassCastException here.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(TokenViewModelClassName.tokenViewModelClassName());
    }
}
