package rube.play.downloadfree.music.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.MainActivity
import rube.play.downloadfree.music.aa.Good

object AdManager {
    /**
     * Both interstitial holders are process-wide singletons, so every caller shares their loaded
     * ad and state.
     */
    private val openInterstitial: MaxOpenInterstitial = MaxOpenInterstitial.getInstance()
    private val backInterstitial: MaxBackInterstitial = MaxBackInterstitial.getInstance()

    fun showRewardedAd() {
        MaxRewardedAds.getInstance().show()
    }

    fun setRewardLoadedListener(listener: MaxRewardedAds.MaxRewardLoadedInterface?) {
        MaxRewardedAds.getInstance().setListener(listener)
    }
    val isRewardedReady:Boolean get(){
        return MaxRewardedAds.getInstance().isReady
    }
    fun loadRewardedAd(activity: Activity){
        // Each entry point returns early unless the AppLovin SDK exists and the remote config
        // enables ads in general and this format in particular.
        if (App.appLovinSdk == null) {
            return
        }
        // Throws if Good has no instance yet, so config must be set up before any ad call.
        val config = Good.getInstance()!!.config
        if (!config.loadad) {
            return
        }
        if (!config.reward) {
            return
        }
        MaxRewardedAds.getInstance().load(activity)
    }
    fun loadBackAd(activity: Activity) {
        if (App.appLovinSdk == null) {
            return
        }
        val config = Good.getInstance()!!.config
        if (!config.loadad) {
            return
        }
        if (!config.back) {
            return
        }
        // Only loads; showBackAdWithLoading shows the loaded ad later.
        backInterstitial.loadAd(activity)
    }

    fun showBackAdWithLoading() {
        if (App.appLovinSdk == null) {
            return
        }
        val config = Good.getInstance()!!.config
        if (!config.loadad) {
            return
        }
        if (!config.back) {
            return
        }
        if (config.backLoading) {
            // 使用保持的activity引用
            val activity = MainActivity.instance
            if (activity != null) {
                backInterstitial.showLoadingDialog(activity)
            } else {
                backInterstitial.showAd()
            }
        } else {
            backInterstitial.showAd()
        }
    }

    fun loadOpenAd(activity: Activity) {
        if (App.appLovinSdk == null) {
            return
        }
        val config = Good.getInstance()!!.config
        if (!config.loadad) {
            return
        }
        if (!config.open) {
            return
        }
        openInterstitial.loadAd(activity)
    }

    fun showOpenAdNow(activity: Activity) {
        if (App.appLovinSdk == null) {
            return
        }
        val config = Good.getInstance()!!.config
        if (!config.loadad) {
            return
        }
        if (!config.open) {
            return
        }
        openInterstitial.showAd(activity)
    }

    fun loadPlayMrec(activity: Activity, group: ViewGroup) {
        if (App.appLovinSdk == null) {
            return
        }
        val config = Good.getInstance()!!.config
        if (!config.loadad) {
            return
        }
        if (!config.playmrec) {
            return
        }
        MaxPlayMrec.getInstance().loadInto(activity, group)
    }

    fun destroyPlayMrec() {
        if (App.appLovinSdk == null) {
            return
        }
        val config = Good.getInstance()!!.config
        if (!config.loadad) {
            return
        }
        if (!config.playmrec) {
            return
        }
        MaxPlayMrec.getInstance().destroy()
    }


    fun createBanner(
        adUnitId: String,
        activity: Activity?,
        adContainer: FrameLayout
    ): MaxBanner? {
        if (App.appLovinSdk == null) {
            return null
        }
        // Returns null when there is no SDK or no activity; callers must handle a missing banner.
        return activity?.let {
            MaxBanner().loadBanner(adUnitId, it, adContainer)
        }
    }
}
