package app.bridge

import app.permission.PermissionRequest

data class PermissionData (
    val permissionName: String,
    val pluginPermission: PermissionRequest
)
