/*
 * Stand-in for the TagWorks SDK logger (renamed SDK, not served): writes to android.util.Log.
 */
package com.eldelia.tagworks.util

import android.util.Log

object Logger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
