/*
 * Handles notification and menu commands from the web page by action name, using the hosting
 * activity's menu methods and the system notification service. Each action replies with success
 * except start, which sends nothing back; unknown actions get an INVALID_ACTION error.
 */
package app.jsbridge

import android.app.NotificationManager
import android.content.Context
import com.f1.shinSG.activity.BaseWebViewActivity
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import org.json.JSONObject

class NotificationMenuHandler(private val context: AppContext) : BaseCommandHandler() {

    companion object {
        private const val READ_ALARM = "readAlarm"
        private const val HIDE = "hide"
        private const val SHOW = "show"
        private const val START = "start"
    }

    private val callback = this.context.activity::sendJavaScript

    fun handleCommand(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // Parsed only for readAlarm and show; hide and start never parse params.
        val json by lazy {
            JSONObject(jsCommand.params)
        }
        when (jsCommand.action) {
            NotificationMenuHandler.READ_ALARM -> cancelNotifications(requestId, json)
            NotificationMenuHandler.HIDE -> hide(requestId)
            NotificationMenuHandler.SHOW -> showMenu(requestId, json)
            NotificationMenuHandler.START -> startMenu()
            else -> {
                this.callback.sendError(
                    requestId,
                    /* errorCode = */ "INVALID_ACTION",
                    /* message = */ "Invalid action. (${jsCommand.action})"
                )
            }
        }
    }

    private fun cancelNotifications(requestId: String, params: JSONObject) {
        val notificationManager =
            this.context.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels all notifications this app has posted, regardless of the params.
        notificationManager.cancelAll()
        this.callback.success(/* requestId = */ requestId)
    }

    private fun hide(requestId: String) {
        // The hide action only calls handleMenu with MENU_BAR before replying.
        this.context
            .activity
            .handleMenu(BaseWebViewActivity.MenuType.MENU_BAR)
        this.callback.success(requestId)
    }

    private fun showMenu(requestId: String, params: JSONObject) {
        this.context
            .activity
            .showMenu(
                BaseWebViewActivity.MenuType.MENU_BAR,
                params.optInt("menuIndex", 1)
            )
        this.callback.success(requestId)
    }

    private fun startMenu() {
        // Always opens START_MENU at index 1 and sends no reply.
        this.context.activity
            .showMenu(
                BaseWebViewActivity.MenuType.START_MENU,
                1
            )
    }

}
