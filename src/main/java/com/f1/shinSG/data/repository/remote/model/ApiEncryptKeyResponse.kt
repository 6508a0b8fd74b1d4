/*
 * Response envelope in which every field is mutable and nullable; data is one string.
 */
package com.f1.shinSG.data.repository.remote.model

data class ApiEncryptKeyResponse(
    var successOrNot: String?,
    var statusCode: String?,
    var errorMessage: String?,
    var data: String?
)
