package run

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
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
import org.robolectric.shadows.ShadowLooper
import server.AppServerStandIn
import java.io.File

/**
 * Starts the app under Robolectric from its manifest's launcher, with the server stand-in
 * running, and follows each screen that the app opens: prints the screen, its visible texts and
 * any dialog on it, and saves a PNG of it to target/screens. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = AppServerStandIn.start()
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            signWithThisBuildsKey(app)
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var step = 1
            while (intent != null && step <= 8) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                var next: Intent? = null
                for (i in 0 until 100) {
                    ShadowLooper.idleMainLooper()
                    next = shadowOf(activity).nextStartedActivity
                    if (next != null || dialogOf(activity) != null) break
                    Thread.sleep(50)
                }
                report(step, activity)
                intent = next
                step++
            }
            behindTheSigningCheck(server, step)
        } finally {
            server.stop()
        }
    }

    /**
     * The start ends at the signing check's dialog; what lies behind it is started here itself: the
     * Splash steps against the stand-in's data (a server-down window and a compulsory version that
     * this run sets), then the permission notice, whose button opens the main screen.
     */
    private fun behindTheSigningCheck(server: AppServerStandIn, firstStep: Int) {
        server.setServerDownNotice("Y", "202601010000", "209912312359", "http://127.0.0.1:18080/web/notice")
        server.setCompulsoryVersion("11.0.0")
        server.setSplashImage("http://127.0.0.1:18080/web/splash.png")
        val notice = Robolectric.buildActivity(PermissionNoticeActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(notice)[SplashViewModel::class.java]
        println("== behind the signing check: Splash steps")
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
    }

    /** A build made here is signed with its own key, not the original one: the package carries that signature. */
    private fun signWithThisBuildsKey(app: android.app.Application) {
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(signingInfo).setSignatures(arrayOf(Signature("0123456789abcdef".toByteArray())))
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.signingInfo = signingInfo
        info.signatures = signingInfo.apkContentsSigners
    }

    private fun dialogOf(activity: Activity): DialogFragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()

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

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(name: String, view: View) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   png: ${file.path}")
    }
}
