/*
 * Sends one packet per call by HTTP POST to a fixed URL. send opens the connection, writes the
 * packet as UTF-8 after passing it through encrypt with a "##@" prefix, then reads the status code
 * and hands it to checkResponseCode. Any exception returns false, and the connection is
 * disconnected on every path.
 */
package com.eldelia.tagworks.dispatcher

import com.eldelia.tagworks.TagWorks
import com.eldelia.tagworks.util.Logger
import com.eldelia.tagworks.util.encrypt
import java.io.BufferedWriter
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

class PacketSender(
    private val targetUrl: String,
    private val timeout: Long
) {

    fun send(packet: String?): Boolean {
        var conn: HttpURLConnection? = null
        try {
            val url = URL(targetUrl)
            conn = url.openConnection() as HttpURLConnection

            // timeout is a Long narrowed with toInt and used as milliseconds for both connecting
            // and reading.
            conn.connectTimeout = timeout.toInt()
            conn.readTimeout = timeout.toInt()
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.setRequestProperty("charset", "utf-8")
            Logger.d(TagWorks.instance.tag, "targetUrl : " + targetUrl)

            var writer: BufferedWriter? = null
            try {
                writer = BufferedWriter(
                    OutputStreamWriter(
                        conn.outputStream,
                        StandardCharsets.UTF_8
                    )
                )
                Logger.d(TagWorks.instance.tag, "packet : $packet")
                // A null packet skips encrypt, and string concatenation then writes "##@null".
                writer.write("##@" + packet?.let { encrypt(it) })
                Logger.d(TagWorks.instance.tag, "##@" + packet?.let { encrypt(it) })
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                // The writer only exists once the output stream could be opened
                if (writer != null) {
                    Logger.d(TagWorks.instance.tag, "Packet send result : Success.")
                    try {
                        // Closing flushes the buffered text into the connection's output stream
                        // before the response code is read below.
                        writer.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Logger.d(TagWorks.instance.tag, "Packet send result : Failed ")
                }
            }

            // Reading responseCode completes the request and waits for the reply, bounded by
            // readTimeout.
            val statusCode = conn.responseCode
            Logger.d(TagWorks.instance.tag, "Status Code : $statusCode")
            return checkResponseCode(statusCode)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            conn?.disconnect()
        }
    }

    companion object {
        /**
         * Only 200 and 204 count as success, so redirects and every other code return false.
         */
        private fun checkResponseCode(responseCode: Int): Boolean {
            return responseCode == 204 || responseCode == 200
        }
    }
}
