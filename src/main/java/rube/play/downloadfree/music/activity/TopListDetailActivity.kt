package rube.play.downloadfree.music.activity

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ListView
import com.github.ybq.android.spinkit.SpinKitView
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.base.BaseActivity
import rube.play.downloadfree.music.network.RetrofitManager
import rube.play.downloadfree.music.network.observer.EntityObserverNoBase
import rube.play.downloadfree.music.online.ToastUtils

class TopListDetailActivity : BaseActivity() {

    private var listType: String? = null
    private var listTitle: String? = null
    private lateinit var spinKit: SpinKitView
    private lateinit var musicList: ListView

    override fun initData() {
        // A missing or empty type falls back to a fixed default, so the request always has a type.
        val type = if (TextUtils.isEmpty(listType)) StringFog.IL1Iii("dw==\n", "Ree7LT1O1zE=\n") else listType
        requestTopList(type!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_top_list_detail
    }

    override fun initView() {
        listType = intent.getStringExtra(StringFog.IL1Iii("c46WPQ==\n", "B/fmWGYy6gI=\n"))
        listTitle = intent.getStringExtra(StringFog.IL1Iii("rK0IjQ==\n", "wsxl6Gbwosw=\n"))
        // A missing title becomes an empty string rather than null.
        initTitle(if (TextUtils.isEmpty(listTitle)) {
            ""
        } else {
            listTitle!!
        })
        spinKit = findViewById(R.id.spin_kit)
        musicList = findViewById(R.id.lv_music)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    fun getSpinKit(): SpinKitView {
        return spinKit
    }

    private fun requestTopList(listType: String) {
        val url = StringFog.IL1Iii("Vm5yLHkv8b1XdGE9M2nwvVd0YXIhYbetSzRlMy4vqPgRaGMvN3O7u0h/dHM3abCu\n", "PhoGXEMA3sk=\n")
        // The request parameters are collected in cache before the call. Only the list type varies
        // between requests.
        cache!!.put(StringFog.IL1Iii("oPZHeg==\n", "xoQoF5Bk9no=\n"), StringFog.IL1Iii("34mW9jNZRA==\n", "vufyhFwwIKo=\n"))
        cache!!.put(StringFog.IL1Iii("CSPc7MTW+g==\n", "f0aun625lBs=\n"), StringFog.IL1Iii("z3uy20e9SA==\n", "+VWC9XeTe9M=\n"))
        cache!!.put(StringFog.IL1Iii("chPOUPTN\n", "H3a6OJupa4g=\n"), StringFog.IL1Iii("TwCQe0ui7OVDBtd9V+D07kIAi3sQ7vHgQS2QbEo=\n", "LWH5Hz6MmIw=\n"))
        cache!!.put(StringFog.IL1Iii("BoUYRje5\n", "YOpqK1bNA64=\n"), StringFog.IL1Iii("NNjjmQ==\n", "XquM95EIxAo=\n"))
        cache!!.put(StringFog.IL1Iii("ow903Q==\n", "13YEuP2VDbI=\n"), listType)
        cache!!.put(StringFog.IL1Iii("UIrOVNWF\n", "P+yoJ7Dxs20=\n"), StringFog.IL1Iii("kA==\n", "oEOeW6iw+Eo=\n"))
        cache!!.put(StringFog.IL1Iii("kE/QIA==\n", "4yaqRTQKnck=\n"), StringFog.IL1Iii("QPk3\n", "cckHzW7mIGM=\n"))

        apiService.getOnLineListInfo(url, cache).compose(RetrofitManager.getSchedulerTransformer())
                .subscribe(object : EntityObserverNoBase<Any>(this@TopListDetailActivity, null) {
                    override fun deliver(response: Any?, message: String, code: Int, success: Boolean) {
                        // On failure, the spinner is hidden and a short toast is shown before
                        // returning.
                        if (!success) {
                            Log.i(StringFog.IL1Iii("KmAtFlQm/vA2ZwI=\n", "RQ5hfzpDs4U=\n"), "\u83b7\u53d6\u699c\u5355\u51fa\u9519-->>" + message)
                            spinKit.visibility = View.GONE
                            ToastUtils.showShort(StringFog.IL1Iii("3LTWdlegXKXXo9BuSg==\n", "stGiATjSN4U=\n"))
                            return
                        }
                        requireNotNull(response)
                        Log.i(StringFog.IL1Iii("5cLXB/gMWLz5xfg=\n", "iqybbpZpFck=\n"), StringFog.IL1Iii("weHNIF6FT121ivdQN5s5HqPwV+jvLQ==\n", "KW96xdETqfs=\n"))
                        spinKit.visibility = View.GONE
                    }
                })
    }

}
