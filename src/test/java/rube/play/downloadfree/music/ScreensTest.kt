package rube.play.downloadfree.music

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.flyco.tablayout.SlidingTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import rube.play.downloadfree.music.activity.AboutActivity
import rube.play.downloadfree.music.activity.MusicPlayingActivity
import rube.play.downloadfree.music.activity.TopListDetailActivity
import rube.play.downloadfree.music.fragment.RecommendFragment
import rube.play.downloadfree.music.fragment.SongListFragment
import rube.play.downloadfree.music.fragment.TopListFragment

/** Local music, online charts, settings, about/help/web. */
class ScreensTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshPrefs() = restartProcessPrefs()

    /** Songs in the shadowed MediaStore (the host), each with the media info ShadowMediaPlayer asks for. */
    private fun songsInMediaStore(vararg titles: String) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(p).apply {
                    titles.forEachIndexed { i, t ->
                        val row = mapOf("_id" to i + 1L, "title" to t, "artist" to "Singer", "album_id" to 7L,
                            "_data" to "/sdcard/Music/$t.mp3", "_size" to 8044L)
                        addRow(p!!.map { row[it] })
                    }
                }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, v: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        for (t in titles) ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app, Uri.parse("/sdcard/Music/$t.mp3")), ShadowMediaPlayer.MediaInfo(60_000, 0))
    }

    private fun startMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { settle(500) }

    private fun nextIntent(): Intent = shadowOf(app).nextStartedActivity

    private fun open(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { settle(1000) }

    /** Opens the drawer with the app icon and taps a row (android:onClick drawerLayoutClick). */
    private fun fromDrawer(main: ActivityController<MainActivity>, row: Int): Intent {
        main.get().findViewById<View>(R.id.app_icon).performClick()
        // The drawer slides in computeScroll, which runs only when views are drawn (Robolectric doesn't draw).
        main.get().findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        main.get().findViewById<View>(row).performClick()
        settle(800)
        return nextIntent()
    }

    private fun rows(list: ListView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.tv_music_name).text.toString()
    }

    /** Taps a row of a song list and waits for the service to start it. */
    private fun tap(list: ListView, position: Int) {
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        settle(500)
    }

    @Test
    fun localMusicPageListsDeviceSongsAndTapPlaysThroughTheService() {
        songsInMediaStore("Alpha", "Beta")
        val main = startMain()
        val page = main.get().findViewById<ListView>(R.id.lv_music)
        assertEquals(listOf("Alpha", "Beta"), rows(page))
        tap(page, 1)
        assertTrue(playback.isPlaying)
        assertEquals("/sdcard/Music/Beta.mp3", playback.playingSong.path)
        assertEquals(MusicPlayingActivity::class.java.name, nextIntent().component!!.className)
        // LibraryActivity is not opened: it stores an Int under SPUtil's blank (hidden) file and key, where the local-player
        // switch reads a Boolean, so it stops with a ClassCastException.
    }

    @Test
    fun onlineChartsOpenAndTopListDetailShowsFailureToast() {
        val main = startMain()
        main.get().findViewById<View>(R.id.btn_online).performClick()
        val online = open(nextIntent()).get() as FragmentActivity
        assertEquals(3, online.findViewById<SlidingTabLayout>(R.id.tab_layout).tabCount)
        assertEquals(listOf(TopListFragment::class.java, RecommendFragment::class.java, SongListFragment::class.java),
            online.supportFragmentManager.fragments.map { it.javaClass })

        main.get().findViewById<View>(R.id.btn_top_list).performClick()
        val topList = open(nextIntent()).get()
        topList.findViewById<View>(R.id.tv_list_hot).performClick()
        val toasts = ShadowToast.shownToastCount()
        val detail = open(nextIntent()).get()
        assertTrue(detail is TopListDetailActivity)
        // HeaderInterceptor's hidden header name stops the request: spinner hidden, failure toast shown.
        val spinner = detail.findViewById<View>(R.id.spin_kit)
        repeat(30) { if (spinner.visibility != View.GONE) settle(100) }
        assertEquals(View.GONE, spinner.visibility)
        assertTrue(ShadowToast.shownToastCount() > toasts)
    }

    @Test
    fun settingsAnimationModeIsWhatMainUsesAndEqualizerOpens() {
        val main = startMain()
        val intent = fromDrawer(main, R.id.layout5)
        main.pause()
        val set = open(intent)
        set.get().findViewById<RadioButton>(R.id.anim2).performClick()
        set.get().findViewById<View>(R.id.tv_fx).performClick()
        val face = open(nextIntent()).get()
        face.findViewById<View>(R.id.app_icon_back).performClick()
        assertTrue(face.isFinishing)
        set.pause().stop().destroy()
        main.resume()
        settle(500)
        // Mode 2: the letter panel replaces the title/progress panel.
        assertEquals(View.VISIBLE, main.get().findViewById<View>(R.id.anim_layout).visibility)
        assertEquals(View.GONE, main.get().findViewById<View>(R.id.music_info_layout).visibility)
    }

    @Test
    fun aboutShowsVersionHelpAndWebOpenAndBackCloses() {
        val main = startMain()
        val about = open(fromDrawer(main, R.id.layout3)).get()
        assertTrue(about is AboutActivity)
        assertEquals("VERSION : V1.1.8", about.findViewById<TextView>(R.id.tv_version).text.toString())
        val help = open(fromDrawer(main, R.id.layout4)).get()
        main.get().findViewById<View>(R.id.btn_web).performClick()
        for (screen in listOf(about, help, open(nextIntent()).get())) {
            screen.findViewById<View>(R.id.app_icon_back).performClick()
            assertTrue(screen.javaClass.simpleName, screen.isFinishing)
        }
    }
}
