package rube.play.downloadfree.music

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.squareup.picasso.PicassoProvider
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import rube.play.downloadfree.music.player.AlPlaybackService
import java.time.Duration

/**
 * The host for every test: the stub server is up before the app starts (App.onCreate fetches the config),
 * animation frames follow the clock, the manifest's PicassoProvider is created as Android does at process start,
 * and the playback service is bound the way Robolectric documents: the test hands the service's binder over.
 * The build file reports the VM name a phone's runtime reports (`java.vm.name` = Dalvik), so Retrofit posts its
 * callbacks to the main thread as on a phone.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class AppTest {
    companion object {
        @JvmStatic @BeforeClass fun serverUp() = StubServer.start(StubServer.DEFAULT_PORT)
        @JvmStatic @AfterClass fun serverDown() = StubServer.stop()
    }

    lateinit var playback: AlPlaybackService

    @Before
    fun hostUp() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        playback = Robolectric.buildService(AlPlaybackService::class.java).create().get()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AlPlaybackService::class.java), playback.onBind(Intent(app, AlPlaybackService::class.java))
        )
    }

    /** Lets the main looper run for a while, giving background threads (network) time to answer. */
    fun settle(millis: Long = 1500) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            left -= 100
        }
    }
}
