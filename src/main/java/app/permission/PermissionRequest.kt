/*
 * Contract for checking, and suspending while requesting, a fixed permission set.
 */
package app.permission

interface PermissionRequest {
    fun hasAllPermissions(): Boolean
    suspend fun requestPermissions(): Boolean
}
