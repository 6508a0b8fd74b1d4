package app.viewmodel.bridge;

public abstract class LoginViewModelClassLookup implements tc.a_2 {
    // Key under which the view model is bound
    public static String resolveLoginViewModelClass() {
        // The cast assumes a String result. Any other type throws ClassCastException here.
        return (String) sc.b_2.c(LoginViewModelClassName.loginViewModelClassName());
    }
}
