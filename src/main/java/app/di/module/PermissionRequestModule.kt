/*
 * Builds one PermissionRequest per feature: calendar, camera, location, contacts, accounts, phone
 * numbers, phone state, notifications, audio and storage. Each is a PermissionRequester over the
 * same helper and UI interaction. Every requester gets the same two message lambdas, which take
 * the denied permissions and build either the rationale text or the go-to-settings text from the
 * helper's resources. Only the permission arrays differ between methods, and four of them (camera,
 * phone numbers, audio, storage) depend on the device's SDK level.
 */
package app.di.module

import android.Manifest
import android.os.Build
import app.permission.ActivityPermissionHelper
import app.permission.PermissionRequest
import app.permission.PermissionRequester
import app.permission.PermissionUiInteraction
import app.ui.widget.PermissionMessages

/**
 * Holds no state, and each method builds a new requester, so two calls for the same feature return
 * independent objects.
 */
class PermissionRequestModule {
    /**
     * Read and write calendar go into one request, so the message lambdas get whichever of the two
     * were denied. As in every method here, uiInteraction is the last argument and is passed by
     * position, so it must stay in that slot.
     */
    fun calendarPermissionRequest(
        helper: ActivityPermissionHelper,
        uiInteraction: PermissionUiInteraction
    ): PermissionRequest = PermissionRequester(
        helper = helper, permissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        ), rationaleMessageSource = {
            PermissionMessages.rationaleMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, settingMessageSource = {
            PermissionMessages.settingMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, uiInteraction
    )

    /**
     * Uses the same helper, lambdas and UI interaction as the calendar request; only the array
     * depends on the SDK level.
     */
    fun cameraPermissionRequest(
        helper: ActivityPermissionHelper,
        uiInteraction: PermissionUiInteraction
    ): PermissionRequest = PermissionRequester(
        helper = helper,
        permissions = when {
            // Below API 33 the array also holds READ_EXTERNAL_STORAGE. For example, API 32 asks
            // for two permissions and API 33 asks for CAMERA alone.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            else -> arrayOf(Manifest.permission.CAMERA)
        },
        rationaleMessageSource = {
            PermissionMessages.rationaleMessage(
                helper.resources,
                deniedPermissions = it
            )
        },
        settingMessageSource = {
            PermissionMessages.settingMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, uiInteraction
    )

    /**
     * Fine and coarse location are asked for together, so a partial grant leaves only the other
     * one in the denied list passed to the messages.
     */
    fun locationPermissionRequest(
        helper: ActivityPermissionHelper,
        uiInteraction: PermissionUiInteraction
    ): PermissionRequest = PermissionRequester(
        helper = helper,
        permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        rationaleMessageSource = {
            PermissionMessages.rationaleMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, settingMessageSource = {
            PermissionMessages.settingMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, uiInteraction
    )

    /**
     * Reading contacts is the only permission in this request.
     */
    fun contactsPermissionRequest(
        helper: ActivityPermissionHelper,
        uiInteraction: PermissionUiInteraction
    ): PermissionRequest = PermissionRequester(
        helper = helper, permissions = arrayOf(
            Manifest.permission.READ_CONTACTS
        ), rationaleMessageSource = {
            PermissionMessages.rationaleMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, settingMessageSource = {
            PermissionMessages.settingMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, uiInteraction
    )

    /**
     * GET_ACCOUNTS is the only permission in this request.
     */
    fun accountsPermissionRequest(
        helper: ActivityPermissionHelper,
        uiInteraction: PermissionUiInteraction
    ): PermissionRequest = PermissionRequester(
        helper = helper, permissions = arrayOf(
            Manifest.permission.GET_ACCOUNTS
        ), rationaleMessageSource = {
            PermissionMessages.rationaleMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, settingMessageSource = {
            PermissionMessages.settingMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, uiInteraction
    )

    /**
     * The array always has exactly one entry, and the when inside it picks which permission that
     * entry is.
     */
    fun phoneNumbersPermissionRequest(
        helper: ActivityPermissionHelper, uiInteraction: PermissionUiInteraction
    ): PermissionRequest = PermissionRequester(
        helper = helper, permissions = arrayOf(
            when {
                // API 30 (R) and later gets READ_PHONE_NUMBERS. For example, on API 29 this falls
                // back to READ_PHONE_STATE, so there it asks for the same thing as
                // phoneStatePermissionRequest.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Manifest.permission.READ_PHONE_NUMBERS
                else -> Manifest.permission.READ_PHONE_STATE
            }
        ), rationaleMessageSource = {
            PermissionMessages.rationaleMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, settingMessageSource = {
            PermissionMessages.settingMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, uiInteraction
    )

    /**
     * Asks for READ_PHONE_STATE on every SDK level, with no version branch.
     */
    fun phoneStatePermissionRequest(
        helper: ActivityPermissionHelper,
        uiInteraction: PermissionUiInteraction
    ): PermissionRequest = PermissionRequester(
        helper = helper, permissions = arrayOf(
            Manifest.permission.READ_PHONE_STATE
        ), rationaleMessageSource = {
            PermissionMessages.rationaleMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, settingMessageSource = {
            PermissionMessages.settingMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, uiInteraction
    )


    /**
     * Asks for POST_NOTIFICATIONS alone; unlike the camera and audio requests, no SDK check
     * chooses the array.
     */
    fun notificationPermissionRequest(
        helper: ActivityPermissionHelper,
        uiInteraction: PermissionUiInteraction
    ): PermissionRequest = PermissionRequester(
        helper = helper, permissions = arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
        ), rationaleMessageSource = {
            PermissionMessages.rationaleMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, settingMessageSource = {
            PermissionMessages.settingMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, uiInteraction
    )

    /**
     * RECORD_AUDIO, READ_EXTERNAL_STORAGE and INTERNET are in the array on every level; the SDK
     * check only decides whether WRITE_EXTERNAL_STORAGE joins them.
     */
    fun audioPermissionRequest(
        helper: ActivityPermissionHelper,
        uiInteraction: PermissionUiInteraction
    ): PermissionRequest = PermissionRequester(
        helper = helper,
        permissions = when {
            // The check is strictly greater than P, so API 29 and later get three entries. API 28
            // and below get four, with WRITE_EXTERNAL_STORAGE added before READ_EXTERNAL_STORAGE.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )

            else -> arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
        },
        rationaleMessageSource = {
            PermissionMessages.rationaleMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, settingMessageSource = {
            PermissionMessages.settingMessage(
                helper.resources,
                deniedPermissions = it
            )
        }, uiInteraction
    )

    /**
     * The message lambdas are still supplied even when the array built below ends up empty.
     */
    fun storagePermissionRequest(
        helper: ActivityPermissionHelper,
        uiInteraction: PermissionUiInteraction
    ): PermissionRequest = PermissionRequester(
        helper = helper,
        // Above Android P nothing is requested for storage.
        permissions = when {
            // The same strictly-greater-than-P test as the audio request. For example, API 28 gets
            // one entry (WRITE_EXTERNAL_STORAGE) and API 29 gets zero.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> emptyArray<String>()
            else -> arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        },
        rationaleMessageSource = {
            PermissionMessages.rationaleMessage(
                helper.resources,
                deniedPermissions = it
            )
        },
        settingMessageSource = {
            PermissionMessages.settingMessage(
                helper.resources,
                deniedPermissions = it
            )
        },
        uiInteraction
    )

}
