/*
 * Builds a login request from the user's id and password plus a device seed, device ID and
 * timestamp, and sends it through the repository inside launchRequest. The response is posted to
 * loginResult with postValue, so the request coroutine can deliver it from any thread.
 */
package com.f1.shinSG.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.ScopedViewModel
import app.device.DeviceInfoSource
import app.repository.ApiService
import api.ApiResult
import app.util.DateFormatter
import com.f1.shinSG.data.repository.remote.model.LegacyUserInfo
import com.f1.shinSG.data.entity.Auth
import java.util.Calendar
import java.util.Date
import java.util.Random

class LoginViewModel : ScopedViewModel() {

    lateinit var repository: ApiService
    lateinit var deviceRepository: DeviceInfoSource

    companion object {
        /**
         * Returns the same text on every call, since the seed is a constant: it is formatted to 20
         * decimals, characters 6 to 18 are kept, and each "10" becomes "11".
         */
        fun createDeviceSeed(): String {
            val seed = 19.451283624344065
            return String.format("%1.20f", seed).substring(6, 19).replace(Regex("10"), "11")
        }
    }

    private var userId: String = ""
    private var password: String = ""

    val loginResult = MutableLiveData<ApiResult<LegacyUserInfo>>()

    /**
     * The result is the current time as yyyyMMddHHmmssSSS followed by six random digits, each 0 to
     * 8, so it is 23 characters long; it is sent as lcId.
     */
    private fun createRequestTimestamp(): String {
        val currentDate: Date = Calendar.getInstance().time
        val formattedDate = DateFormatter.format(currentDate, "yyyyMMddHHmmssSSS")
        val randomSuffix = Random()
        return formattedDate + (0 until 6)
            .map { randomSuffix.nextInt(9) }
            .joinToString("")
    }

    fun login(id: String, password: String) {
        userId = id
        this.password = password

        val encodedPw = this.password
        val deviceSeed = createDeviceSeed()
        val deviceId = deviceRepository.deviceId()
        val requestTime = createRequestTimestamp()


        val authData = Auth(
            userId = id,
            password = encodedPw,
            expireKey = deviceSeed,
            isNew = "N",
            new_osType = "android",
            new_storeCd =  "SC00002",
            new_appVersion = deviceId,
            encFlag = "ENC",
            buildVersionSdkFlg = "Y",
            isAuto = "N",
            lcId = requestTime
        )

        // The ApiResult returned by the repository is posted as is, leaving success or failure for
        // loginResult observers to inspect.
        launchRequest {
            val loginRes = repository.login(authData)
            loginResult.postValue(loginRes)
        }
    }
}
