/*
 * Holds the web screen's API, preference, ad ID and device info dependencies; all are lateinit, so
 * each must be assigned before first use.
 */
package com.f1.shinSG.viewmodel

import androidx.lifecycle.ViewModel
import app.device.DeviceInfoSource
import app.repository.ApiService
import app.secure.storage.AdIdProvider
import app.secure.storage.UserPreferenceStore

class CustomWebViewModel : ViewModel() {
    lateinit var repository: ApiService
    lateinit var webDataStoreRepository: UserPreferenceStore
    lateinit var webStorage: AdIdProvider

    lateinit var webResourceStore: DeviceInfoSource

}
