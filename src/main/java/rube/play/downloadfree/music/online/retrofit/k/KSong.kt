package rube.play.downloadfree.music.online.retrofit.k

import rube.play.downloadfree.music.online.BaseBean

/** Answer of retrofit1.getKSongDetail; nothing reads its fields. */
class KSong : BaseBean()
