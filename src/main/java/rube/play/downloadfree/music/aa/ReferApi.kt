package rube.play.downloadfree.music.aa

import android.content.Context

/** Keeps the app's referrer: the store that installed it, recorded on the first start. */
object ReferApi {
    fun init(context: Context) {
        val prefs = context.getSharedPreferences("refer", Context.MODE_PRIVATE)
        if (!prefs.contains("referrer")) {
            prefs.edit().putString("referrer", context.packageManager.getInstallerPackageName(context.packageName) ?: "").apply()
        }
    }
}
