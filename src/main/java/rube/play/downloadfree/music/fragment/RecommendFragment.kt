package rube.play.downloadfree.music.fragment

/** OnLineActivity's recommended songs tab. */
class RecommendFragment : TopListFragment() {
    override val listType = "recommend"
}
