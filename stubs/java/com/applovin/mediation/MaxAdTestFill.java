package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk 13.1.0), whose ad service can't be reached here. Not an SDK class: the stand-in's one switch. Ads never fill unless a test sets fill = true;
 * then loads succeed, full-screen ads show (recorded in shown) and every shown or loaded view ad
 * pays revenue. Callbacks are posted to the main looper, as the SDK does.
 */
public final class MaxAdTestFill {
    public static volatile boolean fill = false;
    /** Full-screen ads shown (interstitial, rewarded), oldest first. */
    public static final List<MaxAd> shown = new ArrayList<>();

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
