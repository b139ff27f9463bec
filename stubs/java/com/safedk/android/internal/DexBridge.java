package com.safedk.android.internal;

import android.app.Application;

/**
 * Stand-in for SafeDK's DexBridge, which AppLovin's build plugin injects and no registry serves.
 * There is no SafeDK here to hook into the application's start, so it does nothing.
 */
public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
    }
}
