package rube.play.downloadfree.music.ad.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.ad.AdManager
import rube.play.downloadfree.music.ad.MaxBanner
import rube.play.downloadfree.music.aa.Good

class BannerPlayAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var banner: MaxBanner? = null

    private fun loadBanner() {
        val activity = context

        if (activity is Activity) {
            if (!Good.getInstance()!!.config.loadad) {
                return
            }
            if (!Good.getInstance()!!.config.playbanner)
                return
            banner = AdManager.createBanner(
                StringFog.decrypt("", ""),
                activity,
                this
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        banner?.destroy()
    }

    init {
        post { loadBanner() }
    }
}
