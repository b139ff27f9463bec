package rube.play.downloadfree.music.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.adapter.MusicListAdapter
import rube.play.downloadfree.music.referrer.Diversion
import rube.play.downloadfree.music.util.LocalPlayerUtil
import rube.play.downloadfree.music.util.MediaUtil

/**
 * The main pager's local-music page: the device's songs; a tap plays one through the same routing
 * as the library screen.
 */
class MusicListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_music_list, container, false)
        val songs = MediaUtil.queryMusic(requireContext()) ?: ArrayList()
        view.findViewById<TextView>(R.id.tv_empty).visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
        val listView = view.findViewById<ListView>(R.id.lv_music)
        listView.adapter = MusicListAdapter(songs, requireContext())
        listView.setOnItemClickListener { _, _, position, _ ->
            if (LocalPlayerUtil.launchLocalPlayer(requireActivity(), songs[position].path)) return@setOnItemClickListener
            val toPlayer = Good.getInstance()!!.getConfig().toPlayer
            if (TextUtils.isEmpty(toPlayer)) {
                Diversion.playInBuiltInPlayer(requireActivity(), songs, position)
            } else {
                Diversion.playMusic(requireActivity(), songs, position, toPlayer)
            }
        }
        return view
    }
}
