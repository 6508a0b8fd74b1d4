/*
 * Drives several single-purpose screens through Robolectric and checks what each one shows or
 * starts. It covers the privacy list's sections, the URL the zoom screen hands to Glide, the VIP
 * popups' image and close buttons, and the wedding screen's link. Each test builds its activity
 * fully with setup(), then reads views or the shadow's next started intent.
 */
package com.F1.ShinSG.renew

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.F1.ShinSG.data.UserDataManager
import org.json.JSONArray
import org.json.JSONObject
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RenewScreensTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * setup() takes the activity through create, start and resume, so its views exist when the
     * test reads them. Without an explicit intent, it gets a bare one naming the class.
     */
    private fun <T : Activity> open(c: Class<T>, intent: Intent = Intent(app, c)) = Robolectric.buildActivity(c, intent).setup().get()

    @Test
    fun privacyScreenShowsEachSectionUnderItsTitle() {
        val list = open(NewPrivacyInfoActivity::class.java).findViewById<ExpandableListView>(R.id.exp_privacy_listview)
        val sections = list.expandableListAdapter
        assertEquals(13, sections.groupCount)
        // 0 to A to B nests as Pair(Pair(0, A), B), which the next line splits back into position,
        // title and text. Only the first and last of the 13 groups are checked.
        for (g in listOf(0 to R.string.setting_privacy_sub_01_title to R.string.setting_privacy_sub_01_sub,
                         12 to R.string.setting_privacy_sub_13_title to R.string.setting_privacy_sub_13_sub)) {
            val (pos, title) = g.first; val text = g.second
            // Each row is built fresh by the adapter with no recycled view, so titles and texts
            // are read without scrolling the list.
            val group = sections.getGroupView(pos, false, null, list).findViewById<TextView>(R.id.tv_privacy_group_title)
            val child = sections.getChildView(pos, 0, true, null, list).findViewById<TextView>(R.id.tv_privacy_child_text)
            assertEquals(app.getString(title), group.text.toString())
            assertEquals(app.getString(text), child.text.toString())
        }
        // expandGroup returns true only when the group changes state, so group 0 must start
        // collapsed.
        assertTrue(list.expandGroup(0))
    }

    @Test
    fun zoomScreenLoadsTheImageItWasGiven() {
        val url = "http://127.0.0.1:18080/img/receipt.png"
        val zoom = open(ZoomActivity::class.java, Intent(app, ZoomActivity::class.java).putExtra("zoom_img_url", url))
        // Glide keeps its pending request in this view tag. The assertion relies on the request's
        // text naming the model URL it loads.
        val request = zoom.findViewById<View>(R.id.img_zoom).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertTrue(request.toString(), request.toString().contains(url))
    }

    @Test
    fun vipPopupsShowTheirImageAndClose() {
        // AppMenuNm holds a second JSON document as a string. The benefit screen takes pbiImgUrl2
        // from it and sets that URL as the image view's tag.
        UserDataManager.getInstance(app).savePbiimgMenus(JSONArray().put(JSONObject().put("AppMenuCode", "PBIIMG_A")
            .put("AppMenuNm", """{"pbiImgUrl2":"http://127.0.0.1:18080/img/vip.png"}""")).toString()) // as the intro saves it (330)
        val benefit = open(NewVipPopBenefitActivity::class.java)
        assertEquals("http://127.0.0.1:18080/img/vip.png", benefit.findViewById<View>(R.id.parking_vip_pop_benefit_image).tag)
        benefit.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(benefit.isFinishing)
        val sale = open(NewVipPopSaleActivity::class.java)
        sale.findViewById<View>(R.id.vip_pop_btn_close).performClick()
        assertTrue(sale.isFinishing)
        // The UserDataManager singleton keeps these menus, so they are cleared for the tests that
        // follow.
        UserDataManager.getInstance(app).savePbiimgMenus("")
    }

    @Test
    fun weddingScreenOpensTheWeddingSite() {
        val wedding = open(NewSWeddingActivity::class.java)
        // Runs the work the screen posted while opening, so the button is wired before it is
        // clicked.
        ShadowLooper.idleMainLooper()
        wedding.findViewById<View>(R.id.swedding_point_btn_detailweb).performClick()
        val site = shadowOf(wedding).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals(app.getString(R.string.legacy_swedding_url), site.dataString)
    }
}
