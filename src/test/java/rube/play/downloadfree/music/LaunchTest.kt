package rube.play.downloadfree.music

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.john.waveview.WaveView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.activity.AboutActivity
import rube.play.downloadfree.music.activity.HelpActivity
import rube.play.downloadfree.music.activity.MusicPlayingActivity
import rube.play.downloadfree.music.activity.SavedActivity
import rube.play.downloadfree.music.activity.SetActivity
import rube.play.downloadfree.music.activity.TimeActivity
import rube.play.downloadfree.music.bean.MusicInfo
import rube.play.downloadfree.music.player.PlayList
import java.time.Duration

/** Robolectric keeps process statics between tests; a phone starts the app in a fresh process. */
private fun freshProcess() =
    MainActivity::class.java.getDeclaredField("appRunning").apply { isAccessible = true }.setBoolean(null, false)

private val app get() = RuntimeEnvironment.getApplication()

private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

private fun forgetStarted() {
    while (nextStarted() != null) Unit
}

/** Launcher start: the splash, then the main screen it starts. */
private fun AppTest.launch(): ActivityController<MainActivity> {
    freshProcess()
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    settle(1500)
    return Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().also { settle(500) }
}

/** Launch, main screen, update dialog; and the config rules they rest on. */
class LaunchTest : AppTest() {
    private val opened = ArrayList<ActivityController<MainActivity>>()

    @After
    fun tidy() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        StubServer.setConfig(null)
        StubServer.setUpdate("[{\"recommendedVersion\":79005380}]")
    }

    private fun mainScreen(): ActivityController<MainActivity> {
        settle(1000) // the splash's second: the config asked for as the app started has come
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it; settle(800) }
    }

    private fun main() = mainScreen().get()

    private fun song(id: String, name: String) = MusicInfo().apply {
        title = id; artist = name; album = "Blue Harbor"; path = "http://127.0.0.1:18977/audio/$id.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), ShadowMediaPlayer.MediaInfo(10_000, 200))
    }

    /** What the search screen does with a tapped row: the queue goes to the bound service. */
    private fun play(vararg songs: MusicInfo) {
        playback.play(PlayList().apply { this.songs.addAll(songs) }, 0)
        settle(400)
    }

    /** The config server answers with [json]; the app asks it again (as at start) and waits for the answer. */
    private fun serve(json: String) {
        StubServer.setConfig(json)
        val before = Good.getInstance()!!.getConfig()
        Good.getInstance()!!.fetchConfig()
        for (i in 1..30) if (Good.getInstance()!!.getConfig() === before) settle(100)
        settle(300)
    }

    private fun updateDialog(main: MainActivity) = ShadowDialog.getShownDialogs().filterIsInstance<Udialog>()
        .lastOrNull { (it.context as ContextWrapper).baseContext === main && it.isShowing }

    /** Robolectric draws no frames here; the screen's frames are drawn so the drawer slides as on a phone. */
    private fun drawFrames(main: MainActivity, ms: Long) {
        val root = main.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat((ms / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            root.draw(canvas)
        }
    }

    private fun drag(parent: View, x: Float, y: Float, dx: Float) {
        val t = SystemClock.uptimeMillis()
        fun at(action: Int, px: Float) = parent.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, px, y, 0))
        at(MotionEvent.ACTION_DOWN, x)
        for (i in 1..10) at(MotionEvent.ACTION_MOVE, x + dx * i / 10)
        at(MotionEvent.ACTION_UP, x + dx)
    }

    @Test
    fun launchShowsSplashForAboutASecondThenMain() {
        freshProcess()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        settle(600)
        assertNull(nextStarted())
        splash.onBackPressed()
        assertFalse(splash.isFinishing)
        settle(600)
        val next = nextStarted()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { opened += it }.get()
        settle(300)
        assertEquals(true, App.sdkReady.value)
        assertTrue(App.getInstance()!!.playback != null)
        assertTrue(main.findViewById<View>(R.id.iv_play).isShown)
    }

    @Test
    fun mainShowsProgressAndWaveWhileASongPlays() {
        val screen = mainScreen()
        screen.pause() // off to the search screen, where a song is tapped
        play(song("s1", "Summer Rain"))
        screen.resume()
        settle(1000)
        val bar = screen.get().findViewById<ProgressBar>(R.id.main_seek_bar)
        val first = bar.progress
        assertEquals(10_000, bar.max)
        assertTrue(first > 0)
        settle(1000)
        assertTrue(bar.progress > first)
        assertEquals(bar.progress * 100 / 10_000 + 5, screen.get().findViewById<WaveView>(R.id.wave_view).progress)
    }

    @Test
    fun tapDiscOpensPlayerOrToastsWhenNothingPlays() {
        val main = main()
        val disc = main.findViewById<View>(R.id.iv_play)
        forgetStarted()
        val toasts = ShadowToast.shownToastCount()
        disc.performClick()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertNull(nextStarted())
        play(song("s1", "Summer Rain"))
        disc.performClick()
        assertEquals(MusicPlayingActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun fullSideSwipeOnDiscPlaysNextSong() {
        val main = main()
        play(song("s1", "Summer Rain"), song("s2", "Night Drive"))
        val layout = main.findViewById<View>(R.id.vdh_layout)
        val disc = main.findViewById<View>(R.id.iv_play)
        val full = 120 * main.resources.displayMetrics.density
        val x = disc.left + disc.width / 2f
        val y = disc.top + disc.height / 2f
        drag(layout, x, y, full / 2) // half a swipe changes nothing
        settle(400)
        assertEquals("Summer Rain", playback.playingSong.artist)
        drag(layout, x, y, full * 1.5f)
        settle(400)
        assertEquals("Night Drive", playback.playingSong.artist)
        assertTrue(playback.isPlaying)
    }

    @Test
    fun drawerRowsOpenTheirScreens() {
        val main = main()
        val rows = listOf(
            R.id.layout1 to SavedActivity::class.java, R.id.layout2 to TimeActivity::class.java,
            R.id.layout3 to AboutActivity::class.java, R.id.layout4 to HelpActivity::class.java,
            R.id.layout5 to SetActivity::class.java, R.id.layout6 to null
        )
        for ((row, screen) in rows) {
            main.findViewById<View>(R.id.app_icon).performClick()
            drawFrames(main, 600)
            forgetStarted()
            main.findViewById<View>(row).performClick()
            drawFrames(main, 600)
            if (screen != null) assertEquals(screen.name, nextStarted()?.component?.className)
        }
        assertTrue(main.isFinishing)
    }

    @Test
    fun shareChooserAndHouseAdIcon() {
        val main = main()
        forgetStarted()
        main.findViewById<View>(R.id.iv_share).performClick()
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.extras!!
        assertTrue(sent.keySet().any {
            sent.get(it) == "I discover a Great Music Download app,come and try " +
                "http://play.google.com/store/apps/details?id=rube.play.downloadfree.music"
        })
        // stub config: "ad": "com.example.houseapp"; what a tap opens rests on hidden strings
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.adImageView).visibility)
    }

    @Test
    fun updateDialogFollowsTheServerConfig() {
        StubServer.setUpdate("[{\"recommendedVersion\":120}]")
        val main = main()
        assertEquals(120, Good.getInstance()!!.config.appVersion) // the /api/update answer
        serve("""{"uv":118,"isForce":true,"content":"Version 2 is out"}""")
        assertEquals(118, Good.getInstance()!!.getConfig().uv)
        assertNull(updateDialog(main))
        serve("""{"uv":119,"isForce":true,"content":"Version 2 is out"}""")
        val dialog = updateDialog(main)!!
        assertEquals("Version 2 is out", dialog.findViewById<TextView>(R.id.content).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.cancel).visibility)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun optionalUpdateWithoutTextShowsAndCanBeLeft() {
        val main = main()
        serve("""{"uv":119}""")
        val optional = updateDialog(main)!!
        assertEquals(View.GONE, optional.findViewById<View>(R.id.content).visibility)
        val later = optional.findViewById<View>(R.id.cancel)
        assertEquals(View.VISIBLE, later.visibility)
        later.performClick()
        assertFalse(optional.isShowing)
    }

    @Test
    fun configIsStoredAndUsedWhileTheServerIsDown() {
        settle(1000) // the config asked for as the app started has come
        serve("""{"ad":"com.stored.app"}""")
        assertEquals("com.stored.app", Good.getInstance()!!.getConfig().ad)
        serve("not a config") // a broken answer changes nothing
        assertEquals("com.stored.app", Good.getInstance()!!.getConfig().ad)
        StubServer.stop()
        try {
            Good.getInstance()!!.loadConfig() // the next start, as App.onCreate runs it
            Good.getInstance()!!.fetchConfig()
            val main = launch().also { opened += it }.get()
            assertEquals("com.stored.app", Good.getInstance()!!.getConfig().ad)
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.adImageView).visibility)
        } finally {
            StubServer.start(StubServer.DEFAULT_PORT)
        }
    }
}

/** Launch with the config server down from the first start: the app runs on the default config. */
class LaunchServerDownTest : AppTest() {
    companion object {
        @JvmStatic @BeforeClass fun serverDownBeforeStart() = StubServer.stop()
    }

    @Test
    fun appStartsOnTheDefaultConfig() {
        val main = launch().get()
        assertTrue(main.findViewById<View>(R.id.iv_play).isShown)
        assertNull(Good.getInstance()!!.getConfig().ad)
        assertEquals(View.GONE, main.findViewById<View>(R.id.adImageView).visibility)
    }
}
