/*
 * Groups ten PermissionRequest values in one immutable holder, so callers can pass them around as
 * a single object and read each one through its own named property.
 */
package app.bridge

import app.permission.PermissionRequest

class ScreenHost(
    val deviceEmailAddress: PermissionRequest,
    val allContactsPermission: PermissionRequest,
    val publicPicturesWritePermission: PermissionRequest,
    val locationPermission: PermissionRequest,
    val phoneNumberPermission: PermissionRequest,
    val recordAudioPermission: PermissionRequest,
    val calendarAccessPermission: PermissionRequest,
    val cameraPermission: PermissionRequest,
    val phoneCallStatePermission: PermissionRequest,
    val notificationPermission: PermissionRequest,
)
