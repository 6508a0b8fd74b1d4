/*
 * Decodes Base64 text, given as bytes, into raw bytes using the default flags.
 */
package app.codec

import android.util.Base64

/** Base64 text, as AesCipher writes it, back to bytes. */
object ByteCodec {
    fun decode(bytes: ByteArray?): ByteArray = Base64.decode(bytes, Base64.DEFAULT)
}
