package rube.play.downloadfree.music.ad

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.FbEvent
import rube.play.downloadfree.music.aa.Good
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxRewardedAds : MaxRewardedAdListener, MaxAdRevenueListener {

    private var rewardedAd: MaxRewardedAd? = null

    private var listener: MaxRewardLoadedInterface? = null

    companion object {
        private val sInstance = MaxRewardedAds()

        fun getInstance(): MaxRewardedAds {
            return sInstance
        }
    }

    fun load(activity: Activity) {
        val appLovinSdk = App.appLovinSdk ?: return

        rewardedAd = MaxRewardedAd.getInstance(
            StringFog.decrypt("", ""),
            appLovinSdk,
            activity
        )
        rewardedAd?.setListener(this)
        rewardedAd?.setRevenueListener(this)

        rewardedAd?.loadAd()
    }

    private var retryCount = 0

    val isReady: Boolean
        get() {
            if (rewardedAd == null) return false
            val good = Good.getInstance()!!
            val config = good.getConfig()
            return config.loadad && rewardedAd!!.isReady
        }

    fun show() {
        if (isReady) {
            rewardedAd!!.showAd()
        }
    }

    fun setListener(listener: MaxRewardLoadedInterface?) {
        this.listener = listener
    }

    interface MaxRewardLoadedInterface {
        fun onAdLoaded()
        fun onError()
        fun onAdClosed()
        fun onReward()
    }

    override fun onAdLoaded(ad: MaxAd) {
        retryCount = 0
        listener?.onAdLoaded()
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {
        rewardedAd?.loadAd()
        listener?.onAdClosed()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        println(
            StringFog.decrypt("", "")
        )
        listener?.onReward()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        retryCount++
        // Retry with exponential backoff, capped at 64 seconds
        val delayMillis =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        Handler().postDelayed({ loadAdSafely(this) }, delayMillis)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loadAdSafely(this)
        listener?.onError()
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdRevenuePaid(ad: MaxAd) {
        val revenue = ad.revenue
        val countryCode = App.appLovinSdk?.configuration?.countryCode
        val adNetwork = ad.networkName
        val adUnitId = ad.adUnitId
        val format = ad.format
        val placement = ad.placement

        val bundle = Bundle()

        bundle.putString(
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        )
        bundle.putString(
            StringFog.decrypt("", ""),
            adNetwork
        )
        bundle.putString(StringFog.decrypt("", ""), format.label)
        bundle.putString(StringFog.decrypt("", ""), "$adUnitId-$placement")
        bundle.putString(
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        )
        bundle.putString(StringFog.decrypt("", ""), countryCode)
        bundle.putDouble(StringFog.decrypt("", ""), revenue)
        FbEvent.logBundle(bundle)
    }

    private fun loadAdSafely(ads: MaxRewardedAds) {
        try {
            ads.rewardedAd?.loadAd()
        } catch (e: Exception) {}
    }

}
