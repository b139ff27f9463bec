package rube.play.downloadfree.music.pipe

class YTGetAudios {
    interface onAudiosListener {
        fun onError()
        fun onSuccess(audios: MutableList<YTAudioBean>)
    }
}
