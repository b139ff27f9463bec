package rube.play.downloadfree.music

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdTestFill
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.filedownloader.services.FileDownloadService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import rate.RateActivity
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.activity.MusicPlayingActivity
import rube.play.downloadfree.music.activity.SavedActivity
import rube.play.downloadfree.music.activity.SetActivity
import rube.play.downloadfree.music.ad.AdLoadingDialog
import rube.play.downloadfree.music.ad.view.MrecHomeView
import rube.play.downloadfree.music.online.QualityDialog
import java.io.File

/** Ads, and ad revenue to analytics. */
class AdsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val shown get() = MaxAdTestFill.shown.map { it.format }

    @After
    fun adsBack() {
        MaxAdTestFill.fill = false
        MaxAdTestFill.shown.clear()
        StubServer.setConfig(null)
    }

    /** The server's config with some values changed, fetched the way App.onCreate fetches it. */
    private fun serverConfig(vararg changes: Pair<String, Any>) {
        settle(300)
        val json = JSONObject(File("stubs/server/config.json").readText())
        for ((k, v) in changes) json.put(k, v)
        StubServer.setConfig(json.toString())
        Good.getInstance()!!.fetchConfig()
        settle(700)
    }

    /** Splash, then main, past the back and rewarded ad loads main makes after 5 s. */
    private fun startApp(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle(1500)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
            .also { settle(5500) }
    }

    /** Types words on the home page and searches: the search screen's intent. */
    private fun searchFrom(main: MainActivity, words: String): Intent {
        main.findViewById<EditText>(R.id.et_search).setText(words)
        main.findViewById<View>(R.id.btn_search).performClick()
        return shadowOf(app).nextStartedActivity
    }

    private fun open(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { settle(1500) }

    private fun leave(screen: ActivityController<Activity>) {
        screen.pause().stop().destroy()
        settle(200)
    }

    @Test
    fun adsThatNeverFillLeaveEveryScreenWorkingAndNoInterstitialShows() {
        val main = startApp().get()
        MaxAdTestFill.shown.clear() // an open ad loaded earlier in this process may show as main starts
        for (intent in listOf(searchFrom(main, "summer"), Intent(app, SavedActivity::class.java),
                Intent(app, SetActivity::class.java), Intent(app, MusicPlayingActivity::class.java))) {
            val screen = open(intent)
            assertFalse(intent.component!!.className, screen.get().isFinishing)
            leave(screen)
        }
        settle(2500)
        assertEquals(emptyList<MaxAdFormat>(), shown)
    }

    @Test
    fun appStartsWithAdsOffAndNoAdLoadsOrShowsEvenWhenAdsWouldFill() {
        serverConfig("loadad" to false)
        MaxAdTestFill.fill = true
        val events = FirebaseAnalytics.getInstance(app).events.size
        val main = startApp().get()
        assertFalse(main.isFinishing)
        leave(open(searchFrom(main, "summer")))
        settle(2500)
        assertEquals(emptyList<MaxAdFormat>(), shown)
        assertEquals(events, FirebaseAnalytics.getInstance(app).events.size)
    }

    @Test
    fun filledInterstitialShowsOnLeavingSearchAfterTheLoadingDialogWhenBackLoadingIsOn() {
        MaxAdTestFill.fill = true
        val main = startApp().get()
        MaxAdTestFill.shown.clear() // the open ad main shows as it starts
        leave(open(searchFrom(main, "summer")))
        assertEquals(listOf(MaxAdFormat.INTERSTITIAL), shown)

        serverConfig("backLoading" to true)
        leave(open(searchFrom(main, "summer")))
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is AdLoadingDialog && loading.isShowing)
        assertEquals(1, shown.size)
        settle(2500)
        assertFalse(loading.isShowing)
        assertEquals(listOf(MaxAdFormat.INTERSTITIAL, MaxAdFormat.INTERSTITIAL), shown)
    }

    @Test
    fun filledRewardedAdShowsOnTheQualityDialogsFirstTapAndTheNextTapStartsTheDownload() {
        // FileDownloader's service (separate-process mode: no filedownloader.properties), bound the way Robolectric documents.
        val fd = Intent(app, FileDownloadService.SeparateProcessService::class.java)
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java, fd).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(fd, fd.component, service.onBind(fd))
        serverConfig("isYT" to false, "isFreeMp3" to false)
        // The rating screen was shown its two times, so the dialog asks for the rewarded ad.
        repeat(2) { RateActivity.show(app, null, null, null) }
        MaxAdTestFill.fill = true
        val search = open(searchFrom(startApp().get(), "summer")).get() as FragmentActivity
        val archiveTab = search.supportFragmentManager.fragments.first().requireView()
        val results = archiveTab.findViewById<RecyclerView>(R.id.recyclerview)
        repeat(50) { if (results.childCount == 0) settle(100) } // the archive answer comes over the network
        val row = results.getChildAt(0)
        val title = row.findViewById<android.widget.TextView>(R.id.title).text.toString()
        row.findViewById<View>(R.id.download).performClick()
        settle(300)
        val quality = search.supportFragmentManager.fragments.filterIsInstance<QualityDialog>().single()
        assertEquals(View.VISIBLE, quality.requireView().findViewById<View>(R.id.adhint_tv).visibility)
        MaxAdTestFill.shown.clear() // the open ad main showed as it started

        quality.requireView().findViewById<View>(R.id.common1_ll).performClick()
        settle(300)
        assertEquals(listOf(MaxAdFormat.REWARDED), shown)
        quality.requireView().findViewById<View>(R.id.common1_ll).performClick()
        settle(300)
        // The quality dialog closes and the download's progress dialog opens for the song.
        assertFalse(quality.isAdded)
        val progress = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().last()
        assertTrue(progress.titleView.text.contains(title))
        assertEquals(1, shown.size)
    }

    @Test
    fun adRevenueReachesFirebaseThroughFbEventLogBundle() {
        val analytics = FirebaseAnalytics.getInstance(app)
        MaxAdTestFill.fill = true
        val before = analytics.events.size
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(1000)
        // The home page's MREC loads and pays: its revenue bundle is logged.
        assertTrue(analytics.events.size > before)
        assertFalse(analytics.events.last().params.isEmpty)
    }

    private fun mrecOf(v: View): MrecHomeView? = v as? MrecHomeView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mrecOf(g.getChildAt(it)) } }

    @Test
    fun homeMrecIsDestroyedWhenAnotherMainLoadsItsOwnAndWhenItsMainCloses() {
        MaxAdTestFill.fill = true
        val firstMain = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(1000)
        val first = mrecOf(firstMain.get().window.decorView)!!
        assertEquals(1, first.childCount)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(1000)
        val mrec = mrecOf(main.get().window.decorView)!!
        assertEquals(listOf(0, 1), listOf(first.childCount, mrec.childCount))
        main.pause().stop().destroy()
        assertEquals(0, mrec.childCount)
    }
}
