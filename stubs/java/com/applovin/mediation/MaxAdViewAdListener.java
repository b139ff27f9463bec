package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk 13.1.0), whose ad service can't be reached here. */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
