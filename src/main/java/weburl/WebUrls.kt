/*
 * Interface with no members; its implementation just stores the given Context.
 */
package weburl

import android.content.Context

/** Holder of the web app's addresses, handed to the web app's services (app.storage.AppInfo2). */
interface WebUrls

class WebUrlsImpl(val context: Context) : WebUrls
