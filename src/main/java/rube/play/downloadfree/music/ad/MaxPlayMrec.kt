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

class MaxPlayMrec private constructor(): MaxAdViewAdListener, MaxAdRevenueListener {

    private var adView: MaxAdView? = null
    private var container: ViewGroup? = null

    companion object {
        private val sInstance = MaxPlayMrec()

        fun getInstance(): MaxPlayMrec {
            return sInstance
        }
    }

    fun destroy() {
        container?.removeAllViews()
        adView?.destroy()
    }

    fun loadInto(activity: Activity, group: ViewGroup) {

        adView = MaxAdView(
            StringFog.decrypt("", ""),
            MaxAdFormat.MREC,
            App.appLovinSdk,
            activity
        )
        adView?.setListener(this)

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val heightPx = AppLovinSdkUtils.dpToPx(activity, 250)
        adView?.layoutParams = FrameLayout.LayoutParams(width, heightPx)

        container = group
        container!!.removeAllViews()
        container!!.addView(adView)

        try {
            adView?.setRevenueListener(this)
            adView?.loadAd()
        } catch (ex: Exception) {

        }
    }

    fun hide() {
        if (adView == null || container == null) return
        container!!.visibility = View.GONE
        adView!!.visibility = View.GONE
        adView!!.stopAutoRefresh()
    }

    fun show() {
        if (adView == null || container == null) return
        container!!.visibility = View.VISIBLE
        adView!!.visibility = View.VISIBLE
        adView!!.startAutoRefresh()
    }

    override fun onAdClicked(ad: MaxAd) {
        hide()
    }

    override fun onAdCollapsed(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String,error: MaxError) {}

    override fun onAdLoaded(ad: MaxAd) {
        show()
    }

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

}
