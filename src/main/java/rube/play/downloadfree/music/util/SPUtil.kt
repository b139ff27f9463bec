package rube.play.downloadfree.music.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Values kept in the named SharedPreferences file `name`. Unset values read as "", -1 and false.
 */
object SPUtil {
    private fun prefs(ctx: Context?, name: String): SharedPreferences =
        ctx!!.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(ctx: Context?, name: String, key: String): String? =
        prefs(ctx, name).getString(key, "")

    fun getInt(ctx: Context?, name: String, key: String): Int = prefs(ctx, name).getInt(key, -1)

    fun getBoolean(ctx: Context?, name: String, key: String): Boolean =
        prefs(ctx, name).getBoolean(key, false)

    fun putString(ctx: Context?, name: String, key: String, value: String?) =
        prefs(ctx, name).edit().putString(key, value).apply()

    fun putInt(ctx: Context?, name: String, key: String, value: Int) =
        prefs(ctx, name).edit().putInt(key, value).apply()

    fun putBoolean(ctx: Context?, name: String, key: String, value: Boolean) =
        prefs(ctx, name).edit().putBoolean(key, value).apply()

    fun put(ctx: Context?, name: String, key: String, value: Any) {
        when (value) {
            is Boolean -> putBoolean(ctx, name, key, value)
            is Int -> putInt(ctx, name, key, value)
            else -> putString(ctx, name, key, value.toString())
        }
    }

    fun saveString(ctx: Context?, name: String, key: String, value: String?) =
        putString(ctx, name, key, value)

    fun saveInt(ctx: Context?, name: String, key: String, value: Int) = putInt(ctx, name, key, value)
}
