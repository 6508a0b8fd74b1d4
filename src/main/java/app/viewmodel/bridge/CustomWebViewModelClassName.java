/*
 * Returns CustomWebViewModel's fully qualified name as a constant string.
 */
package app.viewmodel.bridge;

public abstract class CustomWebViewModelClassName {
    public static String customWebViewModelClassName() {
        return "com.f1.shinSG.viewmodel.CustomWebViewModel";
    }
}
