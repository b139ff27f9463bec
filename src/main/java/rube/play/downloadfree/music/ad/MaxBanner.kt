package rube.play.downloadfree.music.ad

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.FbEvent

class MaxBanner : MaxAdViewAdListener, MaxAdRevenueListener {

    private var container: ViewGroup? = null
    private var adView: MaxAdView? = null

    fun show() {
        container ?: return
        adView ?: return
        container!!.visibility = View.VISIBLE
        adView!!.visibility = View.VISIBLE
        adView!!.startAutoRefresh()
    }

    fun loadBanner(unitId: String, activity: Activity?, container: ViewGroup?): MaxBanner? {
        activity ?: return null
        container ?: return null
        if (App.appLovinSdk == null) return null
        return try {
            adView = MaxAdView(unitId, App.appLovinSdk, activity)
            val adView = adView!!
            adView.setListener(this)
            val height = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).height)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            adView.setLayoutParams(params)
            adView.setExtraParameter(
                StringFog.decrypt("", ""),
                StringFog.decrypt("", "")
            )
            container.addView(adView)
            this.container = container
            adView.setRevenueListener(this)
            adView.loadAd()
            this
        } catch (e: Exception) {
            null
        }
    }

    fun destroy() {
        hide()
        adView?.destroy()
    }

    fun hide() {
        container?.removeAllViews()
        adView?.let {
            it.visibility = View.GONE
            it.stopAutoRefresh()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        show()
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
        destroy()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        println("---- $error")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val revenue = maxAd.revenue
        val countryCode =  App.appLovinSdk?.configuration?.countryCode
        val networkName = maxAd.networkName
        val adUnitId = maxAd.adUnitId
        val format = maxAd.format
        val placement = maxAd.placement

        val paramBundle = Bundle()
        paramBundle.putString(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        paramBundle.putString(StringFog.decrypt("", ""), networkName)
        paramBundle.putString(StringFog.decrypt("", ""), format.label)
        paramBundle.putString(StringFog.decrypt("", ""), "$adUnitId-$placement")
        paramBundle.putString(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        paramBundle.putDouble(StringFog.decrypt("", ""), revenue)
        paramBundle.putString(StringFog.decrypt("", ""), countryCode)
        FbEvent.logBundle(paramBundle)
    }


}
