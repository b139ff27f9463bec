package rube.play.downloadfree.music.online.retrofit.xm

import rube.play.downloadfree.music.online.BaseBean

/** Answer of MusicApi.getXMSearch; nothing reads its fields. */
class XmBean : BaseBean()
