/*
 * A runner rather than a check: it drives the app's screens and records them. follow() builds each
 * activity from the intent the previous one started and idles until it starts another or shows a
 * dialog. report() prints the visible texts and saves PNGs via texts() and save(), and the field
 * last keeps the latest controller for callers. start() sets up a package signature and then runs
 * behindTheSigningCheck, which calls SplashViewModel's fetches directly. legacyEntry() clears
 * static singletons, follows the legacy link, registers the signature's digests, signs in and ends
 * in legacyReceipts().
 */
package run

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.databinding.HomeScreenBinding
import com.F1.ShinSG.R
import com.f1.shinSG.activity.AppUpdateActivity
import com.f1.shinSG.activity.PermissionNoticeActivity
import com.f1.shinSG.activity.WebViewActivity
import com.f1.shinSG.viewmodel.SplashViewModel
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.AppServerStandIn
import server.LegacyServerStandIn
import java.security.MessageDigest
import java.io.File

/**
 * Starts the app under Robolectric from its manifest's launcher, with the server stand-in
 * running, and follows each screen that the app opens: prints the screen, its visible texts and
 * any dialog on it, and saves a PNG of it to target/screens; legacyEntry() does the same from the
 * legacy app's link. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Stopped in finally, so a failing step does not leave the server running for the next
        // test in this JVM.
        val server = AppServerStandIn.start()
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // Done before any screen is built, so the screens read this signature from the package
            // info.
            signWithThisBuildsKey(app)
            // Numbering starts at 1, and the step returned after the last screen numbers the
            // screens that behindTheSigningCheck reports.
            val step = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 1)
            behindTheSigningCheck(server, step)
        } finally {
            server.stop()
        }
    }

    /**
     * The legacy app's own entry, its link scheme (bridedex-ssg), with the legacy server stand-in
     * running: the version check there refuses this build's signature; the run then registers that
     * signature with the stand-in and starts the intro again, which goes on to the login screen; a
     * member set on the stand-in signs in there, the legacy home opens, then the settings show the
     * signed-in member.
     */
    @Test
    @Config(shadows = [com.F1.ShinSG.ShadowSqlCipher::class], instrumentedPackages = ["net.sqlcipher"])
    fun legacyEntry() {
        val server = LegacyServerStandIn.start()
        com.F1.ShinSG.ActivityGroupActivity.instance = null // no legacy screen of an earlier run in this JVM stays running
        com.eltevia.core.IActivityCommon.mRootActitivty = null
        // Reflection is needed because sInstance is private; set(null, ...) works because the
        // field is static.
        com.F1.ShinSG.db.ReceiptDbHelper::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null) // nor its receipt database
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val signature = signWithThisBuildsKey(app)
            // Granted up front so the legacy screens do not stop at a runtime permission request.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            com.F1.ShinSG.utils.AppUtils.setPermissionPopupShown(app, "Y") // the intro's permission popup, answered once
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("bridedex-ssg://main")).setPackage(app.packageName)
            // resolveActivity finds the activity that claims the link. The intent then names it
            // explicitly because follow() reads intent.component with !! and would fail on an
            // implicit intent.
            val entry = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
            follow(Intent(link).setClassName(app, entry), 1, legacyDialog = true)
            legacyPopup()!!.findViewById<View>(R.id.popup_buttons_first).performClick() // the refusal closes the intro
            // last is the intro controller that follow() opened; it is destroyed before the intro
            // is started again below.
            last!!.destroy()
            println("== behind the signing check: the stand-in accepts this build's signature")
            // Each digest of the signature's bytes is written as upper-case hex pairs joined by
            // colons, e.g. bytes 0x0A, 0xFF become "0A:FF".
            val (md5, sha1, sha256) = listOf("MD5", "SHA1", "SHA256").map { a ->
                MessageDigest.getInstance(a).digest(signature.toByteArray()).joinToString(":") { "%02X".format(it) } }
            server.acceptSignature(md5, sha1, sha256)
            // follow() stops before firstStep + 8, so the first run ends by step 8. Starting at 10
            // keeps the screen numbers and PNG names of the two runs apart.
            var step = follow(Intent(app, com.F1.ShinSG.IntroActivity::class.java), 10, legacyDialog = true)
            println("== sign-in: a member the stand-in keeps signs in on the login form")
            // The id and password typed into the form below must match what is set here.
            server.setMember("hong", "pw1234", "C700", "홍길동", "M700", 12500, "")
            // The cast fails if the intro chain ended on any screen other than LoginActivity.
            val login = last!!.get() as com.F1.ShinSG.LoginActivity
            login.findViewById<TextView>(R.id.login_et_id).text = "hong"
            login.findViewById<TextView>(R.id.login_et_password).text = "pw1234"
            login.findViewById<View>(R.id.login_btn_login).performClick()
            var home: Intent? = null
            // Sign-in runs off the main thread, so this polls up to 200 × 25 ms for the intent
            // LoginActivity starts; home!! fails the run if none came.
            for (i in 0 until 200) {
                ShadowLooper.idleMainLooper()
                home = shadowOf(login).nextStartedActivity
                if (home != null) break
                Thread.sleep(25)
            }
            step = follow(home!!, step)
            println("== a member screen: the settings, for the signed-in member")
            step = follow(Intent(app, com.F1.ShinSG.option.OptionActivity::class.java), step)
            legacyReceipts(server, step)
        } finally {
            server.stop()
        }
    }

    /**
     * The legacy home's receipt button (the home LoginActivity opens): the receipt list, whose
     * restore fetches the receipts the stand-in holds for the member this month, kept in the
     * receipt database (SQLCipher's, on the host's SQLite here).
     */
    private fun legacyReceipts(server: LegacyServerStandIn, step: Int) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Receipts are filed under the signed-in member's custId, so this must run after sign-in.
        val member = com.F1.ShinSG.data.UserDataManager.getInstance(app).custId
        val month = java.text.SimpleDateFormat("yyyyMM", java.util.Locale.KOREA).format(java.util.Date())
        // The day is appended to the current yyyyMM, e.g. month + "05" is the 5th of this month,
        // so both receipts fall in the month the restore fetches.
        server.addReceipt(member, com.F1.ShinSG.renew.posReceipt(month + "05", "1001", "101500", 12000))
        server.addReceipt(member, com.F1.ShinSG.renew.posReceipt(month + "07", "1002", "093000", 3500))
        val home = Robolectric.buildActivity(com.F1.ShinSG.renew.NewHomeActivity::class.java).setup().get()
        report(step, home)
        home.findViewById<View>(R.id.newhome_btn_receipt).performClick()
        // Built from the intent the home screen started, so the list gets whatever extras home put
        // in.
        val list = Robolectric.buildActivity(com.F1.ShinSG.renew.NewReceiptActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val day = list.findViewById<android.widget.ListView>(R.id.newreceipt_list_listview)
        // Advances the main looper's clock by 100 ms, so tasks posted with a delay up to that long
        // also run.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        day.getChildAt(0).findViewById<View>(R.id.newreceipt_btn_restore).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.widget.CheckBox>(R.id.dialog_receipt_restore_month01).isChecked = true
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_receipt_restore_confirm).performClick()
        // Each round advances the clock 25 ms and clicks the right button of the first showing
        // result dialog. If none appears in 200 rounds, the loop just ends without failing.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS)
            val done = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.message_dialog2_right)
            if (done != null) { done.performClick(); break }
            Thread.sleep(25)
        }
        // Waits until the list has more than one row, then reports the list either way.
        for (i in 0 until 200) { ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS); if (day.adapter.count > 1) break; Thread.sleep(25) }
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        report(step + 1, list)
    }

    /** The legacy screens' image popup (a message drawn as an image, with its buttons), when one shows. */
    private fun legacyPopup() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.popup_buttons_first) != null }

    /** The screen that follow() opened last. */
    private var last: org.robolectric.android.controller.ActivityController<Activity>? = null

    /** Follows the screens from [first], each screen once; returns the step after the last. */
    private fun follow(first: Intent, firstStep: Int, legacyDialog: Boolean = false): Int {
        var intent: Intent? = first
        var step = firstStep
        val seen = mutableSetOf<String>()
        // Stops when no intent was started, when a class comes up a second time (add returns
        // false), or after 8 screens: with firstStep 1, steps 1 to 8 run.
        while (intent != null && seen.add(intent.component!!.className) && step < firstStep + 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() takes the activity through create, start and resume and makes it visible;
            // the controller stays in last for callers.
            last = Robolectric.buildActivity(type, intent).setup()
            val activity = last!!.get()
            var next: Intent? = null
            // Up to 200 rounds of 25 ms. Waiting stops on a started activity, a DialogFragment, or
            // the legacy popup when legacyDialog is set; otherwise the screen is reported as it is
            // then.
            for (i in 0 until 200) {
                ShadowLooper.idleMainLooper()
                next = shadowOf(activity).nextStartedActivity
                if (next != null || dialogOf(activity) != null || (legacyDialog && legacyPopup() != null)) break
                Thread.sleep(25)
            }
            report(step, activity)
            if (legacyDialog) legacyPopup()?.let { popup ->
                val image = popup.findViewById<ImageView>(R.id.popup_buttons_image).drawable
                // The popup's text is drawn as an image, so the resource name the drawable was
                // created from is printed to tell the popups apart.
                println("   popup: " + activity.resources.getResourceEntryName(shadowOf(image).createdFromResId))
                save("${step}_${type.simpleName}_popup", popup.window!!.decorView)
            }
            // A screen that showed a dialog but started nothing leaves next null, which ends the
            // loop.
            intent = next
            step++
        }
        return step
    }

    /**
     * The start ends at the signing check's dialog; what lies behind it is started here itself: the
     * Splash steps against the stand-in's data (a server-down window and a compulsory version that
     * this run sets), then the permission notice, whose button opens the main screen.
     */
    private fun behindTheSigningCheck(server: AppServerStandIn, firstStep: Int) {
        // Set before any fetch below, so each fetch reads these values from the server.
        server.setServerDownNotice("Y", "202601010000", "209912312359", "http://127.0.0.1:18080/web/notice")
        server.setCompulsoryVersion("11.0.0")
        server.setSplashImage("http://127.0.0.1:18080/web/splash.png")
        val notice = Robolectric.buildActivity(PermissionNoticeActivity::class.java).setup().get()
        // The view model is owned by the notice activity, and its fetches are called here directly
        // instead of through a Splash screen.
        val viewModel = ViewModelProvider(notice)[SplashViewModel::class.java]
        println("== behind the signing check: Splash steps")
        // Each fetch is paired with the LiveData it fills, and they run in the listed order.
        val steps = listOf<Pair<() -> Unit, LiveData<*>>>(
            viewModel::fetchServerDownNotice to viewModel.serverDownNoticeData,
            viewModel::fetchBoSplash to viewModel.boSplashData,
            { viewModel.fetchQuaviFenProperties(1080, 1920) } to viewModel.quaviFenData,
            viewModel::fetchVersionUpgrade to viewModel.versionUpgradeData,
            viewModel::fetchEncryptKey to viewModel.encryptKeyData,
        )
        for ((fetch, data) in steps) {
            println("   step ${viewModel.nextStep()}")
            fetch()
            // Waits up to 100 × 20 ms for a value. A step whose data stays null prints null and
            // the run goes on.
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                if (data.value != null) break
                Thread.sleep(20)
            }
            println("      -> ${data.value}")
        }
        // The compulsory version is above the installed one: the screen that Splash opens for it.
        report(firstStep, Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get())
        report(firstStep + 1, notice)
        notice.findViewById<View>(R.id.tvConfirm).performClick()
        var main: Intent? = null
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            main = shadowOf(notice).nextStartedActivity
            if (main != null) break
            Thread.sleep(20)
        }
        val web = Robolectric.buildActivity(WebViewActivity::class.java, main).setup().get()
        report(firstStep + 2, web)
        println("   loaded: ${shadowOf((web.binding as HomeScreenBinding).webView).lastLoadedUrl}")
        // The stand-in's page closes the start splash from its script; Robolectric runs no script.
        web.webAppBridge.postMessage("""{"serviceName":"Navigator","action":"closeSplashPopup","params":{},"requestId":"main"}""")
        // A second message in the same JSON form, asking for a barcode view before the last
        // report.
        web.webAppBridge.postMessage("""{"serviceName":"Barcode","action":"viewBarcode","params":{"type":"code128","data":"1234567890","point":1500,"isLogin":true},"requestId":"b"}""")
        // A fixed 100 rounds of 20 ms with no early exit, which gives both messages' work time to
        // finish.
        for (i in 0 until 100) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        report(firstStep + 3, web)
    }

    /** A build made here is signed with its own key, not the original one: the package carries that signature. */
    private fun signWithThisBuildsKey(app: android.app.Application): Signature {
        // The digests in legacyEntry are taken from this same signature's bytes.
        val signature = Signature("0123456789abcdef".toByteArray())
        // SigningInfo has no public constructor, so Shadow.newInstanceOf makes one, and its shadow
        // sets the signatures.
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(signingInfo).setSignatures(arrayOf(signature))
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.signingInfo = signingInfo
        // Both signingInfo and the older signatures field are set, so code reading either one sees
        // the same signature.
        info.signatures = signingInfo.apkContentsSigners
        return signature
    }

    /**
     * The first DialogFragment in the activity's fragment manager; an activity that is not a
     * FragmentActivity gives null.
     */
    private fun dialogOf(activity: Activity): DialogFragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()

    /**
     * Output is named by step and class, e.g. "3_WebViewActivity". A dialog fragment's window is
     * printed and saved under the same name with "_dialog".
     */
    private fun report(step: Int, activity: Activity) {
        val name = activity.javaClass.simpleName
        println("== screen $step: $name")
        texts(activity.window.decorView).forEach { println("   text: $it") }
        dialogOf(activity)?.dialog?.window?.decorView?.let { dialog ->
            texts(dialog).forEach { println("   dialog: $it") }
            save("${step}_${name}_dialog", dialog)
        }
        save("${step}_$name", activity.window.decorView)
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree, and blank texts are
     * dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(name: String, view: View) {
        // A view never laid out has zero size, and Bitmap.createBitmap throws on a zero width or
        // height, so such a view is skipped.
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        // The path is relative, so it resolves against the working directory, and mkdirs creates
        // the folder on first use.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   png: ${file.path}")
    }
}
