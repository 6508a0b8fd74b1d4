/*
 * Wraps the given context in an ActivityPermissionHelper; the cast throws ClassCastException
 * unless the context is a ComponentActivity.
 */
package app.di.module

import android.content.Context
import androidx.activity.ComponentActivity
import app.permission.ActivityPermissionHelper

class PermissionHelperModule {
    fun providePermissionHelper(context: Context):
            ActivityPermissionHelper = ActivityPermissionHelper(context as ComponentActivity)
}
