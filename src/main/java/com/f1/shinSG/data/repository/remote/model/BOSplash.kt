/*
 * Response envelope whose optional nested Data holds one nullable image URL string.
 */
package com.f1.shinSG.data.repository.remote.model

data class BOSplash(
    val successOrNot: String,
    val statusCode: String,
    val errorMessage: String?,
    val data: Data?
) {
    data class Data(
        val imgUrl: String?
    )
}
