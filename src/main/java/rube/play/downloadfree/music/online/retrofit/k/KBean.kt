package rube.play.downloadfree.music.online.retrofit.k

import rube.play.downloadfree.music.online.BaseBean

/** Answer of MusicApi.getKGSearch; nothing reads its fields. */
class KBean : BaseBean()
