/*
 * Checks that IntentUriExtractor.extractUris gathers the intent's data URI and then its clip data
 * URIs in order, with a URI that appears in both kept once. It also checks that an intent with
 * neither gives an empty list.
 */
package app.intent

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentUriExtractorTest {
    @Test
    fun picksDataAndClipUrisOnceEach() {
        val first = Uri.parse("content://media/1")
        val second = Uri.parse("content://media/2")
        val intent = Intent().setData(first)
        intent.clipData = ClipData.newRawUri("", first).apply { addItem(ClipData.Item(second)) }

        assertEquals(listOf(first, second), IntentUriExtractor.extractUris(intent))
        assertEquals(emptyList<Uri>(), IntentUriExtractor.extractUris(Intent()))
    }
}
