package rube.play.downloadfree.music.ad

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.FbEvent

class MaxSearchNative(context: Context): MaxNativeAdListener(), MaxAdRevenueListener {

    private var container: FrameLayout? = null
    private val loader = MaxNativeAdLoader(
        StringFog.decrypt("", ""),
        App.appLovinSdk,
        context
    )
    private var currentAd: MaxAd? = null

    init {
        loader.setNativeAdListener(this)
        loader.setRevenueListener(this)
        // The loader and its ad are destroyed when the screen they were made for closes.
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroy()
        })
    }

    private fun destroy() {
        if (currentAd != null) loader.destroy(currentAd)
        currentAd = null
        loader.destroy()
    }

    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {

        if (currentAd != null) loader.destroy(currentAd)

        currentAd = ad

        if (container != null) {
            container!!.removeAllViews()
            container!!.addView(view)
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {

        println(
            "------ " + error.toString()
        )
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        if (currentAd != null) loader.destroy(currentAd)
        currentAd = null

        if (container != null) container!!.removeAllViews()
    }

    fun load(layout: FrameLayout) {
        container = layout
        loader.loadAd()
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val revenue = ad.revenue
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
        bundle.putDouble(StringFog.decrypt("", ""), revenue)
        FbEvent.logBundle(bundle)
    }

}
