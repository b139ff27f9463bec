package rube.play.downloadfree.music.fragment

import android.widget.ArrayAdapter
import android.widget.ListView
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.base.BaseFragment
import rube.play.downloadfree.music.network.RetrofitManager
import rube.play.downloadfree.music.network.observer.EntityObserverNoBase
import rube.play.downloadfree.music.online.ToastUtils

/**
 * OnLineActivity's chart tab: the songs of one chart, asked for the way TopListDetailActivity asks
 * (apiService, parameters in cache). RecommendFragment and SongListFragment ask for other types.
 */
open class TopListFragment : BaseFragment() {
    private lateinit var listView: ListView

    protected open val listType = "top"

    override fun getLayoutId(): Int {
        return R.layout.fragment_simple_list
    }

    override fun initView() {
        listView = rootView!!.findViewById(R.id.lv_list)
    }

    override fun initData() {
        cache["type"] = listType
        apiService.getOnLineListInfo("api/chart", cache).compose(RetrofitManager.getSchedulerTransformer())
            .subscribe(object : EntityObserverNoBase<Any>(requireContext(), null) {
                override fun deliver(data: Any?, message: String, requestCode: Int, isSuccess: Boolean) {
                    if (!isSuccess) {
                        ToastUtils.showShort(message)
                        return
                    }
                    val songs = (data as Map<*, *>)["songs"] as List<*>
                    listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                        songs.map { val song = it as Map<*, *>; "${song["name"]} - ${song["artist_name"]}" })
                }
            })
    }
}
