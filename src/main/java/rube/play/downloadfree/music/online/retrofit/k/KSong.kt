package rube.play.downloadfree.music.online.retrofit.k

import rube.play.downloadfree.music.online.BaseBean

/** Answer of MusicApi.getKSongDetail; nothing reads its fields. */
class KSong : BaseBean()
