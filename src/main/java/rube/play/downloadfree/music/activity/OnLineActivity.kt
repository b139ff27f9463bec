package rube.play.downloadfree.music.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.base.BaseActivity
import rube.play.downloadfree.music.fragment.RecommendFragment
import rube.play.downloadfree.music.fragment.SongListFragment
import rube.play.downloadfree.music.fragment.TopListFragment

class OnLineActivity : BaseActivity() {

    private var searchEditText: EditText? = null
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: MyPagerAdapter? = null

    private val fragments = ArrayList<Fragment>()
    private val titles = arrayOf(
        StringFog.decrypt("", ""),
        StringFog.decrypt("", ""),
        StringFog.decrypt("", "")
    )

    private inner class MyPagerAdapter(fragmentManager: FragmentManager?) :
        FragmentPagerAdapter(fragmentManager!!) {

        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(i: Int): CharSequence? {
            return titles[i]
        }
    }

    override fun initData() {
        fragments.add(TopListFragment())
        fragments.add(RecommendFragment())
        fragments.add(SongListFragment())
        pagerAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = pagerAdapter
        viewPager!!.offscreenPageLimit = 3
        tabLayout!!.setViewPager(viewPager)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_on_line_music
    }

    override fun initView() {
        searchEditText = findViewById(R.id.et_search)
        tabLayout = findViewById<SlidingTabLayout>(R.id.tab_layout)
        viewPager = findViewById<ViewPager>(R.id.viewpager)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onLineMusicClick(it!!) }
    }

    fun onLineMusicClick(view: View) {
        if (view.id == R.id.iv_back) {
            finish()
        }
    }
}
