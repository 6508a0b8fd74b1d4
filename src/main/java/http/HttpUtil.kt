/*
 * Encodes the string as given, with no URL escaping; an unknown or illegal charset name throws
 * from Charset.forName.
 */
package http

import java.nio.charset.Charset

object HttpUtil {
    /** A "k=v&k2=v2" parameter string as the body bytes of a form POST, in [charsetName]. */
    fun paramString(param: String, charsetName: String): ByteArray = param.toByteArray(Charset.forName(charsetName))
}
