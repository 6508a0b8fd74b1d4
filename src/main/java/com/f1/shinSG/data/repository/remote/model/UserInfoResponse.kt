/*
 * Wraps a UserInfo and a message; Gson's SerializedName maps the JSON key "data" onto userInfo.
 */
package com.f1.shinSG.data.repository.remote.model

import com.f1.shinSG.data.entity.UserInfo
import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
        @SerializedName("data")
        val userInfo: UserInfo,
        val message: String
)
