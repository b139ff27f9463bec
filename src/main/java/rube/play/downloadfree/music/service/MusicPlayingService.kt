package rube.play.downloadfree.music.service

class MusicPlayingService {
    interface playerListener {
        fun onPrepared()
        fun onStart()
        fun onStop()
        fun onError()
    }
}
