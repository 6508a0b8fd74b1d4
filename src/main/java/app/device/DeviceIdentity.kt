/*
 * Collects device and app identifiers from Android system services and Firebase. Carrier lookups
 * read the telephony manager only when the SIM is ready and prefer the network operator's values
 * over the SIM's. The carrier name is normalised, and a numeric operator code is used instead when
 * the name cleans down to nothing. The version name is read once from the package manager and then
 * served from a field.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import logging.AppLog
import java.util.Locale

class DeviceIdentity(private val context: Context) : DeviceInfoSource {

    private var cachedLabel: String = ""
    private var cachedVersionName: String = ""

    /**
     * Uses the flags-object overload on API 33 and later and the deprecated int overload below it,
     * so callers pass plain int flags either way.
     */
    private fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    }

    /**
     * Returns empty when the SIM is not ready. Otherwise it returns the network operator code,
     * else the SIM operator code, else "NA", with non-alphanumeric characters removed.
     */
    private fun getSimOperatorCode(): String {
        if (!isSimReady()) {
            return ""
        }
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simOperator = telephonyManager.simOperator.orEmpty()
        val netOperator = telephonyManager.networkOperator.orEmpty()

        AppLog.broadcaster.verbose("getSimOperatorNumeric() : netOperator($netOperator), simOperator($simOperator)")
        val temp = when {
            netOperator.isNotEmpty() -> netOperator
            simOperator.isEmpty() -> "NA"
            else -> simOperator
        }
        val result = temp.replace("[^A-Za-z0-9]".toRegex(), "")
        return if (result.isEmpty()) "unknown_shb" else result
    }

    private fun isSimReady(): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.simState == TelephonyManager.SIM_STATE_READY
    }

    @SuppressLint("HardwareIds")
    override suspend fun getAndroidId(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Suspends until the token task finishes. Any exception is logged and becomes null, so callers
     * must handle a missing token.
     */
    override suspend fun fetchFirebaseToken(): String? {
        return try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            AppLog.broadcaster.debug("Failed to get firebase messaging token. ${e.message}")
            null
        }
    }

    @Suppress("DEPRECATION")
    override fun getCarrierName(): String {
        val tel = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (!isSimReady()) {
            return ""
        }
        val simOperatorName = tel.simOperatorName.orEmpty()
        val netOperatorName = tel.networkOperatorName.orEmpty()

        AppLog.broadcaster.verbose("netOperatorName($netOperatorName), simOperatorName($simOperatorName)")
        val temp = when {
            // Lowercasing with Locale.ROOT keeps the matching below independent of the device
            // locale.
            netOperatorName.isNotEmpty() -> netOperatorName.lowercase(Locale.ROOT)
            simOperatorName.isEmpty() -> ""
            else -> simOperatorName.lowercase(Locale.ROOT)
        }

        val simOperatorString = when {
            // This branch returns from the function, so an empty name yields "NA" and skips the
            // cleanup.
            temp.isEmpty() -> return "NA"
            // Known name fragments are folded into short labels, and any other name passes through
            // lowercased.
            temp.contains("olleh") || temp.contains("kr ktf") || temp.contains("ktf") || temp == "kt" -> "KT"
            temp.contains("sk telecom") || temp.contains("kor sk telecom") || temp.contains("skteleco") || temp.contains("skt telecom") || temp == "skt" -> "SKT"
            temp.contains("lg u+") || temp.contains("lgu+") || temp.contains("lgt") || temp.contains("lg uplus") -> "LGT"
            else -> temp
        }

        // For example "at&t" becomes "at_t". Characters outside letters, digits, Hangul syllables,
        // space and underscore are dropped.
        var result = simOperatorString
            .replace("&", "_")
            .replace("<", "")
            .replace(">", "")
            .replace("[^A-Za-z0-9가-힣 _]".toRegex(), "")
        // Collapse runs of underscores
        for (i in 0 until 10) {
            // Each pass roughly halves a run of underscores: "a____b" becomes "a__b", then "a_b".
            result = result.replace("__", "_")
        }
        AppLog.broadcaster.verbose("result($result)")

        // A name that cleans down to nothing or a lone underscore falls back to ext_ plus the
        // operator code.
        return if (result.isEmpty() || result == "_") {
            "ext_${getSimOperatorCode()}"
        } else {
            result
        }
    }

    @Suppress("DEPRECATION")
    override fun getVersionName(): String {
        // An empty cache means the name was never read or the lookup failed, so a failure is
        // retried on the next call.
        if (cachedVersionName.isNotEmpty()) {
            return cachedVersionName
        }
        var versionName = ""
        try {
            versionName = context.packageManager.getPackageInfoCompat(context.packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            AppLog.broadcaster.debug("PackageManger NameNotFoundException")
        }
        cachedVersionName = versionName
        return versionName
    }
}
