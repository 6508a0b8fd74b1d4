/*
 * Drives a runtime permission request for a fixed set of permissions and gives suspending callers
 * one granted or denied answer. requestPermissions builds a callbackFlow that installs
 * resultCallback and then answers at once, offers the settings dialog, or launches the system
 * request. handlePermissionResult and onSettingsReturned later resolve the answer through
 * invokeOnGranted or invokeOnDenied. The flow is shared and cached in flowJob, so overlapping
 * callers see one result.
 */
package app.permission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import settings.AppSettingsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import logging.AppLog

class PermissionRequester(
    private val helper: PermissionHelper,
    private val permissions: Array<String>,
    private val rationaleMessageSource: (Array<String>) -> CharSequence,
    private val settingMessageSource: (Array<String>) -> CharSequence,
    private val uiInteraction: PermissionUiInteraction,
) : PermissionRequest {

    /**
     * Cached shared flow that later calls reuse. Only the catch in requestPermissions clears it.
     */
    private var flowJob: Flow<Boolean>? = null
    /**
     * Set only while a callbackFlow is active. The invokeOn functions do nothing while it is null,
     * for example after awaitClose.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Registered in the constructor, so this object must be created before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val permissionLauncher =
        helper.getResultRegistryOwner().registerForActivityResult(RequestMultiplePermissions(), ::handlePermissionResult)

    private val settingsLauncher = helper.getResultRegistryOwner().registerForActivityResult(AppSettingsContract(), ::onSettingsReturned)

    private fun invokeOnGranted() {
        resultCallback?.invoke(true)
    }

    private fun invokeOnDenied() {
        resultCallback?.invoke(false)
    }

    private fun handlePermissionResult(result: Map<String, @JvmSuppressWildcards Boolean>) {
        processResult(result)
    }

    private fun anyKeyNeedsRationale(result: Map<String, @JvmSuppressWildcards Boolean>): Boolean =
        result.keys.any { helper.shouldShowRationaleRef()(it) }

    private fun anyNeedsRationale(permissions: Array<out String>): Boolean =
        permissions.any { helper.shouldShowRationaleRef()(it) }

    private fun allValuesGranted(result: Map<String, @JvmSuppressWildcards Boolean>): Boolean =
        result.values.all { it }

    private fun allGranted(permissions: Array<out String>): Boolean =
        permissions.all { isGranted(it) }

    private fun showGoSettings() {
        // The message lists only the permissions still denied at this moment. Yes opens the app
        // settings; no reports denied.
        uiInteraction.showConfirmDialog(settingMessageSource(filterDenied(permissions))) { isYes ->
            AppLog.logger.log("[confirmGoAppDetailsSettings] confirmed=$isYes")
            if (isYes) {
                settingsLauncher.launch(helper.getPackageName())
            } else {
                invokeOnDenied()
            }
        }
    }

    private fun filterDenied(permissions: Array<out String>): Array<String> =
        permissions.filter { isDenied(it) }.toTypedArray()

    /**
     * The settings screen returns no result, so every permission is rechecked directly. For
     * example, enabling CAMERA there makes the answer granted.
     */
    private fun onSettingsReturned(result: Unit) {
        onPermissionsChecked()
    }

    private fun onPermissionsChecked() {
        if (allGranted(permissions)) {
            invokeOnGranted()
        } else {
            invokeOnDenied()
        }
    }

    /**
     * An empty map, such as from a cancelled request, gives denied. All true gives granted. Any
     * key still eligible for a rationale gives denied without a dialog. Otherwise, typically after
     * a permanent refusal, the settings dialog is offered.
     */
    private fun processResult(result: Map<String, @JvmSuppressWildcards Boolean>) {
        AppLog.logger.log("keys = ${result.keys}")
        AppLog.logger.log("values = ${result.values}")
        if (result.isEmpty()) {
            invokeOnDenied()
        } else if (allValuesGranted(result)) {
            invokeOnGranted()
        } else if (anyKeyNeedsRationale(result)) {
            AppLog.logger.log("do nothing.")
            invokeOnDenied()
        } else {
            showGoSettings()
        }
    }

    private fun isDenied(permission: String): Boolean =
        helper.checkSelfPermissionRef()(permission) == PackageManager.PERMISSION_DENIED

    private fun isGranted(permission: String): Boolean =
        helper.checkSelfPermissionRef()(permission) == PackageManager.PERMISSION_GRANTED

    // === public functions ===

    override fun hasAllPermissions(): Boolean = allGranted(permissions)

    /**
     * Suspends until the first grant result arrives and returns it; concurrent callers share it.
     */
    override suspend fun requestPermissions(): Boolean {
        return (flowJob ?: callbackFlow {
            // Installed before any branch below, because the immediate invokeOnGranted and
            // invokeOnDenied calls send their value through it.
            resultCallback = { isGranted: Boolean -> trySend(isGranted) }
            if (allGranted(permissions)) {
                invokeOnGranted()
            } else if (anyNeedsRationale(permissions)) {
                // A denied notification permission does not lead to the settings dialog
                filterDenied(permissions).takeUnless {
                    // Example: CAMERA and POST_NOTIFICATIONS are both denied and a rationale is
                    // pending. The list contains POST_NOTIFICATIONS, so takeUnless yields null and
                    // the caller gets denied with no dialog.
                    it.contains(android.Manifest.permission.POST_NOTIFICATIONS)
                }?.let {
                    showGoSettings()
                } ?: invokeOnDenied()
            } else {
                // The result arrives in handlePermissionResult, which forwards it to
                // processResult.
                permissionLauncher.launch(permissions)
            }
            // Runs when the last subscriber leaves, since first() stops after one value. A later
            // call therefore reruns this block.
            awaitClose { resultCallback = null }
        }.shareIn(CoroutineScope(Dispatchers.Main), SharingStarted.WhileSubscribed())
            .catch { flowJob = null }
            .also { flowJob = it })
            .first()
    }
}
