package rube.play.downloadfree.music.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.base.BaseActivity
import rube.play.downloadfree.music.util.AnimUtils

class TopListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_all_top_list
    }

    override fun initData() {

    }

    /**
     * Each list view id maps to a fixed type and title pair. Ids not listed here are ignored.
     */
    fun allListClick(view: View) {
        when (view.id) {
            R.id.tv_list_new -> openDetail(StringFog.IL1Iii("CNUhlNiEKi5y\n", "7kORcnUIzIg=\n"), StringFog.IL1Iii("Mw==\n", "AjTSKJUxnhY=\n"))
            R.id.tv_list_hot -> openDetail(StringFog.IL1Iii("LcGzK46H2tFW\n", "ykIezSMLPHc=\n"), StringFog.IL1Iii("zQ==\n", "/2no8ah/pnQ=\n"))
            R.id.tv_list_pop -> openDetail(StringFog.IL1Iii("seqcfRvI8HPL\n", "V18dlbpEFtU=\n"), StringFog.IL1Iii("CqM=\n", "O5UaeXS6C6w=\n"))
            R.id.tv_list_us -> openDetail(StringFog.IL1Iii("FkIc/QFYgWlhCCCo\n", "8O67Gr/WaO4=\n"), StringFog.IL1Iii("8bc=\n", "w4Ypb4A493k=\n"))
            R.id.tv_list_old -> openDetail(StringFog.IL1Iii("L1SOeCVGunNJCawR\n", "yO8BnaD+UvM=\n"), StringFog.IL1Iii("7eM=\n", "39H/eJPV8W0=\n"))
            R.id.tv_list_love -> openDetail(StringFog.IL1Iii("WxWjNPhI01IEc7Jj\n", "vZYm0lXENv0=\n"), StringFog.IL1Iii("UdE=\n", "Y+K2AbqRTOg=\n"))
            R.id.tv_list_movie -> openDetail(StringFog.IL1Iii("LnKsakFdzYNaKYYw\n", "y88dgubbJAQ=\n"), StringFog.IL1Iii("CuY=\n", "ONJquBPDHew=\n"))
            R.id.tv_list_net -> openDetail(StringFog.IL1Iii("e/ZU66IcFWgQrV6+\n", "nEvFDBmA88U=\n"), StringFog.IL1Iii("YzY=\n", "UQPySz5dy8I=\n"))
            else -> {
            }
        }
    }

    /**
     * All the per-list handlers delegate to allListClick, which picks the list from the clicked
     * view's id.
     */
    private fun onOldClick(activity: TopListActivity, view: View) {
        activity.allListClick(view)
    }

    private fun onHotClick(activity: TopListActivity, view: View) {
        activity.allListClick(view)
    }

    private fun onNewClick(activity: TopListActivity, view: View) {
        activity.allListClick(view)
    }

    private fun onMovieClick(activity: TopListActivity, view: View) {
        activity.allListClick(view)
    }

    private fun onUsClick(activity: TopListActivity, view: View) {
        activity.allListClick(view)
    }

    private fun onLoveClick(activity: TopListActivity, view: View) {
        activity.allListClick(view)
    }

    private fun onPopClick(activity: TopListActivity, view: View) {
        activity.allListClick(view)
    }

    private fun onNetClick(activity: TopListActivity, view: View) {
        activity.allListClick(view)
    }

    override fun initView() {
        initTitle(StringFog.IL1Iii("Pa0y0jjvAWFEzReu\n","2CiaO7tH58c=\n"))

        // Each text view gets its own handler, but every one of them resolves through the same id
        // mapping.
        findViewById<TextView>(R.id.tv_list_new).setOnClickListener { view -> onNewClick(this@TopListActivity, view) }
        findViewById<TextView>(R.id.tv_list_hot).setOnClickListener { view -> onHotClick(this@TopListActivity, view) }
        findViewById<TextView>(R.id.tv_list_pop).setOnClickListener { view -> onPopClick(this@TopListActivity, view) }
        findViewById<TextView>(R.id.tv_list_us).setOnClickListener { view -> onUsClick(this@TopListActivity, view) }
        findViewById<TextView>(R.id.tv_list_old).setOnClickListener { view -> onOldClick(this@TopListActivity, view) }
        findViewById<TextView>(R.id.tv_list_love).setOnClickListener { view -> onLoveClick(this@TopListActivity, view) }
        findViewById<TextView>(R.id.tv_list_movie).setOnClickListener { view -> onMovieClick(this@TopListActivity, view) }
        findViewById<TextView>(R.id.tv_list_net).setOnClickListener { view -> onNetClick(this@TopListActivity, view) }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * This passes the list type and title as two extras, which TopListDetailActivity reads back in
     * initView. Either value may be null.
     */
    private fun openDetail(type: String?, title: String?) {
        val intent = Intent(this, TopListDetailActivity::class.java)
        intent.putExtra(StringFog.IL1Iii("/AC2eA==\n", "kmHbHeuEBzM=\n"), type)
        intent.putExtra(StringFog.IL1Iii("sxoeIA==\n", "x2NuRY2LAzs=\n"), title)
        AnimUtils.startActivityWithAnim(this, intent)
    }

}
