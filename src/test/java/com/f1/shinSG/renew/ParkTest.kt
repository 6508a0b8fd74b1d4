package com.F1.ShinSG.renew

import android.app.Activity
import android.content.Intent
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

    private fun <T : Activity> open(c: Class<T>, intent: Intent = Intent(app, c)) = Robolectric.buildActivity(c, intent).setup().get()

    @Test
    fun couponBoxRowsOpenTheirBoxOrSignIn() {
        UserDataManager.getInstance(app).setUserId("")
        val signedOut = open(NewMainCouponBoxActivity::class.java)
        signedOut.findViewById<View>(R.id.item_main_couponbox_normal_bowcher_title).performClick()
        assertEquals("com.F1.ShinSG.LoginActivity", shadowOf(signedOut).nextStartedActivity.component!!.className)

        UserDataManager.getInstance(app).setUserId("abcdefgh")
        val box = open(NewMainCouponBoxActivity::class.java)
        assertTrue(box.findViewById<TextView>(R.id.item_main_couponbox_top_text_sub_title).text.contains("abcde.."))
        box.findViewById<View>(R.id.item_main_couponbox_normal_bowcher_title).performClick()
        val started = shadowOf(box).nextStartedActivity
        assertEquals(NewCouponBoxActivity::class.java.name, started.component!!.className)
        assertEquals(103, started.getIntExtra("coupon_box_view_type", 0))
    }
}
