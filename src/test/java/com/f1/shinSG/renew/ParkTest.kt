/*
 * Robolectric tests for the coupon box, parking coupon, car registration and benefit screens. A
 * test that needs data starts a LegacyServerStandIn in a local val, stops it in finally and seeds
 * it. It signs a member in by writing custId into UserDataManager's private preferences, then
 * builds screens with open. Results that arrive later are polled with waitFor or a hand-written
 * idle loop. Started intents are read back from shadows and passed to the next open call, so a
 * chain of screens is walked one by one. Some tests feed screens from a broadcast or bundles
 * instead of a server.
 */
package com.F1.ShinSG.renew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.F1.ShinSG.home.model.store.StoreItem
import com.F1.ShinSG.parking.ParkingCarData
import com.F1.ShinSG.parking.ParkingCarManageActivity
import com.F1.ShinSG.parking.ParkingCoupon
import com.F1.ShinSG.parking.ParkingCouponUseActivity
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import com.F1.ShinSG.data.UserDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParkTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Builds the activity through setup(), create to resume, and returns it. The default intent
     * only names the class; callers pass a started intent to follow navigation.
     */
    private fun <T : Activity> open(c: Class<T>, intent: Intent = Intent(app, c)) = Robolectric.buildActivity(c, intent).setup().get()

    /** Signs the member in as the legacy login would: the custId every request carries. */
    private fun signIn(custId: String) {
        // Reads the private mPrefs of the UserDataManager singleton by reflection. custId is
        // written with a blocking commit, so it is in place before the next screen is built; an
        // empty string means signed out.
        val prefs = UserDataManager::class.java.getDeclaredField("mPrefs").apply { isAccessible = true }
        (prefs.get(UserDataManager.getInstance(app)) as android.content.SharedPreferences).edit().putString("custId", custId).commit()
    }

    @Test
    fun couponBoxRowsOpenTheirBoxOrSignIn() {
        // Signed out first: the normal-voucher row is expected to start LoginActivity.
        signIn("")
        val signedOut = open(NewMainCouponBoxActivity::class.java)
        signedOut.findViewById<View>(R.id.item_main_couponbox_normal_bowcher_title).performClick()
        assertEquals("com.F1.ShinSG.LoginActivity", shadowOf(signedOut).nextStartedActivity.component!!.className)

        signIn("abcdefgh")
        // The user id is set too, because the box's subtitle shows it cut to five characters plus
        // "..", e.g. abcdefgh → abcde..
        UserDataManager.getInstance(app).setUserId("abcdefgh")
        val box = open(NewMainCouponBoxActivity::class.java)
        assertTrue(box.findViewById<TextView>(R.id.item_main_couponbox_top_text_sub_title).text.contains("abcde.."))
        box.findViewById<View>(R.id.item_main_couponbox_normal_bowcher_title).performClick()
        val started = shadowOf(box).nextStartedActivity
        assertEquals(NewCouponBoxActivity::class.java.name, started.component!!.className)
        // The row is expected to pass view type 103. A box opened with that intent shows the
        // normal-voucher title.
        assertEquals(103, started.getIntExtra("coupon_box_view_type", 0))
        val vouchers = open(NewCouponBoxActivity::class.java, started)
        assertEquals(app.getString(R.string.str_newcouponbox_normal_bowcher), vouchers.findViewById<TextView>(R.id.newcouponbox_title).text.toString())
    }

    /**
     * Same polling as elsewhere, but limited to 200 rounds of 25 ms, so about 5 s plus looper
     * time.
     */
    private fun <T> waitFor(done: () -> T?): T {
        repeat(200) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); done()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    @Test
    fun couponBoxesListTheMembersCouponsOfTheirTypeAndOpenOne() {
        // On the right, server names the package, because a local val is not in scope inside its
        // own initializer. From here on, server means this instance.
        val server = server.LegacyServerStandIn.start()
        try {
            signIn("c2")
            // A "dms" coupon for c2, which the parking row's box is expected to list.
            server.addCoupon("c2", "dms", mapOf("issNo" to "I8", "couponNm" to "5천원 할인", "useStartYmd" to "20261201", "useEndYmd" to "20261231"))
            server.addAppContent(mapOf("id" to "V1", "title1" to "겨울 상품권 쿠폰", "storeCd" to "0001"))
            var saved = false
            // Saves content V1 for c2, so the voucher box has exactly one row.
            com.F1.ShinSG.renew.parser.ApiRequest(app).apply { setRequest(433, com.F1.ShinSG.request.RequestBuilder.getInstance(app).couponSave("V1", "02", "0001", "", "")) }
                .execute(object : com.F1.ShinSG.renew.parser.ApiRequest.ApiCallback {
                    override fun onNewNetworkSuccess(trCode: Int, response: com.F1.ShinSG.renew.parser.ApiResponse?) { saved = true }
                    override fun onNewNetworkError(trCode: Int, errorCode: Int, httpStatus: Int, message: String?) {}
                })
            waitFor { saved.takeIf { it } }
            val main = open(NewMainCouponBoxActivity::class.java)
            // Taps a row on the main box, opens the NewCouponBoxActivity it started and waits
            // until its list has rows. Every call takes one started intent from main.
            fun box(row: Int): android.widget.ListView {
                main.findViewById<View>(row).performClick()
                val list = open(NewCouponBoxActivity::class.java, shadowOf(main).nextStartedActivity).findViewById<android.widget.ListView>(R.id.newcouponbox_list)
                waitFor { list.adapter.count.takeIf { it > 0 } }
                return list
            }
            val benefits = box(R.id.item_main_couponbox_parking_title)
            assertEquals("5천원 할인", benefits.adapter.getItem(0))
            // Clicks position 0 without a view. The list's context is the box activity, whose
            // started intent opens the detail.
            benefits.performItemClick(null, 0, 0)
            val detail = open(DetailBenefitActivity::class.java, shadowOf(benefits.context as Activity).nextStartedActivity)
            // shown once the member's content check (435) is in
            assertEquals("5천원 할인", waitFor { detail.findViewById<TextView>(R.id.detailbenefit_text_title).text.toString().takeIf { it.isNotEmpty() } })
            val vouchers = box(R.id.item_main_couponbox_normal_bowcher_title)
            // The voucher box lists only the saved V1's title.
            assertEquals(listOf("겨울 상품권 쿠폰"), (0 until vouchers.adapter.count).map { vouchers.adapter.getItem(it) })
            // the FIT coupons: the FIT page the coupon list names
            server.addCoupon("c2", "fit", mapOf("issNo" to "F1", "couponNm" to "FIT 10%"))
            // The page the coupon list reply names; the FIT box is expected to start a web screen
            // at this URL instead of listing rows.
            server.setFitCouponPage("http://127.0.0.1:8080/fit/coupons.html")
            // A new main box is built after the fit coupon is seeded, so its load sees it; the FIT
            // row is polled until it turns visible.
            val again = open(NewMainCouponBoxActivity::class.java)
            val fitRow = again.findViewById<View>(R.id.item_main_couponbox_fit_title)
            waitFor { fitRow.takeIf { it.visibility == View.VISIBLE } }.performClick()
            val fit = open(NewCouponBoxActivity::class.java, shadowOf(again).nextStartedActivity)
            val page = waitFor { shadowOf(fit).nextStartedActivity }
            assertEquals("http://127.0.0.1:8080/fit/coupons.html", page.getStringExtra("load_url"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun vipMemberSeesTheVoucherCountOfTheSignInAndOpensTheVipBox() {
        val server = server.LegacyServerStandIn.start()
        try {
            signIn("c4")
            var saved = false
            // Seeds the VIP voucher through the app's own save request before signing in.
            com.F1.ShinSG.renew.parser.ApiRequest(app).apply { setRequest(444, com.F1.ShinSG.request.RequestBuilder.getInstance(app)
                .couponVipSave("V4", "VC4", "1", "", "", "", "", "", "VIP 주차권", "20261201", "20261231", "")) }
                .execute(object : com.F1.ShinSG.renew.parser.ApiRequest.ApiCallback {
                    override fun onNewNetworkSuccess(trCode: Int, response: com.F1.ShinSG.renew.parser.ApiResponse?) { saved = true }
                    override fun onNewNetworkError(trCode: Int, errorCode: Int, httpStatus: Int, message: String?) {}
                })
            waitFor { saved.takeIf { it } }
            // Registers vip4/pw4 for custId c4, so the login below succeeds.
            server.setMember("vip4", "pw4", "c4", "김", "M4", 0, "V1")
            val login = open(com.F1.ShinSG.LoginActivity::class.java)
            login.findViewById<android.widget.EditText>(R.id.login_et_id).setText("vip4")
            login.findViewById<android.widget.EditText>(R.id.login_et_password).setText("pw4")
            login.findViewById<View>(R.id.login_btn_login).performClick()
            waitFor { login.isFinishing.takeIf { it } }
            val main = open(NewMainCouponBoxActivity::class.java)
            val count = main.findViewById<TextView>(R.id.item_main_couponbox_vip_bowcher_count)
            // The count text carries a trailing space: one voucher shows as "1 ".
            waitFor { count.text.toString().takeIf { it == "1 " } }
            main.findViewById<View>(R.id.item_main_couponbox_vip_bowcher_title).performClick()
            val started = shadowOf(main).nextStartedActivity
            // The VIP row is expected to pass view type 104.
            assertEquals(104, started.getIntExtra("coupon_box_view_type", 0))
            val list = open(NewCouponBoxActivity::class.java, started).findViewById<android.widget.ListView>(R.id.newcouponbox_list)
            // Waits for the list to fill and returns its first item, expected to be the voucher's
            // name.
            assertEquals("VIP 주차권", waitFor { list.adapter.takeIf { it.count > 0 }?.getItem(0) })
        } finally {
            server.stop()
        }
    }

    @Test
    fun useScreenShowsTheFeeOfTheParkedCarAndUsesTheCouponOnce() {
        val server = server.LegacyServerStandIn.start()
        try {
            signIn("c3")
            // Store 0001 saved as the parking store the use screen works with.
            com.F1.ShinSG.parking.ParkingPrefs.saveStore("0001", "본점")
            server.addParkingCoupon("c3", "2시간 무료", "120", "20261201", "20261231", "0001", "F")
            // Entry time 150 minutes ago as yyyyMMddHHmmss, in the default locale and zone. The
            // screen is expected to show the stay as 2시간 30분.
            val entered = java.text.SimpleDateFormat("yyyyMMddHHmmss").format(java.util.Date(System.currentTimeMillis() - 150 * 60000L))
            server.parkCar("0001", "서울", "12", "가", "3456", entered, "B2-17", 1000)
            // as the parking coupon screen opens it for the member's car and first coupon
            val car = ParkingCarData().apply { setCarNoSeq("1"); setCarNo1("서울"); setCarNo2("12"); setCarNo3("가"); setCarNo4("3456") }
            val coupon = ParkingCoupon("", "2시간 무료", "120", "20261201", "20261231", "0001", "", "F", "1")
            val data = Bundle().apply { putSerializable("BUNDLE_PI_CAR_LIST_KEY", arrayListOf(car)); putSerializable("seq", coupon) }
            val use = open(ParkingCouponUseActivity::class.java, Intent().putExtra("activityData", data).putExtra("couponCount", 1))
            val time = use.findViewById<TextView>(R.id.carParkingtimeTv)
            waitFor { time.text.toString().ifEmpty { null } }
            assertEquals("2시간 30분", time.text.toString())
            assertEquals("B2-17", use.findViewById<TextView>(R.id.carParkingPositionTv).text.toString())
            // Before the coupon is used, the fee is expected to be 5,000원.
            assertEquals("5,000원", use.findViewById<TextView>(R.id.parkingcoupon_use_btm_text_amt).text.toString())
            use.findViewById<View>(R.id.btnParkingcouponUse).performClick()
            // Use asks for confirmation. The result dialog is recognised by its
            // parking_result_close view.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.coupon_confirm_ok).performClick()
            waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog().takeIf { it.findViewById<View>(R.id.parking_result_close) != null } }
            // The server logs request paths, so the use request is checked by its path suffix.
            assertTrue(server.requestLog().any { it.endsWith("/chk/useShinParkingCoupon") })
            // the coupon's two hours now count towards the stay; the same coupon is refused a second time
            fun feeShown(): String {
                val a = open(ParkingCouponUseActivity::class.java, Intent().putExtra("activityData", data).putExtra("couponCount", 1))
                val fee = a.findViewById<TextView>(R.id.parkingcoupon_use_btm_text_amt)
                waitFor { a.findViewById<TextView>(R.id.carParkingtimeTv).text.toString().ifEmpty { null } }
                a.findViewById<View>(R.id.btnParkingcouponUse).performClick()
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.coupon_confirm_ok).performClick()
                waitFor { server.requestLog().count { it.endsWith("/chk/useShinParkingCoupon") }.takeIf { it > 1 } }
                return fee.text.toString()
            }
            assertEquals("1,000원", feeShown())
            // A third screen, opened without trying the coupon, is expected to show the same
            // 1,000원.
            assertEquals("1,000원", open(ParkingCouponUseActivity::class.java, Intent().putExtra("activityData", data).putExtra("couponCount", 1))
                .findViewById<TextView>(R.id.parkingcoupon_use_btm_text_amt).let { fee -> waitFor { fee.text.toString().ifEmpty { null } } })
        } finally {
            server.stop()
        }
    }

    @Test
    fun aRefusedCouponUseShowsNoResultAndClosesTheLoading() {
        val server = server.LegacyServerStandIn.start()
        try {
            signIn("c6")
            com.F1.ShinSG.parking.ParkingPrefs.saveStore("0001", "본점")
            server.addParkingCoupon("c6", "1시간 무료", "60", "20261201", "20261231", "0001", "F")
            // Entered just now, so the stay is short.
            server.parkCar("0001", "서울", "34", "나", "7890", java.text.SimpleDateFormat("yyyyMMddHHmmss").format(java.util.Date()), "B1-02", 1000)
            val car = ParkingCarData().apply { setCarNoSeq("1"); setCarNo1("서울"); setCarNo2("34"); setCarNo3("나"); setCarNo4("7890") }
            val coupon = ParkingCoupon("", "1시간 무료", "60", "20261201", "20261231", "0001", "", "F", "1")
            val data = Bundle().apply { putSerializable("BUNDLE_PI_CAR_LIST_KEY", arrayListOf(car)); putSerializable("seq", coupon) }
            // the same coupon used from two screens: the second use is refused (1104)
            val screens = List(2) { open(ParkingCouponUseActivity::class.java, Intent().putExtra("activityData", data).putExtra("couponCount", 1)) }
            for (use in screens) {
                waitFor { use.findViewById<TextView>(R.id.carParkingtimeTv).text.toString().ifEmpty { null } }
                use.findViewById<View>(R.id.btnParkingcouponUse).performClick()
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.coupon_confirm_ok).performClick()
                val loading = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                // For the screen at index i, waits until the log holds i+1 use requests and the
                // loading dialog captured right after confirming has closed.
                waitFor { server.requestLog().count { it.endsWith("/chk/useShinParkingCoupon") }.takeIf { it == screens.indexOf(use) + 1 && !loading.isShowing } }
            }
            val results = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.parking_result_close) != null }
            // Only the first use produced a result dialog. The refused second use shows none and
            // leaves its screen open.
            assertEquals(1, results.size)
            assertTrue(!screens[1].isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test
    fun carRegistrationChecksThePlateBeforeAskingToRegister() {
        val manage = open(com.F1.ShinSG.parking.ParkingCarManageActivity::class.java)
        val error = manage.findViewById<TextView>(R.id.parking_car_manage_text_error)
        // Only the first plate field is filled, so register is expected to show format error 01.
        manage.findViewById<android.widget.EditText>(R.id.parking_car_manage_et_carinfo1).setText("12")
        val register = manage.findViewById<View>(R.id.base_btn_sigletext)
        register.performClick()
        assertEquals(app.getString(R.string.str_parking_car_registformat_error01), error.text.toString())
        // The second agreement checkbox is expected to be checked on a fresh screen.
        assertTrue(manage.findViewById<android.widget.CheckBox>(R.id.cbNewParkingAgree02).isChecked)

        manage.findViewById<android.widget.EditText>(R.id.parking_car_manage_et_carinfo1).setText("12")
        manage.findViewById<android.widget.EditText>(R.id.parking_car_manage_et_carinfo2).setText("가")
        manage.findViewById<android.widget.EditText>(R.id.parking_car_manage_et_carinfo3).setText("3456")
        // Advances the looper clock by two seconds and runs every task due by then before register
        // is tapped again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        register.performClick()
        // A complete plate hides the error, and the latest dialog asks whether to register.
        assertEquals(View.INVISIBLE, error.visibility)
        val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.parking_car_manage_car_add_msg), ask.findViewById<TextView>(R.id.message_dialog2_message).text.toString())
        // an old-style jamo that the cleanup keeps and the check refuses is cleaned once, not in a loop
        val letters = manage.findViewById<android.widget.EditText>(R.id.parking_car_manage_et_carinfo2)
        // The input is U+1100 followed by the digit 1. The digit is expected to be dropped,
        // leaving U+1100, and setText must return.
        letters.setText("\u11001")
        assertEquals("\u1100", letters.text.toString())
    }

    @Test
    fun parkingScreenPagesTheRegisteredCarsAndOffersToAddOne() {
        val parking = open(com.F1.ShinSG.renew.parking.NewParkingInfoActivity::class.java)
        // A reply built by hand with code 149 and the five car columns, one value each.
        val cars = com.eltevia.core.network.model.ResponseParcel(149, arrayListOf("carNoSeq", "carNo1", "carNo2", "carNo3", "carNo4"))
        listOf("carNoSeq" to "7", "carNo1" to "서울", "carNo2" to "12", "carNo3" to "가", "carNo4" to "3456")
            .forEach { (k, v) -> cars.dataResources[k]!!.add(v) }
        // Broadcast under NET_RESPONSE_MESSAGE with trCode 149; idling the looper lets the
        // screen's receiver handle it.
        app.sendBroadcast(Intent(com.eltevia.core.network.IProtocol.NET_RESPONSE_MESSAGE).putExtra("trCode", 149).putExtra("responseMessage", cars))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        val pager = parking.findViewById<androidx.viewpager.widget.ViewPager>(R.id.parking_pager_cardata)
        // One car page plus the add-car page makes two.
        assertEquals(2, pager.adapter!!.count)
        // instantiateItem builds the page view directly so it can be inspected without scrolling.
        val carPage = pager.adapter!!.instantiateItem(pager, 0) as View
        // The four plate parts are expected to be joined with no separator.
        assertEquals("서울12가3456", carPage.findViewById<TextView>(R.id.item_parking_car_number).text.toString())
        // Delete asks for confirmation with parking_car_manage_car_del_msg.
        carPage.findViewById<View>(R.id.item_parking_btn_delete).performClick()
        assertEquals(app.getString(R.string.parking_car_manage_car_del_msg),
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message_dialog2_message).text.toString())

        (pager.adapter!!.instantiateItem(pager, 1) as View).findViewById<View>(R.id.item_parking_btn_addcar).performClick()
        assertEquals(com.F1.ShinSG.parking.ParkingCarManageActivity::class.java.name, shadowOf(parking).nextStartedActivity.component!!.className)
    }

    @Test
    fun couponScreenListsTheCouponAndTheUseScreenNamesIt() {
        val car = ParkingCarData().apply { setCarNoSeq("1"); setCarNo1("서울"); setCarNo2("12"); setCarNo3("가"); setCarNo4("3456") }
        val coupon = ParkingCoupon("", "2시간 무료", "120", "20261201", "20261231", "0001", "", "F", "9")
        val data = Bundle().apply {
            putSerializable("listItem_coupon", arrayListOf(coupon)); putSerializable("listItem_parking", arrayListOf(car))
            // The store list the coupon screen reads alongside the coupon and car lists.
            putSerializable("listItem_store", arrayListOf(StoreItem("0001", "본점", "", "", "", "", "")))
        }
        val list = open(com.F1.ShinSG.renew.parking.ParkingCouponActivity::class.java, Intent().putExtra("activityData", data))
        assertTrue(list.findViewById<TextView>(R.id.parking_coupon_btm_couponcount).text.contains("1"))
        // The yyyyMMdd period is expected in yy.MM.dd form, joined by " ~ ".
        assertEquals("사용 기간 26.12.01 ~ 26.12.31", list.findViewById<TextView>(R.id.parking_coupon_btm_date).text.toString())
        // This button is expected to open car management.
        list.findViewById<View>(R.id.base_btn_twotext01).performClick()
        assertEquals(ParkingCarManageActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        val useData = Bundle().apply { putSerializable("BUNDLE_PI_CAR_LIST_KEY", arrayListOf(car)); putSerializable("seq", coupon) }
        val use = open(ParkingCouponUseActivity::class.java, Intent().putExtra("activityData", useData).putExtra("couponCount", 1))
        // The use button is expected to name the coupon, followed by 사용하기.
        assertEquals("2시간 무료 사용하기", use.findViewById<TextView>(R.id.btnParkingcouponUse).text.toString())
    }

    @Test
    fun benefitDetailShowsTheMembersCouponFromTheServer() {
        val server = server.LegacyServerStandIn.start()
        try {
            signIn("c1")
            server.addCoupon("c1", "dms", mapOf("issNo" to "I7", "couponNm" to "10% 할인", "useStartYmd" to "20261201", "useEndYmd" to "20261231"))
            // Opens the detail for issue number I7, the coupon seeded for c1.
            val a = open(DetailBenefitActivity::class.java, Intent(app, DetailBenefitActivity::class.java).putExtra("benefit_detail_issno", "I7"))
            val title = a.findViewById<TextView>(R.id.detailbenefit_text_title)
            var tries = 0
            // Hand-written poll of up to 100 rounds, 30 ms apart, stopping once the title has
            // text. If none came, the assert reports the empty title.
            while (title.text.isEmpty() && tries++ < 100) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(30) }
            assertEquals("10% 할인", title.text.toString())
            // The detail must have come from a request whose path ends in /getMainDmsDtlInfo.
            assertTrue(server.requestLog().any { it.endsWith("/getMainDmsDtlInfo") })
        } finally {
            server.stop()
        }
    }

    @Test
    fun couponHistoryButtonOpensTheCouponsTheMemberUsed() {
        val server = server.LegacyServerStandIn.start()
        try {
            signIn("c2")
            server.addParkingCoupon("c2", "2시간 무료", "120", "20261201", "20261231", "0001", "F")
            server.addParkingCoupon("c2", "1시간 무료", "60", "20261201", "20261231", "0001", "F")
            // Records one of the two coupons as used on the given car at a yyyyMMddHHmmss time, so
            // history should list exactly one row.
            server.useParkingCoupon("c2", "1", "서울", "12", "가", "3456", "20261205143000")
            // Gives StoreManager a store list, so code 0001 resolves to 본점 in the history row.
            com.F1.ShinSG.data.StoreManager.getInstance().setStoreList(arrayListOf(
                com.F1.ShinSG.renew.serverdata.StoreInfo().apply { setStoreCd("0001"); setStoreNm("본점") }))
            val parking = open(com.F1.ShinSG.renew.parking.NewParkingInfoActivity::class.java)
            parking.findViewById<View>(R.id.parking_btn_coupon_history).performClick()
            val history = open(NewParkingCouponHistoryActivity::class.java, shadowOf(parking).nextStartedActivity)
            val list = history.findViewById<android.widget.ListView>(R.id.parkingcoupon_history_list)
            var tries = 0
            while (list.adapter.count == 0 && tries++ < 100) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(30) }
            assertEquals(1, list.adapter.count)
            val row = list.adapter.getView(0, null, list)
            // The use time is expected as yyyy.MM.dd.
            assertEquals("2026.12.05", row.findViewById<TextView>(R.id.item_parkingcoupon_history_date).text.toString())
            assertEquals("본점", row.findViewById<TextView>(R.id.item_parkingcoupon_history_store).text.toString())
            assertEquals("서울12가3456", row.findViewById<TextView>(R.id.item_parkingcoupon_history_car).text.toString())
        } finally {
            server.stop()
        }
    }
}
