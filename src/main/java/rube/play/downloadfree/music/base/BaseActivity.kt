package rube.play.downloadfree.music.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.api.ApiService
import rube.play.downloadfree.music.network.RetrofitManager

abstract class BaseActivity : FragmentActivity() {
    private var className: String? = null
    protected val cache: LinkedHashMap<String, Any> = LinkedHashMap()
    val apiService: ApiService
        get() = RetrofitManager.instance!!.getApiService()!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(layoutInflater.inflate(getLayoutId(), null))
        className = javaClass.simpleName
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 初始化Title
     *
     * @param title title
     */
    protected fun initTitle(title: String?) {
        val iv_back = findViewById<ImageView>(R.id.iv_back)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        if (tv_title != null && !TextUtils.isEmpty(title)) {
            tv_title.text = title
        }
        iv_back?.setOnClickListener { finish() }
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
    protected abstract fun getLayoutId(): Int
}
