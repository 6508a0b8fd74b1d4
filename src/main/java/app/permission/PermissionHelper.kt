package app.permission

import androidx.activity.result.ActivityResultCaller

/**
 * PermissionHelper
 * Function references used internally by PermissionRequester to check permissions.
 */

interface PermissionHelper {
    /**
     * Returns a function mapping a permission name to a PackageManager grant code.
     */
    fun checkSelfPermissionRef(): (String) -> Int
    fun shouldShowRationaleRef(): (String) -> Boolean
    /**
     * Owner used to register the activity result launchers.
     */
    fun getResultRegistryOwner(): ActivityResultCaller
    fun getPackageName(): String
}
