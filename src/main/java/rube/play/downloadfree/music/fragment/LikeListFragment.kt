package rube.play.downloadfree.music.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.adapter.LikeListAdapter
import rube.play.downloadfree.music.bean.MusicInfo

/** The liked songs, listed through LikeListAdapter. */
class LikeListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_like_list, container, false)
        view.findViewById<ListView>(R.id.lv_like).adapter = LikeListAdapter(likedMusicList!!, requireContext())
        return view
    }

    companion object {
        var likedMusicList: List<MusicInfo>? = ArrayList()
    }
}
