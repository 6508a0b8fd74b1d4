/*
 * Request body that pairs an access token with its refresh token; neither may be null.
 */
package com.f1.shinSG.data.repository.remote.model

data class RefreshTokenRequest(
    var accessToken: String,
    var refreshToken: String
)
