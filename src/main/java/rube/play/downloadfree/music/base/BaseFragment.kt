package rube.play.downloadfree.music.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import rube.play.downloadfree.music.api.ApiService
import rube.play.downloadfree.music.network.RetrofitManager

abstract class BaseFragment : Fragment() {
    private var className: String? = null
    var rootView: View? = null
        private set
    protected val cache: LinkedHashMap<String, Any> = LinkedHashMap()

    val apiService: ApiService
        get() = RetrofitManager.instance!!.getApiService()!!


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        className = javaClass.simpleName
        initView()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 初始化View
     */
    protected abstract fun initView()

    /**
     * 初始化Data
     */
    protected abstract fun initData()

    /**
     * @return 当前布局ID
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int
}
