/*
 * Wires a SplashViewModel by direct field writes: DeviceInfoSource into deviceRepository,
 * ApiService into repository, UserPreferenceStore into webDataStoreRepository. Each setter writes
 * its own field, so they can run in any order, and a repeated call simply replaces the earlier
 * value.
 */
package app.viewmodel.bridge;

import app.device.DeviceInfoSource;
import app.repository.ApiService;
import app.secure.storage.UserPreferenceStore;

import com.f1.shinSG.viewmodel.SplashViewModel;

public abstract class SplashViewModelInjector {
    public static void injectDeviceRepository(SplashViewModel viewModel, DeviceInfoSource deviceRepository) {
        viewModel.deviceRepository = deviceRepository;
    }

    public static void injectRepository(SplashViewModel viewModel, ApiService apiService) {
        viewModel.repository = apiService;
    }

    public static void injectWebDataStoreRepository(SplashViewModel viewModel, UserPreferenceStore webDataStoreRepository) {
        viewModel.webDataStoreRepository = webDataStoreRepository;
    }
}
