package rube.play.downloadfree.music.service

class MusicPlayingService {
    interface PlayerListener {
        fun onPrepared()
        fun onStart()
        fun onStop()
        fun onError()
    }
}
