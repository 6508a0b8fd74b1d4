/*
 * Writes byte arrays as files into either the app's cache directory or the shared Movies or
 * Pictures collection. Both public entry points first derive a MIME type from the filename's
 * extension. A name without a recognized extension makes `require` throw IllegalArgumentException,
 * which the IOException handlers do not catch. `saveToPublicPictures` runs on the IO dispatcher
 * and chooses a path by API level. On Q and later it inserts a MediaStore row and streams the
 * bytes into the returned content URI. Earlier versions write a uniquely named file under the
 * public directory and wait for the media scanner to return its URI.
 */
package media

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

class MediaStoreWriter(private val context: Context) : MediaSaver {
    /**
     * Writes to `<cacheDir>/<relativePath>/<filename>`; for example, "exports" and "a.png" give
     * `<cacheDir>/exports/a.png`. The MIME type serves only as the extension check, and an
     * existing file of the same name is overwritten.
     */
    override suspend fun saveToAppCache(bytes: ByteArray, relativePath: String, filename: String): File? {
        return try {
            val mimeType = guessMimeType(filename)
            require(!mimeType.isNullOrEmpty()) { "Must be include extension in the filename." }
            val baseDir = context.cacheDir.absolutePath
            val dirPath = baseDir.joinPath(relativePath)
            val file = File(dirPath, filename)
            // The mkdirs result is ignored. If the directory cannot be made, writeBytes fails with
            // an IOException and the method returns null.
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            file
        } catch (e: IOException) {
            AppLog.broadcaster.debug("Failed to write to app cache. ${e.message}")
            null
        }
    }

    /**
     * "Pictures".joinPath("app/shots") gives "Pictures/app/shots", while an empty child leaves the
     * receiver unchanged.
     */
    private fun String.joinPath(child: String): String = if (child.isNotEmpty()) "$this/$child" else this

    /**
     * Percent-encodes the name, with spaces as %20 instead of '+', so it reads as a URL segment.
     * For example, "my photo.jpg" becomes "my%20photo.jpg", which yields extension "jpg". An
     * unknown extension gives null.
     */
    private fun guessMimeType(filename: String): String? {
        val filename = try {
            URLEncoder.encode(filename, "UTF-8").replace("+", "%20")
        } catch (e: Exception) {
            filename
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filename))
    }

    /**
     * If "a.jpg" exists, this tries "a_1.jpg", then "a_2.jpg", and so on, returning the first name
     * that does not exist.
     */
    private fun uniqueFile(dir: File, filename: String): File {
        var file = File(dir, filename)
        val filenameParts = file.nameWithoutExtension
        val extension = file.extension

        // Append _1, _2, ... until the name is free
        var i = 0
        while (file.exists()) {
            i++
            file = File(dir, "${filenameParts}_$i.$extension")
        }
        return file
    }

    /**
     * Used on Q and later. The row's RELATIVE_PATH is the standard directory joined with
     * `relativePath`, for example "Pictures/app".
     */
    private fun insertMediaStore(bytes: ByteArray, relativePath: String, filename: String, mimeType: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        // Unsupported types return null here, before any MediaStore row is inserted.
        val dirType = when {
            mimeType.startsWith("video/") -> Environment.DIRECTORY_MOVIES
            mimeType.startsWith("image/") -> Environment.DIRECTORY_PICTURES
            else -> {
                AppLog.broadcaster.debug("Unsupported mediaType: $mimeType")
                return null
            }
        }
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirType.joinPath(relativePath))
        // The same prefixes pick the collection URI, so it matches the directory chosen above.
        val uri = when {
            mimeType.startsWith("video/") ->
                context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            mimeType.startsWith("image/") ->
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            else -> null
        }
        // A null insert result skips writing and is returned as null.
        if (uri != null) {
            writeBytesTo(uri, bytes)
        }
        AppLog.verbose("Write to public pictures api 29. uri=$uri")
        return uri
    }

    /**
     * The `!!` turns a null public directory into a NullPointerException. That exception is not an
     * IOException, so it escapes `saveToPublicPictures`.
     */
    private suspend fun saveLegacyFileCoroutine(
        bytes: ByteArray,
        relativePath: String,
        filename: String,
        mimeType: String
    ): Uri? {
        val dirType = when {
            mimeType.startsWith("video/") -> Environment.DIRECTORY_MOVIES
            mimeType.startsWith("image/") -> Environment.DIRECTORY_PICTURES
            else -> {
                AppLog.broadcaster.debug("Unsupported mediaType: $mimeType")
                return null
            }
        }
        val dir = Environment.getExternalStoragePublicDirectory(dirType.joinPath(relativePath))!!
        val file = uniqueFile(dir, filename)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        val filePath = file.toString()
        // The returned URI is whatever the scanner reports for the new file and may be null.
        val uri = scanFileSuspend(filePath, mimeType)
        AppLog.verbose("Write to public pictures api 8~28. uri=$uri, file=$file")
        return uri
    }

    /**
     * Suspends until the scan callback fires once, then resumes with its URI.
     */
    private suspend fun scanFileSuspend(path: String, mimeType: String): Uri? = suspendCoroutine { cont ->
        MediaScannerConnection.scanFile(
            context,
            arrayOf(path),
            arrayOf(mimeType)
        ) { _, uri ->
            cont.resume(uri)
        }
    }

    private fun writeBytesTo(uri: Uri, bytes: ByteArray) {
        // If `openOutputStream` returns null, nothing is written, but the caller still returns the
        // URI. `use` closes the stream even when the write throws.
        context.contentResolver.openOutputStream(uri)?.use { output ->
            output.write(bytes)
        }
    }

    /**
     * Returns the content URI as a string, or null on an unsupported type, an IOException, or a
     * missing URI.
     */
    override suspend fun saveToPublicPictures(bytes: ByteArray, relativePath: String, filename: String): String? {
        return try {
            val mimeType = guessMimeType(filename)
            require(!mimeType.isNullOrEmpty()) { "Must be include extension in the filename." }
            // Moves the blocking file and content-provider work onto the IO dispatcher, so the
            // caller's thread is not blocked.
            val uri = withContext(Dispatchers.IO) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    insertMediaStore(bytes, relativePath, filename, mimeType)
                } else {
                    saveLegacyFileCoroutine(bytes, relativePath, filename, mimeType)
                }
            }
            uri?.toString()
        } catch (e: IOException) {
            AppLog.broadcaster.debug("Failed to write to public pictures. ${e.message}")
            null
        }
    }
}
