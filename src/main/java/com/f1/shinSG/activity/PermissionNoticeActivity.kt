/*
 * Shows a permission notice whose confirm button records that the notice was shown, then opens
 * WebViewActivity and closes this screen.
 */
package com.f1.shinSG.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.F1.ShinSG.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PermissionDialogBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.secure.storage.AdIdProvider

@AndroidEntryPoint
class PermissionNoticeActivity : PermissionNoticeHiltBase() {

    private lateinit var mainBinding: PermissionDialogBinding


    @Inject lateinit var dataStoreRepository: AdIdProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout and sets it as the content view in one step, returning the binding
        // for the button hookup.
        mainBinding = DataBindingUtil.setContentView<PermissionDialogBinding>(this, R.layout.activity_permission_notice)
        mainBinding.tvConfirm.setOnClickListener { v: View -> onConfirmClicked(v) }
    }

    private fun onConfirmClicked(view: View) {
        // Runs on lifecycleScope, so these steps are tied to this activity's lifetime; the flag is
        // written before WebViewActivity starts and this screen finishes.
        lifecycleScope.launch {
            dataStoreRepository.putBoolean("shown_permission_notice", true)

            val intent = Intent(this@PermissionNoticeActivity, WebViewActivity::class.java)

            startActivity(intent)
            finish()
        }


    }
}
