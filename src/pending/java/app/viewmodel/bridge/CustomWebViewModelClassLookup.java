package app.viewmodel.bridge;

public abstract class CustomWebViewModelClassLookup implements tc.a_2 {
    // Key under which the view model is bound
    public static String resolveCustomWebViewModelClass() {
        // The cast assumes a String result. Any other type throws ClassCastException here.
        return (String) sc.b_2.c(CustomWebViewModelClassName.customWebViewModelClassName());
    }
}
