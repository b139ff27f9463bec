package rube.play.downloadfree.music.ad

import android.app.Activity
import android.content.DialogInterface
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
 * Singleton back-navigation interstitial. It acts as its own load and revenue listener, so only
 * one ad object is wired at a time.
 */
class MaxBackInterstitial private constructor() : MaxAdListener, MaxAdRevenueListener {
    private var interstitialAd: MaxInterstitialAd? = null
    private var retryCount = 0
    private var loadingDialog: AdLoadingDialog? = null
    /**
     * A Handler built with no Looper binds to the calling thread, so the first getInstance must
     * run on a thread that has a Looper.
     */
    private val handler = Handler()

    fun loadAd(activity: Activity) {
        // Every call replaces the ad object, and the previous one is destroyed.
        interstitialAd?.destroy()
        interstitialAd = MaxInterstitialAd(StringFog.IL1Iii("LeqOJQGSYpd3volwDZBmlQ==\n", "FInoFTTxVPE=\n"), App.appLovinSdk, activity)
        interstitialAd?.setListener(this)
        interstitialAd?.setRevenueListener(this)
        interstitialAd?.loadAd()
    }

    fun showLoadingDialog(activity: Activity) {
        loadingDialog = AdLoadingDialog(activity)

        // Dismissing the dialog by the timer, by the ad display or by the user all lead to showAd.
        loadingDialog?.setOnDismissListener { dialog ->
            onLoadingDialogDismissed(dialog)
        }
        try {
            loadingDialog?.show()
        } catch (e: Exception) {
            // If the dialog cannot be shown, the ad is tried at once, and the timed dismiss below
            // still runs safely on a null dialog.
            loadingDialog = null
            showAd()
        }
        // After 2000 ms the dialog is closed, and through the dismiss listener the ad is then
        // shown.
        handler.postDelayed(
            { dismissLoadingDialog() }, 2000
        )
    }

    private fun onLoadingDialogDismissed(dialog: DialogInterface?) {
        showAd()
    }

    private fun dismissLoadingDialog() {
        try {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Silently does nothing if the ad is not loaded yet; nothing is queued for later.
     */
    fun showAd() {
        if (Good.getInstance()!!.config.loadad) {
            if (interstitialAd != null) {
                if (interstitialAd?.isReady == true) {
                    interstitialAd?.showAd()
                }
            }
        }
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        // A successful load resets the backoff, so later failures start again at 2 s.
        retryCount = 0
    }

    /**
     * Closes the loading dialog if the ad appears before the 2 s timer fires.
     */
    override fun onAdDisplayed(maxAd: MaxAd) {
        try {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Preloads the next ad as soon as this one closes.
     */
    override fun onAdHidden(maxAd: MaxAd) {
        try {
            interstitialAd?.loadAd()
        } catch (e: Exception) {
        }
    }

    override fun onAdClicked(maxAd: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
        // Exponential backoff between retries; gives up after 5 consecutive failures
        retryCount++
        if (retryCount > 5) return
        // Delays are 2^retryCount seconds: retries 1 to 5 wait 2, 4, 8, 16 and 32 s, and the sixth
        // failure stops.
        val delayMillis =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        handler.postDelayed({ reloadAd() }, delayMillis)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        try {
            interstitialAd?.loadAd()
        } catch (e: Exception) {
        }
    }

    private fun reloadAd() {
        try {
            interstitialAd?.loadAd()
        } catch (e: Exception) {
        }
    }

    /**
     * Forwards each paid impression's revenue, network, format, unit-placement pair and country to
     * FbEvent as one bundle.
     */
    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val netRevenue = maxAd.revenue
        val appLovinSdk = App.appLovinSdk
        // The country code may be null when the SDK or its configuration is missing.
        val code: String? = appLovinSdk?.configuration?.countryCode
        val mediationProvider: String = maxAd.networkName
        val adUnitId = maxAd.adUnitId
        val adFormat = maxAd.format
        val placement = maxAd.placement
        val params = Bundle()
        params.putString(StringFog.IL1Iii("y58LvOc0vJbFiTk=\n", "qvtUzItVyPA=\n"), StringFog.IL1Iii("xVjJe8ovtRP+UN8=\n", "iDmxOrpf2Xw=\n"))
        params.putString(StringFog.IL1Iii("xI0nRfPfokDA\n", "pel4Npyq0CM=\n"), mediationProvider)
        params.putString(StringFog.IL1Iii("w/qi0EkK31nW\n", "op79tiZ4sjg=\n"), adFormat.label)
        // Unit id and placement are joined with a hyphen, for example "abc-null" when there is no
        // placement.
        params.putString(StringFog.IL1Iii("1ejWX3djbLDa7eRP\n", "tIyJKhkKGO8=\n"), "$adUnitId-$placement")
        params.putString(StringFog.IL1Iii("mM+Xpxy1FPg=\n", "+7rl1Xnbd4E=\n"), StringFog.IL1Iii("1jz2\n", "g2+yOZs8PmM=\n"))
        params.putDouble(StringFog.IL1Iii("07kIZMs=\n", "pdhkEa6sCFs=\n"), netRevenue)
        params.putString(StringFog.IL1Iii("2R/Nxqi2C6Q=\n", "tXCup9zfZMo=\n"), code)
        FbEvent.logBundle(params)
    }

    companion object {
        private val instance = MaxBackInterstitial()

        fun getInstance(): MaxBackInterstitial {
            return instance
        }
    }
}
