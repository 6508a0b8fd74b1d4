package com.F1.ShinSG

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.renew.parser.TagFilterSS384Handler
import com.F1.ShinSG.view.musicServices.MusicService
import com.F1.ShinSG.web.ShinWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import javax.xml.parsers.SAXParserFactory

@RunWith(RobolectricTestRunner::class)
class BaseTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun browserLoadsTheUrlShowsTheTitleAndClosesOnBackWithoutHistory() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        // The device lists the screen's own task (BaseActivity.onResume reads it).
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            numActivities = 1; topActivity = ComponentName(app, BrowserActivity::class.java) }))
        val url = "http://127.0.0.1:8080/notice.jsp"
        val a = Robolectric.buildActivity(BrowserActivity::class.java, Intent(app, BrowserActivity::class.java)
            .putExtra("url", url).putExtra("title", "공지사항")).setup().get()
        val web = a.findViewById<FrameLayout>(R.id.base_content).getChildAt(0) as ShinWebView
        assertEquals(url, shadowOf(web.getChildAt(0) as WebView).lastLoadedUrl)
        assertEquals("공지사항", a.findViewById<TextView>(R.id.titlebar_title).text.toString())
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun musicServiceWalksTheAlbumAndPausesOnToggleButNotDuringACall() {
        AppConstants.adid = "ad-test" // the play log goes out without an ad-ID lookup
        val xml = "<r><musicListSet><musicHdTitle>A</musicHdTitle>" +
            (1..3).joinToString("") { "<musicItemList><musicItemId>t$it</musicItemId><musicItemUrl>http://127.0.0.1:8080/t$it.mp3</musicItemUrl></musicItemList>" } +
            "</musicListSet></r>"
        val list = TagFilterSS384Handler()
        SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().parse(xml.byteInputStream(), list)
        (1..3).forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8080/t$it.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0)) }
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        service.initData(list)
        fun last() = shadowOf(app).broadcastIntents.last { it.action == MusicService.BROADCAST_ACTION_NOTIFY_BAR }
            .let { it.getIntExtra(MusicService.NOTIFY_MUSIC_STATUS, 0) to it.getIntExtra("EXTRA_MUSIC_INDEX", -1) }

        service.playTrack(2)
        assertEquals(1000 to 2, last())
        service.playNextTrack() // past the last track: back to the first
        assertEquals(1000 to 0, last())
        service.playPreviousTrack() // before the first: the last
        assertEquals(1000 to 2, last())
        service.onStartCommand(Intent("com.F1.ShinSG.view.musicServices.TOGGLE_PLAYBACK"), 0, 1)
        assertEquals(1001 to 2, last())
        assertFalse(service.isMusicPlaying)

        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode = AudioManager.MODE_IN_CALL
        service.playNextTrack()
        assertEquals(2, service.trackIndex)
        assertEquals(1001 to 2, last())
    }
}
