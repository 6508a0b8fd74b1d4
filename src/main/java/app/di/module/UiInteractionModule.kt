/*
 * Builds the permission UI handler from a context that must be a FragmentActivity, or the cast
 * throws; that activity's fragment manager is passed along too.
 */
package app.di.module

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionUiInteraction
import app.ui.widget.UiInteractionImpl

class UiInteractionModule {
    fun provideUiInteraction(context: Context): PermissionUiInteraction =
        UiInteractionImpl(context as FragmentActivity, context.supportFragmentManager)
}
