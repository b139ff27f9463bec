package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdTestFill;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk 13.1.0), whose ad service can't be reached here: the interstitial. loadAd reports onAdLoadFailed unless MaxAdTestFill.fill is set; a ready
 * ad's showAd records it in MaxAdTestFill.shown and reports displayed, revenue and hidden.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        MaxAdTestFill.post(() -> {
            if (!MaxAdTestFill.fill) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError("No fill"));
                return;
            }
            loaded = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        loaded = null;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(Activity activity) {
        MaxAd ad = loaded;
        if (ad == null) {
            return;
        }
        loaded = null;
        MaxAdTestFill.shown.add(ad);
        MaxAdTestFill.post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
