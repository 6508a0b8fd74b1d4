/*
 * Shows one dialog that cannot be cancelled; its button opens the app's store page through a
 * market URI and then finishes every activity in the task.
 */
package com.f1.shinSG.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.F1.ShinSG.R
import com.f1.shinSG.ui.MessageDialogFragment

/**
 * Forced update: the installed version is below the compulsory one, so the app can only be
 * updated from the store; the dialog cannot be dismissed, and leaving it ends the app.
 */
class AppUpdateActivity : AppUpdateHiltBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MessageDialogFragment.Builder()
            .setMessage(getString(R.string.app_update_msg))
            .setSecondaryButton(getString(R.string.app_update_button)) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                // Runs right after the store is launched, so the app's screens are gone when the
                // member returns from the store.
                finishAffinity()
            }
            .setCancelable(false)
            .buildAndShow(supportFragmentManager)
    }
}
