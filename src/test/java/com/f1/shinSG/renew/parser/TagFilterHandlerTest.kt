/*
 * Feeds fixed XML replies through a namespace-aware SAX parser into two reply handlers and checks
 * the fields each one keeps.
 */
package com.F1.ShinSG.renew.parser

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.xml.parsers.SAXParserFactory

@RunWith(RobolectricTestRunner::class)
class TagFilterHandlerTest {
    /** The wedding-point reply (SS341, read by NewSWeddingActivity), parsed as ApiRequest.parse does. */
    @Test
    fun weddingPointReplyIsParsed() {
        // The &amp; entity checks that resultMsg comes out decoded and whole, as A & B, since SAX
        // may deliver the text around an entity in separate pieces.
        val xml = "<response><resultCode>0000</resultCode><resultMsg>A &amp; B</resultMsg><weddingId>W1</weddingId>" +
            "<totAmt>1500000</totAmt><totPoint>3000</totPoint><upoint>0</upoint><restPoint>3000</restPoint>" +
            "<expireDt>20261231</expireDt></response>"
        val handler = TagFilterSS341Handler()
        SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().parse(xml.byteInputStream(), handler)
        assertEquals("0000", handler.resultCode)
        assertEquals("A & B", handler.resultMsg)
        assertEquals(listOf("W1", "1500000", "3000", "0", "3000", "20261231"), listOf(handler.weddingId, handler.totAmt,
            handler.totPoint, handler.upoint, handler.restPoint, handler.expireDt))
    }

    /** The receipt test's reply (SS999, read by NewReceiptTestActivity): every transaction is kept, the last one too. */
    @Test
    fun receiptTestReplyKeepsEveryTransaction() {
        // Items have no wrapper element: both transactions' fields sit one after another inside
        // cardReceiptList, and both must come out, the second one included.
        val xml = "<response><resultCode>0000</resultCode><cardReceiptList><no>1</no><posNo>0001</posNo><tranNo>11</tranNo>" +
            "<transFulltext>A</transFulltext><no>2</no><posNo>0002</posNo><tranNo>22</tranNo><transFulltext>B</transFulltext></cardReceiptList></response>"
        val handler = TagFilterSS999Handler()
        SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().parse(xml.byteInputStream(), handler)
        // Each entry is joined as posNo/tranNo/transFulltext, so a single comparison checks the
        // order and all three fields of every entry.
        assertEquals(listOf("0001/11/A", "0002/22/B"), handler.arrayList.map { "${it.posNo}/${it.tranNo}/${it.transFulltext}" })
    }
}
