/*
 * Drives the store, service, icon-menu and warranty screens under Robolectric, checking what each
 * screen shows, which activity or URL it starts, and what it writes to shared preferences and to
 * the StoreManager and NewMenuView singletons. Tests first set up state directly: store lists go
 * into StoreManager, parsed XML replies go into NewMenuView, and the custId preference is written
 * inside UserDataManager. Each test then builds the activity and clicks its views. Screens that
 * fill themselves from background work are polled by idling the main looper and sleeping between
 * checks.
 */
package com.F1.ShinSG.renew

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import com.F1.ShinSG.data.StoreManager
import com.F1.ShinSG.data.UserDataManager
import com.F1.ShinSG.renew.parser.TagFilterSS330Handler
import com.F1.ShinSG.renew.parser.TagFilterSS392Handler
import com.F1.ShinSG.renew.view.NewMenuView
import com.F1.ShinSG.utils.AppUtils
import android.widget.CheckBox
import android.widget.GridLayout
import org.robolectric.shadows.ShadowDialog
import com.F1.ShinSG.renew.serverdata.StoreInfo
import com.F1.ShinSG.renew.serverdata.WarrantyData
import com.F1.ShinSG.renew.swarranty.SWarrantyActivity
import com.F1.ShinSG.renew.swarranty.SWarrantyDetailActivity
import com.F1.ShinSG.renew.swarranty.SWarrantyRegisterActivity
import com.F1.ShinSG.store.SetStoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Read through a getter, so each use calls getInstance again with the application context
     * rather than holding one instance.
     */
    private val user get() = UserDataManager.getInstance(app)

    /** Signs the member in as the legacy login would: the custId every request carries. */
    private fun signIn(custId: String) {
        // The private mPrefs field of UserDataManager is opened by reflection and written with
        // commit, which writes synchronously, so the custId is in place before the activity reads
        // it.
        val prefs = UserDataManager::class.java.getDeclaredField("mPrefs").apply { isAccessible = true }
        (prefs.get(user) as android.content.SharedPreferences).edit().putString("custId", custId).commit()
    }

    /**
     * Codes follow argument order with a leading zero: stores("A", "B", "C") gives 01, 02, 03,
     * which is why picking the third store expects "03"; a tenth store would get "010".
     */
    private fun stores(vararg names: String) = ArrayList(names.mapIndexed { i, n -> StoreInfo().apply { storeCd = "0${i + 1}"; setStoreNm(n) } })

    /**
     * byteInputStream encodes as UTF-8, which is also the XML default when there is no
     * declaration, so the Korean text in the replies parses intact.
     */
    private fun parse(xml: String, reply: org.xml.sax.helpers.DefaultHandler) =
        javax.xml.parsers.SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().parse(xml.byteInputStream(), reply)

    /** Waits for the store grid, built one store at a time from a background task. */
    private fun storeViews(a: Activity, count: Int): List<TextView> {
        // The grid is rows of LinearLayout holding TextView cells; flattening row by row gives the
        // stores in list order, so index 1 is the second store.
        val list = a.findViewById<LinearLayout>(R.id.setstore_listlayout)
        // Up to 200 passes of about 20 ms each, so the wait gives up after roughly four seconds
        // plus looper time.
        repeat(200) {
            // Idling runs whatever the background task has posted to the main thread, adding cells
            // as it goes.
            ShadowLooper.idleMainLooper()
            val views = (0 until list.childCount).flatMap { r -> (list.getChildAt(r) as LinearLayout).let { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } } }
            // Returns only on the exact count; a grid still being built, or one with more cells,
            // keeps waiting.
            if (views.size == count) return views
            Thread.sleep(20)
        }
        throw AssertionError("store grid not built")
    }

    @Test
    fun storeScreenSavesThePickedStoreAndReturnsIt() {
        StoreManager.getInstance().setStoreList(stores("강남점", "본점", "센텀시티점", "대구점"))
        // save_store makes the pick persist; store_nm is the name the screen starts on
        // highlighted, here the second entry (index 1).
        val intent = Intent(app, SetStoreActivity::class.java).putExtra("save_store", true).putExtra("store_nm", "본점")
        val a = Robolectric.buildActivity(SetStoreActivity::class.java, intent).setup().get()
        val views = storeViews(a, 4)
        assertTrue(views[1].isSelected) // the store it was given starts highlighted
        // Picking the third store, code 03, then closing must produce the result intent, the saved
        // favourite code and name, and StoreManager's current store.
        views[2].performClick()
        a.findViewById<View>(R.id.setstore_btn_close).performClick()
        val result = shadowOf(a)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("03", result.resultIntent.getStringExtra("store_code"))
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("03", prefs.getString("favorStoreCd", ""))
        assertEquals("센텀시티점", prefs.getString("favorStoreNm", ""))
        assertEquals("03", StoreManager.getInstance().currentStore.storeCd)
        assertTrue(a.isFinishing)
    }

    @Test
    fun firstStorePickMustChooseAStoreBeforeClosing() {
        StoreManager.getInstance().setStoreList(stores("강남점", "본점"))
        // With first_store set, the close button starts disabled and back does not finish, so the
        // only way out is to pick a store; the first entry gives code 01.
        val intent = Intent(app, NewSetStoreActivity::class.java).putExtra("first_store", true).putExtra("save_store", true)
        val a = Robolectric.buildActivity(NewSetStoreActivity::class.java, intent).setup().get()
        val views = storeViews(a, 2)
        val close = a.findViewById<View>(R.id.setstore_btn_close)
        assertFalse(close.isEnabled)
        a.onBackPressed()
        assertFalse(a.isFinishing)
        views[0].performClick()
        close.performClick()
        assertEquals("01", shadowOf(a).resultIntent.getStringExtra("store_code"))
        assertEquals("강남점", PreferenceManager.getDefaultSharedPreferences(app).getString("favorStoreNm", ""))
        // The check is on NewHomeActivity's static isForeground flag, not on a started intent.
        assertTrue(NewHomeActivity.isForeground)
        assertTrue(a.isFinishing)
    }

    @Test
    fun favouriteStorePickedFromTheSettingsIsKept() {
        StoreManager.getInstance().setStoreList(stores("강남점", "본점"))
        // btn_favorite_store is called directly with a null view, and the intent it started is
        // used to build the store picker.
        val option = Robolectric.buildActivity(com.F1.ShinSG.option.OptionActivity::class.java).setup().get()
        option.btn_favorite_store(null)
        val pick = Robolectric.buildActivity(NewSetStoreActivity::class.java, shadowOf(option).nextStartedActivity).setup().get()
        storeViews(pick, 2)[1].performClick()
        // This picker confirms with base_btn_twotext02 rather than setstore_btn_close;
        // AppUtils.getStoreCode must then give the second entry's code, 02.
        pick.findViewById<View>(R.id.base_btn_twotext02).performClick()
        assertEquals("02", AppUtils.getStoreCode(app))
        assertEquals("본점", PreferenceManager.getDefaultSharedPreferences(app).getString("favorStoreNm", ""))
    }

    @Test
    fun serviceMenuOpensItsPageForTheCurrentStoreThroughTheGateWhenSignedIn() {
        // With store 07 current, a gate URL on a local address and custId u1 signed in, the first
        // menu's link must go through the gate.
        StoreManager.getInstance().setCurrentStore(StoreInfo().apply { storeCd = "07" })
        user.saveUserValue("gateUrl", "http://127.0.0.1:18080/gate")
        user.saveUserValue("opinionInfoUrl", "")
        signIn("u1")
        val a = Robolectric.buildActivity(NewBridedexServiceActivity::class.java).setup().get()
        a.findViewById<View>(R.id.service_menu01).performClick()
        val signedIn = shadowOf(a).nextStartedActivity.dataString!!
        // The gate URL carries retUrl set to the service page, with the store code repeated as
        // store_code, storeCd and storeCode, then a tKey whose value is not checked.
        assertTrue(signedIn, signedIn.startsWith("http://127.0.0.1:18080/gate?retUrl=https://service.example/custsvc/vipClubBenefit.jsp?store_code=07&storeCd=07&storeCode=07&tKey="))
        // Once the custId is cleared, the fourth menu must open its page directly, beginning with
        // the store code and ending with channel=app.
        signIn("")
        a.findViewById<View>(R.id.service_menu04).performClick()
        val signedOut = shadowOf(a).nextStartedActivity.dataString!!
        assertTrue(signedOut, signedOut.startsWith("https://service.example/custsvc/opinionInfo.jsp?store_code=07&"))
        assertTrue(signedOut, signedOut.endsWith("&channel=app"))
    }

    @Test
    fun parkingAgreementReplyGivesEachCarAndThePopupSwitch() {
        // Two carNo blocks and a popup flag; both blocks must become entries in arrCarData, and
        // mainPopupYn lands in mainPopYn.
        val xml = "<result><resultCode>0000</resultCode><carList>" +
            "<carNo><carNoSeq>1</carNoSeq><carNo1>12</carNo1><carNo2>가</carNo2><carNo3>3456</carNo3></carNo>" +
            "<carNo><carNoSeq>2</carNoSeq><carNo1>34</carNo1><carNo2>나</carNo2><carNo3>7890</carNo3></carNo>" +
            "</carList><topText>주차 정산 안내</topText><mainPopupYn>Y</mainPopupYn></result>"
        val reply = TagFilterSS392Handler()
        parse(xml, reply)
        assertEquals("0000", reply.resultCode)
        assertEquals(2, reply.arrCarData.size)
        assertEquals("Y", reply.mainPopYn)
    }

    @Test
    fun iconMenuScreenOpensAMenuAndSavesTheMenusTheMemberPicks() {
        signIn("")
        val menus = TagFilterSS330Handler()
        // One group, G1, with two menus linked to it by menuConnCd; both share menuCd 01 and
        // differ only in menuId and URL.
        parse("<result><resultCode>0000</resultCode><menuConn><seq>1</seq><cd>G1</cd><cd_nm>쇼핑</cd_nm></menuConn>" +
            "<menu><menuId>CP0001</menuId><menuNm>쿠폰</menuNm><menuCd>01</menuCd><url>http://127.0.0.1:18080/coupon</url><menuConnCd>G1</menuConnCd></menu>" +
            "<menu><menuId>PARK01</menuId><menuNm>주차</menuNm><menuCd>01</menuCd><url>http://127.0.0.1:18080/park</url><menuConnCd>G1</menuConnCd></menu>" +
            "<mainPlusLocation>TOP</mainPlusLocation></result>", menus)
        // The icon menu screen builds its grid from the NewMenuView singleton, so the parsed reply
        // is put there before the activity is built.
        NewMenuView.getInstance(app).setMenuData(menus)
        val a = Robolectric.buildActivity(NewSetIconMenuActivity::class.java).setup().get()
        a.findViewById<View>(R.id.ivCloseTutorial).performClick()
        assertEquals(View.GONE, a.findViewById<View>(R.id.svCloseTutorial).visibility)
        val grid = a.findViewById<GridLayout>(R.id.gl_menu_group_area)
        assertEquals(3, grid.childCount) // the group title, then its two menus
        // Child 0 is the group title, so child 2 is the second menu, PARK01, whose icon must open
        // the park URL.
        grid.getChildAt(2).findViewById<View>(R.id.iv_icon_menu_img).performClick()
        assertEquals("http://127.0.0.1:18080/park", shadowOf(a).nextStartedActivity.dataString)

        // Select mode shows a checkbox per menu; checking PARK01, saving and confirming with the
        // dialog's right button must store it as the only user menu.
        a.findViewById<View>(R.id.tv_all_menu_select_mode).performClick()
        grid.getChildAt(2).findViewById<CheckBox>(R.id.cb_icon_menu_selector).performClick()
        a.findViewById<View>(R.id.tv_all_menu_select_save).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.message_dialog2_right).performClick()
        assertEquals(listOf("PARK01"), AppUtils.getUserMenuList(app, "").map { it.menuId })
        a.findViewById<View>(R.id.ll_all_menu_btn_close).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun homeFetchesTheStoresIconMenusThatTheIconMenuScreenShows() {
        // The local server answers the home screen's requests; stopping it in finally keeps it
        // from outliving a failed assertion.
        val server = server.LegacyServerStandIn.start()
        try {
            server.addIconMenuGroup("G2", "혜택")
            server.addIconMenu(mapOf("menuId" to "CP0002", "menuNm" to "쿠폰함", "menuCd" to "01", "url" to "http://127.0.0.1:18080/box", "menuConnCd" to "G2"))
            // VIP01 is tied to store 99 and has no URL: it must not appear for the starting store,
            // only after store 99 is picked.
            server.addIconMenu(mapOf("menuId" to "VIP01", "menuNm" to "VIP", "menuConnCd" to "G2", "storeCd" to "99"))
            val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup()
            // Once CP0002 is in menuList the loop body does nothing, so this works as a wait of up
            // to 200 rounds for the home screen's fetch.
            repeat(200) { if (NewMenuView.getInstance(app).menuList.none { it.menuId == "CP0002" }) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
            val a = Robolectric.buildActivity(NewSetIconMenuActivity::class.java).setup().get()
            val grid = a.findViewById<GridLayout>(R.id.gl_menu_group_area)
            assertEquals(2, grid.childCount) // the group title, then its one menu of this store
            grid.getChildAt(1).findViewById<View>(R.id.iv_icon_menu_img).performClick()
            assertEquals("http://127.0.0.1:18080/box", shadowOf(a).nextStartedActivity.dataString)
            // another store picked: the home shown again has that store's menus
            home.pause()
            StoreManager.getInstance().setStoreList(ArrayList(listOf(StoreInfo().apply { storeCd = "99"; setStoreNm("강남점") })))
            val pick = Robolectric.buildActivity(NewSetStoreActivity::class.java, Intent(app, NewSetStoreActivity::class.java).putExtra("save_store", true)).setup().get()
            storeViews(pick, 1)[0].performClick()
            pick.findViewById<View>(R.id.base_btn_twotext02).performClick()
            home.resume()
            repeat(200) { if (NewMenuView.getInstance(app).menuList.none { it.menuId == "VIP01" }) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
            assertTrue(NewMenuView.getInstance(app).menuList.any { it.menuId == "VIP01" })
        } finally {
            server.stop()
        }
    }

    @Test
    fun warrantyDetailShowsTheWarrantyAndOpensItsReceiptAndItsEdit() {
        // firstItem is padded with spaces so the title check at the detail screen shows it
        // trimmed.
        fun warranty(saleDate: String) = WarrantyData().apply {
            firstItem = " 정장 상의 "; createDt = "2026.12.01"; this.saleDate = saleDate; posNo = "12"; tranNo = "345"; storeNo = "01"
            groupKind = "A"; transFulltext = "RECEIPT-TEXT"; totalAmt = "150000"
        }
        fun open(w: WarrantyData) = Robolectric.buildActivity(SWarrantyDetailActivity::class.java,
            Intent(app, SWarrantyDetailActivity::class.java).putExtra("warranty_data", w)).setup().get()
        // A sale dated today counts as recent, so the receipt button opens the receipt with
        // receipt_type true.
        val today = java.text.SimpleDateFormat("yyyyMMdd").format(java.util.Date())
        val a = open(warranty(today))
        assertEquals("정장 상의", a.findViewById<TextView>(R.id.swarranty_detail_text_title).text.toString())
        assertEquals("2026.12.01", a.findViewById<TextView>(R.id.swarranty_detail_text_date).text.toString())
        a.findViewById<View>(R.id.swarranty_detail_btn_receipt).performClick()
        val receipt = shadowOf(a).nextStartedActivity
        assertEquals(NewReceiptDetailActivity::class.java.name, receipt.component!!.className)
        assertEquals("RECEIPT-TEXT", receipt.getStringExtra("receipt_data"))
        assertTrue(receipt.getBooleanExtra("receipt_type", false))
        // The edit button must start the register screen for a result, passing the warranty's
        // tranNo; the request code is checked as well.
        a.findViewById<View>(R.id.base_btn_sigletext).performClick()
        val edit = shadowOf(a).nextStartedActivityForResult
        assertEquals(SWarrantyRegisterActivity::class.java.name, edit.intent.component!!.className)
        assertEquals(2026, edit.requestCode)
        assertEquals("345", edit.intent.getStringExtra("tranNo"))

        // With the old sale date, the button text switches to the no-receipt string, and the
        // receipt screen is still started but with receipt_type false.
        val old = open(warranty("20200115")) // a sale more than two months back: its receipt is past keeping
        val button = old.findViewById<TextView>(R.id.swarranty_detail_btn_receipt)
        assertEquals(app.getString(R.string.str_swarranty_view_noreceipt), button.text.toString())
        button.performClick()
        assertFalse(shadowOf(old).nextStartedActivity.getBooleanExtra("receipt_type", true))
    }

    @Test
    fun warrantyListShowsNoWarrantyWhenTheListCannotBeHadAndOpensTheReceiptsToRegisterOne() {
        // The list request is expected to fail here; the loop waits up to 250 rounds for the empty
        // view to show.
        val a = Robolectric.buildActivity(SWarrantyActivity::class.java).setup().get()
        val empty = a.findViewById<View>(R.id.swarranty_list_text_nocount)
        repeat(250) { if (empty.visibility != View.VISIBLE) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(View.VISIBLE, empty.visibility) // the list request failed: no list, count 0, error popup
        assertEquals("등록된 보증서 0건", a.findViewById<TextView>(R.id.swarranty_text_count).text.toString())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Registering starts from the receipt list, so the register button must open
        // NewReceiptActivity.
        a.findViewById<View>(R.id.swarranty_btn_registsend).performClick()
        assertEquals(NewReceiptActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
