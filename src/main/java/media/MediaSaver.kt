/*
 * Both saves are suspend calls taking the bytes, a relative folder and a file name; the cache save
 * returns the File, the public one a String.
 */
package media

import java.io.File

/**
 * Writes media bytes to the app cache or to the shared pictures/movies folders; each call gives
 * null when nothing was saved.
 */
interface MediaSaver {
    suspend fun saveToAppCache(bytes: ByteArray, relativePath: String, filename: String): File?

    suspend fun saveToPublicPictures(bytes: ByteArray, relativePath: String, filename: String): String?
}
