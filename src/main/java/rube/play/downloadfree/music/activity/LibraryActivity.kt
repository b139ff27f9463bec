package rube.play.downloadfree.music.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.ybq.android.spinkit.SpinKitView
import java.io.File
import kotlinx.coroutines.launch
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.Constant
import rube.play.downloadfree.music.aa.FbEvent
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.ad.AdManager
import rube.play.downloadfree.music.adapter.MusicListAdapter
import rube.play.downloadfree.music.bean.MusicInfo
import rube.play.downloadfree.music.fragment.LikeListFragment
import rube.play.downloadfree.music.online.ToastUtils
import rube.play.downloadfree.music.referrer.Diversion
import rube.play.downloadfree.music.util.LocalPlayerUtil
import rube.play.downloadfree.music.util.MediaUtil
import rube.play.downloadfree.music.util.SPUtil

class LibraryActivity : AppCompatActivity() {
    companion object {
        private var instance: LibraryActivity? = null

        private val PS = StringFog.decrypt(
            "", ""
        )
    }

    private var viewModel: MyViewModel? = null
    private var backIcon: ImageView? = null
    private var titleView: TextView? = null
    private var musicList: ListView? = null
    private var musicAdapter: MusicListAdapter? = null
    private var loadingView: SpinKitView? = null
    private var hostActivity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = this
        setContentView(R.layout.activity_music_list)
        val sw = findViewById<SwitchCompat?>(R.id.local_player_switch)
        val tv = findViewById<TextView?>(R.id.local_player_tv)
        if (sw != null) {
            try {
                LocalPlayerUtil.bindSwitch(tv, sw)
            } catch (e: Exception) {
            }
        }
        musicList = findViewById<ListView>(R.id.lv_music)
        loadingView = findViewById<SpinKitView>(R.id.loading)
        instance = this

        backIcon = findViewById<ImageView>(R.id.app_icon_back)
        if (backIcon != null) backIcon!!.setImageResource(R.mipmap.icon_back)
        titleView = findViewById<TextView>(R.id.tv_activity_name)
        if (titleView != null) titleView!!.text =
            StringFog.decrypt("", "")

        backIcon!!.setOnClickListener(View.OnClickListener { finish() })

        checkStoragePermission(true)

        viewModel = MyViewModel(this@LibraryActivity.getApplication())
        viewModel!!.liveData.observe(this) { value ->
            this.showMusicList(value!!)
        }
        viewModel!!.loadMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null

        Constant.setShowLoading(true)

        AdManager.showBackAdWithLoading()
    }

    fun checkStoragePermission(startIfNeed: Boolean) {
        if (!startIfNeed) return
        if (hasStoragePermission(hostActivity)) {
            showLoadingIfNeeded()
        } else {
            ToastUtils.showLong(
                StringFog.decrypt(
                    "",
                    ""
                )
            )
        }
    }

    private fun hasStoragePermission(context: Context?): Boolean {
        val perm = StringFog.decrypt(
            "",
            ""
        )
        return context!!.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_GRANTED
    }

    private fun showLoadingIfNeeded() {
        if (Constant.isShowLoading()) {
            if (loadingView != null) loadingView!!.visibility = View.VISIBLE
            Constant.setShowLoading(false)
        }
    }

    private fun showMusicList(value: List<MusicInfo>) {
        if (musicList == null) return

        if (loadingView != null) loadingView!!.visibility = View.GONE

        musicAdapter = MusicListAdapter(value, (hostActivity)!!)
        musicList!!.setAdapter(musicAdapter)
        musicList!!.setOnItemClickListener(AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            if (hostActivity == null) return@OnItemClickListener
            val musicInfo = value.get(position)
            val host = hostActivity!!

            val songPath = musicInfo.path
            if (LocalPlayerUtil.launchLocalPlayer(host, songPath!!)) return@OnItemClickListener

            // Remember the selected song and its position for the player screen
            SPUtil.putBoolean(
                hostActivity,
                StringFog.decrypt(
                    "",
                    ""
                ), StringFog.decrypt("", ""), false
            )
            SPUtil.putString(
                hostActivity, StringFog.decrypt(
                    "",
                    ""
                ),
                StringFog.decrypt("", ""),
                musicInfo.url
            )
            SPUtil.putString(
                hostActivity,
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                musicInfo.album
            )
            SPUtil.putString(
                hostActivity,
                StringFog.decrypt("", ""),
                StringFog.decrypt(
                    "",
                    ""
                ),
                "content://media/external/audio/albumart" + File.separator + musicInfo.duration
            )
            SPUtil.putString(
                hostActivity,
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                musicInfo.path
            )
            SPUtil.putInt(
                hostActivity,
                StringFog.decrypt("", ""),
                StringFog.decrypt(
                    "",
                    ""
                ), position
            )
            SPUtil.putInt(
                hostActivity,
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                value.size
            )
            SPUtil.putString(
                hostActivity, StringFog.decrypt(
                    "",
                    ""
                ),
                StringFog.decrypt("", ""),
                musicInfo.title
            )
            playMusicAt(value, position)
        })
    }

    fun playMusicAt(musicList: List<MusicInfo>, index: Int) {
        val toPlayer = Good.getInstance()!!.getConfig().toPlayer
        if (!TextUtils.isEmpty(toPlayer)) {
            if (TextUtils.equals(
                    toPlayer,
                    StringFog.decrypt("", "")
                )
            ) {
                Diversion.playInBuiltInPlayer(hostActivity, musicList, index)
                FbEvent.logNamedAd(StringFog.decrypt("", ""))
            } else {
                Diversion.playMusic(hostActivity, musicList, index, toPlayer)
            }
        } else {
            Diversion.playInBuiltInPlayer(hostActivity, musicList, index)
            FbEvent.logNamedAd(StringFog.decrypt("", ""))
        }
    }

    class MyViewModel(application: Application?) : ViewModel() {
        val liveData: LiveData<List<MusicInfo>?> =
            MutableLiveData<List<MusicInfo>?>()

        val appContext: Context?

        init {
            this.appContext = if (application != null) application.getApplicationContext() else null
        }

        fun loadMusic() {
            viewModelScope.launch {
                var musicList: List<MusicInfo>? = null
                if (appContext != null) {
                    musicList = MediaUtil.queryMusic(appContext)
                }
                try {
                    val nonNull: MutableList<MusicInfo> = ArrayList<MusicInfo>()
                    nonNull.clear()
                    if (musicList != null) nonNull.addAll(musicList)
                    (liveData as MutableLiveData<List<MusicInfo>?>).setValue(musicList)

                    // Store the song count, or the liked list size once the flag is set
                    if (!SPUtil.getBoolean(
                            appContext, StringFog.decrypt(
                                "",
                                ""
                            ),
                            StringFog.decrypt("", "")
                        )
                    ) {
                        SPUtil.putInt(
                            appContext,
                            StringFog.decrypt("", ""),
                            StringFog.decrypt("", ""),
                            nonNull.size
                        )
                    } else {
                        SPUtil.putInt(
                            appContext, StringFog.decrypt(
                                "",
                                ""
                            ), StringFog.decrypt(
                                "",
                                ""
                            ), LikeListFragment.likedMusicList!!.size
                        )
                    }
                } catch (t: Throwable) {
                }
            }
        }
    }
}
