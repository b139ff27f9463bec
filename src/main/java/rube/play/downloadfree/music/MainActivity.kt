package rube.play.downloadfree.music

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.john.waveview.WaveView
import com.safedk.android.utils.Logger

import java.util.Random

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rate.RateActivity

import retrofit2.Call
import retrofit2.Response

import rube.play.downloadfree.music.aa.ConfigBean
import rube.play.downloadfree.music.aa.FbEvent
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.aa.Utils
import rube.play.downloadfree.music.activity.AboutActivity
import rube.play.downloadfree.music.activity.HelpActivity
import rube.play.downloadfree.music.activity.MusicPlayingActivity
import rube.play.downloadfree.music.activity.SavedActivity
import rube.play.downloadfree.music.activity.SetActivity
import rube.play.downloadfree.music.activity.TimeActivity
import rube.play.downloadfree.music.ad.AdManager
import rube.play.downloadfree.music.adapter.MyPlayerAdapter
import rube.play.downloadfree.music.bean.MusicInfo
import rube.play.downloadfree.music.common.CircleAnimManager
import rube.play.downloadfree.music.common.PreferManager
import rube.play.downloadfree.music.common.YueAnimManager
import rube.play.downloadfree.music.component.musicview.MusicNoteViewLayout
import rube.play.downloadfree.music.fragment.MusicListFragment
import rube.play.downloadfree.music.main.PlayControlView
import rube.play.downloadfree.music.main.VDHLayout
import rube.play.downloadfree.music.network.jam.JamUp
import rube.play.downloadfree.music.online.OnlineFragment
import rube.play.downloadfree.music.online.PicassoHelper
import rube.play.downloadfree.music.online.ToastUtils
import rube.play.downloadfree.music.online.retrofit.OkhttpUtils
import rube.play.downloadfree.music.online.retrofit.MusicApi
import rube.play.downloadfree.music.player.AlPlaybackService
import rube.play.downloadfree.music.player.IPlayback
import rube.play.downloadfree.music.save.Constants
import rube.play.downloadfree.music.save.RateManager
import rube.play.downloadfree.music.save.SaveEvent
import rube.play.downloadfree.music.save.SavedFragment
import rube.play.downloadfree.music.save.SendUtils
import rube.play.downloadfree.music.service.MusicPlayingService
import rube.play.downloadfree.music.util.AnimHelper
import rube.play.downloadfree.music.util.AnimUtils
import rube.play.downloadfree.music.util.AppUtils
import rube.play.downloadfree.music.util.SPUtil

class MainActivity : AppCompatActivity(), View.OnClickListener, VDHLayout.TouchDirectionListener,
    VDHLayout.TouchReleasedListener {

    private var musicTitleView: TextView? = null
    private var waveView: WaveView? = null
    private var noteLayout: MusicNoteViewLayout? = null
    private var mainSeekBar: ProgressBar? = null
    private var drawerLayout: DrawerLayout? = null
    private var drawerContent: RelativeLayout? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var adImageView: ImageView? = null
    private var shareView: ImageView? = null
    private var appIcon: ImageView? = null

    private var appNameView: TextView? = null
    private var appTextView: TextView? = null
    private var vdhLayout: VDHLayout? = null

    private var playButton: ImageView? = null
    private var animLayout: FrameLayout? = null

    private var spinAnimator: ObjectAnimator? = null
    private var circleAnimManager: CircleAnimManager? = null
    private var musicInfoLayout: LinearLayout? = null
    private var yueLayout: LinearLayout? = null
    private var yueAnimManager: YueAnimManager? = null
    private var playControlView: PlayControlView? = null
    private var playTipView: TextView? = null

    private var musicTitle: String? = null
    private var songArtist: String? = null
    private var songUrl: String? = null
    private var albumArtUrl: String? = null
    private var cachedText: String? = null

    var retryCount: Int = 0

    private var isPlaying: Boolean = false

    // Action to run when the swipe is released: 0 none, 1 skip, 2 play/pause toggle
    private var touchAction: Int = 0

    private var resumed = false

    private var fragments: ArrayList<Fragment>? = null
    private var onlineFragment: OnlineFragment? = null
    private var savedFragment: SavedFragment? = null
    private var musicListFragment: MusicListFragment? = null
    private var playerAdapter: MyPlayerAdapter? = null

    companion object {
        @JvmField
        var instance: MainActivity? = null

        private var appRunning = false

        private var logoClickCount = 0

        fun getLogoClickCount(): Int = logoClickCount

        fun isAppRunning(): Boolean = appRunning

        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            App.getInstance()!!.playback = (service as AlPlaybackService.LocalBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            App.getInstance()!!.playback = null
        }
    }

    private var playerListener: MusicPlayingService.PlayerListener = object : MusicPlayingService.PlayerListener {
        override fun onPrepared() {}

        override fun onStart() {
            progressHandler!!.sendEmptyMessage(0)
        }

        override fun onStop() {
            progressHandler!!.removeMessages(0)
        }

        override fun onError() {}
    }

    private val playbackCallback: IPlayback.Callback = object : IPlayback.Callback {
        override fun onSwitchLast(song: MusicInfo?) {}

        override fun onSwitchNext(song: MusicInfo?) {}

        override fun onPlayStatusChanged(isPlaying: Boolean) {
            progressHandler!!.removeMessages(0)
            if (isPlaying) {
                progressHandler!!.sendEmptyMessage(0)
            }
        }

        override fun onComplete(song: MusicInfo?) {}

        override fun onLoadingChanged(loading: Boolean) {}
    }

    // Message 0 refreshes the playback progress, message 1 adds a floating music note
    private var progressHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    if (App.getInstance()!!.playback != null) {
                        try {
                            mainSeekBar!!.max = App.getInstance()!!.playback!!.duration.toInt()
                            mainSeekBar!!.progress = App.getInstance()!!.playback!!.currentPosition.toInt()
                            if (App.getInstance()!!.playback!!.duration > 0) {
                                val progress: Int =
                                    (App.getInstance()!!.playback!!.currentPosition.toFloat() / App.getInstance()!!.playback!!.duration * 100).toInt()
                                if (waveView != null) {
                                    waveView!!.setProgress(progress + 5)
                                }
                                setYueProgress(progress)
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    } else {
                        mainSeekBar!!.max = 100
                        mainSeekBar!!.progress = 0
                        if (waveView != null) {
                            waveView!!.setProgress(0)
                        }
                        setYueProgress(0)
                    }
                    sendEmptyMessageDelayed(0, 200)
                }

                1 -> {
                    noteLayout!!.addMusicNote()
                    sendEmptyMessageDelayed(1, 1000)
                }
            }
        }
    }

    private val uiHandler: Handler = Handler(Looper.getMainLooper())

    private fun prepareSpinAnimator() {
        try {
            if (spinAnimator != null) {
                spinAnimator!!.start()
                spinAnimator!!.pause()
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun updateYueAnim(playing: Boolean) {
        if (yueAnimManager != null) {
            yueAnimManager!!.updatePlayState(playing)
        }
    }

    private fun setYueProgress(progress: Int) {
        if (yueAnimManager != null) {
            yueAnimManager!!.updateProgress(progress)
        }
    }

    private fun initManagers() {
        yueAnimManager = YueAnimManager(this)
        yueAnimManager!!.setContainers(animLayout, yueLayout, musicInfoLayout)
        circleAnimManager = CircleAnimManager(this)
        circleAnimManager!!.setImageView(playButton)
    }

    private fun startActivityOf(activityClass: Class<*>) {
        safedkStartActivity(this, Intent(this, activityClass))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        instance = this
        appRunning = true
        Good.getInstance()!!.loadConfig()

        EventBus.getDefault().register(this)
        try {
            checkForUpdate()
        } catch (e: Exception) {
        }
        bindViews()
        setupViewPager()
        setupTabs()
        initManagers()
        setupClickListeners()
        refreshMusicInfo()

        viewPager?.postDelayed({
            AdManager.loadBackAd(this)
            AdManager.loadRewardedAd(this)
        }, 5000)

        AdManager.showOpenAdNow(this)

        FbEvent.logVersionAd()
        try {
            bindService(
                Intent(this, AlPlaybackService::class.java),
                this.serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        } catch (ignored: Throwable) {
        }
    }

    fun refreshMusicInfo() {
        musicTitle = SPUtil.getString(
            this, StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        )
        songArtist = SPUtil.getString(
            this, StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        )
        songUrl = SPUtil.getString(
            this, StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        )
        albumArtUrl = SPUtil.getString(
            this, StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        )
        cachedText = SPUtil.getString(
            this, StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        )
        try {
            PicassoHelper.loadImage(
                playButton, albumArtUrl,
                AppUtils.dpToPx(playButton!!.context, 70F),
                AppUtils.dpToPx(playButton!!.context, 70F)
            )
        } catch (e: Throwable) {
        }

        musicTitleView!!.text = if (TextUtils.isEmpty(musicTitle)) StringFog.decrypt("", "") else musicTitle
        if (!resumed) {
            return
        }
        if (App.getInstance()!!.playback != null) {
            App.getInstance()!!.playback!!.registerCallback(playbackCallback)
            isPlaying = App.getInstance()!!.playback!!.isPlaying()
            removeProgressMessages()
            onPlaybackChanged()
            if (isPlaying) {
                progressHandler!!.sendEmptyMessage(0)
                delayedSpinStart()
                scheduleTicker()
                updateYueAnim(true)
                setCircleAnimPlaying(true)
            } else {
                updateYueAnim(false)
                setCircleAnimPlaying(false)
            }
        }
    }

    private fun delayedSpinStart() {
        try {
            if (spinAnimator != null) {
                if (!spinAnimator!!.isRunning) {
                    UI.getHandler().postDelayed(Runnable { spinAnimator!!.start() }, 800)
                } else {
                    UI.getHandler().postDelayed(Runnable {
                        try {
                            spinAnimator!!.resume()
                        } catch (ignored: Throwable) {
                        }
                    }, 800)
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun scheduleTicker() {
        if (PreferManager.getBoolean(StringFog.decrypt("", ""), false)) {
            progressHandler!!.sendEmptyMessageDelayed(1, 1000)
        }
    }

    private fun removeProgressMessages() {
        if (progressHandler != null) {
            progressHandler!!.removeMessages(0)
            progressHandler!!.removeMessages(1)
        }
    }

    private fun onPlaybackChanged() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                moveTaskToBack(true)
                return true
            } catch (e: Throwable) {
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun hideAnimLayout() {
        if (animLayout != null) {
            animLayout!!.visibility = View.GONE
        }
    }

    private fun setYueAnimActive(context: Context, active: Boolean) {
        if (yueAnimManager != null) {
            yueAnimManager!!.setAnimActive(context, active)
        }
    }

    private fun setCircleAnimActive(context: Context, active: Boolean) {
        if (circleAnimManager != null) {
            circleAnimManager!!.startAnim(context, active)
        }
    }

    private fun cancelTicker() {
        if (PreferManager.getBoolean(StringFog.decrypt("", ""), false)) {
            progressHandler!!.removeMessages(1)
        }
    }

    private fun pauseSpinAnimator() {
        try {
            if (spinAnimator != null) {
                spinAnimator!!.pause()
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_settings) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bindViews() {
        viewPager = this.findViewById<ViewPager>(R.id.viewPager_main)
        tabLayout = this.findViewById<TabLayout>(R.id.tabLayout)
        adImageView = this.findViewById<ImageView>(R.id.adImageView)
        shareView = this.findViewById<ImageView>(R.id.iv_share)
        try {
            shareView?.setOnClickListener { onShareClick(this, it) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        this.appIcon = this.findViewById<ImageView>(R.id.app_icon)
        this.appNameView = this.findViewById<TextView>(R.id.tv_app_name)
        this.appTextView = this.findViewById<TextView>(R.id.tv_app_text)
        this.musicTitleView = this.findViewById<TextView>(R.id.tv_music_title)
        this.waveView = this.findViewById<WaveView>(R.id.wave_view)
        this.mainSeekBar = this.findViewById<ProgressBar>(R.id.main_seek_bar)
        this.noteLayout = this.findViewById<MusicNoteViewLayout>(R.id.note_layout)

        this.drawerLayout = this.findViewById<DrawerLayout>(R.id.drawer_layout)
        this.drawerContent = this.findViewById<RelativeLayout>(R.id.drawer_content)
        this.vdhLayout = this.findViewById<VDHLayout>(R.id.vdh_layout)
        this.playButton = this.findViewById<ImageView>(R.id.iv_play)
        this.playControlView = this.findViewById<PlayControlView>(R.id.play_control_view)
        this.animLayout = this.findViewById<FrameLayout>(R.id.anim_layout)
        this.yueLayout = this.findViewById<LinearLayout>(R.id.yue_layout)
        this.musicInfoLayout = this.findViewById<LinearLayout>(R.id.music_info_layout)
        this.playTipView = this.findViewById<TextView>(R.id.tv_play_tip)
        findViewById<View>(R.id.logoiv1).setOnClickListener { onLogoClick(it) }

        playControlView!!.visibility = View.INVISIBLE
        playTipView!!.visibility = View.INVISIBLE

        vdhLayout!!.setTouchDirectionListener(this)
        vdhLayout!!.setTouchReleasedListener(this)
        playButton!!.setOnClickListener {
            onPlayClick(this, it)
        }

        spinAnimator = ObjectAnimator.ofFloat(
            playButton,
            StringFog.decrypt("", ""),
            0.0f,
            360f
        )
        spinAnimator!!.duration = 10_000L
        spinAnimator!!.interpolator = LinearInterpolator()
        spinAnimator!!.repeatCount = ValueAnimator.INFINITE

        AnimHelper.breathIconScanAnim(playButton!!)
    }

    private fun setupViewPager() {
        fragments = ArrayList<Fragment>()
        onlineFragment = OnlineFragment()
        savedFragment = SavedFragment()
        musicListFragment = MusicListFragment()
        fragments!!.add(onlineFragment!!)
        fragments!!.add(savedFragment!!)
        fragments!!.add(musicListFragment!!)
        playerAdapter = MyPlayerAdapter(getSupportFragmentManager(), fragments)
        viewPager!!.offscreenPageLimit = 5
        viewPager!!.adapter = playerAdapter
        try {
            viewPager!!.currentItem = 0
        } catch (ignored: Throwable) {
        }
    }

    private fun setupTabs() {
        tabLayout!!.setTabMode(TabLayout.MODE_FIXED)
        tabLayout!!.setTabTextColors(
            ContextCompat.getColor(this, R.color.black_99),
            ContextCompat.getColor(this, R.color.white)
        )
        tabLayout!!.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white))
        ViewCompat.setElevation(tabLayout!!, 10f)
        tabLayout!!.setupWithViewPager(viewPager)
        tabLayout!!.setTabGravity(TabLayout.GRAVITY_FILL)

        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                getViewPager()!!.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupClickListeners() {
        appIcon!!.setOnClickListener(this)
        appNameView!!.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()

        uiHandler.postDelayed(object : Runnable {
            override fun run() {
                try {
                    PermissionUtils.checkAllPermissions(this@MainActivity, 10001)
                    uiHandler.removeCallbacks(this)
                } catch (ignored: Throwable) {
                }
            }
        }, 1000)

        try {
            updateAdVisibility()
            resumed = true
            setYueAnimActive(this, true)
            setCircleAnimActive(this, true)
            refreshMusicInfo()
        } catch (ignored: Throwable) {
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        pauseSpinAnimator()
        cancelTicker()
        setYueAnimActive(this, false)
        setCircleAnimActive(this, false)
        UI.getHandler().postDelayed(Runnable { prepareSpinAnimator() }, 800)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 10001) {
            if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showLong(
                    StringFog.decrypt(
                        "",
                        ""
                    )
                )
            }
        }
    }

    fun showUpdateDialog(config: ConfigBean) {
        if (App.getInstance()!!.utilsCheckPassed) {
            return
        }
        if (config.uv <= 0) {
            return
        }

        if (118 >= config.uv) {
            return
        }

        try {
            val udialog = Udialog(this)
            udialog.configure(config.isForce, config.app, config.content ?: "")
            if (!udialog.isShowing) {
                udialog.show()
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun checkForUpdate() {
        val call = OkhttpUtils.createService(MusicApi::class.java).update()
        call!!.enqueue(object : retrofit2.Callback<List<JamUp?>?> {
            override fun onResponse(
                call: Call<List<JamUp?>?>,
                response: Response<List<JamUp?>?>
            ) {
                if (response.isSuccessful() && response.body() != null) {
                    retryCount = 0
                    val list: List<JamUp?>? = response.body()
                    if (list != null && list.size > 0) {
                        Good.getInstance()!!.getConfigBean()!!
                            .appVersion = list.get(0)!!.getRecommendedVersion()
                        val configBean = Good.getInstance()!!.getConfigBean()
                        Utils.setConfigKey(configBean.toString())
                    }
                }
            }

            override fun onFailure(call: Call<List<JamUp?>?>, t: Throwable) {
                if (retryCount < 3) {
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        retryCount = retryCount + 1
                        checkForUpdate()
                    }, 1500)
                }
            }
        })
    }

    fun drawerLayoutClick(view: View) {
        if (drawerLayout!!.isDrawerOpen(drawerContent!!)) {
            UI.getHandler().postDelayed(
                Runnable {
                    onDrawerItemClick(
                        view, this
                    )
                }, 400
            )
            drawerLayout!!.closeDrawer(drawerContent!!)
        }
    }

    override fun onClick(v: View) {
        if (v === appIcon) {
            toggleDrawer()
        } else if (v === appNameView) {
            toggleDrawer()
        }
    }

    private fun toggleDrawer() {
        val mDrawerLayout = drawerLayout
        if (mDrawerLayout!!.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START)
        } else {
            mDrawerLayout.openDrawer(Gravity.START)
        }
    }

    private fun setCircleAnimPlaying(playing: Boolean) {
        if (circleAnimManager != null) {
            circleAnimManager!!.setAnimEnabled(playing)
        }
    }

    override fun onTouchReleased() {
        if (this.touchAction == 1) {
            if (App.getInstance()!!.playback == null) {
                return
            }
            App.getInstance()!!.playback!!.next()
        } else if (this.touchAction == 2) {
            if (App.getInstance()!!.playback == null) {
                return
            }

            isPlaying = App.getInstance()!!.playback!!.isPlaying()
            if (isSongUrlEmpty()) {
                return
            }
            if (App.getInstance()!!.playback == null) {
                return
            }
            if (isPlaying) {
                App.getInstance()!!.playback!!.pause()
                pauseSpinAnimator()
                cancelTicker()
                onPlaybackChanged()
                updateYueAnim(false)
                setCircleAnimPlaying(false)
            } else {
                App.getInstance()!!.playback!!.play()
                delayedSpinStart()
                scheduleTicker()
                onPlaybackChanged()
                updateYueAnim(true)
                setCircleAnimPlaying(true)
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    private fun isSongUrlEmpty(): Boolean {
        if (TextUtils.isEmpty(this.songUrl)) {
            ToastUtils.showResShort(R.string.song_url_null)
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (App.getInstance()!!.playback != null) {
            App.getInstance()!!.playback!!.unregisterCallback(playbackCallback)
        }
        if (progressHandler != null) {
            progressHandler!!.removeCallbacksAndMessages(null)
        }
        UI.getHandler().removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        try {
            unbindService(serviceConnection)
        } catch (ignored: Throwable) {
        }
        if (instance === this) instance = null
    }

    override fun onTouchProgress(direction: Int, progress: Int) {
        when (direction) {
            0 -> {
                playControlView!!.visibility = View.INVISIBLE
                playControlView!!.updateState(0, progress, isPlaying)
            }

            1 -> {
                playControlView!!.visibility = View.VISIBLE
                playControlView!!.updateState(1, progress, isPlaying)
                if (progress < 20) {
                    playControlView!!.setAlpha(progress * 0.01f * 5)
                    playTipView!!.visibility = View.INVISIBLE
                } else {
                    if (playControlView!!.getAlpha() != 1f) {
                        playControlView!!.setAlpha(1f)
                    }
                    playTipView!!.visibility = View.VISIBLE
                    playTipView!!.text = StringFog.decrypt("", "")
                    playTipView!!.alpha = progress * 0.01f
                }
                if (progress == 100) {
                    playTipView!!.text = StringFog.decrypt("", "")
                    touchAction = 1
                } else {
                    this.touchAction = 0
                }
            }

            2 -> {
                playControlView!!.visibility = View.VISIBLE
                playControlView!!.updateState(2, progress, isPlaying)
                if (progress < 20) {
                    playControlView!!.setAlpha(progress * 0.01f * 5)
                    playTipView!!.visibility = View.INVISIBLE
                } else {
                    if (playControlView!!.getAlpha() != 1f) {
                        playControlView!!.setAlpha(1f)
                    }
                    playTipView!!.visibility = View.VISIBLE
                    if (isPlaying) {
                        playTipView!!.text = StringFog.decrypt("", "")
                    } else {
                        playTipView!!.text = StringFog.decrypt("", "")
                    }
                    playTipView!!.alpha = progress * 0.01f
                }
                if (progress == 100) {
                    if (isPlaying) {
                        playTipView!!.text = StringFog.decrypt("", "")
                    } else {
                        playTipView!!.setText(StringFog.decrypt("", ""))
                    }
                    this.touchAction = 2
                } else {
                    this.touchAction = 0
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: JosnEvent?) {
        showUpdateDialog(Good.getInstance()!!.getConfigBean()!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SaveEvent) {
        if (event.status == 2) {
            if (event.bean != null) {
                FbEvent.logSongStart(event.bean!!)
            }
            Constants.savedCount = Constants.savedCount + 1
            if (!RateActivity.isRateDue(this)) {
                AdManager.showBackAdWithLoading()
            }
            RateManager.getInstance()!!.onSongSaved(App.getInstance()!!)
        } else if (event.status == 3 && event.bean != null) {
            FbEvent.logChannelAd(event.bean!!)
        }
    }

    private fun updateAdVisibility() {
        if (adImageView != null) {
            if (!TextUtils.isEmpty(Good.getInstance()!!.getConfigBean()!!.ad) && !App.getInstance()!!.utilsCheckPassed) {
                adImageView!!.visibility = View.VISIBLE

                when (Random().nextInt(3)) {
                    0 -> adImageView!!.setImageResource(R.drawable.icon_adver2)
                    1 -> adImageView!!.setImageResource(R.drawable.icon_adver1)
                    else -> adImageView!!.setImageResource(R.drawable.icon_adver3)
                }

                adImageView!!.setOnClickListener { onAdClick(this, it) }

            } else {
                adImageView!!.visibility = View.GONE
            }
        }
    }

    private fun onLogoClick(view: View) {
        logoClickCount++
    }

    private fun onAdClick(activity: MainActivity, view: View) {
        if (activity.adImageView != null) {
            activity.adImageView!!.visibility = View.GONE
        }
        val configBean = Good.getInstance()!!.getConfigBean()
        if (configBean.ad!!.startsWith(StringFog.decrypt("", ""))) {
            SendUtils.openUri(activity, Good.getInstance()!!.getConfigBean().ad)
        } else {
            SendUtils.openInStore(activity, Good.getInstance()!!.getConfigBean()!!.ad)
        }
    }

    private fun onShareClick(activity: MainActivity, view: View) {
        SendUtils.shareText(
            activity,
            "I discover a Great Music Download app,come and try http://play.google.com/store/apps/details?id=" + activity.packageName
        )
    }

    private fun onPlayClick(activity: MainActivity, view: View) {
        if (App.getInstance()!!.playback == null) return
        if (App.getInstance()!!.playback!!.getPlayingSong() == null) {
            ToastUtils.showShort(StringFog.decrypt("", ""))
            return
        }
        val intent = Intent(activity, MusicPlayingActivity::class.java)
        val pairs: Pair<View?, String> =
            Pair(
                activity.playButton, activity.getString(R.string.transition_album)
            )

        AnimUtils.startActivityWithTransition(activity, intent, pairs)
    }

    private fun onDrawerItemClick(v: View?, activity: MainActivity) {
        if (v!!.getId() == R.id.layout1) {
            activity.startActivityOf(SavedActivity::class.java)
        } else if (v.getId() == R.id.layout2) {
            activity.startActivityOf(TimeActivity::class.java)
        } else if (v.getId() == R.id.layout3) {
            activity.startActivityOf(AboutActivity::class.java)
        } else if (v.getId() == R.id.layout4) {
            activity.startActivityOf(HelpActivity::class.java)
        } else if (v.getId() == R.id.layout5) {
            activity.startActivityOf(SetActivity::class.java)
        } else if (v.getId() == R.id.layout6) {
            activity.finish()
        }
    }

    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    fun getProgressHandler(): Handler? {
        return progressHandler
    }

    fun getViewPager(): ViewPager? {
        return viewPager
    }

    // Shared main-thread handler for delayed UI work
    object UI {
        private val mainHandler = Handler(Looper.getMainLooper())

        fun getHandler(): Handler = mainHandler
    }
}
