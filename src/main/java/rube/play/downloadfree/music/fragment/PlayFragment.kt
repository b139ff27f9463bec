package rube.play.downloadfree.music.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.ad.AdManager
import rube.play.downloadfree.music.bean.MusicInfo
import rube.play.downloadfree.music.lrcview.LrcView
import rube.play.downloadfree.music.online.PicassoHelper
import rube.play.downloadfree.music.online.ToastUtils
import rube.play.downloadfree.music.player.IPlayback
import rube.play.downloadfree.music.util.AppUtils
import rube.play.downloadfree.music.util.FileUtil
import rube.play.downloadfree.music.util.SPUtil
import rube.play.downloadfree.music.view.MarqueeTextView

class PlayFragment : Fragment(), View.OnClickListener, IPlayback.Callback {
    private var needleView: ImageView? = null
    private var albumView: CircleImageView? = null
    private var albumName: String? = null
    private var preButton: ImageView? = null
    private var startPauseButton: ImageView? = null
    private var nextButton: ImageView? = null
    private var musicNameView: MarqueeTextView? = null
    private var singerView: TextView? = null
    private var durationView: TextView? = null
    private var playLayout1: LinearLayout? = null
    private var playLayout2: LinearLayout? = null
    private var playLayout3: RelativeLayout? = null
    private var totalTimeView: TextView? = null
    private var backButton: ImageView? = null
    private var downLrcView: TextView? = null
    private var seekBar: SeekBar? = null
    private var lrcView: LrcView? = null
    private var coverLayout: FrameLayout? = null
    private var lrcLayout: FrameLayout? = null
    private var albumAnimator: ObjectAnimator? = null
    private var needleEnterAnimator: ObjectAnimator? = null
    private var needleExitAnimator: ObjectAnimator? = null
    private var playTimerTask: CurrentPlayTimerTask? = null
    private var timer: Timer? = null
    private var progressBar: ProgressBar? = null
    private var musicName: String? = null
    private var singer: String? = null
    private var lrcPath: String? = null
    private var coverUrl: String? = null
    private var lyrics: String? = null
    private var lrcFileName: String? = null
    private var lrcDir: String? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var animating = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        instance = this
        // Resolved once per activity creation. loadLrcFile concatenates this directory directly
        // with lrcFileName and adds no separator between them.
        lrcDir = FileUtil.getDir(StringFog.IL1Iii("Fc+5eDc=\n", "WbbLEVRl7+Y=\n"))
        findViews()
        initAnimators()
        restoreState()
        setClickListeners()
    }

    private fun setClickListeners() {
        backButton!!.setOnClickListener(this)
        albumView!!.setOnClickListener(this)
        preButton!!.setOnClickListener(this)
        startPauseButton!!.setOnClickListener(this)
        nextButton!!.setOnClickListener(this)
    }

    private fun pauseAnimation() {
        try {
            albumAnimator?.pause()
            needleExitAnimator?.start()
            animating = false
        } catch (ignored: Throwable) {
        }
    }

    private fun findViews() {
        if (activity == null) return
        backButton = requireActivity().findViewById(R.id.iv_back)
        needleView = requireActivity().findViewById(R.id.iv_needle)
        musicNameView = requireActivity().findViewById(R.id.tvMusicName)
        singerView = requireActivity().findViewById(R.id.tvSinger)
        progressBar = requireActivity().findViewById(R.id.pb)
        seekBar = requireActivity().findViewById(R.id.play_seek_bar)
        albumView = requireActivity().findViewById(R.id.iv_music_album)
        durationView = requireActivity().findViewById(R.id.tv_time_duration)
        totalTimeView = requireActivity().findViewById(R.id.tv_time_all)
        preButton = requireActivity().findViewById(R.id.iv_control_pre)
        startPauseButton = requireActivity().findViewById(R.id.iv_control_start_pause)
        nextButton = requireActivity().findViewById(R.id.iv_control_next)
        playLayout1 = requireActivity().findViewById(R.id.play_layout1)
        playLayout2 = requireActivity().findViewById(R.id.play_layout2)
        playLayout3 = requireActivity().findViewById(R.id.play_layout3)
        lrcLayout = requireActivity().findViewById(R.id.lrc_layout)
        coverLayout = requireActivity().findViewById(R.id.cover_layout)
        lrcView = requireActivity().findViewById(R.id.lrc_view)
        downLrcView = requireActivity().findViewById(R.id.tv_down_lrc)
        playLayout1!!.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.view_show_translate_from_right
            )
        )
        coverLayout!!.setOnClickListener {
            showLrcPanel()
        }
        lrcLayout!!.setOnClickListener {
            showCoverPanel()
        }
        downLrcView!!.setOnClickListener { onLrcDownloadRequested() }
        // The 300 ms lyric-sync loop starts here only if a track is already playing. Otherwise
        // onPlayStatusChanged starts it once playback begins.
        if (App.getInstance()!!.playback != null) {
            if (App.getInstance()!!.playback!!.isPlaying) {
                handler!!.post(progressRunnable)
            }
        }
        // Registered here and removed in onDestroyView, so playback callbacks stop reaching this
        // fragment once its view is gone.
        if (App.getInstance()!!.playback != null) {
            App.getInstance()!!.playback!!.registerCallback(this)
        }

        val act = activity
        if (act != null) {
            val mrecContainer: FrameLayout? = act.findViewById(R.id.mrec_layout)
            // The ad container is asserted non-null, so the activity layout must contain
            // mrec_layout whenever this fragment is attached.
            AdManager.loadPlayMrec(act, mrecContainer!!)
        }
    }

    private fun initAnimators() {
        // Album animation
        albumAnimator = ObjectAnimator.ofFloat(
            albumView, StringFog.IL1Iii("8AtV14Xgrtw=\n", "gmQhtvGJwbI=\n"), 0f, 360f
        )
        // One full turn takes 16000 ms, so the disc turns 360 / 16 = 22.5 degrees per second. It
        // repeats forever at constant speed until paused or cancelled.
        albumAnimator!!.duration = 16000
        albumAnimator!!.interpolator = LinearInterpolator()
        albumAnimator!!.repeatCount = ValueAnimator.INFINITE
        // Enter animation
        needleEnterAnimator = ObjectAnimator.ofFloat(
            needleView, StringFog.IL1Iii("HPcQWLQ5oD4=\n", "bphkOcBQz1A=\n"), -35f, 0f
        )
        // The pivot is the view's top-left corner, so the needle swings about that corner rather
        // than its centre. Enter goes from -35 to 0 degrees in 600 ms.
        needleView!!.pivotX = 0f
        needleView!!.pivotY = 0f
        needleEnterAnimator!!.duration = 600
        needleEnterAnimator!!.interpolator = LinearInterpolator()
        // Exit animation
        needleExitAnimator = ObjectAnimator.ofFloat(
            needleView, StringFog.IL1Iii("uUJOkQN9ziQ=\n", "yy068HcUoUo=\n"), 0f, -35f
        )
        // Exit is the exact reverse of enter, from 0 back to -35 degrees over the same 600 ms, so
        // the two can alternate without a jump.
        needleView!!.pivotX = 0f
        needleView!!.pivotY = 0f
        needleExitAnimator!!.duration = 600
        needleExitAnimator!!.interpolator = LinearInterpolator()
    }

    private fun acquireWakeLock() {
        if (activity == null) return
        try {
            val pm =
                requireActivity().getSystemService(StringFog.IL1Iii("RHBfUv0=\n", "NB8oN4/BQ+U=\n")) as PowerManager
            wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                StringFog.IL1Iii("VVRoazv533saDEZgEeexJQ==\n", "aGkjDl6JjBg=\n")
            )
            // The timeout is 600000 ms, which is 10 minutes. The system drops the lock after that
            // even if releaseWakeLock is never reached.
            wakeLock!!.acquire(600_000L)
        } catch (ignored: Throwable) {
        }
    }

    private fun showToast(message: String) {
        ToastUtils.showShort(message)
    }

    /**
     * The file is read on a worker thread. Message 1 then hands the text to the handler, which
     * touches lrcView on the main thread.
     */
    private fun loadLrcAsync(lrcFile: File) {
        Thread {
            lyrics = FileUtil.readFile(lrcFile.absolutePath)
            handler!!.sendEmptyMessage(1)
        }.start()
    }

    /**
     * Message codes: 0 is the once-a-second progress tick, 1 means lyrics have been read into the
     * lyrics field, and 2 asks for the lyric file to be loaded.
     */
    var handler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                2 -> {
                    loadLrcFile()
                }
                1 -> {
                    // Empty or unreadable lyrics show a toast and leave lrcView with whatever it
                    // had before.
                    if (TextUtils.isEmpty(lyrics)) {
                        showToast(StringFog.IL1Iii("2HcoiqJPXUqfPCXN5W0CELFMQca8Kg1Q\n", "PtqkYg3CufU=\n"))
                        return
                    }
                    lrcView!!.setLrc(lyrics)
                    lrcView!!.setOnPlayClickListener(object : LrcView.OnPlayClickListener {
                        override fun onPlayClick(time: Long): Boolean {
                            // A time of -1 from the lyrics view means return to the cover panel
                            // instead of seeking.
                            if (time == -1L) {
                                showCoverPanel()
                            } else {
                                if (App.getInstance()!!.playback == null) return true
                                App.getInstance()!!.playback!!.seekTo(time.toInt())
                                updatePlayState()
                            }
                            return true
                        }
                    })
                }
                0 -> {
                    if (App.getInstance()!!.playback != null) {
                        try {
                            seekBar!!.max = App.getInstance()!!.playback!!.duration.toInt()
                            seekBar!!.progress = App.getInstance()!!.playback!!.currentPosition.toInt()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        // Rotation is restarted on every tick. startRotation returns at once while
                        // animating is true, so repeated ticks do not restart the animators.
                        activity!!.runOnUiThread {
                            startRotation()
                            if (totalTimeView == null) return@runOnUiThread
                            try {
                                durationView!!.text =
                                    formatTime(App.getInstance()!!.playback!!.currentPosition)
                                if (App.getInstance()!!.playback != null &&
                                    App.getInstance()!!.playback!!.isPlaying
                                ) {
                                    if (progressBar != null) progressBar!!.visibility = View.GONE
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                    } else {
                        // With no playback object the bar is parked at 0 of 100, but the tick
                        // still reschedules itself below.
                        seekBar!!.max = 100
                        seekBar!!.progress = 0
                    }
                    // The tick reschedules itself, so it keeps running until something calls
                    // removeMessages(0): pausing, stopping, dragging the seek bar, or onDestroy.
                    sendEmptyMessageDelayed(0, 1000L)
                }
            }
        }
    }
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_play, container, false)
    }

    override fun onClick(v: View) {
        if (v === albumView) {
            showLrcPanel()
        } else if (v === preButton) {
            if (App.getInstance()!!.playback == null) return
            // resetUi runs before the track changes. It cancels the timer, so the elapsed and
            // total time labels stop updating until restoreState creates a new timer.
            resetUi()
            App.getInstance()!!.playback!!.playPrevious()
        } else if (v === startPauseButton) {
            if (App.getInstance()!!.playback == null) return
            if (App.getInstance()!!.playback!!.isPlaying) {
                App.getInstance()!!.playback!!.pause()
            } else {
                App.getInstance()!!.playback!!.play()
            }
            // updatePlayState reads isPlaying again after play() or pause(), so the icon and
            // animations follow the player's actual state.
            updatePlayState()
        } else if (v === nextButton) {
            if (App.getInstance()!!.playback == null) return
            resetUi()
            App.getInstance()!!.playback!!.next()
        } else if (v === backButton) {
            // When the lyrics panel is showing, back only returns to the cover and does not leave
            // the screen.
            if (handleBackIfLrcVisible()) return
            stopRotation()
            if (activity != null) {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun updateProgressTask() {
        // Update progress task depending on the current playing state
        if (App.getInstance()!!.playback != null &&
            App.getInstance()!!.playback!!.isPlaying
        ) {
            // Run progress update task
            handler!!.post(progressRunnable)
        } else {
            // Removes every pending post of the runnable, which is the only thing that stops the
            // 300 ms loop.
            handler!!.removeCallbacks(progressRunnable)
        }
    }

    private fun updatePlayState() {
        if (App.getInstance()!!.playback != null &&
            App.getInstance()!!.playback!!.isPlaying
        ) {
            startPauseButton!!.setImageResource(R.mipmap.ic_pause)
            startRotation()
            updateProgressTask()
        } else {
            startPauseButton!!.setImageResource(R.mipmap.ic_play)
            pauseAnimation()
            updateProgressTask()
        }
    }

    private fun showLrcPanel() {
        val animator =
            ObjectAnimator.ofFloat(coverLayout, StringFog.IL1Iii("08OXfF4=\n", "sq/nFD89qas=\n"), 1f, 0f)
        // The lyrics panel is faded in only after the cover has fully faded out. Each fade takes
        // 200 ms, so the swap takes about 400 ms.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                coverLayout!!.visibility = View.INVISIBLE
                lrcLayout!!.visibility = View.VISIBLE
                val inAnimator =
                    ObjectAnimator.ofFloat(lrcLayout, StringFog.IL1Iii("AFC3/hc=\n", "YTzHlnYQB48=\n"), 0f, 1f)
                inAnimator.duration = 200
                inAnimator.start()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
        animator.duration = 200
        animator.start()
        // The screen is kept bright while lyrics are shown. showCoverPanel and pauseAfterDelay
        // release the lock.
        acquireWakeLock()
    }

    private fun showCoverPanel() {
        val animator =
            ObjectAnimator.ofFloat(lrcLayout, StringFog.IL1Iii("VTwPKz4=\n", "NFB/Q1+TGEg=\n"), 1f, 0f)
        // This mirrors showLrcPanel: the lyrics fade out, then the cover fades in, with the wake
        // lock released at the end.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                lrcLayout!!.visibility = View.INVISIBLE
                coverLayout!!.visibility = View.VISIBLE
                val inAnimator =
                    ObjectAnimator.ofFloat(coverLayout, StringFog.IL1Iii("wnIawQg=\n", "ox5qqWlhRVE=\n"), 0f, 1f)
                inAnimator.duration = 200
                inAnimator.start()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
        animator.duration = 200
        animator.start()
        releaseWakeLock()
    }

    private fun loadLrcFile() {
        val ok = !TextUtils.isEmpty(lrcDir)
        if (ok) {
            // The path is the directory followed directly by the file name. For example, singer
            // "A" and title "B" give lrcDir + "A-B.lrc".
            val lrcFile = File(lrcDir + lrcFileName)
            // A missing file clears the lyrics view and offers the download control. A found file
            // hides that control before the read finishes.
            if (lrcFile.exists()) {
                loadLrcAsync(lrcFile)
                downLrcView!!.visibility = View.GONE
                return
            } else {
                lrcView!!.setLrc("")
                downLrcView!!.visibility = View.VISIBLE
            }
        } else {
            downLrcView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Formats a time in milliseconds for display.
     */
    private fun formatTime(time: Long): String {
        // The value passed in is a millisecond count, such as the player's position or duration.
        return SimpleDateFormat(StringFog.IL1Iii("XCiQ5sU=\n", "MUWqlbb9V98=\n")).format(time)
    }

    /**
     * Starts the album rotation
     */
    private fun startAlbumRotation() {
        // Album animation
        albumAnimator!!.start()
    }

    private fun startRotation() {
        // The animating flag keeps repeated calls, such as the per-second tick, from restarting
        // the needle or the disc.
        if (animating) return
        if (albumAnimator != null) {
            if (!albumAnimator!!.isRunning) {
                // The first start waits 800 ms, which is longer than the 600 ms needle drop, so
                // the disc begins turning after the needle lands.
                UI.mainHandler.postDelayed({
                    startAlbumRotation()
                }, 800L)
            } else {
                try {
                    albumAnimator!!.resume()
                } catch (ignored: Throwable) {
                }
            }
        }
        // The needle drops each time animating changes from false to true.
        needleEnterAnimator?.start()
        animating = true
    }

    private fun stopRotation() {
        try {
            if (albumAnimator != null) {
                // The sequence start, pause, cancel is applied whatever state the animator was in,
                // so it always ends cancelled. The next startRotation then goes through the
                // delayed-start path.
                albumAnimator!!.start()
                albumAnimator!!.pause()
                albumAnimator!!.cancel()
            }
            animating = false
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Updates the lyric position every 300 ms while playing
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (App.getInstance()!!.playback == null) return
            val current: Long
            // When paused, the lyric position is not advanced, but the runnable still reposts
            // itself.
            if (App.getInstance()!!.playback!!.isPlaying) {
                current = App.getInstance()!!.playback!!.currentPosition
                lrcView!!.updateTime(current)
            }
            // The loop repeats every 300 ms until removeCallbacks(progressRunnable) is called.
            handler!!.postDelayed(this, 300)
        }
    }

    override fun onPlayStatusChanged(playing: Boolean) {
        updateProgressTask()
        if (playing) {
            // Starts the once-a-second progress tick. The loop is stopped by removeMessages(0)
            // when playback pauses or stops.
            handler!!.sendEmptyMessage(0)
            if (startPauseButton != null) {
                startPauseButton!!.setImageResource(R.mipmap.ic_pause)
            }
            if (progressBar != null) {
                progressBar!!.visibility = View.GONE
            }
        } else {
            handler!!.removeMessages(0)
            if (startPauseButton != null) {
                startPauseButton!!.setImageResource(R.mipmap.ic_play)
            }
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        // Only the show case is handled here. The bar is hidden elsewhere, by the tick, the timer
        // task, onPlayStatusChanged or onMusicStop, once playback is running or stopped.
        if (loading) {
            if (progressBar != null) {
                progressBar!!.visibility = View.VISIBLE
            }
        }
    }

    override fun onMusicStart(info: MusicInfo?) {
        handler!!.sendEmptyMessage(2)
        musicName = info!!.artist
        singer = info.album
        // The album field is cut before the first occurrence of the separator string, so only the
        // part before it is shown and used in the file name.
        if (singer != null && singer!!.contains(StringFog.IL1Iii("tQ==\n", "mlurJ1FeHvc=\n"))) {
            singer = singer!!.substring(
                0,
                singer!!.indexOf(StringFog.IL1Iii("AQ==\n", "LvuEY82vXpQ=\n"))
            )
        }
        // The file name is the trimmed singer, a dash, the name, and ".lrc". It must be built the
        // same way here, in onMusicUpdated and in restoreState for the same file to be found.
        lrcFileName = "$singer-$musicName.lrc"
        musicNameView!!.text =
            if (TextUtils.isEmpty(musicName)) StringFog.IL1Iii("+CVT3R/3Jw==\n", "rUs4s3CASYE=\n") else musicName
        singerView!!.text =
            if (TextUtils.isEmpty(singer)) StringFog.IL1Iii("puZVmfNqwg==\n", "84g+95wdrNI=\n") else singer
        try {
            coverUrl = info.url
            // Image loading is requested at 190 dp square, converted to pixels for this device.
            PicassoHelper.loadImage(
                albumView,
                coverUrl,
                AppUtils.dpToPx(
                    albumView!!.context, 190f
                ), AppUtils.dpToPx(albumView!!.context, 190f)
            )
        } catch (ignored: Throwable) {
        }
    }

    override fun onMusicUpdated(info: MusicInfo?) {
        musicName = info!!.artist
        singer = info.album
        // This repeats the trimming in onMusicStart, so the same track produces the same lyric
        // file name whichever callback fired.
        if (singer != null && singer!!.contains(StringFog.IL1Iii("qQ==\n", "huRv756+ABo=\n"))) {
            singer = singer!!.substring(
                0,
                singer!!.indexOf(StringFog.IL1Iii("Ug==\n", "fYztd7U7CN0=\n"))
            )
        }
        lrcFileName = "$singer-$musicName.lrc"
        musicNameView!!.text =
            if (TextUtils.isEmpty(musicName)) StringFog.IL1Iii("oHmmrDum8w==\n", "9RfNwlTRnTQ=\n") else musicName
        singerView!!.text =
            if (TextUtils.isEmpty(singer)) StringFog.IL1Iii("c4NKGsXrKg==\n", "Ju0hdKqcRHU=\n") else singer
        try {
            coverUrl = info.url
            PicassoHelper.loadImage(
                albumView,
                coverUrl,
                AppUtils.dpToPx(
                    albumView!!.context, 190f
                ), AppUtils.dpToPx(albumView!!.context, 190f)
            )
        } catch (ignored: Throwable) {
        }
    }

    override fun onMusicStop(info: MusicInfo?) {
        handler!!.removeMessages(0)
        if (progressBar != null) {
            progressBar!!.visibility = View.GONE
        }
    }

    /**
     * Restores the last song from preferences and sets up the player controls
     */
    fun restoreState() {
        // restoreState reads preferences and asserts the views found in findViews, so it depends
        // on findViews having run first.
        if (activity == null) return
        // The hardware volume keys adjust the music stream while this activity is in front.
        requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC

        // Update ui
        musicName = SPUtil.getString(activity, StringFog.IL1Iii("xK832BUh6R8=\n", "ifpkkVZ+uk8=\n"), StringFog.IL1Iii("LjcCU6kYz3km\n", "Q0JxOspWrhQ=\n")
        )
        singer = SPUtil.getString(activity, StringFog.IL1Iii("z5VbGZFI3hI=\n", "gsAIUNIXjUI=\n"), StringFog.IL1Iii(
                "DFjPYfsS8c8IXsg=\n", "YS28CJhTg7s=\n"
            )
        )
        coverUrl = SPUtil.getString(activity, StringFog.IL1Iii("6FtePMmKyno=\n", "pQ4NdYrVmSo=\n"), StringFog.IL1Iii(
                "L7RuhvZkdCk3rEid/A==\n", "QsEd75UlGEs=\n"
            )
        )
        albumName = SPUtil.getString(activity, StringFog.IL1Iii("tieIO++ODO0=\n", "+3LbcqzRX70=\n"), StringFog.IL1Iii(
                "oD1zbXcsZdU=\n", "zUgABBR5F7k=\n"
            )
        )
        lrcPath = SPUtil.getString(activity, StringFog.IL1Iii("Mh423rGSeSY=\n", "f0tll/LNKnY=\n"), StringFog.IL1Iii("n7fo/WKxuQ==\n", "8sKblAH43ZA=\n"))

        // Support split singer name
        var singerName = singer!!
        if (singerName.contains(StringFog.IL1Iii("8A==\n", "31c3UtcIe1s=\n"))) {
            singerName = singerName.substring(
                0,
                singerName.indexOf(StringFog.IL1Iii("mA==\n", "t2KKg/Udja4=\n"))
            )
        }
        lrcFileName = "$singerName-$musicName.lrc"
        // An exact empty string is replaced by a placeholder. The callbacks use TextUtils.isEmpty,
        // which also covers null.
        musicNameView!!.text =
            if (musicName == "") StringFog.IL1Iii("whQffwnCZg==\n", "l3p0EWa1CIc=\n") else musicName
        singerView!!.text = if (singer == "") StringFog.IL1Iii("EOcYZlWrTg==\n", "RYlzCDrcIJ0=\n") else singer
        // Load album image
        try {
            PicassoHelper.loadImage(
                albumView,
                coverUrl,
                AppUtils.dpToPx(
                    albumView!!.context, 190f
                ), AppUtils.dpToPx(albumView!!.context, 190f)
            )
        } catch (ignored: Throwable) {
        }
        // Update progress
        try {
            if (App.getInstance()!!.playback != null) {
                val duration = App.getInstance()!!.playback!!.duration
                // A duration of zero or less, meaning not known yet, shows a fixed placeholder
                // instead of a formatted time.
                if (duration > 0) {
                    // Set final time
                    totalTimeView!!.text = formatTime(duration)
                } else {
                    totalTimeView!!.text = StringFog.IL1Iii("y+Y6O84=\n", "+9YAC/7lDq4=\n")
                }
            }
        } catch (ignored: Exception) {
        }
        // The timer is created only when none exists. resetUi sets it to null, so a later
        // restoreState call starts a new one.
        if (timer == null) {
            timer = Timer()
            playTimerTask = CurrentPlayTimerTask()
            // The first run is immediate and later runs come every 1000 ms on the timer thread.
            // The task posts its work to the UI thread.
            timer!!.schedule(playTimerTask, 0, 1000)
        }
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Holding the thumb stops the per-second tick, so the bar does not jump back while
                // it is being dragged.
                if (handler != null) {
                    handler!!.removeMessages(0)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (App.getInstance()!!.playback != null) {
                    // The seek bar's progress uses the same millisecond units as the player,
                    // because the tick sets max to the duration.
                    App.getInstance()!!.playback!!.seekTo(seekBar.progress)
                }
                lrcView!!.updateTime(seekBar.progress.toLong())
                // The tick resumes 200 ms after release, giving seekTo time to take effect before
                // the position is read back.
                handler!!.sendEmptyMessageDelayed(0, 200L)
                updateProgressTask()
            }
        })
        updatePlayState()
        loadLrcFile()
        if (App.getInstance()!!.playback != null) {
            // Play modes 0 and 1 hide previous and next, and any other mode shows them.
            if (App.getInstance()!!.playback!!.playMode == 0 || App.getInstance()!!.playback!!.playMode == 1) {
                if (preButton != null) {
                    preButton!!.visibility = View.INVISIBLE
                    nextButton!!.visibility = View.INVISIBLE
                }
            } else {
                if (preButton != null) {
                    preButton!!.visibility = View.VISIBLE
                    nextButton!!.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onLrcDownloadRequested() {
    }

    fun resumeAfterDelay() {
        // The 600 ms delay matches the needle animation length.
        UI.mainHandler.postDelayed({
            if (!animating &&
                App.getInstance()!!.playback != null &&
                App.getInstance()!!.playback!!.isPlaying
            ) {
                startRotation()
            }
        }, 600L)
    }

    fun pauseAfterDelay() {
        UI.mainHandler.postDelayed({
            if (animating) {
                pauseAnimation()
            }
        }, 600L)

        // The wake lock is released at once, not after the delay.
        releaseWakeLock()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // resetUi also cancels the timer. The blocks below repeat the null checks, so running them
        // twice does no harm.
        resetUi()
        if (playTimerTask != null) {
            playTimerTask!!.cancel()
            playTimerTask = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (instance != null) {
            instance = null
        }
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
        // This removes every callback posted to the shared main handler, not only the ones this
        // fragment posted.
        UI.mainHandler.removeCallbacksAndMessages(null)
        releaseWakeLock()
    }

    fun resetUi() {
        startPauseButton!!.setImageResource(R.mipmap.ic_play)
        // The elapsed-time label is reset to its fixed zero text.
        durationView!!.text = StringFog.IL1Iii("OSh5Gsw=\n", "CRhDKvxNNiY=\n")
        seekBar!!.progress = 0
        if (animating) {
            pauseAnimation()
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    private fun releaseWakeLock() {
        try {
            // The field is set to null after release, so a second call does nothing.
            if (wakeLock != null) {
                wakeLock!!.release()
                wakeLock = null
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (App.getInstance()!!.playback != null) {
            App.getInstance()!!.playback!!.unregisterCallback(this)
        }
        // Once the player screen's view is gone, its MREC is destroyed.
        AdManager.destroyPlayMrec()
    }

    /**
     * This runs on a Timer thread, so it checks for an activity and hands all view work to the UI
     * thread.
     */
    private inner class CurrentPlayTimerTask : TimerTask() {
        override fun run() {
            if (activity == null ||
                durationView == null
            ) return

            activity!!.runOnUiThread {
                if (totalTimeView == null) return@runOnUiThread
                try {
                    val length = App.getInstance()!!.playback!!.duration
                    totalTimeView!!.text =
                        if (length.toInt() == -1) StringFog.IL1Iii("rnv7Pxc=\n", "nkvBDycEj0Q=\n") else formatTime(length)
                    durationView!!.text =
                        formatTime(App.getInstance()!!.playback!!.currentPosition)
                    // Hide progressbar
                    if (App.getInstance()!!.playback != null &&
                        App.getInstance()!!.playback!!.isPlaying
                    ) {
                        if (progressBar != null) progressBar!!.visibility = View.GONE
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    /**
     * This handler is shared through the object and bound to the main looper, so posted work
     * always runs on the UI thread.
     */
    object UI {
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }

    fun handleBackIfLrcVisible(): Boolean {
        // True means the back press was used to leave the lyrics panel.
        if (lrcLayout!!.visibility == View.VISIBLE) {
            showCoverPanel()
            return true
        }
        return false
    }

    fun pauseRotation() {
        stopRotation()
    }

    companion object {
        /**
         * The instance is set in onActivityCreated and cleared in onDestroy, so getInstance
         * returns null outside that span.
         */
        private var instance: PlayFragment? = null

        fun getInstance(): PlayFragment? {
            return instance
        }
    }
}
