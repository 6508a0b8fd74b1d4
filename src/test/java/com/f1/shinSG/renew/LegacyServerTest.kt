/*
 * Runs legacy screens against a local server and checks both what the screens render from its
 * replies and the requests it logs. A member is signed in by writing custId straight into
 * UserDataManager's private preferences. waitFor polls the main looper until a condition yields a
 * value, so every check comes after the screen's asynchronous request. The warranty tests build
 * the register screen from one fixed receipt, whose five parts also form the key in the image file
 * names.
 */
package com.F1.ShinSG.renew

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import com.F1.ShinSG.data.UserDataManager
import com.F1.ShinSG.option.OptionLocationViewHistoryActivity
import com.F1.ShinSG.renew.swarranty.SWarrantyCompleteActivity
import com.F1.ShinSG.renew.swarranty.SWarrantyRegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.LegacyServerStandIn
import java.awt.image.BufferedImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO

/** The legacy screens' requests against the legacy server stand-in (127.0.0.1:8080). */
@RunWith(RobolectricTestRunner::class)
class LegacyServerTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = LegacyServerStandIn.start()
    /**
     * The order matches the extra names in warrantyScreen: saleDate, posNo, tranNo, storeNo,
     * groupKind.
     */
    private val receipt = arrayOf("20261201", "0101", "5678", "0001", "01")
    /**
     * The five parts joined with no separator, the form the image file names contain.
     */
    private val key = receipt.joinToString("")

    @After fun stop() = server.stop()

    /** Signs the member in as the legacy login would: the custId every request carries. */
    private fun signIn(custId: String) {
        // Reflection reaches the private mPrefs field, and commit writes at once, so the next
        // screen built reads this custId.
        val prefs = UserDataManager::class.java.getDeclaredField("mPrefs").apply { isAccessible = true }
        (prefs.get(UserDataManager.getInstance(app)) as SharedPreferences).edit().putString("custId", custId).commit()
    }

    private fun <T> waitFor(done: () -> T?): T {
        // Each round idles the looper, returns the first non-null result and otherwise sleeps 25
        // ms, so 200 rounds allow about five seconds before the AssertionError; the return leaves
        // waitFor from inside the lambda.
        repeat(200) { ShadowLooper.idleMainLooper(); done()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    /** Waits until the screen's loading dialog has closed again (its request answered). */
    private fun settled() = waitFor { ShadowDialog.getShownDialogs().takeIf { d -> d.isNotEmpty() && d.none { it.isShowing } } }

    /**
     * Returns null while no dialog is showing or the showing one has no message view, which keeps
     * waitFor polling.
     */
    private fun popupText(): String? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
        ?.findViewById<TextView>(R.id.message_dialog2_message)?.text?.toString()

    private fun warrantyScreen(): SWarrantyRegisterActivity {
        val names = arrayOf("saleDate", "posNo", "tranNo", "storeNo", "groupKind")
        val intent = Intent(app, SWarrantyRegisterActivity::class.java)
        names.forEachIndexed { i, n -> intent.putExtra(n, receipt[i]) }
        return Robolectric.buildActivity(SWarrantyRegisterActivity::class.java, intent).setup().get()
    }

    /**
     * The image names the server keeps for the fixed receipt, in slot order.
     */
    private fun images(custId: String) = server.warrantyImages(custId, receipt[0], receipt[1], receipt[2], receipt[3], receipt[4])

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun weddingScreenShowsTheMembersPointsFromTheServer() {
        signIn("C100")
        // The remaining points are accrued minus used: 5000 - 1200 = 3800.
        server.setWeddingPoint("C100", "20260301", "20271231", 1234567, 5000, 1200)
        val wedding = Robolectric.buildActivity(NewSWeddingActivity::class.java).setup().get()
        // Waits until the remaining points text is filled, showing that the reply has been
        // rendered.
        waitFor { text(wedding, R.id.swedding_point_text_restpoint).ifEmpty { null } }
        assertEquals(app.getString(R.string.str_swedding_expire_date) + "2027.12.31", text(wedding, R.id.swedding_point_text_expiredate))
        // Amounts are shown with thousands separators and a unit suffix; accrued points get a plus
        // sign and used points a minus sign.
        assertEquals("1,234,567\uc6d0", text(wedding, R.id.swedding_point_text_totalpoint))
        assertEquals("+ 5,000\uc810", text(wedding, R.id.swedding_point_text_accupoint))
        assertEquals("- 1,200\uc810", text(wedding, R.id.swedding_point_text_usableepoint))
        assertEquals("3,800\uc810", text(wedding, R.id.swedding_point_text_restpoint))
        assertTrue(server.requestLog().contains("POST /wallet/chk/sWeddingPointInfo"))
    }

    @Test
    fun weddingScreenShowsNoPointsWhenTheServerRefusesOrIsDown() {
        signIn("C101") // no S-Wedding account on the server
        val refused = Robolectric.buildActivity(NewSWeddingActivity::class.java).setup().get()
        settled()
        assertTrue(server.requestLog().contains("POST /wallet/chk/sWeddingPointInfo"))
        // After a refusal the point texts stay empty.
        assertEquals("", text(refused, R.id.swedding_point_text_restpoint))

        server.stop()
        // The reset forgets the first screen's dialogs, so settled() waits on the second screen's
        // loading dialog alone.
        ShadowDialog.reset()
        val down = Robolectric.buildActivity(NewSWeddingActivity::class.java).setup().get()
        settled()
        assertEquals("", text(down, R.id.swedding_point_text_totalpoint))
    }

    @Test
    fun warrantyScreenSavesThePickedImageOnTheServer() {
        signIn("C200")
        val screen = warrantyScreen()
        settled()
        // A 64 by 48 JPEG in a temp file stands for the image picked in the gallery.
        val picture = File.createTempFile("warranty", ".jpg").apply { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        screen.findViewById<View>(R.id.swarranty_register_btn_gallery).performClick()
        val gallery = shadowOf(screen).nextStartedActivityForResult
        // The gallery result carries the file path in the warranty_gallery list.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putExtra("warranty_gallery", arrayListOf(picture.path)))
        screen.findViewById<View>(R.id.swarranty_register_btn_registsend).performClick()

        // After the send, the screen starts the complete screen for result, so polling waits for
        // that start.
        val done = waitFor { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(SWarrantyCompleteActivity::class.java.name, done.intent.component!!.className)
        // Six slots: the upload fills the first two with names built from the receipt key and
        // suffixes 01 and 02, and the other four stay empty.
        assertEquals(listOf("O_${key}01.jpg", "S_${key}02.jpg", "", "", "", ""), images("C200"))
        assertTrue(server.requestLog().containsAll(listOf("GET /wallet/chk/selReceiptWarranty", "POST /wallet/chk/saveReceiptWarranty")))
    }

    @Test
    fun warrantyScreenShowsTheSavedImageAndDeletesItOnTheServer() {
        signIn("C300")
        // Two images for the same receipt, in slots 1 and 2.
        server.addWarrantyImage("C300", receipt[0], receipt[1], receipt[2], receipt[3], receipt[4], 1, byteArrayOf(1, 2, 3))
        server.addWarrantyImage("C300", receipt[0], receipt[1], receipt[2], receipt[3], receipt[4], 2, byteArrayOf(4))
        val screen = warrantyScreen()
        settled()
        val first = screen.findViewById<View>(R.id.swarranty_register_image_1)
        // The first image view carries the server path of the slot-2 image in its tag.
        assertEquals("/wallet/warranty/C300/S_${key}02.jpg", first.tag)
        assertTrue(screen.findViewById<View>(R.id.swarranty_register_btn_gallery).isEnabled)

        first.performClick()
        // Tapping the image asks first, and the dialog's right button confirms the delete.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.message_dialog2_right).performClick()
        // Waits for the delete request and then for the loading dialog to close before reading the
        // slots.
        waitFor { server.requestLog().takeIf { it.contains("POST /wallet/chk/delReceiptWarranty") } }
        settled()
        assertTrue(images("C300").all { it.isEmpty() })
    }

    @Test
    fun warrantyScreenTellsWhenTheServerFailsOrIsDown() {
        signIn("C400")
        // The server is made to fail the warranty lookup with code 9001.
        server.setFailure("chk/selReceiptWarranty", "9001", "busy")
        warrantyScreen()
        val detail = app.getString(R.string.msg_network_notification_detail4)
        // A server error and a stopped server both end in the same notice popup.
        assertEquals(detail, waitFor { popupText() })

        server.stop()
        ShadowDialog.reset()
        warrantyScreen()
        assertEquals(detail, waitFor { popupText() })
    }

    @Test
    fun locationHistoryScreenListsWhoReadTheUsersLocationThisMonth() {
        UserDataManager.getInstance(app).userId = "owner1"
        // The rows use day 01 of the current month, so they fall within this month whenever the
        // test runs.
        val month = SimpleDateFormat("yyyyMM", Locale.KOREA).format(Date())
        server.addLocationRead("owner1", "ShinSG", "partner7", "store guide", month + "01120000")
        // A read of another owner's location must not appear, so the list holds one row.
        server.addLocationRead("owner2", "ShinSG", "partner8", "someone else's", month + "01130000")
        val screen = Robolectric.buildActivity(OptionLocationViewHistoryActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.container)
        // Waits for the first row before asserting the exact count.
        waitFor { list.adapter.count.takeIf { it > 0 } }
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals("partner7", row.findViewById<TextView>(R.id.textOptionLocationRequester).text.toString())
        assertEquals("store guide", row.findViewById<TextView>(R.id.textOptionPurpose).text.toString())
    }
}
