package app.viewmodel.bridge;

public abstract class TokenViewModelClassLookup implements tc.a_2 {
    // Key under which the view model is bound
    public static String resolveTokenViewModelClass() {
        // The cast assumes a String result. Any other type throws ClassCastException here.
        return (String) sc.b_2.c(TokenViewModelClassName.tokenViewModelClassName());
    }
}
