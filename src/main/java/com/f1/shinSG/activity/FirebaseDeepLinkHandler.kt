/*
 * Saves the link of a resolved Firebase dynamic link into EncryptKeyHolder. When the data or its
 * link is null, nothing is stored.
 */
package com.f1.shinSG.activity

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.security.EncryptKeyHolder
import logging.AppLog

internal object FirebaseDeepLinkHandler {

    fun onDeepLink(
        data: PendingDynamicLinkData?
    ) {
        val deepLink: Uri? = data?.link
        if (deepLink != null) {
            AppLog.logger.w("Firebase deepLink=${deepLink}")
            EncryptKeyHolder.setFirebaseDeepLink(deepLink)
        }
    }
}
