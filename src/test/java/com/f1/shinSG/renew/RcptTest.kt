package com.F1.ShinSG.renew

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.IntroActivity
import com.F1.ShinSG.R
import com.F1.ShinSG.renew.dialog.ConfirmDialog2
import com.F1.ShinSG.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RcptTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun <T : Activity> open(c: Class<T>, intent: Intent = Intent(app, c)) = Robolectric.buildActivity(c, intent).setup().get()

    /** Idles the main looper until a message popup shows (replies come on a worker thread). */
    private fun awaitMessage(): Dialog {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val d = ShadowDialog.getLatestDialog()
            if (d != null && d.isShowing && d.findViewById<View>(R.id.message_dialog2_message) != null) return d
            Thread.sleep(50)
        }
        throw AssertionError("no popup shown")
    }

    @Test
    fun receiptTestScreenAsksForDateAndCountThenReportsAFailedRequest() {
        val screen = open(NewReceiptTestActivity::class.java)
        screen.findViewById<View>(R.id.btnReceiptTestNext).performClick()
        assertEquals("Empty Date", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etDate).setText("20240101")
        screen.findViewById<View>(R.id.btnReceiptTestNext).performClick()
        assertEquals("Empty Count", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etCount).setText("5")
        screen.findViewById<View>(R.id.btnReceiptTestNext).performClick()
        // No receipt server answers here: the request's error path shows the confirm popup.
        val dialog = awaitMessage()
        assertTrue(dialog is ConfirmDialog2)
        val ok = dialog.findViewById<TextView>(R.id.message_dialog2_left)
        assertEquals(app.getString(R.string.ok), ok.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.message_dialog2_right).visibility)
        ok.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun receiptPushGoesToIntroWhenTheAppIsNotRunningAndHomeWhenItIs() {
        AppUtils.appAlive = false
        val push = Intent(app, NewNotiReceiptActivity::class.java).putExtra("storeNo", "1001").putExtra("posNo", "0003")
            .putExtra("tranNo", "1234").putExtra("saleDate", "20240105").putExtra("groupKind", "0001").putExtra("custID", "C1")
        val cold = open(NewNotiReceiptActivity::class.java, push)
        val intro = shadowOf(cold).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        assertTrue(intro.getBooleanExtra("CALL_RECEIPT_DETAIL", false))
        assertEquals("1234", intro.getStringExtra("tranNo"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intro.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(cold.isFinishing)

        // The legacy home marks the app alive; a push without receipt keys is then handed to it.
        val home = open(NewHomeActivity::class.java)
        assertTrue(AppUtils.appAlive)
        val warm = open(NewNotiReceiptActivity::class.java, Intent(app, NewNotiReceiptActivity::class.java).putExtra("IBPUSH_MSG_KEY", "M9"))
        val next = shadowOf(warm).nextStartedActivity
        assertEquals(NewHomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("PUSH_APP_ALIVE", false))
        assertEquals("M9", next.getStringExtra("IBPUSH_MSG_KEY"))
        home.findViewById<View>(R.id.newhome_btn_notibox).performClick()
        assertEquals(NewNotiBoxActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun notificationBoxShowsAnEmptyBoxWhenItsListCannotBeLoaded() {
        val box = Robolectric.buildActivity(NewNotiBoxActivity::class.java).setup().get()
        val dialog = awaitMessage()
        assertEquals(app.getString(R.string.msg_network_notification_detail4),
            dialog.findViewById<TextView>(R.id.message_dialog2_message).text.toString())
        assertEquals(View.VISIBLE, box.findViewById<View>(R.id.notibox_list_text_nocount).visibility)
        assertEquals(View.GONE, box.findViewById<View>(R.id.notibox_itemlayout).visibility)
        assertEquals("알림 0건", box.findViewById<TextView>(R.id.notibox_text_count).text.toString())
    }

    @Test
    fun noticeBoxTapOpensTheCatalogueOrTheContentItsLinkNames() {
        val stand = server.LegacyServerStandIn.start()
        try {
            val prefs = com.F1.ShinSG.data.UserDataManager::class.java.getDeclaredField("mPrefs").apply { isAccessible = true }
            (prefs.get(com.F1.ShinSG.data.UserDataManager.getInstance(app)) as android.content.SharedPreferences).edit().putString("custId", "N5").commit()
            stand.addNotice("N5", mapOf("notiType" to "20", "payloadContent" to
                """{"type":"20","push_type":"01","push_tit":"가을 세일","menuId1":"MASS001","depth1":"1","detailUrl1":"/cat?cateType=2&store_cd=D05"}"""))
            stand.addNotice("N5", mapOf("notiType" to "20", "payloadContent" to
                """{"type":"20","push_type":"01","push_tit":"신상품","menuId1":"MASS002","depth1":"2","detailUrl1":"?contentId=G1&store_cd=D01&contentDtlCd=05"}"""))
            val box = open(NewNotiBoxActivity::class.java)
            val list = box.findViewById<android.widget.ListView>(R.id.notibox_itemlayout)
            repeat(100) { if (list.adapter.count < 2) { ShadowLooper.idleMainLooper(); Thread.sleep(30) } }
            list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
            val catalogue = shadowOf(box).nextStartedActivity
            assertEquals(NewMarkBoxActivity::class.java.name, catalogue.component!!.className)
            assertEquals("03", catalogue.getStringExtra("sub_btn_type"))
            assertEquals("D05", catalogue.getStringExtra("store_cd"))
            list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
            val content = shadowOf(box).nextStartedActivity
            assertEquals(NewGoodsInfoActivity::class.java.name, content.component!!.className)
            assertEquals("G1", content.getStringExtra("info_content_id"))
            assertEquals("D01", content.getStringExtra("info_content_store"))
        } finally {
            stand.stop()
        }
    }

    @Test
    fun webScreenOpensAServerPathOnTheWalletHost() {
        val web = open(NewWebActivity::class.java, Intent(app, NewWebActivity::class.java)
            .putExtra("load_type", "get_full").putExtra("load_url", "/wallet/memberAgreement"))
        val page = shadowOf(web.findViewById<android.webkit.WebView>(R.id.newweb_webview)).lastLoadedUrl
        assertEquals(AppUtils.getImageUrl("/wallet/memberAgreement"), page)
        assertTrue(page, page.startsWith("http") && page.endsWith("/wallet/memberAgreement"))
        assertEquals(View.GONE, web.findViewById<View>(R.id.newweb_title).visibility)
    }
}
