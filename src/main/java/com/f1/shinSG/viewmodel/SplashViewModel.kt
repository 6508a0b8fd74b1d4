package com.f1.shinSG.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ApiService
import app.secure.storage.UserPreferenceStore
import api.ApiResult
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyResponse
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import app.device.DeviceInfoSource
import logging.AppLog

class SplashViewModel : BaseViewModel() {

    lateinit var repository: ApiService

    lateinit var webDataStoreRepository: UserPreferenceStore

    lateinit var deviceRepository: DeviceInfoSource

    private var currentStep = Step.BEGIN

    // LiveData to observe the result
    val serverDownNoticeData = MutableLiveData<Any?>()
    val boSplashData = MutableLiveData<Any?>() // boSplash 전용
    val versionUpgradeData = MutableLiveData<Any?>() // versionUpgrade 전용

    val quaviFenData = MutableLiveData<Any?>()

    val encryptKeyData = MutableLiveData<ApiResult<ApiEncryptKeyResponse>>()


    enum class Step(val code: Int) {
        BEGIN(0),
        GET_QUAVIFEN_PROPERTIES(1),
        CHECK_QUAVIFEN(2),
        GET_BO_SPLASH(3),
        CHECK_SERVER_DOWN_NOTICE(4),  // 공지 여부 확인
        CHECK_VERSION_UPGRADE(5),     // 버전 업데이트 여부 확인
        GO_NEXT_ACTIVITY(6);

        companion object {
            fun fromCode(code: Int): Step {
                // Codes must stay consecutive from 0, because nextStep looks up code + 1. first
                // throws NoSuchElementException when no step has that code.
                return values().first { it.code == code }
            }
        }
    }

    /**
     * Advances one step, e.g. BEGIN(0) becomes GET_QUAVIFEN_PROPERTIES(1). Past the last step the
     * lookup fails, so GO_NEXT_ACTIVITY is kept and calling again keeps returning it.
     */
    fun nextStep(): SplashViewModel.Step {
        try {
            currentStep = Step.fromCode(currentStep.code + 1)
        } catch (e: Exception) {
            AppLog.logError(e)
            currentStep = Step.GO_NEXT_ACTIVITY
        }
        return currentStep
    }

    fun fetchEncryptKey() {
        // This runs on the scope's default dispatcher, not IO. postValue is still allowed from any
        // thread. It is not cancelled when the splash finishes and clears this model.
        viewModelScope.launch(NonCancellable) {
            encryptKeyData.postValue(
                repository.requestEncryptKey(
                    ApiEncryptKeyRequest(
                        appVersion = deviceRepository.appVersion,
                        osType = "A"
                    )
                )
            )
        }
    }

    // 2. QuaviFen API 호출
    fun fetchQuaviFenProperties(x: Int, y: Int) {
        // postValue is needed here because this runs on an IO thread, where setting the value
        // directly is not allowed.
        viewModelScope.launch(Dispatchers.IO) {
            // 저장된 즐겨찾는 매장 코드가 없는 경우 빈 문자열로 전달
            val favoriteStoreCode = webDataStoreRepository.getString("favoriteStoreCode") ?: ""
            // An absent favorite store code is sent as an empty string, never null.
            quaviFenData.postValue(repository.getQuaviFenProperties(x, y, "01", favoriteStoreCode))
        }
    }

    /**
     * 서비스 점검 공지 API 호출
     */
    fun fetchServerDownNotice() {
        viewModelScope.launch(Dispatchers.IO) {
            // Several posts in quick succession may be merged by LiveData, and observers then see
            // only the latest.
            serverDownNoticeData.postValue(repository.getServerDownNotice())
        }
    }

    /**
     * BO 스플래시 API 호출
     */
    fun fetchBoSplash() {
        viewModelScope.launch(Dispatchers.IO) {
            boSplashData.postValue(repository.getBoSplash())
        }
    }

    /**
     * 버전 정보 API 호출
     */
    fun fetchVersionUpgrade() {
        viewModelScope.launch(Dispatchers.IO) {
            versionUpgradeData.postValue(repository.getVersionUpgrade())
        }
    }
}
