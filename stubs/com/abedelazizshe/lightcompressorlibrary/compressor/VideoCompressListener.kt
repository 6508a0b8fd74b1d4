/*
 * Stand-in for LightCompressor's per-video progress listener (the library is on JitPack only).
 */
package com.abedelazizshe.lightcompressorlibrary.compressor

interface VideoCompressListener {
    fun onStart(index: Int)
    fun onSuccess(index: Int, size: Long, path: String?)
    fun onFailure(index: Int, failureMessage: String)
    fun onProgress(index: Int, percent: Float)
    fun onCancelled(index: Int)
}
