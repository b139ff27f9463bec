package rube.play.downloadfree.music.online.retrofit.xm

import rube.play.downloadfree.music.online.BaseBean

/** Answer of retrofit1.getXMSearch; nothing reads its fields. */
class XmBean : BaseBean()
