package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk 13.1.0), whose ad service can't be reached here. */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
