/*
 * Returns SplashViewModel's fully qualified name as a constant string.
 */
package app.viewmodel.bridge;

public abstract class SplashViewModelClassName {
    public static String splashViewModelClassName() {
        return "com.f1.shinSG.viewmodel.SplashViewModel";
    }
}
