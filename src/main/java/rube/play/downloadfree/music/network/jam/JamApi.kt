package rube.play.downloadfree.music.network.jam

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.online.SongBean
import rube.play.downloadfree.music.online.retrofit.OkhttpUtils
import rube.play.downloadfree.music.online.retrofit.MusicApi
import rube.play.downloadfree.music.util.TimeUtils

object JamApi {

    fun search(
        keyword: String?,
        limit: Int,
        offset: Int,
        callback: JamCallback?
    ): Call<List<JamTrack>> {
        val apiService =
            OkhttpUtils.createService(MusicApi::class.java)

        val call = apiService.searchjamnew(
            keyword, StringFog.IL1Iii("FwNPcwE=\n",
                "Y3EuEGq781M=\n"),
            limit, offset, StringFog.IL1Iii(
                "yBW8\n",
                "v2LLI533wo0=\n")
        )
        // Enqueued asynchronously. The returned Call lets the caller cancel. Callbacks arrive on
        // Retrofit's callback executor.
        call.enqueue(object : Callback<List<JamTrack>> {
            override fun onFailure(call: Call<List<JamTrack>>, t: Throwable) {
                // false marks a transport or HTTP failure, as opposed to a successful empty
                // result.
                callback?.onFailure(false)
            }

            override fun onResponse(
                call: Call<List<JamTrack>>,
                response: Response<List<JamTrack>>
            ) {
                // A non-2xx status or missing body counts as a request failure, not as "no
                // results".
                if (!response.isSuccessful || response.body() == null) {
                    callback?.onFailure(false)
                    return
                }

                val list = response.body()

                if (list.isNullOrEmpty()) {
                    // true means the search succeeded but returned nothing.
                    callback?.onFailure(true)
                    return
                }

                val songs: ArrayList<SongBean> = ArrayList()
                for (jamTrack in list) {
                    // Unavailable tracks are dropped, so the list handed back can be shorter than
                    // limit.
                    if (jamTrack.isUnavailable) continue
                    val songBean = SongBean()
                    // Both listen and download use the same stream URL.
                    songBean.channel = SongBean.TYPE_JAMENDO
                    songBean.id = jamTrack.id.toString()
                    songBean.title = jamTrack.name
                    songBean.image = jamTrack.cover_2
                    songBean.downloadUrl = jamTrack.streamUrl
                    songBean.listenUrl = jamTrack.streamUrl
                    songBean.durationstr = TimeUtils.formatDuration(jamTrack.duration)
                    songs.add(songBean)
                }

                // If every track was filtered out, report it the same way as an empty result.
                if (songs.isEmpty()) {
                    callback?.onFailure(true)
                    return
                }
                callback?.onSuccess(songs)
            }
        })
        return call
    }

    interface JamCallback {
        fun onSuccess(tracks: ArrayList<SongBean>?)
        fun onFailure(empty: Boolean)
    }
}
