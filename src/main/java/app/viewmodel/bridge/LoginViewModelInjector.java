/*
 * Wires a LoginViewModel by direct field writes: DeviceInfoSource into deviceRepository,
 * ApiService into repository. The setters touch separate fields, so their call order does not
 * matter.
 */
package app.viewmodel.bridge;

import app.device.DeviceInfoSource;
import app.repository.ApiService;

import com.f1.shinSG.viewmodel.LoginViewModel;

public abstract class LoginViewModelInjector {
    public static void injectDeviceRepository(LoginViewModel viewModel, DeviceInfoSource deviceRepository) {
        viewModel.deviceRepository = deviceRepository;
    }

    public static void injectRepository(LoginViewModel viewModel, ApiService apiService) {
        viewModel.repository = apiService;
    }
}
