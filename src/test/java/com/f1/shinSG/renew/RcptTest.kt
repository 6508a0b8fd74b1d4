/*
 * Runs the receipt, push and notice-box screens under Robolectric against a local legacy server
 * that each test starts, fills with receipts, notices or push contents, and stops in its finally
 * block. Each test signs a member in by writing the custId into UserDataManager's private
 * preferences, opens activities with open(), and then drives clicks while waitFor or awaitMessage
 * idle the main looper. Replies come on worker threads, so every check that follows a request
 * polls. The @Before step drops ReceiptDbHelper's static instance so that each test opens a new
 * receipt database. Static settings such as the RCDISP/RCTAS menus are reset in finally blocks so
 * that later tests do not inherit them.
 */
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import com.F1.ShinSG.ShadowSqlCipher
import com.F1.ShinSG.data.UserDataManager
import com.F1.ShinSG.view.receipt.tran_parser.Receipt
import android.content.SharedPreferences
import android.os.Bundle
import com.F1.ShinSG.db.ReceiptDbHelper
import android.widget.CheckBox
import android.widget.ListView
import server.LegacyServerStandIn
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A receipt as the legacy server holds it for the member (its list fields), with its text as the
 * POS sends it: fixed-width fields at ReceiptUtil's offsets, no item lines.
 */
fun posReceipt(saleDate: String, tranNo: String, time: String, amt: Int): Map<String, String> {
    // Starts from 827 blanks and overwrites fixed slices in place. Each replace covers exactly
    // v.length characters, so the text keeps length 827 and matches the leading "000827".
    val text = StringBuilder(" ".repeat(827))
    // Offsets paired with values. With saleDate "20240105" the date fills 12..19 and again 83..90,
    // and tranNo "1001" fills 27..30. An amt of 12000 is written at 133 as "0000012000", because
    // %010d zero-pads it to ten digits.
    for ((at, v) in listOf(0 to "000827", 12 to saleDate, 20 to "101", 23 to "0003", 27 to tranNo, 45 to "0001",
            83 to saleDate, 91 to time, 133 to "%010d".format(amt))) text.replace(at, at + v.length, v)
    // The list fields repeat the same store "101", POS "0003", tranNo and amount as the text, so
    // the list row and the parsed detail agree. storeNm is the name the list row shows.
    return mapOf("groupKind" to "0001", "storeNo" to "101", "posNo" to "0003", "tranNo" to tranNo, "saleDate" to saleDate,
        "sendDate" to saleDate, "sendTime" to time, "totalAmt" to amt.toString(), "storeNm" to "본점", "transFulltext" to text.toString())
}

/**
 * ShadowSqlCipher replaces the encrypted database calls. net.sqlcipher is instrumented so that the
 * shadow can take effect on that library's classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipher::class], instrumentedPackages = ["net.sqlcipher"])
class RcptTest {
    /**
     * The application context is shared by every test. It is used for string resources, the
     * content resolver and the UserDataManager singleton.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The current month as yyyyMM. Tests append a two-digit day, for example "05", so their
     * receipts fall in the month the receipt list shows first.
     */
    private val month = SimpleDateFormat("yyyyMM", Locale.KOREA).format(Date())

    /** The receipt database of an earlier test's app stays open in ReceiptDbHelper's static. */
    @Before fun freshReceiptDb() = ReceiptDbHelper::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    /** Signs the member in as the legacy login would: the custId every request carries. */
    private fun signIn(custId: String) {
        // mPrefs is private, so reflection reaches the SharedPreferences inside the singleton.
        // commit() writes synchronously, so the custId is stored before any activity reads it.
        val prefs = UserDataManager::class.java.getDeclaredField("mPrefs").apply { isAccessible = true }
        (prefs.get(UserDataManager.getInstance(app)) as SharedPreferences).edit().putString("custId", custId).commit()
    }

    /**
     * Polls up to 200 rounds. Each round runs main-looper tasks due within 25 ms, then returns the
     * first non-null result of done, then sleeps 25 ms so worker threads can answer. Callers turn
     * a false condition into null with takeIf, because only a non-null value ends the wait.
     */
    private fun <T> waitFor(done: () -> T?): T {
        // The return inside let is a non-local return from waitFor, so it leaves the repeat as
        // well.
        repeat(200) { ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS); done()?.let { return it }; Thread.sleep(25) }
        // Reached only after all 200 rounds gave null.
        throw AssertionError("timed out")
    }

    /**
     * Adapter position 0 is the header row (restore button, mobile-receipt switch), so receipts
     * are read from position 1 on. An item that is not a Receipt would fail the cast.
     */
    private fun rows(list: ListView) = (1 until list.adapter.count).map { (list.adapter.getItem(it) as Receipt).tranNo }

    /**
     * setup() takes the activity through create, start and resume to visible. Passing another
     * activity's started intent replays the exact navigation the app performed.
     */
    private fun <T : Activity> open(c: Class<T>, intent: Intent = Intent(app, c)) = Robolectric.buildActivity(c, intent).setup().get()

    /** Idles the main looper until a message popup shows (replies come on a worker thread). */
    private fun awaitMessage(): Dialog {
        // Gives the popup up to 100 rounds of looper idling and 50 ms sleeps before failing.
        repeat(100) {
            ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS)
            val d = ShadowDialog.getLatestDialog()
            // Requires the message view id, so other dialogs such as the restore or PIN dialog are
            // not mistaken for the message popup.
            if (d != null && d.isShowing && d.findViewById<View>(R.id.message_dialog2_message) != null) return d
            Thread.sleep(50)
        }
        throw AssertionError("no popup shown")
    }

    @Test
    fun receiptListRestoresTheMembersReceiptsFromTheServerAndOpensOne() {
        // Two receipts fall in the current month (days 05 and 07). The third is day 20 of the
        // previous month, so it appears only after moving back a month.
        val server = LegacyServerStandIn.start()
        try {
            signIn("C500")
            server.addReceipt("C500", posReceipt(month + "05", "1001", "101500", 12000))
            // Adding the evntPartcp fields marks receipt 1002 as stamped at another store, whose
            // name the detail's stamp later shows.
            server.addReceipt("C500", posReceipt(month + "07", "1002", "093000", 3500) + mapOf("evntPartcpYn" to "Y",
                "evntPartcpStoreNm" to "강남점", "evntPartcpDate" to month + "08"))
            server.addReceipt("C500", posReceipt(SimpleDateFormat("yyyyMM", Locale.KOREA).format(
                java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -1) }.time) + "20", "0900", "120000", 800))
            val home = open(NewHomeActivity::class.java)
            home.findViewById<View>(R.id.newhome_btn_receipt).performClick()
            // The receipt list is opened from the intent the home's button started, not built
            // directly.
            val list = open(NewReceiptActivity::class.java, shadowOf(home).nextStartedActivity)
            val day = list.findViewById<ListView>(R.id.newreceipt_list_listview)
            // Waits until no dialog is showing, so the list's load on opening has finished before
            // the first assertion.
            waitFor { ShadowDialog.getShownDialogs().none { it.isShowing }.takeIf { it } }
            // Nothing is kept on the phone yet, so the list holds only its header.
            assertEquals(listOf<String>(), rows(day))

            // The restore button lives in the header row, which is why getView(0) is used.
            day.adapter.getView(0, null, day).findViewById<View>(R.id.newreceipt_btn_restore).performClick()
            val restore = ShadowDialog.getLatestDialog()
            // Months 01 and 02 are ticked. The detail's arrows later treat the receipts restored
            // here as the months kept.
            restore.findViewById<CheckBox>(R.id.dialog_receipt_restore_month01).isChecked = true
            restore.findViewById<CheckBox>(R.id.dialog_receipt_restore_month02).isChecked = true
            restore.findViewById<View>(R.id.dialog_receipt_restore_confirm).performClick()
            // The restore request answers on a worker thread, so the success popup is polled for.
            val done = awaitMessage()
            assertEquals(app.getString(R.string.str_receipt_restore_success), done.findViewById<TextView>(R.id.message_dialog2_message).text.toString())
            done.findViewById<View>(R.id.message_dialog2_right).performClick()
            // Newest first: day 07 (1002) comes before day 05 (1001). The previous month's 0900 is
            // not in this month's list.
            assertEquals(listOf("1002", "1001"), waitFor { rows(day).ifEmpty { null } })
            // The month total is 12000 + 3500 = 15500, shown with a thousands separator.
            assertEquals("15,500", list.findViewById<TextView>(R.id.newreceipt_text_amtcount).text.toString())
            // Position 1 is the first receipt, 1002, whose store name comes from the storeNm list
            // field.
            assertEquals("본점", day.adapter.getView(1, null, day).findViewById<TextView>(R.id.item_newreceipt_text_store).text.toString())

            // Turns on the menu setting that the detail checks before showing the capture button.
            // The finally block clears it again.
            UserDataManager.getInstance(app).saveRcdispMenus("""[{"AppMenuCode":"RCDISP_A","AppMenuCategory":"DSP_Y"}]""") // receipt capture shown (330)
            // Position 1 skips the header, so this opens receipt 1002.
            day.performItemClick(null, 1, 1)
            // The list starts the detail for a result, so the intent comes from
            // nextStartedActivityForResult.
            val detail = open(NewReceiptDetailActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)
            // The receipt number is posNo "0003" and tranNo "1002" joined by a dash, both read
            // from the receipt text.
            assertEquals("0003-1002", detail.findViewById<TextView>(R.id.dialog_receiptdetail_text_receiptno).text.toString())
            assertEquals("3,500", detail.findViewById<TextView>(R.id.dialog_receiptdetail_text_totalamt).text.toString())
            // The stamp shows evntPartcpStoreNm rather than the receipt's own store.
            assertEquals("강남점", detail.findViewById<TextView>(R.id.dialog_receiptdetail_stamp_thanks_storenm).text.toString())
            assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ivCaptureReceipt).visibility)
            // The capture goes to the gallery (MediaStore), which needs no storage permission.
            detail.findViewById<View>(R.id.ivCaptureReceipt).performClick()
            // A null here means the capture asked for no permission at all.
            assertEquals(null, shadowOf(detail).lastRequestedPermission)
            // The saved image is written off the main thread. The wait ends when the gallery holds
            // exactly one image.
            waitFor { app.contentResolver.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }.takeIf { it == 1 } }
            // Receipt 1002 is the newest of the restored months, so there is no next receipt. The
            // older 1001 keeps the previous arrow visible.
            assertEquals(View.GONE, detail.findViewById<View>(R.id.ivNextReceipt).visibility) // the newest of the months kept
            assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ivPrevReceipt).visibility)

            // Moves the list to the previous month.
            list.findViewById<View>(R.id.newreceipt_btn_before).performClick()
            // Waits for the rows to change from the current month's list. The previous month then
            // holds only receipt 0900.
            assertEquals(listOf("0900"), waitFor { rows(day).takeIf { it != listOf("1002", "1001") } })
        } finally {
            // Stops the server even when an assertion failed, so the next test can start its own.
            server.stop()
            UserDataManager.getInstance(app).saveRcdispMenus("")
        }
    }

    @Test
    fun stampOfAReceiptOutsideTheStoredMonthsIsSavedAndShown() {
        // The receipt five months back lies outside the restored months, so the detail must send
        // the stamp to the server itself.
        val server = LegacyServerStandIn.start()
        // As on Android 14 for the manifest's target 34: receivers of the app's own broadcasts need an export flag.
        app.applicationInfo.targetSdkVersion = 34
        // Makes Robolectric reject a receiver registered without an export flag while the target
        // is 34. The finally block clears the property.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        try {
            signIn("C500")
            val saleDate = SimpleDateFormat("yyyyMM", Locale.KOREA).format(
                java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -5) }.time) + "03"
            val receipt = posReceipt(saleDate, "2001", "101500", 9000)
            server.addReceipt("C500", receipt)
            // The PIN the staff enters for store 101. The detail sends "4321" below and the server
            // accepts it only for that store.
            server.setStaffConfirmCode("101", "4321")
            val detail = open(NewReceiptDetailActivity::class.java, Intent(app, NewReceiptDetailActivity::class.java)
                .putExtra("receipt_data", receipt["transFulltext"]).putExtra("total_amt", "9000"))
            detail.findViewById<View>(R.id.dialog_receiptdetail_btn_confirmreceipt).performClick()
            val pin = ShadowDialog.getLatestDialog()
            pin.findViewById<EditText>(R.id.dialog_pin_edit).setText("4321")
            pin.findViewById<View>(R.id.dialog_pin_confirm).performClick()
            // The stamp's store name appears once the server has accepted the PIN. It is the
            // receipt's own store, because this receipt had no evntPartcp fields.
            waitFor { detail.findViewById<TextView>(R.id.dialog_receiptdetail_stamp_thanks_storenm).text.toString().takeIf { it == "본점" } }
            // Checks the server recorded the stamp under the member, sale date, POS, transaction
            // and store keys.
            assertTrue(server.receiptStamped("C500", saleDate, "0003", "2001", "101"))
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
            server.stop()
        }
    }

    @Test
    fun turningMobileReceiptsOnAsksToAllowNotificationsOnlyWhileTheyAreOff() {
        val server = LegacyServerStandIn.start()
        try {
            signIn("C510")
            // The label the server returns for the agree button.
            server.setReceiptAgreeButton("모바일 영수증 받기")
            // Turns on the setting that restores receipts when the list opens. The finally block
            // clears it.
            UserDataManager.getInstance(app).saveRctasMenus("""[{"AppMenuCode":"RCTAS_A","AppMenuCategory":"ASEL_Y"}]""") // restore on opening (330)
            val day = open(NewReceiptActivity::class.java).findViewById<ListView>(R.id.newreceipt_list_listview)
            val idle = { ShadowDialog.getShownDialogs().none { it.isShowing }.takeIf { it } }
            // The list asks the server for the paper-receipt agreement on opening. The test waits
            // for that request before touching the switch.
            waitFor { server.requestLog().any { it.endsWith("/selPaperReceiptAgree") }.takeIf { it } }
            waitFor(idle)
            // The mobile-receipt switch sits in the header row at position 0.
            val switch = day.adapter.getView(0, null, day).findViewById<com.F1.ShinSG.utils.SwitchButton>(R.id.newreceipt_mobile_receipt)
            // Turns the switch on and closes the confirmation message. It then returns the text of
            // a ConfirmDialog2 still showing, or null if none followed.
            fun turnOn(): String? {
                switch.isChecked = true
                // Closing the first message with the right button lets any follow-up dialog become
                // the latest one.
                awaitMessage().findViewById<View>(R.id.message_dialog2_right).performClick() // "set" message closed
                return (ShadowDialog.getLatestDialog() as? ConfirmDialog2)?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.message_dialog2_message)?.text?.toString()
            }
            // With notifications allowed, turning on shows no further prompt.
            assertEquals(null, turnOn())
            switch.isChecked = false
            awaitMessage().findViewById<View>(R.id.message_dialog2_right).performClick()
            // Turning off must reach the server first, or the next turnOn would not be a change
            // from off.
            waitFor { (server.paperReceiptAgree("C510") == "N").takeIf { it } }
            waitFor(idle)
            // Disables the app's notifications in the shadow NotificationManager, so turning on
            // again must ask to allow them.
            shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
            assertEquals(app.getString(R.string.msg_mobile_receipt_first_on_off), turnOn())
        } finally {
            server.stop()
            UserDataManager.getInstance(app).saveRctasMenus("")
        }
    }

    @Test
    fun receiptPushOpensTheDetailOfTheReceiptItNames() {
        val server = LegacyServerStandIn.start()
        try {
            signIn("C501")
            server.addReceipt("C501", posReceipt(month + "03", "2001", "110000", 45000))
            // The same keys serve as intent extras for the router and as the activityData bundle
            // for the detail.
            val keys = Bundle().apply { putString("storeNo", "101"); putString("posNo", "0003"); putString("tranNo", "2001")
                putString("saleDate", month + "03"); putString("groupKind", "0001"); putString("custID", "C501"); putString("msgID", "M1") }
            // The home is opened first, which sets AppUtils.appAlive, so the router below takes
            // its in-app path.
            open(NewHomeActivity::class.java)
            // Not kept on the phone yet: the router opens nothing.
            assertEquals(null, shadowOf(open(NewNotiReceiptActivity::class.java, Intent(app, NewNotiReceiptActivity::class.java).putExtras(keys))).nextStartedActivity)

            // The detail the sign-in opens for a push fetches the receipt (110) and keeps it.
            val fetched = open(NewReceiptDetailActivity::class.java, Intent(app, NewReceiptDetailActivity::class.java).putExtra("activityData", keys))
            // The detail shows the amount only once the fetched receipt arrives, so an empty text
            // is turned into null to keep waiting.
            assertEquals("45,000", waitFor { fetched.findViewById<TextView>(R.id.dialog_receiptdetail_text_totalamt).text.toString().ifEmpty { null } })
            // A push's detail with no receipt data fetches it the same way, without the arrows.
            val pushed = open(NewReceiptDetailActivity::class.java, Intent(app, NewReceiptDetailActivity::class.java).putExtra("activityData", keys)
                .putExtra("call_noti", true).putExtra("click_noti", true))
            // call_noti and click_noti mark the detail as opened by a push.
            assertEquals("45,000", waitFor { pushed.findViewById<TextView>(R.id.dialog_receiptdetail_text_totalamt).text.toString().ifEmpty { null } })
            // A receipt opened from a push has no neighbours to move to, so the next arrow is
            // hidden.
            assertEquals(View.GONE, pushed.findViewById<View>(R.id.ivNextReceipt).visibility)

            // The receipt is now kept on the phone by the fetch above, so the router opens its
            // detail.
            val router = open(NewNotiReceiptActivity::class.java, Intent(app, NewNotiReceiptActivity::class.java).putExtras(keys))
            val detail = open(NewReceiptDetailActivity::class.java, shadowOf(router).nextStartedActivity)
            assertEquals("0003-2001", detail.findViewById<TextView>(R.id.dialog_receiptdetail_text_receiptno).text.toString())
            assertEquals(View.GONE, detail.findViewById<View>(R.id.ivPrevReceipt).visibility)
            // The router finishes itself after handing over.
            assertTrue(router.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test
    fun receiptTestScreenAsksForDateAndCountThenReportsAFailedRequest() {
        // No server is started in this test, so the request made after validation fails.
        val screen = open(NewReceiptTestActivity::class.java)
        // Date is checked before count, so the first toast names the date.
        screen.findViewById<View>(R.id.btnReceiptTestNext).performClick()
        assertEquals("Empty Date", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etDate).setText("20240101")
        screen.findViewById<View>(R.id.btnReceiptTestNext).performClick()
        assertEquals("Empty Count", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etCount).setText("5")
        // Both fields are filled, so the request is sent.
        screen.findViewById<View>(R.id.btnReceiptTestNext).performClick()
        // No receipt server answers here: the request's error path shows the confirm popup.
        val dialog = awaitMessage()
        // The error popup is a ConfirmDialog2 with a single button.
        assertTrue(dialog is ConfirmDialog2)
        val ok = dialog.findViewById<TextView>(R.id.message_dialog2_left)
        assertEquals(app.getString(R.string.ok), ok.text.toString())
        // Only the left button is used, and it carries the "ok" string.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.message_dialog2_right).visibility)
        ok.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun receiptPushGoesToIntroWhenTheAppIsNotRunningAndHomeWhenItIs() {
        // Simulates a cold start. The home opened later sets the flag back to true.
        AppUtils.appAlive = false
        val push = Intent(app, NewNotiReceiptActivity::class.java).putExtra("storeNo", "1001").putExtra("posNo", "0003")
            .putExtra("tranNo", "1234").putExtra("saleDate", "20240105").putExtra("groupKind", "0001").putExtra("custID", "C1")
        // With the app not alive, the router starts the intro instead of a receipt screen.
        val cold = open(NewNotiReceiptActivity::class.java, push)
        val intro = shadowOf(cold).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        // The intro gets CALL_RECEIPT_DETAIL and the receipt keys, so it can open the detail after
        // start-up.
        assertTrue(intro.getBooleanExtra("CALL_RECEIPT_DETAIL", false))
        assertEquals("1234", intro.getStringExtra("tranNo"))
        // Masks the intent's flags, so only NEW_TASK and CLEAR_TASK are checked and any other
        // flags are allowed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intro.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(cold.isFinishing)

        // The legacy home marks the app alive; a push without receipt keys is then handed to it.
        val home = open(NewHomeActivity::class.java)
        assertTrue(AppUtils.appAlive)
        // A push carrying only the IBPUSH_MSG_KEY, with no receipt keys.
        val warm = open(NewNotiReceiptActivity::class.java, Intent(app, NewNotiReceiptActivity::class.java).putExtra("IBPUSH_MSG_KEY", "M9"))
        val next = shadowOf(warm).nextStartedActivity
        assertEquals(NewHomeActivity::class.java.name, next.component!!.className)
        // The home receives PUSH_APP_ALIVE and the same message key.
        assertTrue(next.getBooleanExtra("PUSH_APP_ALIVE", false))
        assertEquals("M9", next.getStringExtra("IBPUSH_MSG_KEY"))
        // The home's notice-box button opens the notice box.
        home.findViewById<View>(R.id.newhome_btn_notibox).performClick()
        assertEquals(NewNotiBoxActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun notificationBoxListsEachNoticeWithItsTitle() {
        val server = LegacyServerStandIn.start()
        try {
            signIn("C502")
            // A receipt notice (type 00). Its row title and text come from titleReceipt and
            // txtReceipt.
            server.addNotice("C502", mapOf("notiType" to "00", "saleDate" to month + "03", "storeNo" to "101", "posNo" to "0003",
                "tranNoReceipt" to "2001", "titleReceipt" to "전자영수증 도착", "txtReceipt" to "본점 45,000원", "recvDatetime" to month + "03110500"))
            // A marketing push notice (type 20) whose payload holds its own title and text.
            server.addNotice("C502", mapOf("notiType" to "20", "titlePush" to "겨울 세일", "txtPush" to "전 품목 20%", "recvDatetime" to month + "04090000",
                "payloadContent" to """{"type":"20","push_type":"01","push_tit":"겨울 세일","push_txt":"전 품목 20%"}"""))
            // A push of another type: its title and text are the push's, not a receipt's (they were missing).
            server.addNotice("C502", mapOf("notiType" to "01", "titlePush" to "주차 안내", "txtPush" to "출차 완료", "payloadContent" to """{"type":"01","msg":"출차 완료"}"""))
            val box = open(NewNotiBoxActivity::class.java)
            val list = box.findViewById<ListView>(R.id.notibox_itemlayout)
            // Waits for all three notices to load.
            waitFor { list.adapter.count.takeIf { it == 3 } }
            val rows = (0 until 3).map { list.adapter.getView(it, null, list) }
            // Rows keep the order the notices were added in.
            assertEquals(listOf("전자영수증 도착", "겨울 세일", "주차 안내"), rows.map { it.findViewById<TextView>(R.id.item_notihistory_text_title).text.toString() })
            assertEquals(listOf("본점 45,000원", "전 품목 20%", "출차 완료"), rows.map { it.findViewById<TextView>(R.id.item_notihistory_text_msg).text.toString() })
            // The count label reflects the three loaded rows.
            assertEquals("알림 3건", box.findViewById<TextView>(R.id.notibox_text_count).text.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun notificationBoxShowsAnEmptyBoxWhenItsListCannotBeLoaded() {
        // No server is started, so loading the notice list fails.
        val box = Robolectric.buildActivity(NewNotiBoxActivity::class.java).setup().get()
        // The failure shows the network-error popup.
        val dialog = awaitMessage()
        assertEquals(app.getString(R.string.msg_network_notification_detail4),
            dialog.findViewById<TextView>(R.id.message_dialog2_message).text.toString())
        // The empty-box text is shown and the list view is hidden.
        assertEquals(View.VISIBLE, box.findViewById<View>(R.id.notibox_list_text_nocount).visibility)
        assertEquals(View.GONE, box.findViewById<View>(R.id.notibox_itemlayout).visibility)
        // The count falls back to 0 when nothing loaded.
        assertEquals("알림 0건", box.findViewById<TextView>(R.id.notibox_text_count).text.toString())
    }

    @Test
    fun noticeBoxTapOpensTheCatalogueOrTheContentItsLinkNames() {
        // Fully qualified because the local variable is named stand, while the package named
        // server is used for the class.
        val stand = server.LegacyServerStandIn.start()
        try {
            // Same reflection as signIn, signing member N5 in.
            val prefs = com.F1.ShinSG.data.UserDataManager::class.java.getDeclaredField("mPrefs").apply { isAccessible = true }
            (prefs.get(com.F1.ShinSG.data.UserDataManager.getInstance(app)) as android.content.SharedPreferences).edit().putString("custId", "N5").commit()
            // A depth 1 link to a catalogue path. Its store_cd query parameter is D05.
            stand.addNotice("N5", mapOf("notiType" to "20", "payloadContent" to
                """{"type":"20","push_type":"01","push_tit":"가을 세일","menuId1":"MASS001","depth1":"1","detailUrl1":"/cat?cateType=2&store_cd=D05"}"""))
            // A depth 2 link is only a query string naming a content and its store.
            stand.addNotice("N5", mapOf("notiType" to "20", "payloadContent" to
                """{"type":"20","push_type":"01","push_tit":"신상품","menuId1":"MASS002","depth1":"2","detailUrl1":"?contentId=G1&store_cd=D01&contentDtlCd=05"}"""))
            // cateType has no value here, while store_cd still does.
            stand.addNotice("N5", mapOf("notiType" to "20", "payloadContent" to
                """{"type":"20","push_type":"01","push_tit":"겨울 세일","menuId1":"MASS001","depth1":"1","detailUrl1":"/cat?cateType=&store_cd=D07"}"""))
            val box = open(NewNotiBoxActivity::class.java)
            val list = box.findViewById<android.widget.ListView>(R.id.notibox_itemlayout)
            // Idles and sleeps only while fewer than three rows have loaded, for at most 100
            // rounds. The loop does not fail if the rows never arrive.
            repeat(100) { if (list.adapter.count < 3) { ShadowLooper.idleMainLooper(); Thread.sleep(30) } }
            // Row 0 is the depth 1 catalogue link.
            list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
            val catalogue = shadowOf(box).nextStartedActivity
            assertEquals(NewMarkBoxActivity::class.java.name, catalogue.component!!.className)
            // The catalogue screen gets sub_btn_type "03" and the store from the link's store_cd.
            assertEquals("03", catalogue.getStringExtra("sub_btn_type"))
            assertEquals("D05", catalogue.getStringExtra("store_cd"))
            list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
            val content = shadowOf(box).nextStartedActivity
            // A depth 2 link opens the content detail instead of the catalogue.
            assertEquals(NewGoodsInfoActivity::class.java.name, content.component!!.className)
            // contentId and store_cd from the query become the detail's extras.
            assertEquals("G1", content.getStringExtra("info_content_id"))
            assertEquals("D01", content.getStringExtra("info_content_store"))
            // a link parameter with no value is passed over
            list.performItemClick(list.adapter.getView(2, null, list), 2, 2)
            // The empty cateType is skipped and store_cd D07 is still passed on.
            assertEquals("D07", shadowOf(box).nextStartedActivity.getStringExtra("store_cd"))
        } finally {
            stand.stop()
        }
    }

    @Test
    fun marketingPushOpensItsLinkFromTheBoxAndFromTheHome() {
        val stand = LegacyServerStandIn.start()
        try {
            signIn("N6")
            // The server holds this push's contents under its key M77.
            stand.addMarketingPush("M77", """{"type":"20","menuId1":"EVENT","detailUrl1":"http://127.0.0.1:8080/wallet/ev/77"}""")
            // kept by the push service without its contents: a tap asks them (467)
            com.F1.ShinSG.renew.db.BundleLogger(app).insertIBPushData(com.F1.ShinSG.renew.push.PushMessage().apply { msgKey = "M77"; title = "이벤트" })
            val box = open(NewNotiBoxActivity::class.java)
            val list = box.findViewById<ListView>(R.id.notibox_itemlayout)
            // Waits for the local push row to appear.
            waitFor { list.adapter.count.takeIf { it > 0 } }
            list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
            // The page opens after the contents arrive, so the started activity is polled for.
            val page = waitFor { shadowOf(box).nextStartedActivity }
            assertEquals(NewWebActivity::class.java.name, page.component!!.className)
            // The link's detailUrl1 is passed whole as load_url.
            assertEquals("http://127.0.0.1:8080/wallet/ev/77", page.getStringExtra("load_url"))
            // the push router hands the push's key to the home
            val home = open(NewHomeActivity::class.java, Intent(app, NewHomeActivity::class.java).putExtra("IBPUSH_MSG_KEY", "M77"))
            // The home, given the key, fetches the same contents and opens the same page.
            assertEquals("http://127.0.0.1:8080/wallet/ev/77", waitFor { shadowOf(home).nextStartedActivity }.getStringExtra("load_url"))
            // a deeper link names a content: the home opens its detail, not the parameters as a page
            stand.addMarketingPush("M78", """{"type":"20","menuId1":"EVENT","depth1":"2","detailUrl1":"?contentId=C78&store_cd=0002"}""")
            val home2 = open(NewHomeActivity::class.java, Intent(app, NewHomeActivity::class.java).putExtra("IBPUSH_MSG_KEY", "M78"))
            val detail = waitFor { shadowOf(home2).nextStartedActivity }
            assertEquals(NewGoodsInfoActivity::class.java.name, detail.component!!.className)
            // contentId from the query becomes info_content_id.
            assertEquals("C78", detail.getStringExtra("info_content_id"))
            // a catalogue link with a parameter that has no value opens the catalogue of its store
            stand.addMarketingPush("M79", """{"type":"20","menuId1":"MASS001","detailUrl1":"/cat?cateType=&store_cd=D07"}""")
            val home3 = open(NewHomeActivity::class.java, Intent(app, NewHomeActivity::class.java).putExtra("IBPUSH_MSG_KEY", "M79"))
            // The store_cd D07 still reaches the catalogue screen.
            assertEquals("D07", waitFor { shadowOf(home3).nextStartedActivity }.getStringExtra("store_cd"))
        } finally {
            stand.stop()
        }
    }

    @Test
    fun webScreenOpensAServerPathOnTheWalletHost() {
        // load_type get_full with a path that starts with a slash.
        val web = open(NewWebActivity::class.java, Intent(app, NewWebActivity::class.java)
            .putExtra("load_type", "get_full").putExtra("load_url", "/wallet/memberAgreement"))
        // The WebView shadow records the last URL given to loadUrl.
        val page = shadowOf(web.findViewById<android.webkit.WebView>(R.id.newweb_webview)).lastLoadedUrl
        // The path is resolved through AppUtils.getImageUrl, so it lands on that helper's host.
        assertEquals(AppUtils.getImageUrl("/wallet/memberAgreement"), page)
        // Also checks the result is an absolute http URL that still ends in the same path.
        assertTrue(page, page.startsWith("http") && page.endsWith("/wallet/memberAgreement"))
        // The title bar is hidden for this load type.
        assertEquals(View.GONE, web.findViewById<View>(R.id.newweb_title).visibility)
    }
}
