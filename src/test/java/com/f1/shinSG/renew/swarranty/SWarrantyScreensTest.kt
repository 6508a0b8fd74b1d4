/*
 * Tests the warranty screens. The zoom and completion screens run on their own, and the list and
 * detail screens run against receipts and warranty images held by a server object the test starts
 * and stops. The gallery picker runs against a MediaStore provider. The member is signed in by
 * writing custId into UserDataManager's private preferences, and the list, loaded in the
 * background, is polled until its rows appear.
 */
package com.F1.ShinSG.renew.swarranty

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SWarrantyScreensTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun warrantyZoomTakesItsImageAndCompleteReportsDone() {
        val zoom = Robolectric.buildActivity(SWarrantyZoomActivity::class.java, Intent(app, SWarrantyZoomActivity::class.java)
            .putExtra("zoom_img_url", "http://127.0.0.1:18080/img/w.png")).setup().get()
        // The zoom screen sets the URL it was given as the image view's tag.
        assertEquals("http://127.0.0.1:18080/img/w.png", zoom.findViewById<View>(R.id.img_zoom).tag)

        val done = Robolectric.buildActivity(SWarrantyCompleteActivity::class.java).setup().get()
        // The OK button finishes the screen with RESULT_OK.
        done.findViewById<View>(R.id.swarranty_complete_ok).performClick()
        assertTrue(done.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(done).resultCode)
    }

    @Test
    fun warrantyListAndDetailShowTheProductAndReceiptOfTheMembersPurchase() {
        val server = server.LegacyServerStandIn.start()
        try {
            // Reflection reaches the private mPrefs field, and commit() writes at once, so the
            // list request below is made for member w1.
            val prefs = com.F1.ShinSG.data.UserDataManager::class.java.getDeclaredField("mPrefs").apply { isAccessible = true }
            (prefs.get(com.F1.ShinSG.data.UserDataManager.getInstance(app)) as android.content.SharedPreferences).edit().putString("custId", "w1").commit()
            server.addReceipt("w1", mapOf("saleDate" to "20261201", "posNo" to "12", "tranNo" to "345", "storeNo" to "01", "groupKind" to "A",
                "firstItem" to "정장 상의", "totalAmt" to "150000", "cardAmt" to "150000", "transFulltext" to "RECEIPT-TEXT"))
            // The image uses the same sale date, POS, transaction, store and group kind as the
            // receipt, so the test expects one warranty row for that purchase.
            server.addWarrantyImage("w1", "20261201", "12", "345", "01", "A", 1, byteArrayOf(1))
            // as My page opens it
            val list = Robolectric.buildActivity(SWarrantyActivity::class.java, Intent(app, SWarrantyActivity::class.java)).setup().get()
            val rows = list.findViewById<android.widget.ListView>(R.id.swarranty_listview)
            // Row 0 is not one of the warranties, so the list is ready once it has two rows.
            // Polling lasts about five seconds at most.
            repeat(200) { if (rows.adapter.count < 2) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
            val row = rows.adapter.getView(1, null, rows)
            assertEquals("정장 상의", row.findViewById<android.widget.TextView>(R.id.item_swarrantylist_text_title).text.toString())
            // Clicking row 1 starts the detail screen. That started intent, carrying the warranty,
            // is then built into its own activity.
            rows.performItemClick(row, 1, 1)
            val detail = Robolectric.buildActivity(SWarrantyDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            assertEquals("정장 상의", detail.findViewById<android.widget.TextView>(R.id.swarranty_detail_text_title).text.toString())
            detail.findViewById<View>(R.id.swarranty_detail_btn_receipt).performClick()
            // The detail's receipt button passes the purchase's transFulltext on as receipt_data.
            assertEquals("RECEIPT-TEXT", shadowOf(detail).nextStartedActivity.getStringExtra("receipt_data"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun warrantyListDeletesTheSwipedWarrantyAndListsTheOthers() {
        val server = server.LegacyServerStandIn.start()
        try {
            val prefs = com.F1.ShinSG.data.UserDataManager::class.java.getDeclaredField("mPrefs").apply { isAccessible = true }
            (prefs.get(com.F1.ShinSG.data.UserDataManager.getInstance(app)) as android.content.SharedPreferences).edit().putString("custId", "w2").commit()
            // Two purchases by w2 that differ only in tranNo and item, each with its own warranty
            // image.
            for ((tranNo, item) in listOf("1" to "코트", "2" to "구두")) {
                server.addReceipt("w2", mapOf("saleDate" to "20261201", "posNo" to "12", "tranNo" to tranNo, "storeNo" to "01", "groupKind" to "A", "firstItem" to item))
                server.addWarrantyImage("w2", "20261201", "12", tranNo, "01", "A", 1, byteArrayOf(1))
            }
            val list = Robolectric.buildActivity(SWarrantyActivity::class.java, Intent(app, SWarrantyActivity::class.java)).setup().get()
            val rows = list.findViewById<android.widget.ListView>(R.id.swarranty_listview)
            val title = { i: Int -> rows.adapter.getView(i, null, rows).findViewById<android.widget.TextView>(R.id.item_swarrantylist_text_title).text.toString() }
            repeat(200) { if (rows.adapter.count < 3) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
            // The two warranties may come back in either order, so the coat's row is found by its
            // title.
            val coat = (1..2).first { title(it) == "코트" }
            // the row's swiped menu: delete, then its confirmation
            ((rows.adapter.getView(coat, null, rows) as android.view.ViewGroup).getChildAt(1) as android.view.ViewGroup).getChildAt(0).performClick()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.message_dialog2_right).performClick()
            // The delete is sent and the list reloads. The loop waits until two rows remain: row 0
            // and the one warranty left.
            repeat(200) { if (rows.adapter.count != 2) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
            assertEquals(2, rows.adapter.count)
            assertEquals("구두", title(1))
        } finally {
            server.stop()
        }
    }

    /** The device's photo gallery: two pictures, newest first. */
    class Pictures : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            android.database.MatrixCursor(arrayOf(android.provider.MediaStore.Images.Media.DATA)).apply {
                addRow(arrayOf("/sdcard/DCIM/b.jpg")); addRow(arrayOf("/sdcard/DCIM/a.jpg")) }
        override fun getType(uri: android.net.Uri) = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun galleryReturnsThePicturesPickedUpToItsLimit() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The provider is registered under MediaStore's authority, and storage permissions are
        // granted so the gallery reads it without asking.
        Robolectric.setupContentProvider(Pictures::class.java, android.provider.MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // select_max_img_cnt of 1 allows only one picture to be chosen.
        val a = Robolectric.buildActivity(GalleryActivity::class.java, Intent(app, GalleryActivity::class.java).putExtra("select_max_img_cnt", 1)).setup().get()
        val grid = a.findViewById<android.widget.GridView>(R.id.grid_gallery)
        val confirm = a.findViewById<View>(R.id.base_btn_sigletext)
        assertEquals(2, grid.adapter.count)
        // The confirm button is disabled while nothing is chosen.
        assertFalse(confirm.isEnabled)
        // Each call renders the row again and checks its box, which the gallery then keeps or
        // refuses. The box is returned so its state can be read back.
        val check = { i: Int -> grid.adapter.getView(i, null, grid).findViewById<android.widget.CheckBox>(R.id.cb_gallery_select).apply { isChecked = true } }
        check(0)
        assertFalse(check(1).isChecked) // past the limit of one
        confirm.performClick()
        // Only the first picture, b.jpg, comes back under warranty_gallery.
        assertEquals(arrayListOf("/sdcard/DCIM/b.jpg"), shadowOf(a).resultIntent.getStringArrayListExtra("warranty_gallery"))
    }
}
