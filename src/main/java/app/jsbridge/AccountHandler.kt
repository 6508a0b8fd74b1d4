/*
 * Routes account commands from the web page to the hosting activity. handle parses the params
 * JSON, picks one of four actions by name, and passes the request id and any fields to the
 * matching activity method. Unknown actions get an INVALID_ACTION error through the activity's
 * sendJavaScript, which is the only reply this class sends itself.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import org.json.JSONObject

class AccountHandler(private val host: AppContext) : BaseCommandHandler() {
    private val sender = host.activity()::sendJavaScript
    fun handle(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // The params are parsed before the action is checked, so malformed params throw here even
        // for logout or getToken, which never read them.
        val params = JSONObject(jsCommand.params)
        when (jsCommand.action) {
            ACTION_LOGIN -> login(
                requestId = requestId,
                jsonObject = params
            )
            ACTION_LOGOUT -> logout(
                requestId = requestId
            )
            ACTION_TOKEN_UPDATE -> updateToken(
                requestId = requestId,
                jsonObject = params
            )
            ACTION_TOKEN_GET -> getToken(
                requestId = requestId
            )
            else -> sendError(
                callback = sender,
                requestId = requestId,
                errorCode = "INVALID_ACTION",
                message = "Invalid input action."
            )
        }
    }

    private fun getToken(requestId: String) {
        host.activity().getToken(
            requestId = requestId
        )
    }

    private fun login(requestId: String, jsonObject: JSONObject) {
        // optString gives an empty string for a missing key, so login is still called when the id
        // or the password is absent.
        val id = jsonObject.optString("id")
        val password = jsonObject.optString("password")
        host.activity().login(
            requestId = requestId,
            id = id,
            password = password
        )
    }

    private fun logout(requestId: String) {
        host.activity().logout(
            requestId = requestId
        )
    }

    /**
     * As with the other account actions, any reply for this request id is left to the activity
     * method, and nothing is sent from this handler.
     */
    private fun updateToken(requestId: String, jsonObject: JSONObject) {
        host.activity().setToken(
            requestId = requestId,
            token = jsonObject.optString("token")
        )
    }

    companion object {
        private const val ACTION_LOGIN = "login"
        private const val ACTION_LOGOUT = "logout"
        private const val ACTION_TOKEN_UPDATE = "updateToken"
        private const val ACTION_TOKEN_GET = "getToken"
    }
}
