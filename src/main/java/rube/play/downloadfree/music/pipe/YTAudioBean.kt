package rube.play.downloadfree.music.pipe

import java.io.Serializable

/** One audio stream of a video. */
class YTAudioBean(var url: String?) : Serializable
