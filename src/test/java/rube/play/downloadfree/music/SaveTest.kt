package rube.play.downloadfree.music

import android.content.ComponentName
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.applovin.mediation.MaxAdTestFill
import com.google.android.material.tabs.TabLayout
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import rate.RateActivity
import rube.play.downloadfree.music.activity.MusicPlayingActivity
import rube.play.downloadfree.music.activity.SavedActivity
import rube.play.downloadfree.music.online.QualityDialog
import rube.play.downloadfree.music.online.SearchActivity
import rube.play.downloadfree.music.online.SongBean
import rube.play.downloadfree.music.save.FileDownloadHelper
import rube.play.downloadfree.music.util.FileUtil
import java.io.File
import java.net.URL

/** Download from search, the saved list, routing to the built-in player, and rate-us. */
class SaveTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = app.getString(R.string.server_url)
    private val folder get() = File(FileDownloadHelper.getInstance()!!.saveDirectory)

    /**
     * Each test is a fresh process: no download list, event subscribers or FileProvider roots left in memory by an
     * earlier test; FileDownloader's service bound as Robolectric documents, on a phone with free space.
     */
    @Before
    fun freshProcess() {
        forgetInMemory()
        static(EventBus::class.java, "defaultInstance").set(null, null)
        (static(FileProvider::class.java, "sCache").get(null) as MutableMap<*, *>).clear()
        val downloader = FileDownloadService.SeparateProcessService::class.java
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, downloader), ComponentName(app, downloader),
            Robolectric.buildService(downloader).create().get().onBind(Intent()))
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate()) // one JVM plays both processes: news goes to the app side
        ShadowStatFs.registerStats(folder, 1000, 1000, 1000)
        settle(1000) // the config App.onCreate asked for arrives
    }

    @After
    fun tearDown() {
        // a download still running when its test ends would stall the next test's downloads
        repeat(30) { if (FileDownloadHelper.getInstance()!!.savedBeansReversed.any { it!!.downloadStats < 2 }) settle(100) }
        FileDownloader.getImpl().unBindService()
        MaxAdTestFill.fill = false
        MaxAdTestFill.shown.clear()
    }

    private fun static(c: Class<*>, name: String) = c.getDeclaredField(name).apply { isAccessible = true }

    /** What a restart loses: the download helper's memory (its list is kept by save.Constants). */
    private fun forgetInMemory() {
        val c = FileDownloadHelper::class.java
        static(c, "helperInstance").set(null, null)
        (static(c, "savedBeans").get(null) as MutableList<*>).clear()
        (static(c, "downloadMap").get(null) as MutableMap<*, *>).clear()
    }

    /** A song as a search row saves it: with its cover. */
    private fun bean(id: String, title: String, artist: String) = SongBean().apply {
        this.id = id; this.title = title; artistName = artist; channel = 7; downloadUrl = "${server}audio/$id.mp3"
        image = "${server}cover/$id.png"
    }

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
    private fun shown(row: View, id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE

    /** Searches, opens the third tab (archive; the config's tabs: YouTube, free-mp3, archive, own API), taps the first row's download icon. */
    private fun qualityDialogOfFirstRow(query: String): QualityDialog {
        SearchActivity.start(app, query)
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle(2000)
        search.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        settle(500)
        val page = (search.findViewById<ViewPager>(R.id.viewpager).adapter as FragmentPagerAdapter).getItem(2).requireView()
        val row = rows(page.findViewById(R.id.recyclerview)).first()
        assertEquals(query, text(row, R.id.title))
        row.findViewById<View>(R.id.download).performClick()
        settle(300)
        return search.supportFragmentManager.fragments.filterIsInstance<QualityDialog>().single()
    }

    @Test
    fun downloadFromSearchRow() {
        qualityDialogOfFirstRow("Summer Rain").requireView().findViewById<View>(R.id.common1_ll).performClick()
        settle(100)
        val progress = ShadowDialog.getLatestDialog() as MaterialDialog
        val percents = ArrayList<Int>()
        (progress.findViewById(R.id.md_label) as TextView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) {}
            override fun onTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) {}
            override fun afterTextChanged(s: Editable) { percents += s.toString().removeSuffix("%").toInt() }
        })
        assertTrue(progress.isShowing)
        settle(4000)
        assertTrue(percents.isNotEmpty() && percents == percents.sorted() && percents.all { it in 1..100 })
        assertFalse(progress.isShowing)
        assertEquals(app.getString(R.string.download_dialog_finish), progress.contentView!!.text.toString())
        assertTrue(ShadowToast.showedToast("Summer Rain Download Completed"))
        assertArrayEquals(URL("${server}audio/s1.mp3").readBytes(), File(folder, "Summer Rain-Blue Harbor.mp3").readBytes())
    }

    /** With the rating screen's quota used up and a rewarded ad loaded, the first quality tap shows the ad; after the reward a tap downloads. */
    @Test
    fun qualityDialogAsksForTheRewardedAdFirst() {
        repeat(2) { RateActivity.show(app, null, null, null) }
        MaxAdTestFill.fill = true
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(5500) // main loads the rewarded ad 5 s after it starts
        val quality = qualityDialogOfFirstRow("Night Drive").requireView()
        assertEquals(View.VISIBLE, quality.findViewById<View>(R.id.common1_hint_tv).visibility)
        quality.findViewById<View>(R.id.common1_ll).performClick()
        settle(300)
        assertEquals(1, MaxAdTestFill.shown.size)
        assertTrue(FileDownloadHelper.getInstance()!!.savedBeansReversed.isEmpty())
        quality.findViewById<View>(R.id.common1_ll).performClick()
        settle(2000)
        assertTrue(File(folder, "Night Drive-Neon Coast.mp3").exists())
    }

    @Test
    fun savedListShowsProgressThenDoneOrFailedAndDeletes() {
        val saved = Robolectric.buildActivity(SavedActivity::class.java).setup().get()
        val list = saved.findViewById<RecyclerView>(R.id.list)
        FileDownloadHelper.getInstance()!!.startDownload(bean("s2", "Night Drive", "Neon Coast"))
        FileDownloadHelper.getInstance()!!.startDownload(bean("zz", "Lost Song", "Nobody"))
        settle(100)
        assertEquals(listOf("Lost Song", "Night Drive"), rows(list).map { text(it, R.id.title_tv) })
        assertTrue(rows(list).all { shown(it, R.id.pb) && !shown(it, R.id.result_tv) })
        settle(3000)
        assertTrue(rows(list).all { !shown(it, R.id.pb) && shown(it, R.id.result_tv) })
        assertTrue(File(folder, "Night Drive-Neon Coast.mp3").exists())
        assertTrue(folder.list()!!.none { it.startsWith("Lost Song") })

        rows(list)[0].findViewById<View>(R.id.item_del).performClick()
        settle(100)
        assertEquals(2, list.childCount)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        settle(500)
        assertEquals(listOf("Night Drive"), rows(list).map { text(it, R.id.title_tv) })
    }

    @Test
    fun savedSongSurvivesRestartAndPlaysItsFile() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        FileDownloadHelper.getInstance()!!.startDownload(bean("s4", "Morning Light", "Blue Harbor"))
        settle(3000)
        forgetInMemory()
        val saved = Robolectric.buildActivity(SavedActivity::class.java).setup().get()
        settle(200)
        val row = rows(saved.findViewById(R.id.list)).single()
        assertEquals("Morning Light", text(row, R.id.title_tv))
        val file = FileUtil.getFileUri(File(folder, "Morning Light-Blue Harbor.mp3"))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, file), ShadowMediaPlayer.MediaInfo(5000, 100))
        row.performClick()
        settle(300)
        val playback = App.getInstance()!!.playback!!
        assertEquals(file.toString(), playback.playingSong.path)
        assertTrue(playback.isPlaying)
        assertEquals(MusicPlayingActivity::class.java.name, shadowOf(saved).nextStartedActivity.component!!.className)
    }

    @Test
    fun rateScreenOnceAfterTwoSavedSongsAndFiveStarsOpenTheStore() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun rateScreens() = generateSequence { shadowOf(app).nextStartedActivity }
            .filter { it.component?.className == RateActivity::class.java.name }.toList()
        FileDownloadHelper.getInstance()!!.startDownload(bean("s5", "Rain Dance", "Nightowl"))
        settle(2000)
        main.pause().stop().destroy() // the person leaves the app and opens it again
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(200)
        assertEquals(0, rateScreens().size) // one saved song so far
        FileDownloadHelper.getInstance()!!.startDownload(bean("s6", "Golden Hour", "Neon Coast"))
        settle(2000)
        val rates = rateScreens()
        assertEquals(1, rates.size)
        val rate = Robolectric.buildActivity(RateActivity::class.java, rates[0]).setup().get()
        val five = ArrayList<View>().also { rate.window.decorView.findViewsWithText(it, "5 stars", View.FIND_VIEWS_WITH_TEXT) }
        five.single().performClick()
        assertTrue(rate.isFinishing)
        assertEquals("market://details?id=${app.packageName}", shadowOf(rate).nextStartedActivity.data.toString())
    }
}
