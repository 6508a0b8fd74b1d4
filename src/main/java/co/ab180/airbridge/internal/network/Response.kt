/*
 * Holds a network response's status code, status message and body text.
 */
package co.ab180.airbridge.internal.network

data class Response(
    val responseCode: Int,
    val responseMessage: String,
    val responseBody: String,
)
