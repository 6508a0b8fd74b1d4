/*
 * Reports device security to callers: whether a secure lock screen is set, and an integer
 * biometric status. Each check queries the system service afresh and logs its result.
 */
package app.security

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import logging.AppLog

object DeviceLockChecker {

    fun isPasswordPinLockSet(con: Context): Boolean {
        val km = con.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (km.isKeyguardSecure) {
            AppLog.debug("deviceHasPasswordPinLock(): true")
            return true
        }
        AppLog.debug("deviceHasPasswordPinLock(): false")
        return false
    }

    fun getBiometricStatus(con: Context): Int {
        val m = BiometricManager.from(con)
        // On API 30 and up the query accepts strong biometrics or the device credential, so a PIN
        // alone can give success. Older versions fall back to the parameterless check, because
        // that combination is not supported on every earlier version.
        val res = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Codes -1, 1, 11 and 12 match the library's own constants. Success, unsupported and
            // any unlisted status all collapse to 0, so callers cannot tell them apart.
            when (m.canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)) {
                BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> -1
                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> 0
                BiometricManager.BIOMETRIC_SUCCESS -> 0
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> 1
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> 11
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> 12
                else -> 0
            }
        } else {
            when (m.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> 0
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> 1
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> 11
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> 12
                else -> 0
            }
        }

        AppLog.debug("isBiometricHardWareAvailable(): $res")
        return res
    }
}
