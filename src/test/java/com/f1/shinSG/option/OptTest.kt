/*
 * Robolectric tests drive the option screens, plus a scheme link, a rich push page and the search
 * history view, and check what each one stores, shows or starts. Most screens get their server
 * data from reply(), which broadcasts a one-row ResponseParcel to the app's own package and then
 * runs the main looper so the screen has handled it before the asserts. Two tests instead start
 * LegacyServerStandIn and poll the main looper until the server has seen or stored the expected
 * request. All tests share the UserDataManager instance and the default preferences, so tests that
 * change login, token or consent data reset it in a finally block.
 */
package com.F1.ShinSG.option

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.PasswordActivity
import com.F1.ShinSG.R
import com.F1.ShinSG.data.UserDataManager
import com.F1.ShinSG.main.PushRichImageTextContentsScrollActivity
import com.F1.ShinSG.main.SearchHistoryView
import com.eltevia.core.network.IProtocol
import com.eltevia.core.network.model.ResponseParcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OptTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter rather than a stored value, so each access goes through
     * UserDataManager.getInstance(app) and reads whatever instance it returns at that moment.
     */
    private val user get() = UserDataManager.getInstance(app)

    /** A reply of the legacy server as the network layer hands it to the screens. */
    private fun reply(trCode: Int, row: Map<String, String>) {
        // The column names come from the map's keys. The `!!` assumes the constructor made a value
        // list for every one of them, and each key gets exactly one value, so the reply always
        // carries a single row.
        val parcel = ResponseParcel(trCode, ArrayList(row.keys))
        row.forEach { (k, v) -> parcel.dataResources[k]!!.add(v) }
        // setPackage keeps the broadcast inside this app. The trCode decides which screen's
        // request the reply answers, and the remaining extras are the fixed values every reply
        // here carries.
        app.sendBroadcast(Intent(IProtocol.NET_RESPONSE_MESSAGE).setPackage(app.packageName).putExtra("trCode", trCode)
            .putExtra("errorMsgId", 200).putExtra("rtnCode", "0000").putExtra("responseMessage", parcel))
        // Delivery of the broadcast is queued on the main looper, so without this idle the screen
        // would not yet have handled the reply when the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * views and listeners exist once this returns.
     */
    private fun <T : Activity> open(c: Class<T>, intent: Intent = Intent(app, c)) = Robolectric.buildActivity(c, intent).setup().get()

    @Test
    fun lockSetupAllLockThenSaveAsksForPinFirstAndStoresLocksAfterIt() {
        user.password = "" // no PIN yet; without auto-login the app lock stays off
        user.isPaymentLock = true // already on, so its box fires no change when the master box sets it
        val a = open(OptionLockSetupActivity::class.java)
        val box = { id: Int -> a.findViewById<CheckBox>(id) }
        // With no PIN and no auto-login, the app-lock box is disabled from the start.
        assertFalse(box(R.id.main_option_lock_app).isEnabled)
        // One click on the master box checks every lock box that can change, and all_credit as
        // well, but it leaves the disabled app-lock box unchecked.
        box(R.id.main_option_lock_all_lock).performClick()
        listOf(R.id.main_option_lock_credit, R.id.main_option_lock_point, R.id.main_option_lock_receipt,
            R.id.main_option_lock_payment, R.id.main_option_lock_all_credit, R.id.main_option_lock_all_lock).forEach { assertTrue(box(it).isChecked) }
        assertFalse(box(R.id.main_option_lock_app).isChecked)

        a.findViewById<android.view.View>(R.id.main_option_lock_save).performClick()
        // Saving without a PIN first asks for one. The password screen is started for a result, so
        // nothing is stored yet, as the point-lock check below shows.
        val pin = shadowOf(a).nextStartedActivityForResult
        assertEquals(PasswordActivity::class.java.name, pin.intent.component!!.className)
        assertEquals(151, pin.requestCode)
        assertFalse(user.isPointLock)

        // Only when the password screen returns RESULT_OK does the screen store the checked locks,
        // show the saved toast and finish. The app lock stays off because its box was never
        // checked.
        shadowOf(a).receiveResult(pin.intent, Activity.RESULT_OK, Intent().putExtra("passwordRequestID", 52))
        assertTrue(user.isAllLock && user.isCreditLock && user.isPointLock && user.isReceiptLock && user.isPaymentLock)
        assertFalse(user.isAppLock)
        assertEquals(app.getString(R.string.msg_option_saved_settings), ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
    }

    @Test
    fun pushSetupCheckBoxKeepsThePushFlag() {
        user.isPushEnabled = false
        val box = open(OptionPushSetupActivity::class.java).findViewById<CheckBox>(R.id.main_option_push)
        // Setting isChecked directly reaches the change listener, which writes the flag at once,
        // with no save step.
        box.isChecked = true
        assertTrue(user.isPushEnabled)
        box.isChecked = false
        assertFalse(user.isPushEnabled)
        // push on: the screen shows it on, and a tap turns it off
        user.isPushEnabled = true
        // A newly opened screen reads the stored flag into the box, and performClick toggles both
        // the box and the flag.
        val on = open(OptionPushSetupActivity::class.java).findViewById<CheckBox>(R.id.main_option_push)
        assertTrue(on.isChecked)
        on.performClick()
        assertFalse(user.isPushEnabled)
    }

    @Test
    fun locationHistoryListsTheRowsOfTheServersReply() {
        val a = open(OptionLocationHistoryActivity::class.java)
        // The reply uses trCode 143. One map becomes one list row.
        reply(143, mapOf("userId" to "kim", "getChannel" to "GPS", "channelServiceNm" to "주차", "groupKind" to "P", "createDt" to "2026-12-01 10:20:30"))
        val list = a.findViewById<ListView>(R.id.container)
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        // The first text joins userId and groupKind with a line break.
        assertEquals("kim\nP", row.findViewById<TextView>(R.id.textOptionOfferReceiver).text.toString())
        // The second text puts channelServiceNm above createDt, with the seconds cut off:
        // "10:20:30" is shown as "10:20".
        assertEquals("주차\n2026-12-01 10:20", row.findViewById<TextView>(R.id.textOptionDateOfferService).text.toString())
    }

    @Test
    fun noticesThenEventsAreStoredAndListedNewestFirstAndATapMarksOneOpened() {
        val a = open(OptionNoticeActivity::class.java)
        // Notices (106) and events (107) arrive as separate replies but end up in one list.
        reply(106, mapOf("no" to "1", "dataStatus" to "I", "noticeId" to "7", "title" to "공지", "contents" to "c",
            "openDate" to "20261201", "closeDate" to "20261231", "createDate" to "2026-12-10 10:00:00"))
        reply(107, mapOf("no" to "1", "dataStatus" to "I", "eventId" to "9", "storeNo" to "D01", "storeNm" to "본점", "title" to "이벤트",
            "contents" to "c", "openDate" to "20261201", "closeDate" to "20261231", "createDate" to "2026-12-11 10:00:00"))
        val list = a.findViewById<ListView>(R.id.main_option_notice_list_notice)
        assertEquals(2, list.adapter.count)
        val row = { i: Int -> list.adapter.getView(i, null, list) }
        // The event comes first because its createDate is the later one. Its date line is storeNm
        // followed by the yyyyMMdd open and close dates, rewritten with dashes and joined by " ~
        // ".
        assertEquals("이벤트", row(0).findViewById<TextView>(R.id.text_notice_title).text.toString())
        assertEquals("본점 2026-12-01 ~ 2026-12-31", row(0).findViewById<TextView>(R.id.text_notice_date).text.toString())
        // Clicking a row marks only that item as opened. Row 0 loses its new mark while row 1
        // keeps it, so the state is kept per item.
        list.performItemClick(row(0), 0, 0)
        assertEquals(android.view.View.GONE, row(0).findViewById<android.view.View>(R.id.image_notice_new).visibility)
        assertEquals(android.view.View.VISIBLE, row(1).findViewById<android.view.View>(R.id.image_notice_new).visibility)
    }

    @Test
    fun productReviewsListedOwnOnesEditableAndDeleteAsksFirstAndANetworkErrorIsShown() {
        // The review's userId must equal this id for the row to show its edit tools.
        user.userId = "member01"
        val a = open(OptionProductInfoActivity::class.java)
        // The reply uses trCode 165 and creates one review row, inflated into the ll_list layout
        // rather than an adapter.
        reply(165, mapOf("manageInfo" to "", "pluCd" to "P1", "userId" to "member01", "reviews" to "good",
            "createDt" to "2026-12-03 10:11:12", "pluNm" to "Bag"))
        val row = a.findViewById<android.widget.LinearLayout>(R.id.ll_list).getChildAt(0)
        // Here the id is masked by keeping the first five characters and starring the rest, so the
        // 8-character "member01" becomes "membe***".
        assertEquals("membe***", row.findViewById<TextView>(R.id.tv_id).text.toString())
        // createDt is shown as month/day hour:minute, so the seconds and the year are dropped.
        assertEquals("12/03 10:11", row.findViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals(android.view.View.VISIBLE, row.findViewById<android.view.View>(R.id.ll_editTool1).visibility)
        row.findViewById<TextView>(R.id.tv_delete).performClick()
        // A lambda, so each call reads whichever dialog is the latest at that moment.
        val message = { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message_dialog2_message).text.toString() }
        assertEquals(app.getString(R.string.msg_product_delete_review_msg), message())
        // This error broadcast is for trCode 164, the delete request. Once it is handled, the
        // latest dialog holds the network notice in place of the delete question.
        app.sendBroadcast(Intent(IProtocol.NET_RESPONSE_MESSAGE_ERROR).setPackage(app.packageName).putExtra("trCode", 164).putExtra("errorCode", 1))
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.msg_network_notification_detail1), message())
    }

    @Test
    fun schemeLinkOpenedAloneClosesAndStartsTheIntro() {
        // The link is opened with nothing else running: the screen finishes and starts
        // IntroActivity in a new task.
        val a = open(com.F1.ShinSG.renew.NewSchemeActivity::class.java, Intent(Intent.ACTION_VIEW, android.net.Uri.parse("bridedex-ssg://main")))
        assertTrue(a.isFinishing)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(com.F1.ShinSG.IntroActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun richPushImageTapSendsItsLinkAsCommandAndCloses() {
        // With no title, message or images in the intent, the screen finishes at once.
        assertTrue(open(PushRichImageTextContentsScrollActivity::class.java).isFinishing) // nothing to show
        val a = open(PushRichImageTextContentsScrollActivity::class.java, Intent(app, PushRichImageTextContentsScrollActivity::class.java)
            .putExtra("title", "T").putExtra("message", "M").putExtra("imageUrls", arrayOf("http://127.0.0.1:18080/a.png"))
            .putExtra("links", arrayOf("http%3A%2F%2F127.0.0.1%2Fe")).putExtra("targets", arrayOf("1")))
        assertFalse(a.isFinishing)
        assertEquals("T", a.findViewById<TextView>(R.id.title).text.toString())
        // Two images against one link and one target: the container still gets one child per
        // image.
        val more = open(PushRichImageTextContentsScrollActivity::class.java, Intent(app, PushRichImageTextContentsScrollActivity::class.java)
            .putExtra("title", "T").putExtra("message", "M").putExtra("imageUrls", arrayOf("http://127.0.0.1:18080/a.png", "http://127.0.0.1:18080/b.png"))
            .putExtra("links", arrayOf("http%3A%2F%2F127.0.0.1%2Fe")).putExtra("targets", arrayOf("1")))
        assertEquals(2, more.findViewById<android.view.ViewGroup>(R.id.container_text_image).childCount) // more images than links
        var sent: String? = null
        // RECEIVER_NOT_EXPORTED is required when registering a receiver for a non-system broadcast
        // on newer API levels. The receiver records the command the screen sends.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { sent = i.getStringExtra("LCODE") }
        }, IntentFilter("com.F1.ShinSG.action.HANDLE_COMMAND_LINK"), Context.RECEIVER_NOT_EXPORTED)
        // A tap on the first image sends its link, percent-decoded (%3A becomes ':' and %2F
        // becomes '/'), as the link parameter of an open_webpage command in the "LCODE" extra, and
        // then closes the screen.
        a.findViewById<android.view.ViewGroup>(R.id.container_text_image).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("bridedex-ssg://open_webpage/?link=http://127.0.0.1/e", sent)
        assertTrue(a.isFinishing)
    }

    @Test
    fun mobileReceiptSwitchKeepsTheMembersChoiceOnTheServer() {
        // The server LegacyServerStandIn.start() returns records each request and keeps the stored
        // agreement per customer.
        val server = server.LegacyServerStandIn.start()
        try {
            user.custId = "C520"
            val option = open(OptionActivity::class.java)
            // Each check runs up to 200 times with a 25 ms sleep while it is false. It never fails
            // by itself, so a timeout only shows up in the asserts that follow.
            fun until(done: () -> Boolean) = repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
            // The wait is for the screen's first agreement lookup to reach the server and for
            // every dialog it showed, including any progress dialog, to close. Only then is the
            // switch set, so the lookup cannot overwrite the change.
            until { server.requestLog().any { it.endsWith("/selPaperReceiptAgree") } && ShadowDialog.getShownDialogs().none { it.isShowing } }
            option.findViewById<com.F1.ShinSG.utils.SwitchButton>(R.id.main_option_ch_mobile_receipt).isChecked = true
            until { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<TextView>(R.id.message_dialog2_message) != null } == true }
            assertEquals(app.getString(R.string.msg_mobile_receipt_switch_on),
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message_dialog2_message).text.toString())
            // The server now holds "Y" for this customer, so the switch sent the change on, not
            // just the dialog.
            assertEquals("Y", server.paperReceiptAgree("C520"))
        } finally {
            server.stop()
            // Clears custId so later tests do not start out signed in.
            user.clearLoginData()
        }
    }

    @Test
    fun aGuestsMarketingSwitchKeepsTheDevicesConsentOnTheServer() {
        val server = server.LegacyServerStandIn.start()
        try {
            // Signed out, the consent is keyed by the FCM token and not by a customer.
            user.clearLoginData()
            user.setFcmToken("T9")
            user.marketingBeaconFlag = "N"
            open(OptionActivity::class.java).findViewById<com.F1.ShinSG.utils.SwitchButton>(R.id.main_option_becon_marketing).isChecked = true
            // Polls about five seconds until the reply has updated the local flag.
            repeat(200) { if (user.marketingBeaconFlag != "Y") { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
            assertEquals("Y", user.marketingBeaconFlag)
            // The server keeps the agreement under the token and the code "01", with the value in
            // logoutAgreeFlg.
            assertEquals("Y", server.serviceAgreement("T9", "01")!!["logoutAgreeFlg"])
        } finally {
            server.stop()
            // Restores the token and flag, because UserDataManager keeps them beyond this test.
            user.setFcmToken("")
            user.marketingBeaconFlag = "N"
        }
    }

    @Test
    fun searchHistoryShowsKeptKeywordsAndDeletesThemAll() {
        // the history lives in the preferences of the context the legacy layer keeps (set at app start)
        android.preference.PreferenceManager.getDefaultSharedPreferences(com.eltevia.core.manager.ApplicationManager.getInstance().context).edit()
            .putString("searchHistory", """[{"keyword":"shoes","date":"20261203101010"}]""").commit()
        // The view reads the stored history when it is constructed, so the preference must be
        // written before it.
        val view = SearchHistoryView(app, null)
        var picked: String? = null
        view.setOnEventListener { picked = it }
        val rows = view.findViewById<android.view.ViewGroup>(R.id.container)
        // The stored yyyyMMddHHmmss date is shown as month.day.
        assertEquals("12.03", rows.getChildAt(0).findViewById<TextView>(R.id.field_date).text.toString())
        rows.getChildAt(0).performClick()
        assertEquals("shoes", picked)
        // Delete-all clears the stored history, so AppUtils sees an empty list afterwards.
        view.findViewById<android.view.View>(R.id.btn_delete_all).performClick()
        assertTrue(com.F1.ShinSG.utils.AppUtils.getSearchHistory().isEmpty())
    }
}
