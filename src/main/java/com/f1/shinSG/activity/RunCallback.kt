package com.f1.shinSG.activity

class RunCallback(
    private val callback:BaseWebViewActivity.ConfirmCallback?,
):() -> Unit{

    override fun invoke() = invokeCallback()

    /**
     * Does nothing when no callback was given.
     */
    fun invokeCallback() {
        callback?.confirm()
    }
}
