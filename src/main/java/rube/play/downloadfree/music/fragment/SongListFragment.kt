package rube.play.downloadfree.music.fragment

/** OnLineActivity's song-list tab. */
class SongListFragment : TopListFragment() {
    override val listType = "songlist"
}
