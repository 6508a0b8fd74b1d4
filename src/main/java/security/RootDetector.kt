/*
 * Single shared instance; isRooted checks the listed paths in order and returns true at the first
 * one that exists, or false when none does.
 */
package security

import android.content.Context
import java.io.File

/** Tells whether the device is rooted: an su binary in one of the usual places. */
class RootDetector private constructor() {
    fun isRooted(context: Context): Boolean = SU_PATHS.any { File(it).exists() }

    companion object {
        val instance = RootDetector()

        /**
         * The list also holds a Superuser.apk path, not only su binaries.
         */
        private val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk",
        )
    }
}
