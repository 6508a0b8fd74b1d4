/*
 * Fills a CustomWebViewModel's dependencies by assigning each argument straight into a field of
 * the view model. Both DeviceInfoSource setters target webResourceStore, the ApiService goes into
 * repository, and the UserPreferenceStore goes into webDataStoreRepository. Each call overwrites
 * whatever the field held before and performs no validation.
 */
package app.viewmodel.bridge;

import app.device.DeviceInfoSource;
import app.repository.ApiService;
import app.secure.storage.UserPreferenceStore;

import com.f1.shinSG.viewmodel.CustomWebViewModel;

public abstract class CustomWebViewModelInjector {
    public static void injectWebResourceStore(CustomWebViewModel viewModel, DeviceInfoSource webResourceStore) {
        viewModel.webResourceStore = webResourceStore;
    }

    public static void injectDeviceRepository(CustomWebViewModel viewModel, DeviceInfoSource deviceRepository) {
        viewModel.webResourceStore = deviceRepository;
    }

    public static void injectRepository(CustomWebViewModel viewModel, ApiService apiService) {
        viewModel.repository = apiService;
    }

    public static void injectWebDataStoreRepository(CustomWebViewModel viewModel, UserPreferenceStore webDataStoreRepository) {
        viewModel.webDataStoreRepository = webDataStoreRepository;
    }
}
