/*
 * Turns the result of the API encrypt key request into stored state and a follow-up call. A
 * success stores the returned key in EncryptKeyHolder and calls onSuccess, while a failure sets
 * the stored key to null and calls onFailure. Because it is a Function1, it can be passed where a
 * lambda is expected, and invoke just forwards.
 */
package com.f1.shinSG.activity

import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyResponse
import app.security.EncryptKeyHolder
import logging.AppLog
import api.ApiResult

internal class ApiEncryptKeyCallback(
    private val callback: BaseWebViewActivity.SuccessCallback?
) : Function1<ApiResult<ApiEncryptKeyResponse>, Unit> {

    override fun invoke(result: ApiResult<ApiEncryptKeyResponse>) {
        onApiEncryptKeyResult(result)
    }

    fun onApiEncryptKeyResult(
        result: ApiResult<ApiEncryptKeyResponse>
    ) {
        // An ApiResult that is neither Success nor Failure matches no branch, so the callback is
        // not called.
        if(result is ApiResult.Success) {
            // Success
            AppLog.logger.d("getApiEncryptKey Success")

            EncryptKeyHolder.setApiEncryptKey(result.data.data)
            callback?.onSuccess()
        } else if(result is ApiResult.Failure) {
            // Error
            AppLog.logger.w("getApiEncryptKey Error : ${result.exception}")
            EncryptKeyHolder.setApiEncryptKey(null)
            callback?.onFailure()
        }
    }
}
