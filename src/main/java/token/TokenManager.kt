/*
 * Member-less interface; the implementation only keeps the Context it is given.
 */
package token

import android.content.Context

/** Holder of the app's tokens, handed to the web app's services (app.storage.AppInfo2). */
interface TokenManager

class TokenManagerImpl(val context: Context) : TokenManager
