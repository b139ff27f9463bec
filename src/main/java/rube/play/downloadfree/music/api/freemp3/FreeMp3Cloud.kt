package rube.play.downloadfree.music.api.freemp3

import okhttp3.HttpUrl.Companion.toHttpUrl
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.api.ArchiveMusic
import rube.play.downloadfree.music.online.SongBean

/**
 * Free-mp3 search. Its address is config.freemp3url, resolved on server_url (so a full URL is used
 * as it is). Answers on the main thread.
 */
object FreeMp3Cloud {
    interface SearchListener {
        fun onSuccess(result: List<SongBean>?)
        fun onFailure(men: Boolean)
    }

    private var server = ""

    fun init() {
        server = App.getInstance()!!.getString(R.string.server_url)
    }

    fun search(query: String, listener: SearchListener) {
        val site = server.toHttpUrl().resolve(Good.getInstance()!!.config.freemp3url) ?: return listener.onFailure(false)
        val url = site.newBuilder().addPathSegment("search").addQueryParameter("q", query).addQueryParameter("page", "1").build()
        ArchiveMusic.fetch(url, "items", SongBean.TYPE_FREEMP3, { listener.onSuccess(it) }, { listener.onFailure(false) })
    }
}
