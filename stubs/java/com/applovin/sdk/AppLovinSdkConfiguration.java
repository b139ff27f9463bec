package com.applovin.sdk;

import java.util.Locale;

/** Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk 13.1.0), whose ad service can't be reached here: the configuration; the country is the device locale's (the real SDK asks its server). */
public class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
    }
}
