/*
 * Response envelope whose data is a string-keyed map of untyped values, null by default.
 */
package com.f1.shinSG.data.repository.remote.model

data class GameRewardResponse(
    val successOrNot: String,
    val statusCode: String,
    val errorMessage: String?,
    val data: HashMap<String, Any>? = null
)
