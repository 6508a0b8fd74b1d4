/*
 * Declares a single call that returns an AppInfo2 instance.
 */
package app.di.module

import app.storage.AppInfo2

interface ServiceProvider {
    fun getService(): AppInfo2
}
