package app.viewmodel.bridge;

public abstract class SplashViewModelClassLookup implements tc.a_2 {
    // Key under which the view model is bound
    public static String resolveSplashViewModelClass() {
        // The cast assumes a String result. Any other type throws ClassCastException here.
        return (String) sc.b_2.c(SplashViewModelClassName.splashViewModelClassName());
    }
}
