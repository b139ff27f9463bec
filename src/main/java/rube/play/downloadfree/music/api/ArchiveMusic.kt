package rube.play.downloadfree.music.api

import android.os.Handler
import android.os.Looper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.online.SongBean
import rube.play.downloadfree.music.util.TimeUtils

/** Archive.org audio search (its address comes from server_url); answers on the main thread. */
object ArchiveMusic {
    interface SearchListener {
        fun onSuccess(ms: List<SongBean>)
        fun onFailure(hasToken: Boolean)
    }

    private val httpClient = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun search(query: String, listener: SearchListener) {
        val url = App.getInstance()!!.getString(R.string.server_url).toHttpUrl().newBuilder()
            .addPathSegments("archive/advancedsearch.php").addQueryParameter("q", query)
            .addQueryParameter("rows", "20").addQueryParameter("page", "1").addQueryParameter("output", "json").build()
        fetch(url, "docs", SongBean.TYPE_ARCHIVE, { if (it.isEmpty()) listener.onFailure(false) else listener.onSuccess(it) }, { listener.onFailure(false) })
    }

    /**
     * GETs url and turns each object of the array [key] (in "response" or at the top) into a
     * SongBean of the channel; FreeMp3Cloud uses it too, its items have the same fields.
     */
    internal fun fetch(url: HttpUrl, key: String, channel: Int, success: (List<SongBean>) -> Unit, failure: () -> Unit) {
        httpClient.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { failure() }
            }

            override fun onResponse(call: Call, response: Response) {
                val songs = ArrayList<SongBean>()
                try {
                    val json = JSONObject(response.body!!.string())
                    val items = (json.optJSONObject("response") ?: json).getJSONArray(key)
                    for (i in 0 until items.length()) {
                        val item = items.getJSONObject(i)
                        val bean = SongBean()
                        bean.channel = channel
                        bean.id = item.getString("identifier")
                        bean.title = item.getString("title")
                        bean.artistName = item.getString("creator")
                        bean.durationstr = TimeUtils.formatDuration(item.getLong("length"))
                        bean.image = item.getString("cover")
                        bean.listenUrl = item.getString("url")
                        bean.downloadUrl = bean.listenUrl
                        songs.add(bean)
                    }
                } catch (e: Exception) {
                    mainHandler.post { failure() }
                    return
                }
                mainHandler.post { success(songs) }
            }
        })
    }
}
