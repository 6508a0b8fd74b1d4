/*
 * Response model with a success flag, a status code, an error message and an optional nested block
 * of three nullable text settings.
 */
package com.f1.shinSG.data.repository.remote.model

data class QuavifenProperty(
    var successOrNot: String?,
    var statusCode: String?,
    var errorMessage: String?,
    var data: QuavifenPropertyData?
) {
    data class QuavifenPropertyData(
        var useYn: String?,
        var retryCnt: String?,
        var timeout: String?
    )
}
