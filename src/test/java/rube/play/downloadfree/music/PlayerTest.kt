package rube.play.downloadfree.music

import android.app.Service
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import rube.play.downloadfree.music.activity.MusicPlayingActivity
import rube.play.downloadfree.music.bean.MusicInfo
import rube.play.downloadfree.music.lrcview.LrcView
import rube.play.downloadfree.music.player.IPlayback
import rube.play.downloadfree.music.player.PlayList
import rube.play.downloadfree.music.service.TimeService
import rube.play.downloadfree.music.util.FileUtil
import java.io.File

/** The player screen and the playback service (listening time), on a phone-sized screen; text drawing recorded. */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PlayerTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val rain get() = song("s1", "Summer Rain", "Blue Harbor", 10_000)
    private val drive get() = song("s2", "Night Drive", "Neon Coast", 10_000)

    /** A search row as SearchFragment queues it (artist = song name, album = singer), playable for `ms`. */
    private fun song(id: String, name: String, singer: String, ms: Int) = MusicInfo().apply {
        title = id; artist = name; album = singer; path = app.getString(R.string.server_url) + "audio/$id.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), ShadowMediaPlayer.MediaInfo(ms, 200))
    }

    private fun queue(vararg s: MusicInfo) = PlayList().apply { songs.addAll(s) }

    /** Main starts and binds the playback service, as on the phone; returns what it bound. */
    private fun boundPlayback(): IPlayback {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(300)
        return App.getInstance()!!.playback!!
    }

    private fun playerScreen(): MusicPlayingActivity =
        Robolectric.buildActivity(MusicPlayingActivity::class.java).setup().visible().get().also { settle(1500) }

    private fun touch(v: View, vararg steps: Pair<Int, Pair<Float, Float>>) {
        val t = SystemClock.uptimeMillis()
        for ((action, at) in steps) v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at.first, at.second, 0))
    }

    private fun shows(v: ImageView, icon: Int) = v.drawable.constantState === app.getDrawable(icon)!!.constantState

    @Test
    fun serviceRunsTheQueueAndTellsCallbacks() {
        val playback = boundPlayback()
        val told = ArrayList<String>()
        playback.registerCallback(object : IPlayback.Callback {
            override fun onMusicStart(song: MusicInfo?) { told += "start ${song!!.artist}" }
            override fun onSwitchNext(song: MusicInfo?) { told += "next ${song!!.artist}" }
            override fun onSwitchLast(song: MusicInfo?) { told += "previous ${song!!.artist}" }
            override fun onComplete(song: MusicInfo?) { told += "complete ${song!!.artist}" }
            override fun onPlayStatusChanged(isPlaying: Boolean) { told += "playing $isPlaying" }
        })
        playback.play(queue(song("s1", "Summer Rain", "Blue Harbor", 2000), drive), 0)
        settle(400)
        assertTrue(playback.isPlaying)
        playback.next()
        settle(400)
        assertEquals("Night Drive", playback.playingSong.artist)
        playback.playPrevious()
        settle(2500) // Summer Rain plays to its end, then the next song starts by itself
        assertEquals("Night Drive", playback.playingSong.artist)
        assertTrue(playback.isPlaying)
        assertEquals(listOf("start Summer Rain", "playing true", "next Night Drive", "start Night Drive", "playing true",
            "previous Summer Rain", "start Summer Rain", "playing true", "complete Summer Rain", "next Night Drive",
            "start Night Drive", "playing true"), told)
    }

    /** Robolectric records started services without running them: the test runs the one the playback asked for. */
    @Test
    fun listeningTimeCountsWhilePlaying() {
        val playback = boundPlayback()
        playback.play(queue(rain), 0)
        settle(400)
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == TimeService::class.java.name }
        val time = Robolectric.buildService(TimeService::class.java, started).create().startCommand(0, 1)
        Thread.sleep(2300)
        assertTrue(TimeService.getPlaySeconds() >= 2)
        playback.pause()
        settle(100)
        // Stopped when paused; its onDestroy can't be run: the hidden prefs name (TimeService.kt:38) holds a '/'.
        assertEquals(TimeService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The system restarts a sticky service with no intent.
        val restarted: Service = Robolectric.buildService(TimeService::class.java).create().get()
        assertEquals(Service.START_STICKY, restarted.onStartCommand(null, 0, 2))
    }

    @Test
    fun playerScreenControls() {
        val playback = boundPlayback()
        playback.play(queue(rain, drive), 0)
        val screen = playerScreen()
        val name = screen.findViewById<TextView>(R.id.tvMusicName)
        assertEquals("Summer Rain", name.text.toString())
        assertEquals("Blue Harbor", screen.findViewById<TextView>(R.id.tvSinger).text.toString())
        val button = screen.findViewById<ImageView>(R.id.iv_control_start_pause)
        assertTrue(shows(button, R.mipmap.ic_pause))
        button.performClick(); settle(200)
        assertFalse(playback.isPlaying)
        assertTrue(shows(button, R.mipmap.ic_play))
        button.performClick(); settle(200)
        assertTrue(playback.isPlaying)
        assertTrue(shows(button, R.mipmap.ic_pause))

        val bar = screen.findViewById<SeekBar>(R.id.play_seek_bar)
        val y = bar.height / 2f
        touch(bar, MotionEvent.ACTION_DOWN to (bar.paddingLeft + 2f to y), MotionEvent.ACTION_MOVE to (bar.width * 0.75f to y),
            MotionEvent.ACTION_UP to (bar.width * 0.75f to y))
        settle(100)
        assertTrue(bar.progress > 5000)
        assertEquals(bar.progress.toDouble(), playback.currentPosition.toDouble(), 300.0)

        screen.findViewById<View>(R.id.iv_control_next).performClick(); settle(600)
        assertEquals("Night Drive", name.text.toString())
        assertEquals("Night Drive", playback.playingSong.artist)
        screen.findViewById<View>(R.id.iv_control_pre).performClick(); settle(600)
        assertEquals("Summer Rain", name.text.toString())
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun lyricsShowAndTapSeeks() {
        File(FileUtil.getDir(StringFog.IL1Iii("Fc+5eDc=\n", "WbbLEVRl7+Y=\n")), "Blue Harbor-Summer Rain.lrc")
            .writeText("[00:01.00]Rain on the roof\n[00:04.00]Blue harbor lights\n")
        val playback = boundPlayback()
        playback.play(rain) // one song, as a YouTube row plays: no previous/next
        val screen = playerScreen()
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.iv_control_next).visibility)
        screen.findViewById<View>(R.id.iv_music_album).performClick(); settle(800)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lrc_layout).visibility)
        val lyrics = screen.findViewById<LrcView>(R.id.lrc_view)
        val canvas = Canvas(Bitmap.createBitmap(lyrics.width, lyrics.height, Bitmap.Config.ARGB_8888))
        lyrics.draw(canvas)
        val drawn = (0 until shadowOf(canvas).textHistoryCount).map { shadowOf(canvas).getDrawnTextEvent(it) }
        assertEquals(listOf("Rain on the roof", "Blue harbor lights"), drawn.map { it.text.toString() })
        touch(lyrics, MotionEvent.ACTION_DOWN to (drawn[1].x to drawn[1].y), MotionEvent.ACTION_UP to (drawn[1].x to drawn[1].y))
        settle(100)
        assertEquals(4000.0, playback.currentPosition.toDouble(), 300.0)
        screen.findViewById<View>(R.id.iv_back).performClick(); settle(800)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cover_layout).visibility)
        assertFalse(screen.isFinishing)
    }
}
