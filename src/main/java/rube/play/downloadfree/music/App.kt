package rube.play.downloadfree.music

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.multidex.MultiDex
import android.view.WindowManager
import android.webkit.WebView
import androidx.lifecycle.MediatorLiveData
import androidx.multidex.MultiDexApplication
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.liulishuo.filedownloader.FileDownloader
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import rube.play.downloadfree.music.aa.FbEvent
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.aa.ReferApi
import rube.play.downloadfree.music.aa.Utils
import rube.play.downloadfree.music.api.freemp3.FreeMp3Cloud
import rube.play.downloadfree.music.common.PreferManager
import rube.play.downloadfree.music.constant.Global
import rube.play.downloadfree.music.pipe.YTManager
import rube.play.downloadfree.music.player.IPlayback

class App : MultiDexApplication() {

    var utilsCheckPassed = false

    fun isUtilsCheckPassed() = utilsCheckPassed

    val isSdkReady: Boolean get() = sdkReady.value == true

    var playback: IPlayback? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lrube/play/downloadfree/music/App;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        instance = this

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P, WebView needs a separate data directory in each process. Secondary
            // processes therefore get their process name as a suffix, and the main process keeps
            // the default directory.
            val processName: String = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // Errors from RxJava that no subscriber handles are only printed. Without a handler,
        // RxJava passes them to the thread's uncaught-exception handler, which by default crashes
        // the app.
        RxJavaPlugins.setErrorHandler {
            it.printStackTrace()
        }

        FbEvent.initialize(this)

        FreeMp3Cloud.init()

        // True if either check passes.
        utilsCheckPassed = Utils.isEnvironmentUnsafe() || Utils.isAllowed(this)

        // The config is needed right below for the YTManager user agent. getConfig() must not be
        // null at this point, or the app crashes on start.
        Good.getInstance()!!.loadConfig()
        Good.getInstance()!!.fetchConfig()

        YTManager.getInstance().init(this, Good.getInstance()!!.getConfig()!!.pipeua)
        ReferApi.init(this)
        FileDownloader.setup(this)
        setupHook()

        val settings = AppLovinSdkSettings(this)
        // The SDK instance is kept in the companion object for app-wide use.
        appLovinSdk = AppLovinSdk.getInstance(sdkKey, settings, this)
        appLovinSdk!!.mediationProvider = StringFog.IL1Iii("8pAY\n", "n/FgGH3Pzfw=\n")
        // Initialisation is asynchronous. Observers of sdkReady receive true once it completes.
        appLovinSdk!!.initializeSdk(AppLovinSdk.SdkInitializationListener { config ->
            onSdkInitialized(config)
        })

        PreferManager.init(this)
        // Must run after PreferManager.init, because it reads stored values. Missing entries
        // default to -1.
        loadGlobalSettings()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                // Tracks the most recently started activity and how many activities are visible.
                currentActivity = activity
                activityCount++
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                activityCount--
                if (activityCount <= 0) {
                    currentActivity = null
                }
                // Records when the app last went fully to the background.
                if (activityCount == 0) {
                    lastBackgroundTime = System.currentTimeMillis()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Every activity is flagged secure before creation. This blocks screenshots and
                // hides the content in the recents screen.
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        })
    }

    private fun setupHook() {
    }

    private fun loadGlobalSettings() {
        Global.animMode = PreferManager.getInt(StringFog.IL1Iii("ZMQSVUrbz4N9yhZkdNfJmg==\n", "CaV7OxW5oPc=\n"), -1)
        Global.setCircleAnimMode(PreferManager.getInt(StringFog.IL1Iii("K3Md+JFnyEMlfhHJr2rIXA==\n", "RhJ0ls4EoTE=\n"), -1))
    }

    private var activityCount = 0
    private var lastBackgroundTime = 0L

    companion object {

        @JvmField
        var instance: App? = null

        var appLovinSdk: AppLovinSdk? = null
            private set

        private var sdkKey = StringFog.IL1Iii("vBc4IHoExWz8NxsCf0XNe68dIkxbPeFlryYEFmYqhlKCbBICUzX2S6BlDTlSO/hdnTEnIX4g93C4\nBgMzbgLXarEtNUYHRPZygGARGgch5yePGztYG0U=\n", "y1VXdSpwtR8=\n")

        val sdkReady = MediatorLiveData<Boolean>()

        private var currentActivity: Activity? = null

        private fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
            // Marks the SDK as ready for observers of sdkReady.
            sdkReady.postValue(true)
        }

        fun get(): App? = instance

        fun getInstance(): App? {

            // Null until onCreate has run.
            return instance
        }
    }
}
