/*
 * Routes contact-related commands from the JavaScript bridge. Both handled actions run in a
 * coroutine on context.scope, so handleCommand returns before any reply is sent.
 * "isPermissionForContact" only checks READ_CONTACTS and answers through the activity's
 * sendJavaScript. "showContacts" passes the request on to the activity's contact picker. Unknown
 * actions are answered through the inherited respond with INVALID_ACTION.
 */
package app.jsbridge

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import kotlinx.coroutines.launch
import org.json.JSONObject

class ContactsHandler(
    private val context: AppContext
) : BaseCommandHandler() {


    /**
     * This bound reference captures the activity instance held when the handler is built, so later
     * replies go to that same activity.
     */
    private val dispatcher = context.activity::sendJavaScript

    private fun checkReadContactsPermission(requestId: String) {
        context.scope.launch {
            val isGranted = ContextCompat.checkSelfPermission(
                context.activity,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED

            // A denied permission is reported as "500" with an empty body, and no permission
            // request is made here.
            dispatcher(requestId, if (isGranted) "200" else "500", JSONObject())
        }
    }

    private fun showContacts(requestId: String) {
        context.scope.launch {
            // No reply is sent from this method; the requestId is only handed to pickContact.
            context.activity.pickContact(requestId)
        }
    }

    fun handleCommand(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        when (jsCommand.action) {
            "showContacts" -> showContacts(requestId)
            "isPermissionForContact" -> checkReadContactsPermission(requestId)
            else -> {
                respond(
                    dispatcher, requestId,
                    "INVALID_ACTION",
                    "Unsupported action. [${jsCommand.action}]"
                )
            }
        }
    }

    companion object
}
