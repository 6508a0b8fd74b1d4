/*
 * Because it extends the function type, a JsCallback can be passed or called anywhere a
 * (requestId, code, result) lambda is expected.
 */
package app.jsbridge

import org.json.JSONObject

/**
 * Sends a reply to the page: requestId, status code ("200"/"500") and the result body.
 */
interface JsCallback : (String, String, JSONObject) -> Unit {
    override fun invoke(requestId: String, code: String, result: JSONObject)
}
