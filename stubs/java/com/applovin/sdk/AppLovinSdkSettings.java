package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk 13.1.0), whose ad service can't be reached here: the settings object, which the app only builds. */
public final class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
