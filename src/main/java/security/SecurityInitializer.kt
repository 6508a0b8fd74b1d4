/*
 * installIfNeeded blocks the calling thread while it works; any exception it throws is logged
 * through AppLog and not rethrown.
 */
package security

import android.content.Context
import com.google.android.gms.security.ProviderInstaller
import logging.AppLog

/** Brings the security provider up to date through Play services; without them the platform's stays. */
object SecurityInitializer {
    fun initialize(context: Context) {
        try {
            ProviderInstaller.installIfNeeded(context)
        } catch (e: Exception) {
            AppLog.logThrowable(e)
        }
    }
}
