package rube.play.downloadfree.music.ad

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.FbEvent
import rube.play.downloadfree.music.aa.Good

/**
 * Singleton app-open interstitial, the same shape as MaxBackInterstitial: loaded from the splash,
 * shown on the main screen when ready.
 */
class MaxOpenInterstitial private constructor() : MaxAdListener, MaxAdRevenueListener {
    private var interstitialAd: MaxInterstitialAd? = null
    private var retryCount = 0
    private val handler = Handler()

    fun loadAd(activity: Activity) {
        interstitialAd?.destroy()
        interstitialAd = MaxInterstitialAd(StringFog.decrypt("", ""), App.appLovinSdk, activity)
        interstitialAd?.setListener(this)
        interstitialAd?.setRevenueListener(this)
        interstitialAd?.loadAd()
    }

    fun showAd(activity: Activity) {
        if (Good.getInstance()!!.config.loadad) {
            if (interstitialAd?.isReady == true) {
                interstitialAd?.showAd(activity)
            }
        }
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        retryCount = 0
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
        reloadAd()
    }

    override fun onAdClicked(maxAd: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
        retryCount++
        if (retryCount > 5) return
        val delayMillis =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        handler.postDelayed({ reloadAd() }, delayMillis)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        reloadAd()
    }

    private fun reloadAd() {
        try {
            interstitialAd?.loadAd()
        } catch (e: Exception) {
        }
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val params = Bundle()
        params.putString(StringFog.IL1Iii("y58LvOc0vJbFiTk=\n", "qvtUzItVyPA=\n"), StringFog.IL1Iii("xVjJe8ovtRP+UN8=\n", "iDmxOrpf2Xw=\n"))
        params.putString(StringFog.IL1Iii("xI0nRfPfokDA\n", "pel4Npyq0CM=\n"), maxAd.networkName)
        params.putString(StringFog.IL1Iii("w/qi0EkK31nW\n", "op79tiZ4sjg=\n"), maxAd.format.label)
        params.putString(StringFog.IL1Iii("1ejWX3djbLDa7eRP\n", "tIyJKhkKGO8=\n"), "${maxAd.adUnitId}-${maxAd.placement}")
        params.putString(StringFog.IL1Iii("mM+Xpxy1FPg=\n", "+7rl1Xnbd4E=\n"), StringFog.IL1Iii("1jz2\n", "g2+yOZs8PmM=\n"))
        params.putDouble(StringFog.IL1Iii("07kIZMs=\n", "pdhkEa6sCFs=\n"), maxAd.revenue)
        params.putString(StringFog.IL1Iii("2R/Nxqi2C6Q=\n", "tXCup9zfZMo=\n"), App.appLovinSdk?.configuration?.countryCode)
        FbEvent.logBundle(params)
    }

    companion object {
        private val instance = MaxOpenInterstitial()

        fun getInstance(): MaxOpenInterstitial {
            return instance
        }
    }
}
