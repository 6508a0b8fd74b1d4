/*
 * Adapts a ComponentActivity to PermissionHelper by handing out the activity's permission-check
 * and rationale methods as function references and by using the activity itself as the result
 * registry owner.
 */
package app.permission

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller

/**
 * ActivityPermissionHelper
 * Concrete implementation that adapts a ComponentActivity to PermissionHelper.
 */

class ActivityPermissionHelper(
    private val activity: ComponentActivity,
) : PermissionHelper {

    /**
     * Bound references, so each call queries the wrapped activity's current permission state.
     */
    override fun checkSelfPermissionRef(): (String) -> Int = activity::checkSelfPermission
    override fun shouldShowRationaleRef(): (String) -> Boolean = activity::shouldShowRequestPermissionRationale
    override fun getResultRegistryOwner(): ActivityResultCaller = activity
    override fun getPackageName(): String = activity.packageName
    /**
     * Resources and appSettingsIntent are extras outside PermissionHelper, reachable only through
     * this concrete type.
     */
    val resources: Resources get() = activity.resources

    /** The app's details page in the system settings. */
    fun appSettingsIntent(): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
}
