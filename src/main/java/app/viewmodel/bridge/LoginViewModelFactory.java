/*
 * Creates a new LoginViewModel on every call via its no-argument constructor.
 */
package app.viewmodel.bridge;

import com.f1.shinSG.viewmodel.LoginViewModel;

public abstract class LoginViewModelFactory implements javax.inject.Provider {
    public static LoginViewModel createLoginViewModel() {
        return new LoginViewModel();
    }
}
