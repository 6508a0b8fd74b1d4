/*
 * Wires a BarcodeViewViewModel by assigning the given ApiService to its repository field,
 * replacing any earlier value.
 */
package app.viewmodel.bridge;

import app.repository.ApiService;

import com.f1.shinSG.viewmodel.BarcodeViewViewModel;

public abstract class BarcodeViewModelInjector {
    public static void injectRepository(BarcodeViewViewModel viewModel, ApiService apiService) {
        viewModel.repository = apiService;
    }
}
