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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mark area's screens: beacon welcome popup, My Clip box, My page, goods info. */
@RunWith(RobolectricTestRunner::class)
class MarkTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The member data UserDataManager keeps (its instance outlives a test's application). */
    private fun member(): SharedPreferences {
        val prefs = UserDataManager::class.java.getDeclaredField("mPrefs").apply { isAccessible = true }
        return prefs.get(UserDataManager.getInstance(app)) as SharedPreferences
    }

    @Test
    fun welcomePopupOpensTheClipBoxOfTheBeaconsStoreAndSelectsIt() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BeaconBranchStore", """{"24723":"D05"}""").commit()
        val stores = arrayListOf(StoreInfo().apply { setStoreCd("D01") }, StoreInfo().apply { setStoreCd("D05") })
        StoreManager.getInstance().setStoreList(stores)
        // as IntroActivity passes a campaign push: a missing branch is -1 (the default branch 24723)
        val intent = Intent(app, WelcomeCampaignPopupActivity::class.java).putExtra("storeBranchId", -1).putExtra("couponUrl", "/c.png")
        val popup = Robolectric.buildActivity(WelcomeCampaignPopupActivity::class.java, intent).setup().get()
        assertEquals("닫기", popup.findViewById<Button>(R.id.btn_close).text.toString())
        popup.findViewById<Button>(R.id.btn_ok).performClick()
        assertSame(stores[1], StoreManager.getInstance().currentStore)
        popup.findViewById<Button>(R.id.go_shopingnews).performClick()
        val started = shadowOf(popup).nextStartedActivity
        assertEquals("com.F1.ShinSG.renew.NewMarkBoxActivity", started.component!!.className)
        assertEquals("11", started.getStringExtra("sub_btn_type"))
        assertEquals("D05", started.getStringExtra("sub_welcome_store"))
        assertTrue(popup.isFinishing)
    }

    @Test
    fun myPageShowsTheMembersCardAndOpensItsBoxes() {
        member().edit().putString("barcodeNo", "1234567890123456789").putString("pointBalance", "12500").commit()
        val my = Robolectric.buildActivity(NewMyBridedexActivity::class.java).setup().get()
        assertEquals("1234\t5678\t9012\t3456", my.findViewById<TextView>(R.id.newmyssg_text_barcode).text.toString())
        assertEquals("12,500", my.findViewById<TextView>(R.id.newmyssg_text_point_count).text.toString())
        my.findViewById<android.view.View>(R.id.newmyssg_user_bookmarklayout).performClick()
        assertEquals("com.F1.ShinSG.renew.NewMarkBoxActivity", shadowOf(my).nextStartedActivity.component!!.className)
        my.findViewById<Button>(R.id.newmyssg_btn_receipthistory).performClick()
        val receipts = shadowOf(my).nextStartedActivityForResult
        assertEquals(NewReceiptActivity::class.java.name, receipts.intent.component!!.className)
        shadowOf(my).receiveResult(receipts.intent, android.app.Activity.RESULT_OK, null)
        assertEquals(com.F1.ShinSG.renew.swarranty.SWarrantyActivity::class.java.name, shadowOf(my).nextStartedActivity.component!!.className)
    }
}
