/*
 * Stand-in for the LightCompressor result item the app keeps per video (the library is on
 * JitPack only): output path, source uri, readable size and progress.
 */
package com.abedelazizshe.lightcompressorlibrary.compression

import android.net.Uri

data class CompressionResult(
    val path: String?,
    val uri: Uri,
    val size: String,
    val progress: Float = 0f
)
