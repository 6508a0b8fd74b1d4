/*
 * Routes bridge commands from the web page to the activity's biometric prompt. Two action names
 * open the same prompt and one cancels it. Any other action gets an INVALID_ACTION error through
 * the activity's script sender.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand

class BiometricCommandHandler(private val context: AppContext) : BaseCommandHandler() {
    private val sender = context.activity::sendJavaScript

    fun execute(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        when (jsCommand.action) {
            "showBioAuth", "showFingerprintPrompt" -> showFingerprintPrompt(requestId)
            "cancelFingerprintPrompt" -> cancelFingerprint(requestId)
            else -> {
                sendError(sender, requestId, "INVALID_ACTION", "Invalid action. [${jsCommand.action}]")
            }
        }
    }

    private fun cancelFingerprint(requestId: String) {
        context.activity.cancelBiometric(requestId)
    }

    private fun showFingerprintPrompt(requestId: String) {
        context.activity.showBiometricPrompt(requestId)
    }
}
