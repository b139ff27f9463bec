package rube.play.downloadfree.music.aa

import android.content.Context
import android.content.SharedPreferences
import rube.play.downloadfree.music.App

/** App flags kept in a SharedPreferences file across restarts. */
object Constant {
    private fun prefs(): SharedPreferences =
        App.getInstance()!!.getSharedPreferences("constant", Context.MODE_PRIVATE)

    fun setDownloaded(downloaded: Boolean) = prefs().edit().putBoolean("downloaded", downloaded).apply()

    /** True until the library has shown its loading view once, and again after the library closes. */
    fun isShowLoading(): Boolean = prefs().getBoolean("show_loading", true)

    fun setShowLoading(show: Boolean) = prefs().edit().putBoolean("show_loading", show).apply()
}
