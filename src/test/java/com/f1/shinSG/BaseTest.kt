/*
 * Exercises legacy screens under Robolectric: search and barcode results, the browser screen, and
 * the mini music player with its MusicService. Each screen is built only after ownTask lists it as
 * the device's running task, because its onResume reads that list. Music tests build a
 * MusicService directly and either feed it a parsed track list or let it fetch one from a local
 * legacy server. They bind it through the shadow application, so the browser's mini player talks
 * to that same instance. The saved music menu is emptied after every test so the player does not
 * carry over.
 */
package com.F1.ShinSG

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.barcode.BarcodeCaptureHActivity
import com.F1.ShinSG.barcode.GifView
import com.F1.ShinSG.renew.parser.TagFilterSS384Handler
import com.google.mlkit.common.internal.MlKitInitProvider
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import javax.xml.parsers.SAXParserFactory

@RunWith(RobolectricTestRunner::class)
class BaseTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so each use asks UserDataManager for its instance again instead of holding one.
     */
    private val user get() = com.F1.ShinSG.data.UserDataManager.getInstance(app)

    @org.junit.After fun noMusicMenu() = user.saveGenieMenus("")

    /** Albums A1..An of tracks "Ai tj", each track's stream known to the media player. */
    private fun musicList(albums: Int, tracks: Int): TagFilterSS384Handler {
        // For 2 albums of 2 tracks this yields albums A1 and A2 with titles A1 t1, A1 t2, A2 t1
        // and A2 t2, each pointing at its own .mp3 URL.
        val xml = "<r>" + (1..albums).joinToString("") { a -> "<musicListSet><musicHdTitle>A$a</musicHdTitle>" +
            (1..tracks).joinToString("") { "<musicItemList><musicItemTitle>A$a t$it</musicItemTitle><musicItemUrl>http://127.0.0.1:8080/a${a}t$it.mp3</musicItemUrl></musicItemList>" } +
            "</musicListSet>" } + "</r>"
        (1..albums).forEach { a -> (1..tracks).forEach {
            // MediaInfo(1000, 0) gives each stream a 1000 ms length and no preparation delay, so
            // preparing any listed track succeeds at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8080/a${a}t$it.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0)) } }
        return TagFilterSS384Handler().also {
            // Namespace awareness is switched on before the parser is made. The handler collects
            // the albums as parsing runs and is returned filled.
            SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().parse(xml.byteInputStream(), it) }
    }

    /** The device lists the screen's own task (BaseActivity.onResume reads it). */
    private fun ownTask(c: Class<*>) = shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(
        ActivityManager.RunningTaskInfo().apply { numActivities = 1; topActivity = ComponentName(app, c) }))

    @Test
    fun searchReturnsTheTrimmedKeywordAndScanReturnsTheCodeWhenAsked() {
        ownTask(SearchActivity::class.java)
        // setup() runs create, start, resume and visible, so onResume sees the task listed on the
        // line above.
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.findViewById<TextView>(R.id.field_search).text = "  bag "
        // The expected result is the keyword with the spaces around "  bag " stripped.
        search.findViewById<View>(R.id.btn_search_keyword).performClick()
        assertEquals("bag", shadowOf(search).resultIntent.getStringExtra("search_key"))

        try { Robolectric.setupContentProvider(MlKitInitProvider::class.java) } catch (e: IllegalStateException) { } // started once per process
        ownTask(BarcodeCaptureHActivity::class.java)
        val scan = Robolectric.buildActivity(BarcodeCaptureHActivity::class.java,
            Intent(app, BarcodeCaptureHActivity::class.java).putExtra("must_return_result", true)).setup().get()
        // barcodeView and its listener are private, so reflection reaches them. The listener field
        // is found by its type, not its name.
        val view = BarcodeCaptureHActivity::class.java.getDeclaredField("barcodeView").apply { isAccessible = true }.get(scan)
        val listener = GifView::class.java.declaredFields.first { it.type == GifView.BarcodeCaptureListener::class.java }
            .apply { isAccessible = true }.get(view) as GifView.BarcodeCaptureListener
        // Calls the listener as a capture would. With must_return_result set, the screen puts the
        // format into its result and finishes.
        listener.onBarcodeCaptured("123", "EAN_13")
        assertEquals("EAN_13", shadowOf(scan).resultIntent.getStringExtra("SCAN_RESULT_FORMAT"))
        assertTrue(scan.isFinishing)
    }

    private fun openBrowser(url: String = "http://127.0.0.1:8080/notice.jsp"): BrowserActivity {
        // Both permissions are granted before the screen is built, so its setup finds them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        ownTask(BrowserActivity::class.java)
        return Robolectric.buildActivity(BrowserActivity::class.java, Intent(app, BrowserActivity::class.java)
            .putExtra("url", url).putExtra("title", "공지사항")).setup().get()
    }

    @Test
    fun browserLoadsTheUrlShowsTheTitleAndClosesOnBackWithoutHistory() {
        val url = "http://127.0.0.1:8080/notice.jsp"
        val a = openBrowser(url)
        // The page view is the first child of base_content, and its own first child is the WebView
        // whose last loaded URL the shadow records.
        val web = a.findViewById<FrameLayout>(R.id.base_content).getChildAt(0) as ShinWebView
        assertEquals(url, shadowOf(web.getChildAt(0) as WebView).lastLoadedUrl)
        assertEquals("공지사항", a.findViewById<TextView>(R.id.titlebar_title).text.toString())
        // With no page history, a back press finishes the screen.
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun miniPlayerPlaysTheServicesListAndThePlaylistSwitchesAlbums() {
        // A fixed advertising id is set before the service is created.
        AppConstants.adid = "ad-test"
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        service.initData(musicList(2, 2))
        // The shadow application returns this binder for any bindService to MusicService, so the
        // browser's mini player binds to the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(null))
        user.saveGenieMenus("""[{"AppMenuCode":"GENIE_A","AppMenuCategory":"dsp_y"}]""") // as the intro saves the music menu (330)
        val a = openBrowser()
        // Idling lets the bind callback and the player's first update run.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivMusicIcon).visibility)
        // Before anything plays, the player shows the first track of the first album.
        assertEquals("A1 t1", a.findViewById<TextView>(R.id.tvMusicPlayerTitle).text.toString())

        a.findViewById<View>(R.id.ivMusicPlayerPlay).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(service.isMusicPlaying)
        assertTrue(a.findViewById<TextView>(R.id.tvMusicPlayerTitle).isSelected) // the title scrolls while playing

        a.findViewById<View>(R.id.ivMusicPlayerPlayList).performClick()
        // The playlist opens as a dialog and is picked up as the latest one shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("A1", dialog.findViewById<TextView>(R.id.tvMusicAlbumTitle).text.toString())
        val albums = dialog.findViewById<ViewGroup>(R.id.hsvMusicAlbum).getChildAt(0) as ViewGroup
        // The albums sit in the scroll view's single child row; child 1 is the second album, A2.
        albums.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("A2", dialog.findViewById<TextView>(R.id.tvMusicAlbumTitle).text.toString())
        // Switching album resets the track, so A2 t1 is current: album index 1, track index 0.
        assertEquals(1 to 0, service.albumIndex to service.trackIndex)
        assertEquals("A2 t1", a.findViewById<TextView>(R.id.tvMusicPlayerTitle).text.toString())
    }

    @Test
    fun miniPlayerFetchesTheServersMusicListAndPlaysIt() {
        // A legacy server runs for this test only and is always stopped in finally. The service
        // has no list here and must fetch one.
        val stand = server.LegacyServerStandIn.start()
        try {
            stand.addMusicTrack("가을", "첫 곡", "가수A")
            stand.addMusicTrack("가을", "둘째 곡", "가수B")
            AppConstants.adid = "ad-test"
            val service = Robolectric.buildService(MusicService::class.java).create().get() // no list yet
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(null))
            user.saveGenieMenus("""[{"AppMenuCode":"GENIE_A","AppMenuCategory":"dsp_y"}]""")
            // Only the first track's stream is registered, because only that track is played.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8080/wallet/music/M1T1.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0))
            val a = openBrowser()
            val icon = a.findViewById<View>(R.id.ivMusicIcon)
            // Polls up to 200 times with 20 ms sleeps, about four seconds, until the fetched list
            // makes the music icon visible.
            for (i in 0 until 200) { ShadowLooper.idleMainLooper(); if (icon.visibility == View.VISIBLE) break; Thread.sleep(20) }
            assertEquals(View.VISIBLE, icon.visibility)
            assertEquals("첫 곡", a.findViewById<TextView>(R.id.tvMusicPlayerTitle).text.toString())
            assertEquals("가수A", a.findViewById<TextView>(R.id.tvMusicPlayerArtist).text.toString())
            a.findViewById<View>(R.id.ivMusicPlayerPlay).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(service.isMusicPlaying)
        } finally {
            stand.stop()
        }
    }

    @Test
    fun musicServiceWalksTheAlbumAndPausesOnToggleButNotDuringACall() {
        AppConstants.adid = "ad-test" // the play log goes out without an ad-ID lookup
        val list = musicList(1, 3)
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        service.initData(list)
        // Reads the latest notify-bar broadcast as a status-to-index pair. In these tests the
        // status is 1000 while playing and 1001 after a pause, with -1 if no index was sent.
        fun last() = shadowOf(app).broadcastIntents.last { it.action == MusicService.BROADCAST_ACTION_NOTIFY_BAR }
            .let { it.getIntExtra(MusicService.NOTIFY_MUSIC_STATUS, 0) to it.getIntExtra("EXTRA_MUSIC_INDEX", -1) }

        // playTrack takes a zero-based index, so 2 is the third of three tracks.
        service.playTrack(2)
        assertEquals(1000 to 2, last())
        service.playNextTrack() // past the last track: back to the first
        assertEquals(1000 to 0, last())
        service.playPreviousTrack() // before the first: the last
        assertEquals(1000 to 2, last())
        // The toggle intent goes through onStartCommand, the way a started-service request
        // arrives.
        service.onStartCommand(Intent("com.F1.ShinSG.view.musicServices.TOGGLE_PLAYBACK"), 0, 1)
        assertEquals(1001 to 2, last())
        assertFalse(service.isMusicPlaying)

        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode = AudioManager.MODE_IN_CALL
        service.playNextTrack()
        assertEquals(2, service.trackIndex)
        assertEquals(1001 to 2, last())
    }
}
