/*
 * Wires a MainViewModel by assigning the given ApiService to its repository field, replacing any
 * earlier value.
 */
package app.viewmodel.bridge;

import app.repository.ApiService;

import com.f1.shinSG.viewmodel.MainViewModel;

public abstract class MainViewModelInjector {
    public static void injectRepository(MainViewModel viewModel, ApiService apiService) {
        viewModel.repository = apiService;
    }
}
