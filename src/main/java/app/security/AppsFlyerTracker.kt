/*
 * Sends an AppsFlyer event described by a JSON object, passing every field, cId and eventName
 * included, as event values.
 */
package app.security

import app.jsbridge.CommandCallback
import com.appsflyer.AppsFlyerLib
import com.f1.shinSG.ShinSGApplication
import org.json.JSONObject

object AppsFlyerTracker {

    fun trackEvent(params: JSONObject, listener: CommandCallback) {
        val eventMap = hashMapOf<String, Any?>()
        val keyIterator = params.keys()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            eventMap[key] = params.opt(key)
        }
        // With no application instance nothing is sent and the callback never fires.
        ShinSGApplication.applicationInstance?.let { it ->
            ShinSGApplication.appsFlyerLib?.setCustomerUserId(eventMap["cId"]?.takeIf { it != JSONObject.NULL }?.toString()?.takeIf { it.isNotEmpty() })
            ShinSGApplication.appsFlyerLib?.logEvent(it, eventMap["eventName"].toString(), eventMap, AppsFlyerLogListener(listener))
        }
    }
}
