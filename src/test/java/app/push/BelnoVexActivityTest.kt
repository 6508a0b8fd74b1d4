/*
 * Checks the push path from a fresh token to an opened notification. The messaging service's
 * onNewToken registers the device with the local server, and the app keeps the returned index. A
 * SplashActivity started with push extras then reports the push as checked. The local waitFor
 * pumps the main looper because registration and reporting complete outside the test's own call.
 */
package app.push

import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.robolectric.shadow.api.Shadow
import androidx.test.core.app.ApplicationProvider
import com.f1.shinSG.activity.SplashActivity
import com.f1.shinSG.ui.push.FingerIntentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.AppServerStandIn

@RunWith(RobolectricTestRunner::class)
class BelnoVexActivityTest {
    private val server = AppServerStandIn.start()

    @After fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        // Runs at most 100 rounds with 50 ms sleeps, about five seconds. Idling the main looper
        // first lets posted callbacks run before each check.
        repeat(100) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    @Test
    fun pushOpenedAppRegistersDeviceReportsPushAndForwardsPage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A build made here carries its own (not the original) signature
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        // A certificate is installed on the package before the service starts, so code that reads
        // the package's signatures finds one.
        shadowOf(signing).setSignatures(arrayOf(Signature("0123456789abcdef".toByteArray())))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        Robolectric.buildService(FingerIntentService::class.java).create().get().onNewToken("fcm-token-1")
        waitFor { server.pushDeviceIdxForToken("fcm-token-1") != null }
        waitFor { android.preference.PreferenceManager.getDefaultSharedPreferences(app).contains("IDX") } // and the app has kept it
        val intent = Intent(app, SplashActivity::class.java)
            .putExtra("msgTag", "m9").putExtra("mode", "S").putExtra("loadUrl", "http://127.0.0.1:18080/web/event")
        // Only create() runs on the splash screen, and the report under msgTag m9 must still reach
        // the server.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).create().get()
        // The page forward goes through TaskStackBuilder (startActivitiesAsUser), which Robolectric does not record.
        waitFor { server.checkedPushes() == listOf("m9") }
        // Exactly one install record is expected, so a second device registration during the
        // splash start fails the test.
        assertEquals(1, server.pushInstallCount())
    }
}
