package app.viewmodel.bridge;

public abstract class LoginViewModelClassLookup implements javax.inject.Provider {
    // Key under which the view model is bound
    public static String resolveLoginViewModelClass() {
        // The cast assumes a String result. Any other type throws ClassCastException here.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(LoginViewModelClassName.loginViewModelClassName());
    }
}
