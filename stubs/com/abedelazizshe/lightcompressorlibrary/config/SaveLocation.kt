/*
 * Stand-in for LightCompressor's shared-storage folders (the library is on JitPack only).
 */
package com.abedelazizshe.lightcompressorlibrary.config

import android.os.Environment

enum class SaveLocation(val directory: String) {
    movies(Environment.DIRECTORY_MOVIES)
}
