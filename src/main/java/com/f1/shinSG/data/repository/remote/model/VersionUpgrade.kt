/*
 * Models a remote response with status text, an optional error message, and optional nested
 * compulsionAppVersion and latestAppVersion strings.
 */
package com.f1.shinSG.data.repository.remote.model

data class VersionUpgrade(
    val successOrNot: String,
    val statusCode: String,
    val errorMessage: String?,
    val data: Data?
) {
    data class Data(
        val versionInfo: VersionInfo?
    ) {
        data class VersionInfo(
            val compulsionAppVersion: String,
            val latestAppVersion: String
        )
    }
}
