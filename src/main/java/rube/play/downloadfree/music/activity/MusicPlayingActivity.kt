package rube.play.downloadfree.music.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.ad.AdManager
import rube.play.downloadfree.music.adapter.MyPlayerAdapter
import rube.play.downloadfree.music.common.PreferManager
import rube.play.downloadfree.music.fragment.PlayFragment
import rube.play.downloadfree.music.util.AppUtils
import rube.play.downloadfree.music.util.SPUtil

class MusicPlayingActivity : FragmentActivity() {

    private var viewPager: ViewPager? = null
    private var positionView: View? = null
    private var playerAdapter: MyPlayerAdapter? = null
    private var fragmentList: ArrayList<Fragment>? = null
    private var playFragment: PlayFragment? = null
    private var backgroundView: ImageView? = null
    private var useBackground = false

    fun getViewPager(): ViewPager? {
        return viewPager
    }

    override fun onBackPressed() {
        val instance = PlayFragment.getInstance()
        if (instance != null) {
            val playFragment = PlayFragment.getInstance()
            if (playFragment!!.handleBackIfLrcVisible()) {
                return
            }
            PlayFragment.getInstance()!!.pauseRotation()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_play)
        instance = this
        postponeEnterTransition()
        restoreBackground()
        setupStatusBar()
        setupViewPager()

        viewPager!!.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewPager!!.viewTreeObserver.removeOnPreDrawListener(this)
                startPostponedEnterTransition()
                return true
            }
        })
    }

    private fun restoreBackground() {
        positionView = findViewById<View>(R.id.position_view)
        backgroundView = findViewById<ImageView>(R.id.iv_bg)
        viewPager = findViewById<ViewPager>(R.id.viewPager)
        val lastBackgroundPath = SPUtil.getString(
            this,
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        )
        useBackground =
            PreferManager.getBoolean(StringFog.decrypt("", ""), false)
        if (!TextUtils.isEmpty(lastBackgroundPath) && useBackground) {
            setBackground(lastBackgroundPath)
        }
    }

    private fun setupViewPager() {
        fragmentList = ArrayList()
        playFragment = PlayFragment()
        fragmentList!!.add(playFragment!!)
        playerAdapter = MyPlayerAdapter(supportFragmentManager, fragmentList)
        viewPager!!.adapter = playerAdapter
    }

    private fun setupStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        var layoutParams = this.positionView!!.layoutParams
        layoutParams.height = AppUtils.getStatusBarHeight(this)
        positionView!!.layoutParams = layoutParams
    }

    fun setBackground(path: String?) {
        backgroundView!!.setImageResource(R.mipmap.icon_background)
    }

    override fun onResume() {
        try {
            super.onResume()
        } catch (unused: Throwable) {
        }
        if (PlayFragment.getInstance() != null) {
            PlayFragment.getInstance()!!.resumeAfterDelay()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (PlayFragment.getInstance() != null) {
            PlayFragment.getInstance()!!.pauseAfterDelay()
        }
    }

    fun setPositionView(view: View?) {
        positionView = view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) instance = null
        AdManager.showBackAdWithLoading()
    }

    companion object {
        var instance: MusicPlayingActivity? = null
    }
}
