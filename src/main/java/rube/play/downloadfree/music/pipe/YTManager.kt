package rube.play.downloadfree.music.pipe

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.schabi.newpipe.extractor.Downloader
import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.ServiceList
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import rube.play.downloadfree.music.R

/**
 * YouTube search and audio streams through NewPipe Extractor. The work runs on a background thread
 * and every callback arrives on the main thread.
 */
class YTManager {
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Hands NewPipe a downloader that sends the user agent; addresses resolve on server_url. */
    fun init(context: Context, userAgent: String) {
        val server = context.getString(R.string.server_url).toHttpUrl()
        val client = OkHttpClient()
        NewPipe.init(object : Downloader {
            override fun download(siteUrl: String): String {
                val request = Request.Builder().url(server.resolve(siteUrl)!!).header("User-Agent", userAgent).build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                    return response.body!!.string()
                }
            }
        })
    }

    fun search(query: String?, listener: YTSearch.onSearchListener) {
        executor.execute {
            try {
                val extractor = ServiceList.YouTube.getSearchExtractor(query)
                extractor.fetchPage()
                val items = extractor.initialPage.items.filterIsInstance<StreamInfoItem>().toMutableList()
                mainHandler.post { if (items.isEmpty()) listener.onEmpty() else listener.onSuccess(items) }
            } catch (e: Exception) {
                mainHandler.post { listener.onError() }
            }
        }
    }

    fun fetchStreams(url: String?, listener: YTGetAudios.onAudiosListener) {
        executor.execute {
            try {
                val audios = StreamInfo.getInfo(url).audioStreams.map { YTAudioBean(it.content) }.toMutableList()
                mainHandler.post { listener.onSuccess(audios) }
            } catch (e: Exception) {
                mainHandler.post { listener.onError() }
            }
        }
    }

    companion object {
        private val instance = YTManager()

        @JvmStatic
        fun getInstance(): YTManager = instance
    }
}
