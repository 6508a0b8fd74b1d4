/*
 * Models an SSO token response: status strings, an optional error message and a nullable payload
 * holding the token.
 */
package com.f1.shinSG.data.repository.remote.model

data class SsoToken(
    val successOrNot: String,
    val statusCode: String,
    val errorMessage: String?,
    val data: Data?
) {
    data class Data(
            val ssoToken: String
    )
}
