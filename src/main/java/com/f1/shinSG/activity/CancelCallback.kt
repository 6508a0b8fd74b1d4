/*
 * Function wrapper that calls cancel on the optional callback; a null callback does nothing.
 */
package com.f1.shinSG.activity

class CancelCallback(
    private val callback:BaseWebViewActivity.ConfirmCallback?,
):() -> Unit{
    override fun invoke() = invokeCancel()
    fun invokeCancel() {
        callback?.cancel()
    }
}
