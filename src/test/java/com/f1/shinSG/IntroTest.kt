/*
 * Runs the legacy screens under Robolectric against a local server that logs every request: the
 * intro's signature check, waiting-room queue, push token and menu-code download, then the screens
 * that read those settings, the group activity's push and NFC routing, the settings screen and the
 * login form. SQLCipher is replaced by a shadow. The server is started for each test instance and
 * stopped after it, together with removing any AndroidKeyStore provider a test added. Before each
 * test, statics and the signed-in member are reset and the member hong is put on the server. Most
 * flows are asynchronous, so waitFor polls the main looper for about five seconds.
 */
package com.F1.ShinSG

import android.Manifest
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.jsbridge.StorageBridgeTest
import app.ui.widget.QuavifenDialog
import com.F1.ShinSG.data.UserDataManager
import com.F1.ShinSG.option.OptionActivity
import com.F1.ShinSG.renew.NewHomeActivity
import com.F1.ShinSG.utils.AppUtils
import com.F1.ShinSG.view.dialog.DialogActivity
import com.eltevia.core.utility.DateUtility
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.AppServerStandIn
import server.LegacyServerStandIn
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipher::class], instrumentedPackages = ["net.sqlcipher"])
class IntroTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit builds one IntroTest object per test, so every test gets a fresh server, which stop()
     * shuts down afterwards.
     */
    private val server = LegacyServerStandIn.start()

    /**
     * Security providers are global to the JVM, so the keystore provider that the auto-login test
     * adds is removed here before later tests run.
     */
    @After fun stop() { server.stop(); java.security.Security.removeProvider("AndroidKeyStore") }

    /**
     * The manager is looked up for the application context on every access instead of being held
     * in a field.
     */
    private val user get() = UserDataManager.getInstance(app)

    /**
     * A process's legacy screens are new for each test: none of an earlier test's stays running, no
     * member is signed in (the manager outlives a test) and no start asks for an auto sign-in.
     */
    @Before fun freshProcess() {
        ActivityGroupActivity.instance = null
        com.eltevia.core.IActivityCommon.mRootActitivty = null
        user.clearLoginData()
        user.isAutoLogin = false
        LoginActivity.autoLoginEnabled2 = false
        // Puts on the server the member that every sign-in test uses: id hong, password pw1234,
        // customer C700; later assertions expect C700 and apiKey KC700.
        server.setMember("hong", "pw1234", "C700", "홍길동", "M700", 12500, "")
    }

    /** Fills the login form and taps its button. */
    private fun signIn(login: LoginActivity, id: String, password: String) {
        login.findViewById<EditText>(R.id.login_et_id).setText(id)
        login.findViewById<EditText>(R.id.login_et_password).setText(password)
        login.findViewById<View>(R.id.login_btn_login).performClick()
    }

    /**
     * Returns null when there is no dialog or no message view, so it can be polled before any
     * dialog has appeared.
     */
    private fun message() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message_dialog2_message)?.text?.toString()

    private fun waitFor(done: () -> Boolean) {
        // Idles the main looper and checks done up to 200 times with 25 ms sleeps, about 5 s in
        // all; on a timeout the server's request log goes into the error to show how far the flow
        // got.
        repeat(200) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("timed out: " + server.requestLog())
    }

    /** The requests so far; the intro asks for either copy of the queue and inspection files (x.xml / x2.xml). */
    private fun log() = server.requestLog().map { it.replace("2.xml", ".xml") }

    /** Signs this build with a non-original certificate; returns its fingerprints as the intro sends them. */
    private fun sign(): List<String> {
        // A fixed byte array serves as the certificate; its digests are what acceptSignature is
        // later given.
        val signature = Signature("0123456789abcdef".toByteArray())
        // SigningInfo is created through Robolectric and given the signature by its shadow, and
        // both signingInfo and the older signatures field are set, so either way of reading the
        // package's signatures sees the same certificate.
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(signingInfo).setSignatures(arrayOf(signature))
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.signingInfo = signingInfo
        info.signatures = signingInfo.apkContentsSigners
        // Each digest is written as upper-case hex pairs joined by colons, so bytes 0x0A and 0xFF
        // give 0A:FF, in MD5, SHA1, SHA256 order, which the callers destructure.
        return listOf("MD5", "SHA1", "SHA256").map { a ->
            MessageDigest.getInstance(a).digest(signature.toByteArray()).joinToString(":") { "%02X".format(it) } }
    }

    private fun startIntro() = Robolectric.buildActivity(IntroActivity::class.java).also {
        // The also block runs before setup(), so the permissions and the popup flag are already in
        // place when the intro is created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppUtils.setPermissionPopupShown(app, "Y")
    }.setup()

    @Test
    fun introRefusesAnUnknownSignatureAndWithAKnownOneLoadsTheMenusAndReachesTheLogin() {
        // Signs the build but does not tell the server the fingerprints, so the first start is
        // refused.
        val (md5, sha1, sha256) = sign()
        val refused = startIntro()
        // The refusal popup is recognised by the first button it carries.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.popup_buttons_first) != null }
        val popup = ShadowDialog.getLatestDialog()
        // The popup's image must be the unmatched-signature drawable, checked through the resource
        // id it was created from.
        assertEquals(R.drawable.popup_unmatch_sign_apk,
            shadowOf(popup.findViewById<ImageView>(R.id.popup_buttons_image).drawable).createdFromResId)
        // Tapping the first button finishes the intro.
        popup.findViewById<View>(R.id.popup_buttons_first).performClick()
        assertTrue(refused.get().isFinishing)
        // Only these three requests, in this order, are made before the refusal.
        assertEquals(listOf("POST /wallet/quavifen/quavifen.xml", "POST /wallet/error/error.xml", "GET /wallet/emeAppVer"), log())
        refused.destroy()

        // The log is cleared so the second start's requests are compared on their own.
        server.clearRequestLog()
        // The fingerprints are now accepted, and one PARKING menu code, PK01, is offered.
        server.acceptSignature(md5, sha1, sha256)
        server.addAppMenuCode("APPMENU", "PARKING", "PARKING", "PK01", "주차 안내", "")
        val intro = startIntro().get()
        waitFor { shadowOf(intro).peekNextStartedActivity() != null }
        // With the signature accepted, the intro goes on to LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        // distinct() drops repeated requests, so only the order of first appearance is compared.
        assertEquals(listOf("POST /wallet/quavifen/quavifen.xml", "POST /wallet/error/error.xml", "GET /wallet/emeAppVer",
            "POST /wallet/getStoreSplsImgInfo", "GET /wallet/getCodeList", "GET /wallet/appVerNew", "GET /wallet/storeInfoList"), log().distinct())
        // The PARKING code's id and name are kept as a JSON array in parkingData.
        assertEquals("""[{"id":"PK01","name":"주차 안내"}]""", UserDataManager.getInstance(app).parkingData)
    }

    @Test
    fun whileTheQueueHoldsTheStartItsDialogShowsTheCountAheadAndCloses() {
        // The waiting room is served on the default queue port and stopped in finally, even if an
        // assertion fails.
        val room = AppServerStandIn.start(-1, AppServerStandIn.DEFAULT_QUEUE_PORT, -1)
        try {
            room.setWaitingRoom(1, 1, 2) // one ahead, let in at the next poll (2 s)
            // The main server's queue setting sends the intro to the waiting room.
            server.setQueue("Y", "0", "5")
            sign()
            startIntro()
            // The wait ends only when the latest dialog is a QuavifenDialog that is showing, not
            // on any other dialog.
            waitFor { (ShadowDialog.getLatestDialog() as? QuavifenDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            // The count text is the format resource filled with 1 and 0.
            assertEquals(app.getString(R.string.quavifen_waitcount_text, "1", "0"),
                dialog.findViewById<TextView>(R.id.txtQuavifenWaitCountText).text.toString())
            // The stop button is visible while the member waits.
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btnQuavifenStop).visibility)
            waitFor { !dialog.isShowing && log().contains("POST /wallet/error/error.xml") } // let in: the start goes on
        } finally {
            room.stop()
        }
    }

    @Test
    fun theIntrosPushStepSubscribesWithTheStartedFirebaseAndKeepsItsToken() {
        // The default FirebaseApp must already exist with this project id before the intro uses
        // it.
        assertEquals("no-such-project-0", com.google.firebase.FirebaseApp.getInstance().options.projectId)
        com.F1.ShinSG.renew.fcm.FirebaseInstanceIDService.fcmToken = "T1" // as Firebase hands a token (onNewToken)
        sign()
        startIntro()
        // The intro's push step copies the token into the user's fcmId.
        waitFor { user.fcmId == "T1" }
        // Both are reset because the static token and the stored user data outlive this test.
        com.F1.ShinSG.renew.fcm.FirebaseInstanceIDService.fcmToken = ""
        user.fcmId = ""
    }

    @Test
    fun menuSettingsOfTheStartReachTheScreensThatReadThem() {
        val (md5, sha1, sha256) = sign()
        server.acceptSignature(md5, sha1, sha256)
        // A PARKING menu code PTDISP_A, after which the coupon-use screen shows its free-time row.
        server.addAppMenuCode("APPMENU", "DSP_Y", "PARKING", "PTDISP_A", "", "")
        server.addAppMenuCode("APPMENU", "DEL_Y", "OTHER", "RCTD_A", "", "") // not the receipt master code: not taken
        val intro = startIntro().get()
        waitFor { shadowOf(intro).peekNextStartedActivity() != null }
        assertEquals("", AppUtils.getDeleteCategory(app, "AppMenuCategory"))
        // The car and coupon reach the coupon-use screen in the activityData bundle, under the
        // keys it reads.
        val car = com.F1.ShinSG.parking.ParkingCarData().apply { setCarNo1("서울"); setCarNo2("12"); setCarNo3("가"); setCarNo4("3456") }
        val coupon = com.F1.ShinSG.parking.ParkingCoupon("", "2시간 무료", "120", "20261201", "20261231", "0001", "", "F", "1")
        val data = android.os.Bundle().apply { putSerializable("BUNDLE_PI_CAR_LIST_KEY", arrayListOf(car)); putSerializable("seq", coupon) }
        val use = Robolectric.buildActivity(com.F1.ShinSG.parking.ParkingCouponUseActivity::class.java,
            Intent().putExtra("activityData", data)).setup().get()
        assertEquals(View.VISIBLE, use.findViewById<View>(R.id.llCarFreeTime).visibility) // the free-time row
        // The saved PTDISP menus are cleared so that later tests start without them.
        user.savePtdispMenus("")
    }

    @Test
    fun parkingTextsOfTheStartNameTheParkingScreensAndTheStorePicker() {
        val (md5, sha1, sha256) = sign()
        server.acceptSignature(md5, sha1, sha256)
        // #bb# and #be# mark a span inside the text; the screens show it with both markers
        // removed, as the assertions below compare.
        server.addAppMenuCode("APPMENU", "PARKING", "PARKING", "MTEXT1", "#bb#차량 번호#be#로 정산됩니다.", "")
        server.addAppMenuCode("APPMENU", "PARKING", "PARKING", "STEXT1", "#bb#매장#be#을 고르세요.", "")
        server.addAppMenuCode("APPMENU", "PARKING", "PARKING", "CTEXT2", "* 전 점 사용", "")
        val intro = startIntro().get()
        waitFor { shadowOf(intro).peekNextStartedActivity() != null }
        // The parking info screen shows MTEXT1 as its pager message.
        val parking = Robolectric.buildActivity(com.F1.ShinSG.renew.parking.NewParkingInfoActivity::class.java).setup().get()
        assertEquals("차량 번호로 정산됩니다.", parking.findViewById<TextView>(R.id.parking_pager_msg).text.toString())
        // A signed-in customer with a car agreement and one car lets the coupon screen load its
        // car list from the server.
        user.custId = "C700"
        server.setCarAgreement("C700", "Y", "Y")
        server.addCar("C700", "서울", "12", "가", "3456")
        val car = com.F1.ShinSG.parking.ParkingCarData().apply { setCarNoSeq("1"); setCarNo1("서울"); setCarNo2("12"); setCarNo3("가"); setCarNo4("3456") }
        val data = android.os.Bundle().apply { putSerializable("listItem_parking", arrayListOf(car))
            putSerializable("listItem_coupon", arrayListOf(com.F1.ShinSG.parking.ParkingCoupon("", "2시간 무료", "120", "20261201", "20261231", "0001", "", "F", "9")))
            putSerializable("listItem_store", arrayListOf(com.F1.ShinSG.home.model.store.StoreItem("0001", "본점", "", "", "", "", ""))) }
        val coupons = Robolectric.buildActivity(com.F1.ShinSG.renew.parking.ParkingCouponActivity::class.java, Intent().putExtra("activityData", data)).setup().get()
        // CTEXT2 appears as the description under the coupon count.
        assertEquals("* 전 점 사용", coupons.findViewById<TextView>(R.id.parking_coupon_btm_couponcount_desc).text.toString())
        // The tap waits until the car list has been requested and no dialog is showing.
        waitFor { server.requestLog().any { it.endsWith("/getMyCarList1") } && ShadowDialog.getLatestDialog()?.isShowing != true }
        // The second button opens the store picker, whose title is STEXT1 with the markers
        // removed.
        coupons.findViewById<View>(R.id.base_btn_twotext02).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.store_select_title) != null }
        assertEquals("매장을 고르세요.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.store_select_title).text.toString())
        // The saved texts and the sign-in are reset because the user data outlives this test.
        listOf(user::saveMtext1, user::saveStext1, user::saveCtext2).forEach { it("") }
        user.clearLoginData()
    }

    @Test
    fun dialogAsksWhichOfTheLastSixMonthsToRestoreAndReturnsTheTickedOnes() {
        // dialogType 0 opens the month picker that this test checks.
        val dialog = Robolectric.buildActivity(DialogActivity::class.java,
            Intent(app, DialogActivity::class.java).putExtra("dialogType", 0)).setup().get()
        val months = DateUtility.getPermitMonth(6, null)
        // The label is built from digits 2 to 3 and from digit 4 on, so an entry 202603 is shown
        // as 26년 3월.
        assertEquals(months[2].substring(2, 4) + "년 " + months[2].substring(4).toInt() + "월",
            dialog.findViewById<TextView>(R.id.checkDate3).text.toString())
        // Ticking the first and third months and confirming returns their entries joined by a
        // semicolon, in list order.
        dialog.findViewById<View>(R.id.checkDate1).performClick()
        dialog.findViewById<View>(R.id.checkDate3).performClick()
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(dialog).resultCode)
        assertEquals(months[0] + ";" + months[2], shadowOf(dialog).resultIntent.getStringExtra("selected"))
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun groupOpensTheCouponScreenForADayOldSpecialCouponPushElseTheHome() {
        // Saves a push time so the group sees a recent special-coupon push.
        IntroActivity.savePushTimeSpecialCoupon(app, true)
        val intent = Intent(app, ActivityGroupActivity::class.java).putExtra("PUSH_TYPE", true)
        val coupon = Robolectric.buildActivity(ActivityGroupActivity::class.java, intent).setup().get()
        // With PUSH_TYPE set and a recent push saved, the top view of the group is 54.
        assertEquals(54, coupon.peekView().view)
        // Opening the group uses up the saved time, which then reads back empty.
        assertEquals("", IntroActivity.getPushTimeSpecialCoupon(app))

        // A second start with the same extras, now with no saved time, has one view on its stack,
        // 17, and becomes the static instance.
        val home = Robolectric.buildActivity(ActivityGroupActivity::class.java, Intent(intent)).setup().get()
        assertEquals(1, home.stackSize)
        assertEquals(17, home.peekView().view)
        assertEquals(home, ActivityGroupActivity.instance)

        // a push of 25 hours ago (the day before, an hour earlier) is past: the home, also in the
        // afternoon (in a zone where it is 6 pm now)
        val zone = java.util.TimeZone.getDefault()
        // For example, at 03:00 UTC the offset is (18 - 3 + 24) % 24 = 15, which is above 11, so
        // the zone becomes GMT-9, where it is 18:00.
        val offset = (18 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).hour + 24) % 24
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT%+d".format(if (offset > 11) offset - 24 else offset)))
        try {
            // Locale.KOREA only sets the format's symbols; the time is formatted in the default
            // zone just set, 25 hours back.
            val past = java.text.SimpleDateFormat("yyyyMMddHH", java.util.Locale.KOREA).format(java.util.Date(System.currentTimeMillis() - 25 * 3600_000L))
            // commit writes the preference synchronously, before the group reads it.
            android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pushTimeSpecialCoupon", past).commit()
            assertEquals(17, Robolectric.buildActivity(ActivityGroupActivity::class.java, Intent(intent)).setup().get().peekView().view)
        } finally {
            // The default zone is restored even if the assertion fails, since it is global to the
            // JVM.
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun anNfcReceiptTappedOnTheRunningGroupOpensThatReceiptsDetail() {
        // The group is started with PUSH_TYPE false, then given the NFC intent as a new intent.
        val group = Robolectric.buildActivity(ActivityGroupActivity::class.java, Intent(app, ActivityGroupActivity::class.java).putExtra("PUSH_TYPE", false)).setup()
        val record = CharArray(760) { ' ' }   // the POS's record: fields at their offsets less the 67-byte header
        // put(67, …) writes at index 0, so offset 71 lands at 4, 75 at 8, 98 at 31 and 102 at 35.
        fun put(at: Int, text: String) = text.forEachIndexed { i, c -> record[at - 67 + i] = c }
        put(67, "0001"); put(71, "0002"); put(75, "20261201"); put(98, "0101"); put(102, "4321")
        // The tag message holds a single text/plain MIME record containing the 760-character
        // record.
        group.newIntent(Intent(android.nfc.NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(android.nfc.NfcAdapter.EXTRA_NDEF_MESSAGES,
            arrayOf(android.nfc.NdefMessage(android.nfc.NdefRecord.createMime("text/plain", String(record).toByteArray())))))
        val detail = shadowOf(group.get()).nextStartedActivity
        assertEquals(com.F1.ShinSG.renew.NewReceiptDetailActivity::class.java.name, detail.component!!.className)
        val keys = detail.getBundleExtra("activityData")!!
        // So the offsets map to the keys as 67 groupKind, 71 storeNo, 98 posNo, 102 tranNo and 75
        // saleDate.
        assertEquals(listOf("0001", "0002", "0101", "4321", "20261201"), listOf("groupKind", "storeNo", "posNo", "tranNo", "saleDate").map { keys.getString(it) })
    }

    @Test
    fun settingsClearTheCacheWhenConfirmedAndSendAGuestToTheLogin() {
        val cached = java.io.File(app.cacheDir, "page.html").apply { writeText("x") }
        val option = Robolectric.buildActivity(OptionActivity::class.java).setup().get()
        // With nobody signed in, the logout label shows the not-logged-in string.
        assertEquals(app.getString(R.string.str_nologin), option.findViewById<TextView>(R.id.main_option_tv_logout).text.toString())
        // OnclickClearCache only asks for confirmation; the file is still there until the dialog's
        // right button is tapped.
        option.OnclickClearCache(option.findViewById(R.id.container_layout))
        assertTrue(cached.exists())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.message_dialog2_right).performClick()
        assertFalse(cached.exists())

        // As a guest, the logout button opens LoginActivity instead of signing out.
        option.findViewById<View>(R.id.main_option_btn_logout).performClick()
        val login = shadowOf(option).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login intent carries a true boolean keyed by OptionActivity's class name.
        assertTrue(login.getBooleanExtra(OptionActivity::class.java.name, false))
    }

    @Test
    fun signingInFromTheSettingsKeepsTheMemberAndTheSettingsShowTheirName() {
        val option = Robolectric.buildActivity(OptionActivity::class.java).setup()
        option.get().findViewById<View>(R.id.main_option_btn_logout).performClick()
        // The login is built from the intent that the settings started, so it carries that extra.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(option.get()).nextStartedActivity).setup().get()
        signIn(login, "hong", "pw1234")
        waitFor { login.isFinishing }
        assertEquals(null, shadowOf(login).nextStartedActivity) // back to the settings, not the home
        // Pausing and resuming makes the settings screen read the member again.
        option.pause().resume()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing != true } // the member's receipt setting (457) is in
        assertEquals("홍길동님 로그인 중", option.get().findViewById<TextView>(R.id.main_option_tv_logout).text.toString())
        assertEquals("C700", user.custId)
        // The member's apiKey is stored in the config once signed in.
        assertEquals("KC700", user.getConfig("apiKey"))

        option.get().findViewById<View>(R.id.main_option_btn_logout).performClick() // sign-out (118) leaves nothing of the member
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.message_dialog2_right).performClick()
        // Sign-out finishes asynchronously, so the test waits for the customer id to be cleared.
        waitFor { user.custId.isEmpty() }
        assertEquals("", user.getConfig("apiKey"))
    }

    @Test
    fun anEmptyFieldIsRefusedAndAWrongPasswordShowsTheServersMessageOnTheForm() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // An empty password is refused on the device: the message appears and no /login request is
        // sent.
        signIn(login, "hong", "")
        assertEquals(app.getString(R.string.login_input_empty), message())
        assertTrue(server.requestLog().none { it.endsWith("/login") })

        signIn(login, "hong", "wrong")
        // The server's message for a wrong password is shown, the form stays open and no customer
        // is set.
        waitFor { message() == "아이디 또는 비밀번호가 일치하지 않습니다." }
        assertFalse(login.isFinishing)
        assertEquals("", user.custId)
    }

    @Test
    fun theIntrosHandOverSignsAKeptAutoLoginMemberInAndOpensTheHomeWithItsExtras() {
        java.security.Security.addProvider(StorageBridgeTest.KeyStoreStandIn()) // the device's keystore
        user.userId = "hong"
        user.userPassword = "pw1234"
        assertFalse(app.getSharedPreferences("UserData", 0).all.values.contains("pw1234")) // kept encrypted
        // Both auto-login flags are turned on, the reverse of what freshProcess resets.
        user.isAutoLogin = true
        LoginActivity.autoLoginEnabled2 = true
        // IBPUSH_MSG_KEY is passed on to the home intent unchanged.
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(app, LoginActivity::class.java).putExtra("IBPUSH_MSG_KEY", "m1")).setup().get()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val home = shadowOf(login).nextStartedActivity
        assertEquals(NewHomeActivity::class.java.name, home.component!!.className)
        assertEquals("m1", home.getStringExtra("IBPUSH_MSG_KEY"))
        // The last request that has a password field marks itself as automatic with isAuto Y.
        assertEquals("Y", server.requestParams().last { it.containsKey("password") }["isAuto"])
        assertEquals("C700", user.custId)
    }
}
