/*
 * Models a server-down notice response whose fields are all nullable vars defaulting to null, so
 * it can be built without arguments.
 */
package com.f1.shinSG.data.repository.remote.model

data class ServerDownNotice(
    var successOrNot: String? = null,
    var statusCode: String? = null,
    var errorMessage: String? = null,
    var data: ServerDownNoticeData? = null
) {
    /**
     * Dates and link stay raw strings, unparsed.
     */
    data class ServerDownNoticeData(
        var displayFlag: String? = null,
        var startDate: String? = null,
        var endDate: String? = null,
        var linkUrl: String? = null
    )
}
