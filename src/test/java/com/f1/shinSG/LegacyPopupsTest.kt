/*
 * Drives three older popup screens through Robolectric: the loading screen, the progress screen
 * and the campaign detail screen. Each test builds the activity with setup(), which runs it to the
 * resumed state, then checks what it shows and how it closes. The loading and progress screens
 * read the static flags requestShow and isAllowed when they start, so each test sets the flag
 * before building the screen. The flags are process-wide and stay set for later tests.
 */
package com.F1.ShinSG

import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LegacyPopupsTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun loaderShowsOnlyWhenRequestedAndBackClosesIt() {
        // With requestShow false the screen finishes itself during setup, so isFinishing is
        // already true when get() returns.
        LoadingActivity.requestShow = false
        assertTrue(Robolectric.buildActivity(LoadingActivity::class.java).setup().get().isFinishing)
        LoadingActivity.requestShow = true
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        assertFalse(loading.isFinishing)
        assertTrue(LoadingActivity.isShowing)
        // A back key down event alone is enough to finish the loader; no key up event is sent.
        loading.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(loading.isFinishing)
    }

    @Test
    fun progressShowsItsMessageAndAsksBeforeLeaving() {
        ProgressBarActivity.isAllowed = true
        // The textMsg extra is the text the test expects to see in the R.id.textMsg view.
        val progress = Robolectric.buildActivity(ProgressBarActivity::class.java,
            Intent(app, ProgressBarActivity::class.java).putExtra("textMsg", "Saving")).setup().get()
        assertEquals("Saving", progress.findViewById<TextView>(R.id.textMsg).text.toString())
        // While isAllowed is true, back does not finish the screen but shows a dialog, which
        // ShadowDialog reports as the latest one.
        progress.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ProgressBarActivity.isAllowed = false
        // A fresh instance with isAllowed false finishes during setup, the same way the loader
        // does without requestShow.
        assertTrue(Robolectric.buildActivity(ProgressBarActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun campaignDetailShowsTheCampaignAndClosesOnlyAfterItSettles() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val a = Robolectric.buildActivity(com.F1.ShinSG.becon.activity.CampaignDetailActivity::class.java,
            Intent().putExtra("title", "가을 세일").putExtra("description", "전 품목 10%")).setup().get()
        assertEquals("가을 세일", a.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("전 품목 10%", a.findViewById<TextView>(R.id.description_text).text.toString())
        // The screen ignores a tap on its outer view made right after it opens.
        a.findViewById<android.view.View>(R.id.main_view).performClick()
        assertFalse(a.isFinishing) // the outside tap closes only after 350 ms
        // Advancing the paused main looper by 400 ms passes the 350 ms delay, so the next tap on
        // the same view finishes the screen.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        a.findViewById<android.view.View>(R.id.main_view).performClick()
        assertTrue(a.isFinishing)
    }
}
