package com.F1.ShinSG.renew

import android.content.Intent
import android.preference.PreferenceManager
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import com.F1.ShinSG.becon.activity.WelcomeCampaignPopupActivity
import com.F1.ShinSG.data.StoreManager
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
}
