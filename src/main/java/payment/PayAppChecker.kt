/*
 * One shared instance from getInstance looks up a fixed package name through PackageManager. A
 * found package means installed and NameNotFoundException means not; other exceptions reach the
 * caller.
 */
package payment

import android.content.Context
import android.content.pm.PackageManager

/** Tells whether the app that runs KakaoPay payments (KakaoTalk) is installed. */
class PayAppChecker private constructor() {
    fun isPayAppInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(PAY_APP_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private const val PAY_APP_PACKAGE = "com.kakao.talk"
        private val instance = PayAppChecker()

        fun getInstance(): PayAppChecker = instance
    }
}
