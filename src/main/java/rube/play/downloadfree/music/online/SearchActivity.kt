package rube.play.downloadfree.music.online

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.safedk.android.utils.Logger
import java.util.Random
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.MainActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.ad.AdManager
import rube.play.downloadfree.music.save.SendUtils

class SearchActivity : AppCompatActivity() {

    private var adImageView: ImageView? = null
    private var pagerAdapter: FragmentPagerAdapter? = null
    private var toolbar: Toolbar? = null
    private var tabLayout: TabLayout? = null
    private var query: String? = null
    private var viewPager: ViewPager? = null
    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        query = intent.getStringExtra(EXTRA_QUERY)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        adImageView = findViewById<ImageView>(R.id.adImageView)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Search: $query")
        toolbar!!.setNavigationOnClickListener { view: View -> onBackClick(this, view)}
        tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        viewPager = findViewById<ViewPager>(R.id.viewpager)
        setupPager()
        setupTabLayout()
        setupAdBanner()
    }

    /**
     * 设置广告图层
     */
    private fun setupAdBanner() {
        if (adImageView == null) return

        // The banner is hidden when no ad is configured or when the check has passed. An empty ad
        // value therefore never reaches the click handler.
        if (TextUtils.isEmpty(Good.getInstance()!!.getConfig()!!.ad) || App.getInstance()!!.isUtilsCheckPassed()) {
            //隐藏
            adImageView!!.setVisibility(View.GONE)
        } else {
            //显示
            adImageView!!.setVisibility(View.VISIBLE)
            // nextInt(3) yields 0, 1 or 2, so each of the three images has an equal chance.
            val index = Random().nextInt(3) // 确保索引在0到2之间
            when (index) {
                0 -> adImageView!!.setImageResource(R.drawable.icon_adver2)
                1 -> adImageView!!.setImageResource(R.drawable.icon_adver1)
                else -> adImageView!!.setImageResource(R.drawable.icon_adver3)
            }

            // 为 ImageView 设置点击事件
            adImageView!!.setOnClickListener {view: View -> onAdClick(this, view)}
        }
    }

    private fun setupTabLayout() {
        // few tabs are fixed, more tabs scroll
        if (fragments.size <= 4) {
            // Up to four tabs fit the width; a fifth or later tab switches the layout to
            // scrolling.
            tabLayout!!.setTabMode(TabLayout.MODE_FIXED)
        } else {
            tabLayout!!.setTabMode(TabLayout.MODE_SCROLLABLE)
        }
        //Set selector of text
        tabLayout!!.setTabTextColors(
            ContextCompat.getColor(this, R.color.white),
            ContextCompat.getColor(this, R.color.common_blue)
        )
        //Set color of line under title
        tabLayout!!.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                this, R.color.common_blue
            )
        )
        ViewCompat.setElevation(tabLayout!!, 10f)
        // This needs the adapter that setupPager attached, so setupPager must run first.
        tabLayout!!.setupWithViewPager(viewPager)

    }

    private fun setupPager() {
        // At most four fragments are ever built here, so a limit of 5 keeps every engine page
        // alive while the user swipes between tabs.
        viewPager!!.setOffscreenPageLimit(5)
        titles.clear()
        fragments.clear()

        // 检测是否通过验证
        if (App.getInstance()!!.isUtilsCheckPassed()) {
            // When the check has passed, only engine 1 is shown, unless ten logo clicks replace the
            // list below.
            fragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, query))
        } else {
            if (Good.getInstance()!!.getConfig()!!.isAd) {
                if (Good.getInstance()!!.getConfig()!!.isYT) {
                    fragments.add(SearchFragment.newInstance(SongBean.TYPE_YT, query))
                }
                if (Good.getInstance()!!.getConfig()!!.isFreeMp3) {
                    fragments.add(SearchFragment.newInstance(SongBean.TYPE_FREEMP3, query))
                }
                if (Good.getInstance()!!.getConfig()!!.isARCHIVE) {
                    fragments.add(SearchFragment.newInstance(SongBean.TYPE_ARCHIVE, query))
                }
                // Engine 1 is added last in every branch, so the pager never ends up empty and it
                // is always the rightmost tab.
                fragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, query))
            } else {
                // Add Tabs.
                if (Good.getInstance()!!.isFallback()) {
                    // 加载YT
                    if (Good.getInstance()!!.getConfig()!!.isYT) {
                        fragments.add(
                            SearchFragment.newInstance(
                                SongBean.TYPE_YT, query
                            )
                        )
                    }
                }
                if (Good.getInstance()!!.getConfig()!!.isFreeMp3) {
                    fragments.add(
                        SearchFragment.newInstance(
                            SongBean.TYPE_FREEMP3, query
                        )
                    )
                }
                if (Good.getInstance()!!.getConfig()!!.isARCHIVE) {
                    fragments.add(
                        SearchFragment.newInstance(
                            SongBean.TYPE_ARCHIVE,
                            query
                        )
                    )
                }
                // Each title is tab_engine plus a 1-based index, so the third tab ends in 3;
                // titles and fragments therefore always have the same size.
                fragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, query))
            }
        }

        // 主页标志点击十次后使用固定的引擎列表
        if (MainActivity.getLogoClickCount() == 10) {
            // The value read here counts clicks on the main screen's logo. After exactly ten
            // clicks the config-based list is thrown away and engines 6, 7, 8 and 1 are always
            // shown in that order, whatever the config flags or the check result say.
            fragments.clear()
            fragments.add(SearchFragment.newInstance(SongBean.TYPE_YT, query))
            fragments.add(SearchFragment.newInstance(SongBean.TYPE_ARCHIVE, query))
            fragments.add(SearchFragment.newInstance(SongBean.TYPE_FREEMP3, query))
            fragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, query))
        }

        // 加载title
        for (i in fragments.indices) {
            // tab_engine + 序号
            titles.add(getString(R.string.tab_engine) + (i + 1))
        }

        val pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // The adapter serves the prebuilt list, so the fragments and titles must be filled
                // before setAdapter is called.
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        this.pagerAdapter = pagerAdapter

        viewPager!!.setAdapter(pagerAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()

        // 弹出广告
        AdManager.showBackAdWithLoading()
    }

    companion object {

        private val EXTRA_QUERY = StringFog.IL1Iii("XRvGoa03\n", "MEqzxN9ODRM=\n")

        fun start(context: Context, query: String?) {
            val intent = Intent(context, SearchActivity::class.java)
            // onCreate reads the query with EXTRA_QUERY, so the key put here has to match it or
            // the title shows a null query.
            intent.putExtra(EXTRA_QUERY, query)
            // Starting an activity from a non-Activity context requires a new task.
            if (context !is Activity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            safedkStartActivity(context, intent)
        }

        // 记录日志后启动 Activity
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is logged, then dropped without starting anything.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        // 广告点击
        private fun onAdClick(activity: SearchActivity, view: View) {
            if (activity.adImageView != null) {
                // The banner hides once clicked and stays hidden for the rest of this screen.
                activity.adImageView!!.setVisibility(View.GONE)
            }

            // 打开广告
            if (Good.getInstance()!!.getConfig()!!.ad!!.contains(StringFog.IL1Iii("OeUhnw==\n", "UZFV72FtUms=\n"))) {
                SendUtils.openUri(activity, Good.getInstance()!!.getConfig()!!.ad!!)
            } else {
                SendUtils.openInStore(
                    activity, Good.getInstance()!!.getConfig()!!.ad!!
                )
            }
        }

        // 返回
        private fun onBackClick(activity: SearchActivity, view: View) {
            activity.onBackPressed()
        }

    }
}
