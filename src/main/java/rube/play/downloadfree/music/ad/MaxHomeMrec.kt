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

class MaxHomeMrec private constructor(): MaxAdViewAdListener, MaxAdRevenueListener {
    companion object {
        private val instance = MaxHomeMrec()
        fun getInstance(): MaxHomeMrec {
            return instance
        }
    }

    private var container: ViewGroup? = null
    private var adView: MaxAdView? = null

    fun show() {
        adView ?: return
        container ?: return
        val mAdView = adView!!
        container!!.visibility = View.VISIBLE
        mAdView.visibility = View.VISIBLE
        mAdView.startAutoRefresh()
    }

    fun load(activity: Activity, parentView: ViewGroup) {
        destroy()
        val mAdView = MaxAdView(
            StringFog.decrypt("", ""),
            MaxAdFormat.MREC, App.appLovinSdk, activity
        )
        adView = mAdView
        mAdView.setListener(this)
        val height = AppLovinSdkUtils.dpToPx(activity, 250)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        mAdView.setLayoutParams(params)
        this.container = parentView
        parentView.removeAllViews()
        parentView.addView(mAdView)
        try {
            mAdView.setRevenueListener(this)
            mAdView.loadAd()
        } catch (ignore: Exception) {
        }
    }

    /** Destroys the ad and lets go of its views, unless parentView no longer holds it. */
    fun destroy(parentView: ViewGroup? = container) {
        if (parentView !== container) return
        container?.removeAllViews()
        adView?.destroy()
        adView = null
        container = null
    }

    fun hide() {
        adView ?: return
        container ?: return
        val mAdView = adView ?: return
        container!!.visibility = View.GONE
        mAdView.visibility = View.GONE
        mAdView.stopAutoRefresh()
    }

    override fun onAdLoaded(ad: MaxAd) {
        show()
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
        hide()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val revenue = maxAd.revenue
        val countryCode = App.appLovinSdk?.configuration?.countryCode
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
