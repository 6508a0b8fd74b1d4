/*
 * Entry screen that collects deep link data and then hands off to the next screen. onCreate saves
 * the short_id query parameter. onResume tries, in order, Airbridge's deep link handling, a
 * deep_link_value query parameter and a Firebase dynamic link, storing what it finds in
 * EncryptKeyHolder. Each route ends in startAppActivity, which opens SplashActivity when this
 * activity is the task root and WebViewActivity otherwise, forwards the intent data and finishes.
 */
package com.f1.shinSG.activity

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.ab180.airbridge.Airbridge
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import app.security.EncryptKeyHolder
import logging.AppLog

class GateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.logger.d("onCreate()")
        val intent = intent
        val deepLink = intent.data
        AppLog.logger.w("intent : $deepLink")
        AppLog.logger.w("isTaskRoot : " + isTaskRoot)
        if(deepLink != null) {
            val airbridgeShortId = deepLink.getQueryParameter("short_id")
            EncryptKeyHolder.setAbShortId(airbridgeShortId)
            AppLog.logger.w("Constants.AB_SHORT_ID : ${EncryptKeyHolder.getAbShortId()}")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLog.logger.d("onNewIntent()")
        // Replaces the stored intent so that onResume, which runs after this, reads the new link
        // rather than the one that launched the activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        val deepLink = intent.data

        // Registered on every resume; its callback starts the next screen only when Airbridge
        // delivers a non-null deferred link.
        Airbridge.handleDeferredDeeplink { onDeferredDeeplink(deepLink, it) }
        val intent = intent
        // When Airbridge claims the intent, its callback onDeeplink starts the next screen, so the
        // later steps are skipped.
        if(Airbridge.handleDeeplink(intent) { onDeeplink(it)}) {
            return
        }

        // Step 1 - deep link 처리
        if(deepLink?.getQueryParameter("deep_link_value") != null) {
            EncryptKeyHolder.setDeepLinkValue(deepLink.getQueryParameter("deep_link_value"))
            startAppActivity(deepLink)
        }   else {
            //  Step 2 - Firebase Deep link 처리
            try {
                Firebase.dynamicLinks.getDynamicLink(intent)
                    .addOnSuccessListener(this) {
                        FirebaseDeepLinkHandler.onDeepLink(it)
                    }
                    .addOnFailureListener(this) {
                        onDynamicLinkFailure(deepLink, it)
                    }
                    .addOnCompleteListener {
                        // Runs after both success and failure; on failure the next screen starts
                        // from onDynamicLinkFailure instead.
                        onDynamicLinkComplete(deepLink, it)
                    }
            } catch (e: Exception) {
                // If the Firebase call throws before any listener is attached, the next screen
                // still starts with the original link.
                startAppActivity(deepLink)
            }
        }
    }

    private fun onDynamicLinkComplete(deepLink: Uri?, task: Task<PendingDynamicLinkData>) {
        if (task.exception == null) {
            startAppActivity(deepLink)
        }
    }

    private fun onDynamicLinkFailure(deepLink: Uri?, e: Exception) {
        AppLog.logger.e("getDynamicLink:onFailure $e")
        startAppActivity(deepLink)
    }

    private fun onDeferredDeeplink(deepLink: Uri?, it: Uri? ) {
        AppLog.logger.w("handleDeferredDeeplink it : $it")
        if(it != null) {
            EncryptKeyHolder.setDeepLink(it)
            startAppActivity(deepLink)
        }
    }

    private fun onDeeplink(it: Uri) {
        AppLog.logger.w("handleDeeplink intent : $it")
        EncryptKeyHolder.setDeepLink(it)
        startAppActivity(getIntent().data)
    }

    private fun startAppActivity(deepLink: Uri?) {
        val nextActivity: Intent
        AppLog.logger.w("startAppActivity isTaskRoot : " + (isTaskRoot))
            // A task root has nothing underneath it, so the app goes through SplashActivity;
            // otherwise WebViewActivity opens over the existing task.
            if(isTaskRoot) { // true
               nextActivity = Intent(this@GateActivity, SplashActivity::class.java)
            } else { // false
               nextActivity = Intent(this@GateActivity, WebViewActivity::class.java)
            }
            if (deepLink != null) {
                nextActivity.data = deepLink
            }
            // Zero enter and exit animation resources make the switch happen without a visible
            // transition.
            startActivity(nextActivity, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
            finish()
    }
}
