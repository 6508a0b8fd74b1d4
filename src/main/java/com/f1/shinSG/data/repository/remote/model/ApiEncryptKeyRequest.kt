/*
 * Request payload with two non-null strings: app version and OS type.
 */
package com.f1.shinSG.data.repository.remote.model

data class ApiEncryptKeyRequest(
    val appVersion: String
    , val osType: String
)
