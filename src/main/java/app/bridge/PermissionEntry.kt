/*
 * Pairs a name with the permission request made under it.
 */
package app.bridge

import app.permission.PermissionRequest

data class PermissionEntry (
    val name: String,
    val entry: PermissionRequest
)
