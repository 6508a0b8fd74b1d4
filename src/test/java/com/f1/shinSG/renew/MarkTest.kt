/*
 * Robolectric tests cover the beacon welcome popup, the clip box, the My page, the goods info
 * screen, point history and cosmetic mileage, checking what each screen shows, stores on the
 * server and starts. Tests that need server replies start LegacyServerStandIn, seed it with
 * content, downloads, members or history, and keep it in `server` so the @After method stops it
 * even when an assert fails. Member data is written straight into UserDataManager's private
 * preferences through reflection before a screen opens, because the screens read it there. Network
 * replies arrive asynchronously, so waitFor runs the main looper and polls until a condition
 * yields a value, and only then do the asserts run.
 */
package com.F1.ShinSG.renew

import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import com.F1.ShinSG.becon.activity.WelcomeCampaignPopupActivity
import com.F1.ShinSG.data.StoreManager
import com.F1.ShinSG.data.UserDataManager
import com.F1.ShinSG.renew.serverdata.StoreInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.LegacyServerStandIn
import com.F1.ShinSG.renew.parser.ApiRequest
import com.F1.ShinSG.renew.parser.ApiResponse
import com.F1.ShinSG.renew.view.CatalogTabView
import com.F1.ShinSG.request.RequestBuilder

/** The mark area's screens: beacon welcome popup, My Clip box, My page, goods info. */
@RunWith(RobolectricTestRunner::class)
class MarkTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Set only by tests that start a server, and null otherwise, so stop() is a no-op for the
     * rest.
     */
    private var server: LegacyServerStandIn? = null

    /**
     * Runs after every test, passed or failed, so no test leaves a server running for the next
     * one.
     */
    @After fun stop() { server?.stop() }

    /**
     * A null result means "not yet". Boolean conditions use takeIf { it } so that false maps to
     * null.
     */
    private fun <T> waitFor(done: () -> T?): T {
        // The loop idles the looper, checks, then sleeps 25 ms, for up to 400 rounds (about 10 s
        // of sleeping). The return inside the lambda leaves waitFor with the first non-null value.
        repeat(400) { ShadowLooper.idleMainLooper(); done()?.let { return it }; Thread.sleep(25) }
        // Reached only when every round returned null.
        throw AssertionError("timed out")
    }

    /** The member data UserDataManager keeps (its instance outlives a test's application). */
    private fun member(): SharedPreferences {
        // Reflection on the private field mPrefs: the test breaks if that field is renamed or
        // changes type.
        val prefs = UserDataManager::class.java.getDeclaredField("mPrefs").apply { isAccessible = true }
        return prefs.get(UserDataManager.getInstance(app)) as SharedPreferences
    }

    @Test
    fun welcomePopupOpensTheClipBoxOfTheBeaconsStoreAndSelectsIt() {
        // Maps a beacon branch id to a store code, and the popup reads this map to decide which
        // store the welcome belongs to.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BeaconBranchStore", """{"24723":"D05"}""").commit()
        val stores = arrayListOf(StoreInfo().apply { setStoreCd("D01") }, StoreInfo().apply { setStoreCd("D05") })
        // Two stores, so selecting the wrong one fails the identity check below.
        StoreManager.getInstance().setStoreList(stores)
        // as IntroActivity passes a campaign push: a missing branch is -1 (the default branch 24723)
        val intent = Intent(app, WelcomeCampaignPopupActivity::class.java).putExtra("storeBranchId", -1).putExtra("couponUrl", "/c.png")
        val popup = Robolectric.buildActivity(WelcomeCampaignPopupActivity::class.java, intent).setup().get()
        assertEquals("닫기", popup.findViewById<Button>(R.id.btn_close).text.toString())
        popup.findViewById<Button>(R.id.btn_ok).performClick()
        // assertSame checks that the instance from the list, matched by store code D05, became
        // current, not a copy.
        assertSame(stores[1], StoreManager.getInstance().currentStore)
        popup.findViewById<Button>(R.id.go_shopingnews).performClick()
        val started = shadowOf(popup).nextStartedActivity
        assertEquals("com.F1.ShinSG.renew.NewMarkBoxActivity", started.component!!.className)
        // The clip box is started with the welcome button type "11" and the beacon's store code,
        // and the popup closes.
        assertEquals("11", started.getStringExtra("sub_btn_type"))
        assertEquals("D05", started.getStringExtra("sub_welcome_store"))
        assertTrue(popup.isFinishing)
    }

    @Test
    fun myPageShowsTheMembersCardAndOpensItsBoxes() {
        // The barcode has 19 digits and the balance has no separators, so the formatting can be
        // seen in the asserts.
        member().edit().putString("barcodeNo", "1234567890123456789").putString("pointBalance", "12500").commit()
        val my = Robolectric.buildActivity(NewMyBridedexActivity::class.java).setup().get()
        // Only the first 16 digits are shown, in four tab-separated groups of four, so the last
        // three digits of this barcode are dropped.
        assertEquals("1234\t5678\t9012\t3456", my.findViewById<TextView>(R.id.newmyssg_text_barcode).text.toString())
        // The digits of the balance are grouped by thousands: 12500 is shown as 12,500.
        assertEquals("12,500", my.findViewById<TextView>(R.id.newmyssg_text_point_count).text.toString())
        my.findViewById<android.view.View>(R.id.newmyssg_user_bookmarklayout).performClick()
        assertEquals("com.F1.ShinSG.renew.NewMarkBoxActivity", shadowOf(my).nextStartedActivity.component!!.className)
        my.findViewById<Button>(R.id.newmyssg_btn_receipthistory).performClick()
        // The receipt history is started for a result.
        val receipts = shadowOf(my).nextStartedActivityForResult
        assertEquals(NewReceiptActivity::class.java.name, receipts.intent.component!!.className)
        // An OK result, even with no data, makes the My page go on to the warranty screen.
        shadowOf(my).receiveResult(receipts.intent, android.app.Activity.RESULT_OK, null)
        assertEquals(com.F1.ShinSG.renew.swarranty.SWarrantyActivity::class.java.name, shadowOf(my).nextStartedActivity.component!!.className)
    }

    @Test
    fun clipBoxListsTheMembersClipsOfTheChosenTabAndOpensOne() {
        val stand = LegacyServerStandIn.start().also { server = it }
        // The favourite store preference is the store the clip is saved under and shared with.
        member().edit().putString("custId", "C7").commit()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("favorStoreCd", "D01").commit()
        stand.addAppContent(mapOf("id" to "N1", "title1" to "가을 신상 소식", "storeNm" to "강남점", "link" to "/news/N1.html"))
        var saved = false
        // Clips content N1 through the app's own request (trCode 433) before the box opens, so the
        // box finds it on the server.
        ApiRequest(app).apply { setRequest(433, RequestBuilder.getInstance(app).couponSave("N1", "01", "D01", "", "")) }
            .execute(object : ApiRequest.ApiCallback {
                override fun onNewNetworkSuccess(trCode: Int, response: ApiResponse?) { saved = true }
                override fun onNewNetworkError(trCode: Int, errorCode: Int, httpStatus: Int, message: String?) {}
            })
        // Waits until the save callback reports success. The error callback does nothing, so a
        // failed save surfaces as waitFor's timeout.
        waitFor { saved.takeIf { it } }
        // as the shopping-news catalogue opens it
        val intent = Intent(app, NewMarkBoxActivity::class.java).putExtra("sub_btn_type", "02")
        val box = Robolectric.buildActivity(NewMarkBoxActivity::class.java, intent).setup().get()
        // The test reads the clip at list position 1, so it waits for a tab whose adapter holds
        // more than one item.
        val news = waitFor {
            box.supportFragmentManager.fragments.filterIsInstance<CatalogTabView>()
                .firstOrNull { (it.listView?.adapter?.count ?: 0) > 1 }
        }
        assertEquals(2, (box.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)).currentItem)
        assertEquals("총 1개", box.findViewById<TextView>(R.id.item_markbox_list_text_count).text.toString())
        val list = news.listView!!
        // A ListView creates child views only on layout, so without measure and layout getChildAt
        // would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("가을 신상 소식", list.getChildAt(1).findViewById<TextView>(R.id.item_markbox_text_title).text.toString())
        // Tapping a clip opens it in NewWebActivity with the content's link as load_url.
        list.performItemClick(list.getChildAt(1), 1, 1)
        val web = shadowOf(box).nextStartedActivity
        assertEquals(NewWebActivity::class.java.name, web.component!!.className)
        assertEquals("/news/N1.html", web.getStringExtra("load_url"))
        // share: the picked app (KakaoTalk, not installed) falls back to the share sheet with the content's link
        list.getChildAt(1).findViewById<android.view.View>(R.id.item_markbox_btn_sns_share).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<Button>(R.id.sns_share_kakaotalk).performClick()
        val chooser = shadowOf(box).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text ends with the store and content ids as query parameters: storeCd=D01
        // from the favourite store and contentId=N1.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("?storeCd=D01&contentId=N1"))
    }

    @Test
    fun clipOffInTheClipBoxTakesTheClipOffWithoutAnError() {
        val stand = LegacyServerStandIn.start().also { server = it }
        member().edit().putString("custId", "C11").commit()
        // Seeds the server with an existing download of N2 for C11, so the box lists it without a
        // save request.
        stand.addDownload("C11", "N2", "01")
        val box = Robolectric.buildActivity(NewMarkBoxActivity::class.java, Intent(app, NewMarkBoxActivity::class.java).putExtra("sub_btn_type", "02")).setup().get()
        val list = waitFor { box.supportFragmentManager.fragments.filterIsInstance<CatalogTabView>().firstOrNull { (it.listView?.adapter?.count ?: 0) > 1 } }.listView!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(1).findViewById<android.view.View>(R.id.item_container_clip).performClick()
        // A tap on the clip area asks for confirmation in a dialog before anything is sent.
        val clipOff = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        clipOff.findViewById<android.view.View>(R.id.clip_off_confirm).performClick()
        // The server's download list for C11 empties first, then the box's count label drops to
        // zero.
        waitFor { stand.downloadedContents("C11").isEmpty().takeIf { it } }
        waitFor { box.findViewById<TextView>(R.id.item_markbox_list_text_count).text.toString().takeIf { it == "총 0개" } }
        // The only dialog with message_dialog2_message would be an error popup, so none being
        // shown means the removal raised no error.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.findViewById<android.view.View>(R.id.message_dialog2_message) != null }) // no error popup
    }

    @Test
    fun clipOffOfAVipVoucherInTheClipBoxTakesItOffTheServer() {
        val stand = LegacyServerStandIn.start().also { server = it }
        member().edit().putString("custId", "C12").commit()
        var saved = false
        // A VIP voucher is saved with trCode 444. Unlike content clips, the server records it
        // apart from the downloads.
        com.F1.ShinSG.renew.parser.ApiRequest(app).apply { setRequest(444, com.F1.ShinSG.request.RequestBuilder.getInstance(app)
            .couponVipSave("V12", "VC12", "1", "", "", "", "", "", "VIP 주차권", "20261201", "20261231", "")) }
            .execute(object : com.F1.ShinSG.renew.parser.ApiRequest.ApiCallback {
                override fun onNewNetworkSuccess(trCode: Int, response: com.F1.ShinSG.renew.parser.ApiResponse?) { saved = true }
                override fun onNewNetworkError(trCode: Int, errorCode: Int, httpStatus: Int, message: String?) {}
            })
        waitFor { saved.takeIf { it } }
        val box = Robolectric.buildActivity(NewMarkBoxActivity::class.java, Intent(app, NewMarkBoxActivity::class.java).putExtra("sub_btn_type", "02")).setup().get()
        val list = waitFor { box.supportFragmentManager.fragments.filterIsInstance<CatalogTabView>().firstOrNull { (it.listView?.adapter?.count ?: 0) > 1 } }.listView!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(1).findViewById<android.view.View>(R.id.item_container_clip).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.clip_off_confirm).performClick()
        // The clip-off request must remove the voucher from the server's VIP saves, not from its
        // download list.
        waitFor { stand.vipSaves("C12").isEmpty().takeIf { it } }
    }

    @Test
    fun clipPageOpenedWithTheShareMenuSharesTheClippedContent() {
        // The clip passed as markbox_data supplies the id and store code that end up in the share
        // link.
        val clip = com.F1.ShinSG.renew.serverdata.CountDownData().apply { setId("N2"); setStoreCd("D01") }
        // as the clip box opens a clip's page
        val intent = Intent(app, NewWebActivity::class.java).putExtra("load_type", "get").putExtra("load_url", "/news/N2.html")
            .putExtra("btm_menu", arrayOf("share")).putExtra("markbox_data", clip)
        val page = Robolectric.buildActivity(NewWebActivity::class.java, intent).setup().get()
        page.findViewById<Button>(R.id.newweb_btn_share).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<Button>(R.id.sns_share_kakaotalk).performClick()
        // The chooser intent wraps the share intent in EXTRA_INTENT.
        val sent = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("?storeCd=D01&contentId=N2"))
    }

    @Test
    fun goodsInfoShowsTheContentFromTheReplyAndAsksASignedOutMemberToSignInToClip() {
        val stand = LegacyServerStandIn.start().also { server = it }
        // An empty custId makes the member signed out.
        member().edit().putString("custId", "").commit()
        stand.addAppContent(mapOf("id" to "G1", "title1" to "캐시미어 니트", "storeNm" to "본점", "brandNm" to "브랜드A",
            "saleTpCd" to "02", "orgSalePrc" to "200000", "salePrc" to "150000", "imgUrl" to "/img/g1.png"))
        // as My Clip opens a goods item
        val intent = Intent(app, NewGoodsInfoActivity::class.java).putExtra("info_content_id", "G1")
            .putExtra("info_content_store", "D01").putExtra("info_content_dtlcd", "05")
        val goods = Robolectric.buildActivity(NewGoodsInfoActivity::class.java, intent).setup().get()
        val title = goods.findViewById<TextView>(R.id.goodsinfo_text_title)
        // The title stays empty until the content reply is in.
        waitFor { title.text.toString().ifEmpty { null } }
        assertEquals("캐시미어 니트", title.text.toString())
        assertEquals("브랜드A", goods.findViewById<TextView>(R.id.goodsinfo_text_brand).text.toString())
        val original = goods.findViewById<TextView>(R.id.goodsinfo_text_datadetail01)
        // orgSalePrc 200000 is shown as "200,000원 " with a trailing space, and the strike-through
        // flag marks it as the former price.
        assertEquals("200,000원 ", original.text.toString())
        assertTrue(original.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG != 0)
        // salePrc is shown in the same format, without the strike-through.
        assertEquals("150,000원 ", goods.findViewById<TextView>(R.id.goodsinfo_text_datadetail02).text.toString())
        goods.findViewById<android.view.View>(R.id.item_goodsinfo_container_clip).performClick()
        // A signed-out member who taps clip is sent to LoginActivity.
        assertEquals("com.F1.ShinSG.LoginActivity", shadowOf(goods).nextStartedActivity.component!!.className)
    }

    @Test
    fun goodsScreenOffersTheDownloadOfACouponTheMemberHasNotDownloadedYet() {
        val stand = LegacyServerStandIn.start().also { server = it }
        member().edit().putString("custId", "C11").commit()
        stand.addAppContent(mapOf("id" to "CP1", "title1" to "5천원 할인", "storeNm" to "본점"))
        stand.addAppContent(mapOf("id" to "CP2", "title1" to "1만원 할인", "storeNm" to "본점"))
        stand.addDownload("C11", "CP2", "02")
        // Opens a goods screen per content id and, once its title has loaded, returns its download
        // button.
        fun download(id: String): Button {
            val intent = Intent(app, NewGoodsInfoActivity::class.java).putExtra("info_content_id", id).putExtra("info_content_store", "D01")
            val goods = Robolectric.buildActivity(NewGoodsInfoActivity::class.java, intent).setup().get()
            waitFor { goods.findViewById<TextView>(R.id.goodsinfo_text_title).text.toString().ifEmpty { null } }
            return goods.findViewById(R.id.base_btn_twotext01)
        }
        assertTrue(download("CP1").isEnabled)
        // CP2 already has a download for C11, so the button for it is disabled.
        assertFalse(download("CP2").isEnabled) // downloaded already
    }

    @Test
    fun goodsScreenShowsTheHeldCouponOnceItsDownloadIsIn() {
        val stand = LegacyServerStandIn.start().also { server = it }
        member().edit().putString("custId", "C12").commit()
        stand.addAppContent(mapOf("id" to "CP3", "title1" to "3천원 할인", "storeNm" to "본점"))
        val intent = Intent(app, NewGoodsInfoActivity::class.java).putExtra("info_content_id", "CP3").putExtra("info_content_store", "D01")
        val goods = Robolectric.buildActivity(NewGoodsInfoActivity::class.java, intent).setup().get()
        waitFor { goods.findViewById<TextView>(R.id.goodsinfo_text_title).text.toString().ifEmpty { null } }
        val held = goods.findViewById<android.view.View>(R.id.goodsinfo_user_coupon_title_layout)
        // No coupon is held before the download.
        assertTrue(held.visibility != android.view.View.VISIBLE)
        goods.findViewById<Button>(R.id.base_btn_twotext01).performClick()
        // The download asks for confirmation. The right dialog button confirms it.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<Button>(R.id.message_dialog2_right).performClick()
        // The held-coupon area shows up only after the download reply, so it is polled.
        waitFor { (held.visibility == android.view.View.VISIBLE).takeIf { it } }
        // The server records exactly one download for C12: CP3.
        assertEquals(listOf("CP3"), stand.downloadedContents("C12"))
    }

    @Test
    fun signingInFromTheGoodsScreenGoesBackToIt() {
        val stand = LegacyServerStandIn.start().also { server = it }
        member().edit().putString("custId", "").commit()
        // A static flag on LoginActivity, set here before the login screen is built.
        com.F1.ShinSG.LoginActivity.autoLoginEnabled2 = false
        // Seeds the server with the account the login form below signs in with.
        stand.setMember("kim", "pw13", "C13", "김철수", "M13", 0, "")
        stand.addAppContent(mapOf("id" to "G4", "title1" to "린넨 셔츠", "storeNm" to "본점"))
        val intent = Intent(app, NewGoodsInfoActivity::class.java).putExtra("info_content_id", "G4").putExtra("info_content_store", "D01")
        val goods = Robolectric.buildActivity(NewGoodsInfoActivity::class.java, intent).setup().get()
        waitFor { goods.findViewById<TextView>(R.id.goodsinfo_text_title).text.toString().ifEmpty { null } }
        goods.findViewById<android.view.View>(R.id.item_goodsinfo_container_clip).performClick()
        val asked = shadowOf(goods).nextStartedActivityForResult
        // The goods screen starts the login for a result with request code 1009.
        assertEquals(1009, asked.requestCode)
        shadowOf(goods).clearNextStartedActivities()
        val opened = Robolectric.buildActivity(com.F1.ShinSG.LoginActivity::class.java, asked.intent)
        // Set before setup() so the login screen sees, while it starts, that it was started for a
        // result.
        shadowOf(opened.get()).setCallingActivity(goods.componentName) // started for the goods screen's result
        val login = opened.setup().get()
        login.findViewById<android.widget.EditText>(R.id.login_et_id).setText("kim")
        login.findViewById<android.widget.EditText>(R.id.login_et_password).setText("pw13")
        login.findViewById<android.view.View>(R.id.login_btn_login).performClick()
        // The screen finishes only after the login reply.
        waitFor { login.isFinishing.takeIf { it } }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(login).resultCode)
        // Because the login was started for a result, it only returns RESULT_OK and starts no home
        // screen.
        assertEquals(null, shadowOf(login).nextStartedActivity) // back to the goods screen, not the home
    }

    @Test
    fun clippingAnItemAndTakingTheClipOffAgainHandsBackEachNewState() {
        val stand = LegacyServerStandIn.start().also { server = it }
        member().edit().putString("custId", "C14").commit()
        stand.addAppContent(mapOf("id" to "G6", "title1" to "실크 스카프", "storeNm" to "본점"))
        val intent = Intent(app, NewGoodsInfoActivity::class.java).putExtra("info_content_id", "G6").putExtra("info_content_store", "D01")
        val goods = Robolectric.buildActivity(NewGoodsInfoActivity::class.java, intent).setup().get()
        waitFor { goods.findViewById<TextView>(R.id.goodsinfo_text_title).text.toString().ifEmpty { null } }
        // The first tap clips the item and the second takes the clip off, and the result intent
        // carries "01" and then "".
        for (state in listOf("01", "")) {
            goods.findViewById<android.view.View>(R.id.item_goodsinfo_container_clip).performClick()
            // the clip dialog follows the heart animation
            val dialog = waitFor { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it is com.F1.ShinSG.renew.dialog.ClipDialog && it.isShowing } }
            assertEquals(state, shadowOf(goods).resultIntent.getStringExtra("content_Jjim_type"))
            // Dismissed so that the next round waits for a newly shown ClipDialog.
            dialog.dismiss()
        }
    }

    @Test
    fun goodsScreenOfAContentTheServerDoesNotHoldSaysSoAndCloses() {
        // The server is started with no content seeded, so the request for "GONE" finds nothing.
        server = LegacyServerStandIn.start()
        val intent = Intent(app, NewGoodsInfoActivity::class.java).putExtra("info_content_id", "GONE")
            .putExtra("info_content_store", "D01").putExtra("info_content_dtlcd", "05")
        val goods = Robolectric.buildActivity(NewGoodsInfoActivity::class.java, intent).setup().get()
        // The screen reports the missing content with the detail3 notice. Confirming it closes the
        // screen.
        val notice = waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf {
            it.findViewById<TextView>(R.id.message_dialog2_message)?.text.toString() == app.getString(R.string.msg_network_notification_detail3) } }
        notice.findViewById<Button>(R.id.message_dialog2_right).performClick()
        assertTrue(goods.isFinishing)
    }

    @Test
    fun goodsInfoSharesToFacebookThroughTheSdksDialog() {
        val stand = LegacyServerStandIn.start().also { server = it }
        stand.addAppContent(mapOf("id" to "G2", "title1" to "울 코트", "storeNm" to "본점"))
        // Robolectric does not grant this permission by itself, and the Facebook SDK checks for
        // it.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET) // granted at install on a device
        val intent = Intent(app, NewGoodsInfoActivity::class.java).putExtra("info_content_id", "G2").putExtra("info_content_store", "D01")
        val goods = Robolectric.buildActivity(NewGoodsInfoActivity::class.java, intent).setup().get()
        waitFor { goods.findViewById<TextView>(R.id.goodsinfo_text_title).text.toString().ifEmpty { null } }
        goods.findViewById<android.view.View>(R.id.item_goodsinfo_btn_sns_share).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.sns_share_facebook).performClick()
        // no Facebook app on the device: the SDK's web dialog, with the content's share link
        val share = waitFor { shadowOf(goods).nextStartedActivity }
        assertEquals("com.facebook.FacebookActivity", share.component!!.className)
        // The share link sits inside the SDK's method arguments, under params, and ends with the
        // store and content ids.
        assertTrue(share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")!!.getBundle("params")!!.getString("link")!!.endsWith("?storeCd=D01&contentId=G2"))
    }

    @Test
    fun myPageOpenedWithAReceiptPushShowsTheCouponCountTheCheckBrings() {
        val stand = LegacyServerStandIn.start().also { server = it }
        // The cached voucher count is removed, so the shown count can only come from the check.
        member().edit().putString("custId", "C10").remove("mcatalogEventVoucherCnt").commit()
        // the contents table an earlier test's app opened stays in ContentDb's static
        com.F1.ShinSG.renew.database.ContentDb::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        stand.addDownload("C10", "CT1", "02")
        // The receipt push fields are passed as intent extras, just as a push opens the My page.
        val push = mapOf("msgID" to "M1", "groupKind" to "0001", "storeNo" to "0002", "posNo" to "0101", "tranNo" to "4321", "saleDate" to "20261201")
        val intent = Intent(app, NewMyBridedexActivity::class.java).apply { push.forEach { (k, v) -> putExtra(k, v) } }
        val my = Robolectric.buildActivity(NewMyBridedexActivity::class.java, intent).setup().get()
        val count = my.findViewById<TextView>(R.id.newmyssg_user_coupon_text_count)
        // The one seeded download (CT1, type 02) makes the count "1".
        waitFor { count.text.toString().takeIf { it == "1" } }
    }

    @Test
    fun pointHistoryButtonOpensTheMonthsPointsTheServerHolds() {
        val stand = LegacyServerStandIn.start().also { server = it }
        member().edit().putString("custId", "C8").commit()
        // The current month is worked out in the same yyyyMM format the entries use, so the first
        // entry falls in the month the list opens on.
        val month = java.text.SimpleDateFormat("yyyyMM", java.util.Locale.KOREA).format(java.util.Date())
        stand.addPointHistory("C8", month + "05", "적립", "1500", "강남점")
        // This entry is in an old month, so the first list must leave it out, as the count of 1
        // shows.
        stand.addPointHistory("C8", "20200105", "사용", "300", "본점")
        val my = Robolectric.buildActivity(NewMyBridedexActivity::class.java).setup().get()
        my.findViewById<Button>(R.id.newmyssg_btn_pointhistory).performClick()
        val points = Robolectric.buildActivity(NewPointListActivity::class.java, shadowOf(my).nextStartedActivity).setup().get()
        val list = points.findViewById<android.widget.ListView>(R.id.pointlist_list)
        waitFor { list.adapter.count.takeIf { it > 0 } }
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        // The yyyyMMdd date is shown as yyyy.MM.dd.
        assertEquals("${month.substring(0, 4)}.${month.substring(4)}.05", row.findViewById<TextView>(R.id.item_pointlist_date).text.toString())
        assertEquals("강남점", row.findViewById<TextView>(R.id.item_pointlist_store).text.toString())
        // The points are grouped by thousands with a P suffix: 1500 is shown as 1,500P.
        assertEquals("1,500P", row.findViewById<TextView>(R.id.item_pointlist_point).text.toString())
    }

    @Test
    fun pointHistoryMonthDropDownOffersEveryMonthAndShowsThePickedOne() {
        val stand = LegacyServerStandIn.start().also { server = it }
        member().edit().putString("custId", "C8").commit()
        val before = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -1) }
        // The only entry is in the previous month, so the current month's list stays empty until
        // another month is picked.
        stand.addPointHistory("C8", java.text.SimpleDateFormat("yyyyMM", java.util.Locale.KOREA).format(before.time) + "07", "사용", "300", "본점")
        val points = Robolectric.buildActivity(NewPointListActivity::class.java).setup().get()
        val month = points.findViewById<android.widget.AutoCompleteTextView>(R.id.pointlist_month)
        month.performClick()
        // The drop-down offers six months.
        waitFor { month.takeIf { it.isPopupShowing && it.adapter.count == 6 } }
        // Entry 1 is the month the seeded entry falls in, and performCompletion applies the pick
        // as a user tap would.
        month.listSelection = 1
        month.performCompletion()
        val list = points.findViewById<android.widget.ListView>(R.id.pointlist_list)
        waitFor { list.adapter.count.takeIf { it > 0 } }
        assertEquals("본점", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.item_pointlist_store).text.toString())
    }

    @Test
    fun cosmeticButtonOpensTheMembersMileageAtEachStore() {
        val stand = LegacyServerStandIn.start().also { server = it }
        member().edit().putString("custId", "C9").commit()
        stand.setCosMileage("C9", "0001", "본점", 12000, "20260101", "20261231")
        val my = Robolectric.buildActivity(NewMyBridedexActivity::class.java).setup().get()
        val cosmetic = my.findViewById<android.view.View>(R.id.newmyssg_layout_cosmetic)
        // The cosmetic area shows only after the reply reports mileage, so it is polled.
        waitFor { cosmetic.takeIf { it.visibility == android.view.View.VISIBLE } }
        my.findViewById<android.view.View>(R.id.newmyssg_btn_cosmetic).performClick()
        // The intent the My page started is used to build the mileage screen.
        val screen = Robolectric.buildActivity(NewCosmeticActivity::class.java, shadowOf(my).nextStartedActivity).setup().get()
        val list = screen.findViewById<android.widget.ListView>(R.id.cosmetic_list)
        waitFor { list.adapter.count.takeIf { it > 0 } }
        val row = list.adapter.getView(0, null, list)
        assertEquals("본점", row.findViewById<TextView>(R.id.item_cosmetic_store).text.toString())
        // The mileage is grouped by thousands: 12000 is shown as 12,000.
        assertEquals("12,000", row.findViewById<TextView>(R.id.item_cosmetic_mileage).text.toString())
        // Both yyyyMMdd dates are shown as yyyy.MM.dd and joined by " ~ ".
        assertEquals("2026.01.01 ~ 2026.12.31", row.findViewById<TextView>(R.id.item_cosmetic_date).text.toString())
    }
}
