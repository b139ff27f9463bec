package rube.play.downloadfree.music.online

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.github.ybq.android.spinkit.SpinKitView
import com.safedk.android.utils.Logger
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import retrofit2.Call
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.LoadYTDialog
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.FbEvent
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.activity.MusicPlayingActivity
import rube.play.downloadfree.music.api.ArchiveMusic
import rube.play.downloadfree.music.api.freemp3.FreeMp3Cloud
import rube.play.downloadfree.music.api.juices.Juices
import rube.play.downloadfree.music.bean.MusicInfo
import rube.play.downloadfree.music.network.jam.JamApi
import rube.play.downloadfree.music.pipe.YTManager
import rube.play.downloadfree.music.pipe.YTSearch
import rube.play.downloadfree.music.player.PlayList
import rube.play.downloadfree.music.save.FileDownloadHelper
import rube.play.downloadfree.music.save.SaveEvent
import rube.play.downloadfree.music.util.AppUtils
import rube.play.downloadfree.music.util.FileUtil
import rube.play.downloadfree.music.util.SPUtil
import rube.play.downloadfree.music.util.TimeUtils
import rube.play.downloadfree.music.view.NativeTemplatesFrameLayout
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Shows search results from one source, picked by the `source` argument, drops blacklisted entries
 * and puts one native-ad row into the list.
 */
class SearchFragment : Fragment() {
    private var loadingView: SpinKitView? = null
    private var emptyView: TextView? = null
    private var errorView: TextView? = null
    private var selectedSong: SongBean? = null
    private val firstSpan by lazy { ForegroundColorSpan(
        Color.parseColor(StringFog.IL1Iii("YxfjZi2GKw==\n", "QFHUIx22G0M=\n")),
    ) }
    private val secondSpan by lazy { ForegroundColorSpan(
        Color.parseColor(StringFog.IL1Iii("sR3Nr4sJUQ==\n", "ki+I7Ls5YaE=\n")),
    ) }
    private var recyclerView: RecyclerView? = null
    private var query: String? = null
    val songs: ArrayList<SongBean> = ArrayList<SongBean>()
    var downloadDialog: MaterialDialog? = null
    var progressText: TextView? = null
    var sizeText: TextView? = null
    private var adapter: SearchAdapter? = null
    private var source = 0
    private var searchCall: Call<*>? = null
    /**
     * The state helpers below do nothing until onViewCreated has bound the views, so a callback
     * that arrives before then leaves no trace.
     */
    private fun showEmpty() {
        if (loadingView == null) return
        loadingView!!.visibility = View.GONE
        emptyView!!.visibility = View.VISIBLE
        errorView!!.visibility = View.GONE
    }

    private fun showLoading() {
        if (loadingView == null) return
        loadingView!!.visibility = View.VISIBLE
        emptyView!!.visibility = View.GONE
        errorView!!.visibility = View.GONE
    }

    private fun hideStates() {
        if (loadingView == null) return
        loadingView!!.visibility = View.GONE
        emptyView!!.visibility = View.GONE
        errorView!!.visibility = View.GONE
    }

    private fun showError() {
        if (loadingView == null) return
        loadingView!!.visibility = View.GONE
        emptyView!!.visibility = View.GONE
        errorView!!.visibility = View.VISIBLE
    }

    /**
     * Returns true when the cleaned, lower-cased source contains any entry as a substring.
     * Characters matching the regex are removed first. Empty or null source gives false, and empty
     * entries are skipped. Entries are compared as they are, so only lower-case entries can match.
     */
    private fun matchesAny(source: String?, blackList: Array<out String?>): Boolean {
        if (TextUtils.isEmpty(source)) return false
        val cleaned =
            source!!.replace(Regex(StringFog.IL1Iii("wwmpdSyaqqi8DNp9eJPD1LMU/yYugda1pwbYd3WB0dfFdd87Dw==\n", "mCmEW1K76os=\n")), "")
        val sourceLower = cleaned.lowercase(Locale.getDefault())

        for (s in blackList) {
            if (TextUtils.isEmpty(s)) continue
            if (sourceLower.contains(s!!)) {
                return true
            }
        }
        return false
    }

    /**
     * Removes blacklisted results, then inserts the ad placeholder. An empty list before or after
     * filtering shows the empty state, and no placeholder is added.
     */
    private fun filterSongs() {
        if (songs.size == 0) {
            showEmpty()
            return
        }
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // list.
        val iterator = songs.iterator()
        var blackSingers = Good.instance!!.getBlackSingers()
        // Extra singers from the remote config are split on a separator and added to the built-in
        // blacklist.
        if (!TextUtils.isEmpty(Good.instance!!.getConfig()!!.bartist)) {
            val extraSingers =
                Good.instance!!.getConfig()!!.bartist.split(StringFog.IL1Iii("aw==\n", "RqNEH2j1Img=\n"))
                    .toTypedArray()
            if (extraSingers.isNotEmpty()) {
                blackSingers = concatArrays(blackSingers, extraSingers)
            }
        }
        val blackSongs = Good.instance!!.getBlackSongs()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Singer entries are checked against both title and artist. Song entries are checked
            // against the title only.
            if (matchesAny(next.title, blackSingers)
                || matchesAny(next.artistName, blackSingers)
                || matchesAny(next.title, blackSongs)
            ) {
                iterator.remove()
            }
        }
        if (songs.size == 0) {
            showEmpty()
            return
        }
        // placeholder entry that shows a native ad inside the result list
        val songBean = SongBean()
        songBean.id = StringFog.IL1Iii("051at/U=\n", "/qxqh8S7Lwk=\n")
        // Config `sni` is a 1-based row position. With sni = 3 and 10 results the ad goes in at
        // index 2, the third row. With only 2 results it is appended at the end.
        val index: Int = Good.instance!!.getConfig()!!.sni - 1
        if (songs.size > index) {
            songs.add(index, songBean)
        } else {
            songs.add(songBean)
        }
        hideStates()
        // The adapter reads `songs` directly, so a full refresh is enough to show the new
        // contents.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Starts a fresh search for `query` on the current `source`. Old results are cleared first so
     * they never mix with the new ones. A null query, or one containing either filtered term,
     * shows the empty state and sends no request.
     */
    private fun performSearch() {
        songs.clear()
        showLoading()
        if (null == query || query!!.lowercase(Locale.getDefault()).contains(StringFog.IL1Iii("8b7PZA==\n", "mcq7FKgYiWU=\n"))
            || query!!.lowercase(Locale.getDefault()).contains(StringFog.IL1Iii("RWPW+4E=\n", "PAyjj/QPopA=\n"))
        ) {
            showEmpty()
            return
        }
        if (source == SongBean.TYPE_JAMENDO) {
            // Asks for the first page of 20 results. This is the only source whose call is kept in
            // `searchCall`, so it is the only one cancelled in onDestroyView.
            searchCall = JamApi.search(query, 20, 0, object : JamApi.JamCallback {
                override fun onSuccess(result: ArrayList<SongBean>?) {
                    songs.addAll(result!!)
                    filterSongs()
                }

                override fun onFailure(empty: Boolean) {
                    if (empty) {
                        showEmpty()
                    } else {
                        showError()
                    }
                }
            })
        } else if (source == SongBean.TYPE_YT) {
            // Each stream item becomes a SongBean on channel 6. Its page URL is used for both
            // download and listen, and the real stream links are fetched later when the row is
            // used.
            YTManager.getInstance().search(query, object : YTSearch.onSearchListener {
                override fun onSuccess(infoItems: MutableList<StreamInfoItem>) {
                    if (infoItems.isEmpty()) {
                        onEmpty()
                        return
                    }
                    for (i in 0 until infoItems.size) {
                        val bean = SongBean()
                        bean.id = infoItems[i].toString()
                        bean.channel = SongBean.TYPE_YT
                        bean.title = infoItems[i].name
                        bean.artistName = infoItems[i].uploaderName
                        bean.durationstr =
                            TimeUtils.formatDuration(infoItems[i].duration)
                        bean.downloadUrl = infoItems[i].url
                        bean.listenUrl = infoItems[i].url
                        // Takes the first thumbnail, so each item is expected to carry at least
                        // one.
                        bean.image = infoItems[i].thumbnails[0].url
                        songs.add(bean)
                    }
                    filterSongs()
                }

                override fun onError() {
                    showEmpty()
                }

                override fun onEmpty() {
                    showEmpty()
                }
            })
        } else if (source == SongBean.TYPE_ARCHIVE) {
            // A non-empty result is added and filtered. An empty one leaves the current state
            // unchanged.
            ArchiveMusic.search(query!!, object : ArchiveMusic.SearchListener {
                override fun onSuccess(ms: List<SongBean>) {
                    if (ms.isNotEmpty()) {
                        songs.addAll(ms)
                        filterSongs()
                    }
                }

                override fun onFailure(hasToken: Boolean) {
                    showEmpty()
                }
            })
        } else if (source == SongBean.TYPE_FREEMP3) {
            FreeMp3Cloud.search(query!!, object : FreeMp3Cloud.SearchListener {
                override fun onSuccess(result: List<SongBean>?) {
                    for (bean in result!!) {
                        songs.add(bean)
                    }
                    filterSongs()
                }

                override fun onFailure(men: Boolean) {
                    showEmpty()
                }
            })
        } else if (source == SongBean.TYPE_JUICES) {
            Juices.search(query, object : Juices.CallBack<List<SongBean>> {
                override fun onSuccess(result: List<SongBean>?) {
                    for (datum in result!!) {
                        songs.add(datum)
                    }
                    filterSongs()
                }

                override fun onError() {
                    showEmpty()
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registering here and unregistering in onDestroyView ties the subscription to the view's
        // lifetime, so events are not delivered to views that are gone.
        EventBus.getDefault().register(this@SearchFragment)
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this@SearchFragment)
        if (searchCall != null) {
            searchCall!!.cancel()
            searchCall = null
        }
    }

    /**
     * Sticky delivery replays the last SaveEvent when the fragment registers. The guard below
     * drops it unless a dialog is open for that same song.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: SaveEvent) {
        if (downloadDialog == null
            || selectedSong == null
            || event.bean == null
            || event.bean!!.downloadUrl != selectedSong!!.downloadUrl
        ) {
            return
        }
        // Status 2 closes the dialog with a finished message. Status 1 updates progress. Status 3
        // closes it with a failure message.
        if (event.status == 2) {
            downloadDialog!!.setContent(getString(R.string.download_dialog_finish))
            ToastUtils.showShort(
                StringFog.IL1Iii(
                    "deCHW/EtPv4RzJ9Y7S467lTr0Q==\n",
                    "MY/wNZ1CX5o=\n",
                ),
            )
            downloadDialog!!.dismiss()
            downloadDialog = null
        } else if (event.status == 1) {
            val soBytes = event.soBytes / 3
            val progress = event.progress
            val barProgress = progress / 3
            try {
                // The dialog is built with a maximum of 100. For example, progress 50 gives 0.5,
                // which formats as "50%", with at most two fraction digits in the default locale's
                // style.
                val progression = progress.toFloat() / downloadDialog!!.maxProgress

                val numberFormat = NumberFormat.getInstance()
                numberFormat.maximumFractionDigits = 2
                val percentage = numberFormat.format(progression * 100)
                progressText!!.text = percentage + "%"
                val soB = FileUtil.formatFileSize(soBytes)
                val soDownloadB = FileUtil.formatFileSize(soBytes * 2)
                val separator = StringFog.IL1Iii("Gg==\n", "MVlKHs+YpHM=\n")
                val result = soB + separator + soDownloadB
                val builder = SpannableString(result)
                // The first colour covers the first size text. The second covers the separator and
                // the second size text, measured back from the end.
                builder.setSpan(
                    firstSpan,
                    0,
                    soB!!.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
                builder.setSpan(
                    secondSpan,
                    result.length - (soDownloadB!!.length + separator.length),
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
                sizeText!!.text = builder
                // The bar's main value is a third of the raw progress, and the secondary value is
                // the raw progress itself.
                downloadDialog!!.progressBar.progress = barProgress
                downloadDialog!!.progressBar.secondaryProgress = progress
            } catch (e: java.lang.Exception) {
            }
        } else if (event.status == 3) {
            ToastUtils.showShort(
                StringFog.IL1Iii(
                    "yCzgu1kbeTCsBuWnWgY0dMIs4/VdFWt03CbluFwHaz3jLbY=\n",
                    "jEOX1TV0GFQ=\n",
                ),
            )
            downloadDialog!!.dismiss()
            downloadDialog = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // arguments init
        if (arguments != null) {
            // These keys must produce the same strings as the ones written in newInstance, or
            // query and source stay at their defaults.
            query = arguments!!.getString(QUERY_ARG_KEY)
            source = arguments!!.getInt(SOURCE_ARG_KEY)
        }

        // view init
        loadingView = view.findViewById<View>(R.id.loading) as SpinKitView
        emptyView = view.findViewById<View>(R.id.empty) as TextView
        errorView = view.findViewById<View>(R.id.error) as TextView
        recyclerView = view.findViewById<View>(R.id.recyclerview) as RecyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.setHasFixedSize(true)
        // Download flow: open a non-cancelable progress dialog, then start the download.
        // SaveEvents drive the dialog from then on.
        adapter = SearchAdapter(object : DownloadListener {
            override fun onDownload(bean: SongBean) {
                selectedSong = bean
                // The negative button reads this variable when it is pressed. That happens after
                // the assignment below, so the button cancels the started download id.
                var downloadId = 0
                try {
                    MaterialDialog.Builder(activity!!)
                        .widgetColor(resources.getColor(R.color.colorPrimary1))
                        .titleColor(resources.getColor(R.color.yellow))
                        .title(String.format(getString(R.string.download_dialog_title), bean.title))
                        .backgroundColor(resources.getColor(R.color.colorPrimary))
                        .content(R.string.download_dialog_content)
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 100, true)
                        .dismissListener { downloadDialog = null }
                        .showListener { dialog ->
                            downloadDialog = dialog as MaterialDialog
                            progressText = downloadDialog!!.findViewById(R.id.md_label) as TextView?
                            sizeText = downloadDialog!!.findViewById(R.id.md_minMax) as TextView?
                        }
                        .cancelable(false)
                        .callback(object : MaterialDialog.ButtonCallback() {
                            override fun onNegative(dialog: MaterialDialog) {
                                FileDownloadHelper.getInstance()!!.cancelDownload(bean, downloadId)
                            }
                        })
                        .negativeFocus(true)
                        .negativeColor(Color.WHITE).show().setActionButton(
                            DialogAction.NEGATIVE,
                            StringFog.IL1Iii("CN3+mcNx\n", "S7yQ+qYdT4M=\n"),
                        )
                    downloadId = FileDownloadHelper.getInstance()!!.startDownload(bean)
                } catch (e: Throwable) {
                }
            }
        })
        recyclerView!!.adapter = adapter
        performSearch()
    }

    interface DownloadListener {
        fun onDownload(bean: SongBean)
    }

    inner class SearchAdapter(val listener: DownloadListener) :
        RecyclerView.Adapter<SearchAdapter.MyHolder>() {
        private var loadingDialog: LoadYTDialog? = null

        private fun showLoadingDialog() {
            try {
                if (loadingDialog == null) {
                    loadingDialog = LoadYTDialog(activity, R.style.loadingdialog)
                    loadingDialog!!.setCancelable(false)
                }
                if (loadingDialog != null && !loadingDialog!!.isShowing) loadingDialog!!.show()
            } catch (e: Throwable) {
            }
        }

        fun dismissLoading() {
            try {
                if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog!!.dismiss()
            } catch (e: Throwable) {
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyHolder {
            return MyHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_song, parent, false),
            )
        }

        override fun onBindViewHolder(holder: MyHolder, i: Int) {
            val bean = songs[i]
            // Holders are recycled, so the ad container is hidden first and shown again only for
            // the placeholder row.
            holder.adContainer?.visibility = View.GONE
            // The placeholder row is recognised by its id. It shows the ad and hides the song
            // content.
            if (TextUtils.equals(StringFog.IL1Iii("4f2U1ME=\n", "zMyk5PAM+iI=\n"), bean.id)) {
                holder.contentLayout?.visibility = View.GONE
                holder.adContainer?.visibility = View.VISIBLE
                holder.adContainer?.loadAd()
                // A recycled holder keeps the song row's listener, which would play that song.
                holder.itemView.setOnClickListener(null)
            } else {
                holder.contentLayout?.visibility = View.VISIBLE
                // A recycled holder still shows the last song's image and texts, so missing ones
                // are blanked.
                if (!TextUtils.isEmpty(bean.image)) {
                    try {
                        PicassoHelper.loadImage(
                            holder.albumImage,
                            bean.image,
                            AppUtils.dpToPx(activity as Context, 60f),
                            AppUtils.dpToPx(activity as Context, 60f),
                        )
                    } catch (e: Throwable) {
                    }
                } else {
                    Picasso.get().cancelRequest(holder.albumImage)
                    holder.albumImage.setImageDrawable(null)
                }
                if (!TextUtils.isEmpty(bean.title)) {
                    holder.titleView.text = bean.title
                } else {
                    holder.titleView.text = ""
                }
                // While the SDK is ready, or when the artist is missing, the artist text is blanked.
                if (App.getInstance()!!.isSdkReady) {
                    holder.artistView.text = ""
                } else if (!TextUtils.isEmpty(bean.artistName)) {
                    holder.artistView.text = bean.artistName
                } else {
                    holder.artistView.text = ""
                }

                // The position is kept in the tag, and clicks read it back to find their song.
                holder.downloadButton.tag = i
                holder.downloadButton.setOnClickListener { view ->
                    val position = view.tag as Int
                    val song = songs[position]
                    // Channel 1 uses its own quality handler. Channel 6 needs stream links first,
                    // and every other channel uses the common quality dialog.
                    if (song.channel == SongBean.TYPE_JAMENDO) {
                        try {
                            val dialog = QualityDialog()
                            dialog.setTitle(song.title)
                            dialog.setOnSelectListener(BindFirstQualityListener(song, this, this@SearchFragment))
                            dialog.show(activity!!.supportFragmentManager, StringFog.IL1Iii("p6oEFLIBR8airg==\n", "w8NleN1mGKw=\n"))
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    } else if (song.channel == SongBean.TYPE_YT) {
                        // Cached stream links skip the fetch. Without them, a loading dialog stays
                        // up while the streams are fetched.
                        if (song.ytlist != null && song.ytlist.size > 0) {
                            downloadYouTube(song)
                        } else {
                            showLoadingDialog()
                            YTManager.getInstance().fetchStreams(song.downloadUrl, BindAudiosListener(this, this@SearchFragment, position))
                        }
                    } else {
                        try {
                            val dialog = QualityDialog()
                            dialog.setTitle(song.title)
                            dialog.setOnSelectListener(BindSecondQualityListener(song, this, this@SearchFragment))
                            dialog.showIn(activity!!.supportFragmentManager)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
                holder.itemView.tag = i
                holder.itemView.setOnClickListener { view ->
                    val position = view.tag as Int
                    val bean = songs[position]
                    val list: ArrayList<MusicInfo> = ArrayList()
                    SPUtil.putBoolean(
                        activity,
                        StringFog.IL1Iii(
                            "m3w7CY2aLjg=\n",
                            "1iloQM7FfWg=\n",
                        ),
                        StringFog.IL1Iii(
                            "veS5M2B1bNyn4w==\n", "1Jf1WgsQILU=\n",
                        ),
                        false,
                    )
                    // Channel 6 plays only the tapped item. Other channels queue the whole result
                    // list, starting at the tapped position.
                    if (bean.channel == SongBean.TYPE_YT) {
                        if (bean.ytlist != null && bean.ytlist.isNotEmpty()) {
                            try {
                                val simpleMusic = MusicInfo()
                                simpleMusic.title = songs[position].id
                                simpleMusic.artist = songs[position].title
                                simpleMusic.album = songs[position].artistName
                                simpleMusic.path = songs[position].downloadUrl
                                simpleMusic.url = songs[position].image
                                SPUtil.putString(
                                    activity,
                                    StringFog.IL1Iii(
                                        "IGh/UDpD0qc=\n",
                                        "bT0sGXkcgfc=\n",
                                    ),
                                    StringFog.IL1Iii(
                                        "jYq2KwljxWKF\n",
                                        "4P/FQmotpA8=\n",
                                    ),
                                    simpleMusic.artist,
                                )
                                SPUtil.putString(
                                    activity,
                                    StringFog.IL1Iii(
                                        "pyFq/R4NzFE=\n",
                                        "6nQ5tF1SnwE=\n",
                                    ),
                                    StringFog.IL1Iii(
                                        "cssc7NZJUFJ2zRs=\n",
                                        "H75vhbUIIiY=\n",
                                    ),
                                    simpleMusic.album,
                                )
                                SPUtil.putString(
                                    activity,
                                    StringFog.IL1Iii(
                                        "Q6YFKqMExiE=\n",
                                        "DvNWY+BblXE=\n",
                                    ),
                                    StringFog.IL1Iii(
                                        "QAviPe6ZBGJYE8Qm5A==\n",
                                        "LX6RVI3YaAA=\n",
                                    ),
                                    simpleMusic.path,
                                )
                                SPUtil.putString(
                                    activity,
                                    StringFog.IL1Iii(
                                        "iUaZTz2GHMw=\n",
                                        "xBPKBn7ZT5w=\n",
                                    ),
                                    StringFog.IL1Iii(
                                        "AyL5d9u4PD0=\n",
                                        "bleKHrjtTlE=\n",
                                    ),
                                    simpleMusic.path,
                                )
                                SPUtil.putInt(
                                    activity,
                                    StringFog.IL1Iii(
                                        "KYiuBzbi2fk=\n",
                                        "ZN39TnW9iqk=\n",
                                    ),
                                    StringFog.IL1Iii(
                                        "/4BD5js8ZofGiA==\n",
                                        "j+win3dVFfM=\n",
                                    ),
                                    0,
                                )
                                SPUtil.putInt(
                                    activity,
                                    StringFog.IL1Iii(
                                        "Sd3D2qiplh8=\n",
                                        "BIiQk+v2xU8=\n",
                                    ),
                                    StringFog.IL1Iii(
                                        "TpEODl5vDMxwiAIVd3Q=\n",
                                        "Pv1vdxIGf7g=\n",
                                    ),
                                    1,
                                )
                                SPUtil.putString(
                                    activity,
                                    StringFog.IL1Iii(
                                        "SAvkrnzb1LY=\n",
                                        "BV635z+Eh+Y=\n",
                                    ),
                                    StringFog.IL1Iii(
                                        "Ygj+atVHJA==\n",
                                        "D32NA7YOQC8=\n",
                                    ),
                                    simpleMusic.title,
                                )
                                if (App.getInstance()!!.playback != null) App.getInstance()!!.playback!!.play(
                                    simpleMusic,
                                )
                                safedkStartActivity(
                                    this@SearchFragment,
                                    Intent(
                                        activity,
                                        MusicPlayingActivity::class.java,
                                    ),
                                )
                                FbEvent.logNamedAd(StringFog.IL1Iii("sSpKfGgI\n", "3kQmFQZt+ac=\n"))
                            } catch (e: Throwable) {
                            }
                        } else {
                            // With no stream links cached, they are fetched first, and the
                            // callback then starts playback for `position`.
                            showLoadingDialog()
                            YTManager.getInstance().fetchStreams(bean.downloadUrl, ClickAudiosListener(this, this@SearchFragment, position))
                        }
                        return@setOnClickListener
                    }
                    // The queue is rebuilt from every row, including the ad placeholder, so queue
                    // indexes match adapter positions.
                    for (index in songs.indices) {
                        val simpleMusic = MusicInfo()
                        simpleMusic.title = songs[index].id
                        simpleMusic.artist = songs[index].title
                        simpleMusic.album = songs[index].artistName
                        simpleMusic.path = songs[index].downloadUrl
                        simpleMusic.url = songs[index].image
                        list.add(simpleMusic)
                    }
                    try {
                        // Guards against a tag that points past the current list.
                        if (list.size != 0 && position < list.size) {
                            SPUtil.putString(
                                activity,
                                StringFog.IL1Iii(
                                    "rkIWR38JmHo=\n",
                                    "4xdFDjxWyyo=\n",
                                ),
                                StringFog.IL1Iii(
                                    "EgdYEn+5EAsa\n",
                                    "f3Irexz3cWY=\n",
                                ),
                                list[position].artist,
                            )
                            SPUtil.putString(
                                activity,
                                StringFog.IL1Iii(
                                    "fooGVTqVnIQ=\n",
                                    "M99VHHnKz9Q=\n",
                                ),
                                StringFog.IL1Iii(
                                    "OOsNiLU4vbI87Qo=\n",
                                    "VZ5+4dZ5z8Y=\n",
                                ),
                                list[position].album,
                            )
                            SPUtil.putString(
                                activity,
                                StringFog.IL1Iii(
                                    "fbozlqMgIFI=\n",
                                    "MO9g3+B/cwI=\n",
                                ),
                                StringFog.IL1Iii(
                                    "d0ZPnwXgZYRvXmmEDw==\n",
                                    "GjM89mahCeY=\n",
                                ),
                                list[position].path,
                            )
                            SPUtil.putString(
                                activity,
                                StringFog.IL1Iii(
                                    "lp7obrvAsfw=\n",
                                    "28u7J/if4qw=\n",
                                ),
                                StringFog.IL1Iii(
                                    "VgwQTwWxiic=\n",
                                    "O3ljJmbk+Es=\n",
                                ),
                                list[position].path,
                            )
                            SPUtil.putInt(
                                activity,
                                StringFog.IL1Iii(
                                    "TU74ZUaQFH4=\n",
                                    "ABurLAXPRy4=\n",
                                ),
                                StringFog.IL1Iii(
                                    "uW7ER51wJl2AZg==\n",
                                    "yQKlPtEZVSk=\n",
                                ),
                                position,
                            )
                            SPUtil.putInt(
                                activity,
                                StringFog.IL1Iii(
                                    "bAvRh6lUYWw=\n",
                                    "IV6CzuoLMjw=\n",
                                ),
                                StringFog.IL1Iii(
                                    "NtMF2qwnu9gIygnBhTw=\n",
                                    "Rr9ko+BOyKw=\n",
                                ),
                                list.size,
                            )
                            SPUtil.putString(
                                activity,
                                StringFog.IL1Iii(
                                    "hnvCTWOrHJI=\n",
                                    "yy6RBCD0T8I=\n",
                                ),
                                StringFog.IL1Iii(
                                    "t9tjXKX/Ow==\n",
                                    "2q4QNca2X/U=\n",
                                ),
                                list[position].title,
                            )
                            if (App.getInstance()!!.playback != null) {
                                val playList = PlayList()
                                playList.songs.clear()
                                playList.songs.addAll(list)
                                playList.playingIndex = position
                                App.getInstance()!!.playback!!.play(playList, position)
                            }
                            safedkStartActivity(
                                this@SearchFragment,
                                Intent(
                                    activity,
                                    MusicPlayingActivity::class.java,
                                ),
                            )
                            FbEvent.logNamedAd(StringFog.IL1Iii("ivhDjmL/\n", "5ZYv5wyaD+Y=\n"))
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        fun downloadYouTube(bean: SongBean) {
            try {
                val dialog = QualityDialog()
                dialog.setTitle(bean.title)
                dialog.setOnSelectListener(
                    DownloadYtQualityListener(bean, this, this@SearchFragment))
                dialog.showIn(activity!!.supportFragmentManager)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            return songs.size
        }

        /**
         * Does nothing for a null intent. Otherwise it logs and starts the activity from the given
         * fragment.
         */
        fun safedkStartActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }

        inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
            var albumImage: ImageView = view.findViewById<View>(R.id.image) as ImageView
            var titleView: TextView = view.findViewById<View>(R.id.title) as TextView
            var artistView: TextView = view.findViewById<View>(R.id.artist_tv) as TextView
            var downloadButton: ImageView = view.findViewById<View>(R.id.download) as ImageView
            /**
             * Both views may be missing from the row layout, so they are nullable and used with
             * safe calls.
             */
            var adContainer: NativeTemplatesFrameLayout? =
                view.findViewById<View>(R.id.native_ad) as NativeTemplatesFrameLayout
            var contentLayout: LinearLayout? = view.findViewById<View>(R.id.item_content_layout) as LinearLayout
        }
    }

    companion object {
        private val QUERY_ARG_KEY: String = StringFog.IL1Iii(
            "9g==\n",
            "h6HEj/rAby8=\n",
        )
        private val SOURCE_ARG_KEY: String = StringFog.IL1Iii(
            "CNKEbA==\n",
            "fKv0CRLd9v8=\n",
        )

        /**
         * Puts source and query into the arguments. They are read back in onViewCreated under the
         * keys above.
         */
        fun newInstance(source: Int, query: String?): SearchFragment {
            val args = Bundle()
            args.putInt(SOURCE_ARG_KEY, source)
            args.putString(QUERY_ARG_KEY, query)
            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Every slot of the result is filled from the two arrays, so the cast back to a non-null
         * array holds. For example, sizes 3 and 2 give 5 entries, first then second.
         */
        fun concatArrays(first: Array<String>, second: Array<String>): Array<String> {
            val result = arrayOfNulls<String>(first.size + second.size)
            System.arraycopy(first, 0, result, 0, first.size)
            System.arraycopy(second, 0, result, first.size, second.size)
            return result as Array<String>
        }
    }
}
