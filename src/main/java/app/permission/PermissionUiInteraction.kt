/*
 * Abstracts a yes/no confirmation dialog; onResult receives true for yes.
 */
package app.permission

interface PermissionUiInteraction {
    fun showConfirmDialog(
        message: CharSequence,
        onResult: (Boolean) -> Unit,
    )
}
