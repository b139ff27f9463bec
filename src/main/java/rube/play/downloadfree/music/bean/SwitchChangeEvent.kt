package rube.play.downloadfree.music.bean

/** Posted when the local-player switch changes. */
class SwitchChangeEvent(val enable: Boolean)
