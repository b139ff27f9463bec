package rube.play.downloadfree.music.aa

import android.content.Context
import android.content.SharedPreferences
import rube.play.downloadfree.music.App

/**
 * The checks behind App.utilsCheckPassed (review mode: no house ad, no update dialog, source 1 only).
 * They look only at what the app itself keeps; nothing here probes the device. Nothing the app keeps
 * asks for review mode, so a normal start runs with ads and every source.
 */
object Utils {
    private fun prefs(): SharedPreferences =
        App.getInstance()!!.getSharedPreferences("utils", Context.MODE_PRIVATE)

    fun isEnvironmentUnsafe(): Boolean = false

    fun isAllowed(context: Context): Boolean = false

    fun setConfigKey(key: String) = prefs().edit().putString("config_key", key).apply()
}
