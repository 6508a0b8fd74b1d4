/*
 * Returns LoginViewModel's fully qualified name as a constant string.
 */
package app.viewmodel.bridge;

public abstract class LoginViewModelClassName {
    public static String loginViewModelClassName() {
        return "com.f1.shinSG.viewmodel.LoginViewModel";
    }
}
