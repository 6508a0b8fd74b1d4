/*
 * Adapts a possibly null ConfirmCallback into a no-argument function that calls confirm() when
 * invoked.
 */
package com.f1.shinSG.activity

import com.f1.shinSG.activity.BaseWebViewActivity.ConfirmCallback

class ConfirmDialogCallback(private val confirmCallback: ConfirmCallback?) : Function0<Unit> {
    override fun invoke() {
        onConfirm()
    }

    fun onConfirm() {
        confirmCallback?.let {
            it.confirm()
        }
    }
}
