/*
 * Stores encryption-key API results in the shared EncryptKeyHolder. On success the response's data
 * becomes the key, and on failure the key is set to null. Any other result leaves the key as it
 * is.
 */
package com.f1.shinSG.activity

import app.security.EncryptKeyHolder
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyResponse
import api.ApiResult
import logging.AppLog

object ApiEncryptKeyObserver : (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        handleApiEncryptKeyResult(result)
    }

    fun handleApiEncryptKeyResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {
                AppLog.logger.log("getApiEncryptKey Success")
                EncryptKeyHolder.instance.setKey((result.data as ApiEncryptKeyResponse).data)
            }
            is ApiResult.Failure -> {
                AppLog.logger.warn("getApiEncryptKey Error : ${result.exception}")
                EncryptKeyHolder.instance.setKey(null)
            }
            else -> {}
        }
    }
}
