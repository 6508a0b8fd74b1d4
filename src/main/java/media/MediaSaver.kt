package media

import java.io.File

/**
 * Writes bytes to a file named filename under relativePath.
 */
interface MediaSaver {
    /** Into the app cache; returns the file, or null when writing failed. */
    suspend fun saveToAppCache(bytes: ByteArray, relativePath: String, filename: String): File?

    /** Into the shared Pictures/Movies collection; returns the content uri as text, or null. */
    suspend fun saveToPublicPictures(bytes: ByteArray, relativePath: String, filename: String): String?
}
