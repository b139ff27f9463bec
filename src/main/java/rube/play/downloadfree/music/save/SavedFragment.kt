package rube.play.downloadfree.music.save

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.online.ToastUtils
import rube.play.downloadfree.music.util.LocalPlayerUtil

class SavedFragment : Fragment() {

  private var recyclerView: RecyclerView? = null
  private var adapter: SaveAdapter? = null
  private var adapterLoaded = false

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    EventBus.getDefault().register(this)
    val view = inflater.inflate(R.layout.fragment_saved, container, false)
    recyclerView = view.findViewById(R.id.list)
    // Local player switch
    try {
      val tvHit = view.findViewById<TextView>(R.id.local_player_tv)
      val switchView = view.findViewById<SwitchCompat>(R.id.local_player_switch)
      if (switchView != null) {
        LocalPlayerUtil.bindSwitch(tvHit, switchView)
      }
    } catch (e: Exception) {
    }

    // show save directory
    val tvPath = view.findViewById<TextView>(R.id.download_path_tv)
    var dir = FileDownloadHelper.getInstance()!!.saveDirectory
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      dir = "Music/" + FileDownloadHelper.folderName
    }
    if (!TextUtils.isEmpty(dir) && dir.startsWith(StringFog.decrypt("", "")))
      dir = dir.replace(StringFog.decrypt("", ""), "")
    tvPath.text = dir
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onEvent(event: SaveEvent) {
    if (adapter != null)
      adapter!!.notifyDataSetChanged()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onStart() {
    super.onStart()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    recyclerView!!.layoutManager = LinearLayoutManager(activity)
    adapter = SaveAdapter(activity!!)
    recyclerView!!.adapter = adapter
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser) {
      if (adapterLoaded)
        return
      if (adapter != null) {
        adapterLoaded = true
        if (adapter!!.itemCount == 0) {
          ToastUtils.showLong(StringFog.decrypt("", ""))
        }
      }
    }
  }
}
