/*
 * Drives the home screen's web-to-native bridge under Robolectric, one JSON message per call, and
 * checks the visible effect of each service: device info, toast, clipboard, notifications,
 * keyboard, bars and loading indicator, SMS codes, sign-in tokens, location, push and queue,
 * fingerprint prompt and error replies. Each test instance gets its own Bridge in b and closes it
 * afterwards, so no service state carries from one test to the next. Replies that arrive later are
 * waited for by idling or advancing the main looper, sometimes with short sleeps. Activities the
 * bridge starts for a result are answered through the activity's shadow.
 */
package app.jsbridge

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationCompat
import app.location.LocationTracker
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Services that use the device: info, toast, clipboard, notifications, SMS codes, location, accounts. */
@RunWith(RobolectricTestRunner::class)
class DeviceBridgeTest {
    /**
     * JUnit builds a new test object for every test method, so each test starts with a Bridge of
     * its own.
     */
    private val b = Bridge()

    @After fun stop() = b.close()

    @Test
    fun appInfoToastAndClipboard() {
        // A known ANDROID_ID is set before device info is read, but the test only checks that
        // DEVICE_ID is non-empty, not its exact value.
        Settings.Secure.putString(b.activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2")
        val info = b.ok("AppInfo", "getDeviceInfo")
        assertEquals("A", info.getString("OS_TYPE"))
        // The expected version is read from the package manager, so the check holds whatever
        // versionName the build carries.
        assertEquals(b.activity.packageManager.getPackageInfo(b.activity.packageName, 0).versionName, info.getString("APP_VERSION"))
        assertTrue(info.getString("DEVICE_ID").isNotEmpty())
        // bottomOffset is sent but never checked; only the text is compared, through Robolectric's
        // record of the latest toast.
        b.ok("Toast", "makeToast", """{"message":"saved","bottomOffset":40}""")
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
        b.ok("Clipboard", "setClipboardText", """{"copyText":"coupon-77"}""")
        // The system clipboard is read directly, to prove the first clip item was written, before
        // getClipboardText reads it back through the bridge.
        val clip = b.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("coupon-77", clip.primaryClip!!.getItemAt(0).text)
        assertEquals("coupon-77", b.ok("Clipboard", "getClipboardText").getString("clipText"))
    }

    @Test
    fun menusBarsAndAlarms() {
        val nm = b.activity.getSystemService(NotificationManager::class.java)
        // A notification is posted first so readAlarm has something to clear; the shadow's count
        // falling from one to zero is the evidence.
        nm.notify(1, NotificationCompat.Builder(b.activity, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        b.ok("Menu", "readAlarm")
        assertEquals(0, shadowOf(nm).size())
        // The keyboard commands show and hide the soft keyboard, without the loading indicator.
        val keyboard = shadowOf(b.activity.getSystemService(android.view.inputmethod.InputMethodManager::class.java))
        b.ok("Keyboard", "showSoftKeyboard")
        // findViewById may return null, and a null container also counts as not visible because of
        // the safe call.
        assertTrue(keyboard.isSoftInputVisible && b.activity.findViewById<View>(com.F1.ShinSG.R.id.loadingContainer)?.visibility != View.VISIBLE)
        b.ok("Keyboard", "hideSoftKeyboard")
        assertTrue(!keyboard.isSoftInputVisible)
        val perms = b.ok("Permission", "getPermissions").getJSONArray("permissions")
        // Permissions come as an array of single-key objects; the one holding perm.plugin.Camera
        // must be false because the test never grants the camera.
        assertEquals(false, (0 until perms.length()).map { perms.getJSONObject(it) }.first { it.has("perm.plugin.Camera") }.getBoolean("perm.plugin.Camera"))
    }

    @Test
    fun pageCommandsDriveTheBarsAndLoading() {
        // The binding is cast to HomeScreenBinding so the test can reach the bar layouts directly.
        val s = b.activity.binding as app.databinding.HomeScreenBinding
        // Each hide is followed by advancing the main looper's clock 500 ms, so work it posts with
        // a delay up to that has run before GONE is checked.
        val wait = { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) }
        b.ok("FunctionBar", "show")
        assertEquals(View.VISIBLE, s.linearLayout6.visibility)
        b.ok("FunctionBar", "hide"); wait()
        assertEquals(View.GONE, s.linearLayout6.visibility)
        b.ok("Menu", "show", """{"menuIndex":2}""")
        // menuIndex 2 selects linearLayout10 and leaves linearLayout7 unselected.
        assertTrue(s.linearLayout10.isSelected && !s.linearLayout7.isSelected)
        b.ok("Menu", "hide"); wait()
        assertEquals(View.GONE, s.linearLayout9.visibility)
        // start is posted straight to webAppBridge instead of being awaited, because its answer
        // comes back later as an event; right after the post linearLayout3 is still GONE.
        b.activity.webAppBridge.postMessage("""{"serviceName":"Menu","action":"start","params":{},"requestId":"s"}""")
        assertEquals(View.GONE, s.linearLayout3.visibility)
        // Robolectric's window stays GONE, so no drawable is made visible; here the shown start animation's is.
        s.lottieView2.drawable.setVisible(true, false)
        // Polls up to 50 times, each round advancing the looper 500 ms and sleeping 20 ms, until
        // the Menu started event has been emitted; if it never appears, the next assertion fails.
        repeat(50) { if (b.js?.contains("\"Menu\",\"eventType\":\"started\"") != true) { wait(); Thread.sleep(20) } }
        // The event's params arrive as the string "{}", not as a nested JSON object.
        assertEquals("""eventListener({"eventName":"Menu","eventType":"started","params":"{}"})""", b.js)
        // After start, linearLayout9 and linearLayout3 are visible again and linearLayout7 is
        // selected, the reverse of the menuIndex 2 state.
        assertTrue(s.linearLayout9.visibility == View.VISIBLE && s.linearLayout3.visibility == View.VISIBLE && s.linearLayout7.isSelected)
        val loading = b.activity.findViewById<View>(com.F1.ShinSG.R.id.loadingContainer)
        // isLoading true and false switch loadingContainer between VISIBLE and GONE.
        b.ok("ProgressBar", "setProgress", """{"isLoading":true}""")
        assertEquals(View.VISIBLE, loading.visibility)
        b.ok("ProgressBar", "setProgress", """{"isLoading":false}""")
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun smsCodeReachesThePageOnceRegistered() {
        // Registering comes first; the test checks that the code reaches the page once a receiver
        // is registered.
        b.ok("SmsReceiver", "register")
        // Builds the broadcast the SMS Retriever API delivers: a SUCCESS status together with the
        // message text.
        b.activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "[Web] code 482913 FA+9qCX9VSu"))
        // The receiver runs on the main looper, so the looper is idled before the test checks what
        // reached the page.
        ShadowLooper.idleMainLooper()
        // Only the presence of authNum and of the six digits is checked, not the shape of the
        // script around them.
        assertTrue(b.js!!.contains("authNum") && b.js!!.contains("482913"))
        // Unregisters before the Bridge is closed in stop().
        b.ok("SmsReceiver", "unregister")
    }

    @Test
    fun jwtAuthLogsInAgainstTheServer() {
        // The device id is fixed before login, as in the device-info test.
        Settings.Secure.putString(b.activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2")
        // Registers user1 with password pw1 on the test server so that this login can succeed.
        b.server.addUser("user1", "pw1")
        val token = b.ok("JWTAuth", "login", """{"id":"user1","password":"pw1"}""").getString("token")
        assertTrue(token.isNotEmpty())
        // The 300 ms sleeps after login, updateToken and logout give asynchronous work time to
        // finish before the token is read back.
        Thread.sleep(300)
        // the signed-in member opens the Genie lounge
        val loadData = (1..20).firstNotNullOfOrNull {
            b.post("Genie", "openGeniePage", waitMs = 100)
            shadowOf(b.activity).nextStartedActivityForResult?.intent?.getStringExtra("LOAD_DATA")?.takeIf { it.isNotEmpty() }
        }
        // The signed-in member's data is a query string whose cust_id starts with C.
        assertTrue(loadData!!.startsWith("?cust_id=C"))
        // getToken returns the same token that login gave.
        assertEquals(token, b.ok("JWTAuth", "getToken").getString("token"))
        b.ok("JWTAuth", "updateToken", """{"token":"t2"}""")
        Thread.sleep(300)
        assertEquals("t2", b.ok("JWTAuth", "getToken").getString("token"))
        b.ok("JWTAuth", "logout")
        Thread.sleep(300)
        // After logout the token reads back as an empty string; org.json's getString would throw
        // if the key were missing.
        assertEquals("", b.ok("JWTAuth", "getToken").getString("token"))
        // the signed-out member is gone from the Genie lounge
        b.post("Genie", "openGeniePage", waitMs = 300)
        // Signed out, openGeniePage still starts the activity, but with an empty LOAD_DATA.
        assertEquals("", shadowOf(b.activity).nextStartedActivityForResult.intent.getStringExtra("LOAD_DATA"))
        // A wrong password is answered with errorCode LOGIN_FAILED.
        assertEquals("LOGIN_FAILED", b.ok("JWTAuth", "login", """{"id":"user1","password":"bad"}""", "500").getString("errorCode"))
    }

    @Test
    fun locationAsksForPermissionFirst() {
        // No location permission has been granted yet, so this check is expected to fail.
        b.ok("Location", "isPermissionForLocation", code = "500")
        b.post("Location", "getCurrentLocation", waitMs = 300)
        // The activity started for a result is answered with RESULT_CANCELED, which makes the
        // pending reply carry PERMISSION_ERROR.
        shadowOf(b.activity).nextStartedActivityForResult.let { shadowOf(b.activity).receiveResult(it.intent, Activity.RESULT_CANCELED, null) }
        assertEquals("PERMISSION_ERROR", b.reply()!!.getJSONObject("params").getString("errorCode"))
        // Granting both fine and coarse location on the application lets the next permission check
        // pass.
        shadowOf(b.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        b.ok("Location", "isPermissionForLocation")
        // No fix has come from the fused provider yet.
        assertEquals("LOCATION_DISABLED", b.ok("Location", "getCurrentLocation", code = "500").getString("errorCode"))
        // The device's fix, delivered to the callback the tracker registered (Play services has no shadow).
        val tracker = b.activity.webViewPluginUseCase.locationService as LocationTracker
        // The tracker's private callback field is read by reflection so the test can deliver a fix
        // by hand; renaming that field breaks this test.
        val callback = LocationTracker::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(tracker) as LocationCallback
        // Delivers one fused fix at 37.56, 126.97, which getCurrentLocation then returns as
        // strings.
        callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = 37.56; longitude = 126.97 })))
        val point = b.ok("Location", "getCurrentLocation")
        // Both coordinates are compared at once, as a pair of strings.
        assertEquals("37.56" to "126.97", point.getString("latitude") to point.getString("longitude"))
    }

    @Test
    fun pushTrackingLoginAndQueueAnswer() {
        b.ok("PushService", "advertise", """{"enable":true}""")
        b.ok("PushService", "setIdentity", """{"identity":"member-9"}""")
        // The web view calls the bridge on its own thread; the queue's dialog still opens and answers.
        kotlin.concurrent.thread { b.activity.webAppBridge.postMessage("""{"serviceName":"QuaviFen","action":"begin","params":{"actionId":"login"},"requestId":"q"}""") }.join()
        assertEquals("200", b.reply(id = "q")!!.getString("resultCode"))
        // end closes the queue session that begin opened above.
        b.ok("QuaviFen", "end")
        // The tracking SDK answers under the same request id, whatever it says.
        assertEquals("r4", b.post("AppTracking", "appsFlyerEventTracking", """{"cId":"c1","eventName":"view"}""")!!.getString("requestId"))
        // An unknown AppTracking action with an empty cId is refused as INVALID_ACTION.
        assertEquals("INVALID_ACTION", b.ok("AppTracking", "other", """{"cId":""}""", "500").getString("errorCode"))
        // Reporting a successful login sends loginSuccess to the page and finishes the activity.
        b.post("LoginService", "sendLoginResult", """{"result":"success","id":"u"}""", 300)
        assertTrue(b.js!!.contains("loginSuccess"))
        assertTrue(b.activity.isFinishing)
    }

    @Test
    fun fingerprintPromptSucceedsOrCancels() {
        b.post("Fingerprint", "showBioAuth", waitMs = 300)
        // The prompt is found as a fragment whose simple class name is BiometricFragment.
        assertTrue(b.activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "BiometricFragment" })
        // Robolectric's biometric shadow completes the current session successfully, and that
        // success answers request r1.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals("200", b.reply(id = "r1")!!.getString("resultCode"))
        b.post("Fingerprint", "showBioAuth", waitMs = 300)
        b.post("Fingerprint", "cancelFingerprintPrompt", waitMs = 300)
        // A second prompt, r2, closed by cancelFingerprintPrompt, ends with AUTHENTICATION_ERROR
        // in its params.
        assertEquals("AUTHENTICATION_ERROR", b.reply(id = "r2")!!.getJSONObject("params").getString("errorCode"))
    }

    @Test
    fun unknownServicesAndActionsGetErrors() {
        // An unknown service gets an empty reply object.
        assertEquals(0, b.ok("Weather", "get", code = "500").length())
        for (service in listOf("Toast", "AppInfo", "Share", "Location", "Clipboard", "SMS", "Keyboard", "ImageEdit",
                "Fingerprint", "FileSelect", "Genie", "Contact", "Navigator", "Menu", "FunctionBar", "JWTAuth", "QuaviFen", "WebPopup", "ImageViewer"))
            // The message argument names the service, and optString falls back to that name, so a
            // missing errorCode fails with a message saying which service it was.
            assertEquals(service, "INVALID_ACTION", b.ok(service, "nope", code = "500").optString("errorCode", service))
        for (service in listOf("ProgressBar", "PushService", "ExternalInterface", "LoginService", "PIP"))
            // These services refuse an unknown action as INVALID_PARAMS rather than
            // INVALID_ACTION.
            assertEquals(service, "INVALID_PARAMS", b.ok(service, "nope", code = "500").optString("errorCode", service))
        for (service in listOf("Barcode", "BarcodeDetect", "UserPref"))
            // These services answer an unknown action with an empty object and no errorCode.
            assertEquals(service, 0, b.ok(service, "nope", code = "500").length())
    }
}
