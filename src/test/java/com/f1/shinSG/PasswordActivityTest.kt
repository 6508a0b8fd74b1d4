/*
 * Exercises the PIN screen end to end: registration in mode 0, login in mode 1, and the wipe after
 * repeated failures. open builds the screen with a mode and a request id, then lets the looper run
 * so the first box takes focus. type fills whichever box has focus, one digit at a time, and
 * relies on the screen to move focus after each digit. UserDataManager is a singleton, so each
 * test sets the stored password before it opens the screen.
 */
package com.F1.ShinSG

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.data.UserDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PasswordActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The request id 7 must come back unchanged in the result intent of a successful login.
     */
    private fun open(mode: Int) = Robolectric.buildActivity(PasswordActivity::class.java,
        Intent(app, PasswordActivity::class.java).putExtra("passwordMode", mode).putExtra("passwordRequestID", 7)).setup().get()
        .also { ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS) } // focus goes to the first box

    /** Types the PIN digit by digit into the focused box, as the keyboard does. */
    private fun type(a: Activity, pin: String) {
        val boxes = listOf(R.id.pwdisplay1, R.id.pwdisplay2, R.id.pwdisplay3, R.id.pwdisplay4).map { a.findViewById<TextView>(it) }
        // first throws NoSuchElementException if no box has focus, for example once the screen
        // stops taking input.
        pin.forEach { c -> boxes.first { it.isFocused }.text = c.toString() }
        // Idling after the last digit lets the screen act on the completed PIN before the test
        // checks it.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun registerThenWrongPinsCountThenRightPinLogsIn() {
        UserDataManager.getInstance(app).password = "" // none registered (the manager outlives a test)
        val register = open(0)
        // Registration takes the PIN twice. Two matching entries finish the screen with RESULT_OK
        // and store the PIN.
        type(register, "1234")
        type(register, "1234")
        assertTrue(register.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        assertEquals("1234", UserDataManager.getInstance(app).password)

        val login = open(1)
        // Four wrong PINs leave the screen open and switch its title to the
        // msg_pass_regist_detail6 text.
        repeat(4) { type(login, "9999") }
        assertFalse(login.isFinishing)
        assertEquals(app.getString(R.string.msg_pass_regist_detail6), login.findViewById<TextView>(R.id.title).text.toString())
        type(login, "1234")
        assertTrue(login.isFinishing)
        assertEquals(7, shadowOf(login).resultIntent.getIntExtra("passwordRequestID", -1))
    }

    @Test
    fun fiveWrongPinsWipeAppData() {
        UserDataManager.getInstance(app).password = "1234"
        // This file in filesDir is a marker: the fifth failure is expected to delete the app's
        // files, this one included.
        val marker = File(app.filesDir, "keep.txt").apply { writeText("x") }
        val login = open(1)
        // Five wrong PINs, one more than in the first test, trigger the wipe and a notice dialog
        // with the msg_pass_regist_detail5 text.
        repeat(5) { type(login, "0000") }
        assertFalse(marker.exists())
        val notice = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.msg_pass_regist_detail5), notice.findViewById<TextView>(R.id.message_dialog2_message).text.toString())
    }
}
