/*
 * Stand-in for the Kakao SDK entry point (com.kakao.sdk:v2-common is not served). A sign-in
 * service: init only keeps the app key and the application context.
 */
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    private var applicationContext: Context? = null
    private var appKey: String? = null

    fun init(context: Context, appKey: String) {
        this.applicationContext = context.applicationContext
        this.appKey = appKey
    }
}
