package rube.play.downloadfree.music.network.jam

/** One track of the `/api/search` answer (Gson). `duration` is in seconds. */
class JamTrack {
    var id: String? = null
    var name: String? = null
    var cover_2: String? = null
    var streamUrl: String? = null
    var duration: Long = 0
    var isUnavailable: Boolean = false
}
