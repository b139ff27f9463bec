package rube.play.downloadfree.music

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.activity.LibraryActivity
import rube.play.downloadfree.music.activity.MusicPlayingActivity
import rube.play.downloadfree.music.activity.OnLineActivity
import rube.play.downloadfree.music.activity.TopListActivity
import rube.play.downloadfree.music.activity.WebActivity
import rube.play.downloadfree.music.online.SearchActivity
import rube.play.downloadfree.music.pipe.YTManager
import java.io.File

/** The home page's search field and entries, the search tabs, and playing a result. */
class SearchTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = "http://127.0.0.1:18977/"

    // Tab order the served config gives (isAd on): YouTube, free-mp3, archive, own API.
    private val yt = 0
    private val jam = 3

    @After
    fun serverBack() {
        StubServer.setConfig(null)
        StubServer.start(StubServer.DEFAULT_PORT)
    }

    @Test
    fun homePageSearchesAndOpensTheOtherScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(300)
        started()
        val field = main.findViewById<EditText>(R.id.et_search)
        field.setText("summer nights")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = started().single { it.component?.className == SearchActivity::class.java.name }
        assertTrue(search.extras!!.keySet().any { search.extras!!.get(it) == "summer nights" })

        field.setText("   ")
        main.findViewById<View>(R.id.btn_search).performClick()
        assertTrue(started().none { it.component?.className == SearchActivity::class.java.name })

        val entries = mapOf(R.id.btn_online to OnLineActivity::class.java, R.id.btn_top_list to TopListActivity::class.java,
            R.id.btn_library to LibraryActivity::class.java, R.id.btn_web to WebActivity::class.java)
        for ((button, screen) in entries) {
            main.findViewById<View>(button).performClick()
            assertTrue(screen.simpleName, started().any { it.component?.className == screen.name })
        }
    }

    @Test
    fun searchShowsOneTabPerSourceWithTheMatchingSongsAndTheAdRowThird() {
        val search = openSearch("lanterns")
        assertEquals("Search: lanterns", search.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(4, search.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        for (tab in 0..3) assertEquals("tab $tab", listOf("Summer Nights", "Ocean Eyes", "", "City Lights"), rows(search, tab))
    }

    @Test
    fun tapResultPlaysItAndOpensThePlayer_youTubeRowsFetchStreamsFirst() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val ocean = server + "audio/s7.mp3"
        val nightsStream = server + "audio/s3.mp3?bitrate=128"
        for (url in listOf(ocean, nightsStream)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(60000, 0))
        }
        val search = openSearch("lanterns")
        started()

        tap(search, jam, 1)
        settle(500)
        assertEquals(ocean, playback.playingSong.path)
        assertTrue(playback.isPlaying)
        assertTrue(started().any { it.component?.className == MusicPlayingActivity::class.java.name })

        tap(search, yt, 0)
        until { playback.playingSong.path == nightsStream }
        assertEquals(nightsStream, playback.playingSong.path)
        assertTrue(playback.isPlaying)
        assertTrue(started().any { it.component?.className == MusicPlayingActivity::class.java.name })
    }

    /** Blacklist (config bartist "nightowl"): rows of that artist go; the ad row follows the results that stay. */
    @Test
    fun blacklistedArtistIsDropped_adRowEndsAShortList_allDroppedShowsEmpty() {
        val rain = openSearch("rain")
        // The own API (tab 4) gives no artist, so its rows can only be matched by title.
        for (tab in 0..2) assertEquals("tab $tab", listOf("Summer Rain", ""), rows(rain, tab))
        val owl = openSearch("nightowl")
        for (tab in 0..2) {
            assertEquals("tab $tab", emptyList<String>(), rows(owl, tab))
            assertEquals(View.VISIBLE, state(owl, tab, R.id.empty))
        }
    }

    @Test
    fun noMatchShowsEmptyOnEveryTab_serverDownShowsErrorOnTheOwnApi() {
        val none = openSearch("zzzz")
        for (tab in 0..3) {
            assertEquals("tab $tab", View.VISIBLE, state(none, tab, R.id.empty))
            assertEquals(View.GONE, state(none, tab, R.id.loading))
        }
        awaitConfig()
        StubServer.stop()
        val down = openSearch("lanterns")
        assertEquals(View.VISIBLE, state(down, jam, R.id.error))
        for (tab in 0..2) assertEquals("tab $tab", View.VISIBLE, state(down, tab, R.id.empty))
    }

    /** Without isAd the YouTube tab needs the fallback config; a fetched one leaves it out. Sources off give no tab. */
    @Test
    fun configWithoutAdLeavesOutYouTubeAndSourcesTurnedOff() {
        awaitConfig()
        StubServer.setConfig(File("stubs/server/config.json").readText()
            .replace("\"isAd\": true", "\"isAd\": false").replace("\"isFreeMp3\": true", "\"isFreeMp3\": false"))
        Good.getInstance().fetchConfig()
        until { !Good.getInstance().config.isAd }
        val search = openSearch("lanterns")
        assertEquals(2, search.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        assertEquals(listOf("Summer Nights", "Ocean Eyes", "", "City Lights"), rows(search, 0))
    }

    // --- helpers ---

    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun until(timeoutMs: Long = 8000, done: () -> Boolean) {
        var left = timeoutMs
        do { settle(200); left -= 200 } while (!done() && left > 0)
    }

    /** The config App.onCreate fetches (its free-mp3 address is blank until then). */
    private fun awaitConfig() = until { Good.getInstance().config.freemp3url.isNotEmpty() }

    /**
     * Opens the search screen the way the home page does, once the config is fetched. YTManager gets the fetched
     * user agent as App.onCreate hands it on the next start (the default one is hidden).
     */
    private fun openSearch(words: String): SearchActivity {
        awaitConfig()
        YTManager.getInstance().init(app, Good.getInstance().config.pipeua)
        SearchActivity.start(app, words)
        val intent = started().last { it.component?.className == SearchActivity::class.java.name }
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        until { (0 until tabs(search).count).all { state(search, it, R.id.loading) == View.GONE } }
        settle(300)
        return search
    }

    private fun tabs(search: SearchActivity) = search.findViewById<ViewPager>(R.id.viewpager).adapter as FragmentPagerAdapter

    private fun page(search: SearchActivity, tab: Int) = tabs(search).getItem(tab).requireView()

    private fun state(search: SearchActivity, tab: Int, id: Int) = page(search, tab).findViewById<View>(id).visibility

    private fun list(search: SearchActivity, tab: Int) = page(search, tab).findViewById<RecyclerView>(R.id.recyclerview)

    /** The titles the tab's list shows, row by row. */
    private fun rows(search: SearchActivity, tab: Int): List<String> {
        val list = list(search, tab)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    private fun tap(search: SearchActivity, tab: Int, row: Int) {
        search.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        settle(200)
        list(search, tab).getChildAt(row).performClick()
    }
}
