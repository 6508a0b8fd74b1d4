/*
 * Formats each byte as two lowercase hex digits, so -1 gives ff.
 */
package app.util

import java.util.Formatter

fun ByteArray.toHexString(): String {
    val formatter = Formatter()
    for (b in this) {
        formatter.format("%02x", b)
    }
    return formatter.toString()
}
