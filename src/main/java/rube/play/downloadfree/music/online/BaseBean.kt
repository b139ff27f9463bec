package rube.play.downloadfree.music.online

import java.io.Serializable

/** Base of the app's models. */
open class BaseBean : Serializable
