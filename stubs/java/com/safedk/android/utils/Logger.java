package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for SafeDK's Logger, which AppLovin's build plugin injects and no registry serves.
 * Writes the message to the debug log.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
