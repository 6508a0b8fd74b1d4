/*
 * Returns WebDataViewModel's fully qualified name as a constant string.
 */
package app.viewmodel.bridge;

public abstract class WebDataViewModelClassName {
    public static String webDataViewModelClassName() {
        return "com.f1.shinSG.viewmodel.WebDataViewModel";
    }
}
