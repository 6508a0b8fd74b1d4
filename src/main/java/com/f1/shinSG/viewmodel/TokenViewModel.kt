package com.f1.shinSG.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.secure.storage.AdIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class TokenViewModel(private val dataStoreRepository: AdIdProvider) : ViewModel() {
    // MutableLiveData for observing/updating the stored token
    val tokenData = MutableLiveData<String?>()

    init {
        // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared, so
        // tokenData follows every stored change until then.
        viewModelScope.launch(Dispatchers.IO) {
            // Collect token from DataStore
            dataStoreRepository.observeString("jwt_token").collect(TokenCollector(this@TokenViewModel))
        }
    }

    // Retrieve the token and suspend to wait for the result
    suspend fun getToken(): String {
        // A missing token comes back as an empty string, not null.
        return dataStoreRepository.getString("jwt_token") ?: ""
    }

    // Method to save the token
    fun saveToken(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The write runs asynchronously and the caller is not told when it finishes. A
            // getToken call made right after may still read the old value.
            dataStoreRepository.putString("jwt_token", token)
        }
    }

    // Method to clear the token from DataStore
    fun clearToken() {
        viewModelScope.launch(Dispatchers.IO) {
            dataStoreRepository.removeString("jwt_token")
        }
    }

    private class TokenCollector(private val viewModel: TokenViewModel) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // UI 업데이트를 위해 MainThread로 전환
            withContext(Dispatchers.Main) {
                // Setting value directly must happen on the main thread, hence the switch.
                viewModel.tokenData.value = value
            }
        }
    }
}
