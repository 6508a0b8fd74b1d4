/*
 * Stand-in for LightCompressor's VideoCompressor (the library is on JitPack only, not served).
 * It does not re-encode: each input is copied, on a background thread, to
 * <shared folder>/<video name>.mp4, and the listener gets onStart, onProgress by bytes copied, then
 * onSuccess with the output size and path, or onFailure.
 */
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.abedelazizshe.lightcompressorlibrary.compressor.VideoCompressListener
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object VideoCompressor {

    /**
     * isStreamable is ignored here, while LightCompressor uses it to make the output streamable;
     * nothing here can cancel a run, so onCancelled is never called.
     */
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean,
        sharedStorageConfiguration: SharedStorageConfiguration,
        configureWith: Configuration,
        listener: VideoCompressListener
    ) {
        val sources = ArrayList(uris)
        Thread {
            for ((index, uri) in sources.withIndex()) {
                listener.onStart(index)
                try {
                    val name = configureWith.videoNames.getOrNull(index) ?: "video_$index"
                    val output = copy(context, uri, outputFile(sharedStorageConfiguration, name)) {
                        listener.onProgress(index, it)
                    }
                    listener.onSuccess(index, output.length(), output.path)
                } catch (e: Exception) {
                    listener.onFailure(index, e.message ?: e.toString())
                }
            }
        }.start()
    }

    private fun outputFile(storage: SharedStorageConfiguration, name: String): File {
        val directory = Environment.getExternalStoragePublicDirectory(storage.saveAt.directory)
        if (!directory.exists() && !directory.mkdirs()) {
            throw IOException("cannot create $directory")
        }
        return File(directory, "$name.mp4")
    }

    private fun copy(context: Context, source: Uri, target: File, onProgress: (Float) -> Unit): File {
        val total = context.contentResolver.openAssetFileDescriptor(source, "r")?.use { it.length } ?: -1L
        val input = context.contentResolver.openInputStream(source)
            ?: throw IOException("cannot open $source")
        input.use {
            FileOutputStream(target).use { output ->
                val buffer = ByteArray(64 * 1024)
                var copied = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    copied += read
                    if (total > 0) onProgress(copied * 100f / total)
                }
            }
        }
        if (total <= 0) onProgress(100f)
        return target
    }
}
