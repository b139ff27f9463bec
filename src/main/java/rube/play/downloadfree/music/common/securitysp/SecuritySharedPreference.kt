package rube.play.downloadfree.music.common.securitysp

import android.content.Context
import android.content.SharedPreferences

/** PreferManager's store: the SharedPreferences file `name`. */
class SecuritySharedPreference(context: Context, name: String, mode: Int) {
    private val prefs: SharedPreferences = context.getSharedPreferences(name, mode)

    fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun edit(): SecurityEditor = SecurityEditor(prefs.edit())

    class SecurityEditor(private val editor: SharedPreferences.Editor) {
        fun putBoolean(key: String, value: Boolean) {
            editor.putBoolean(key, value)
        }

        fun putString(key: String, value: String?) {
            editor.putString(key, value)
        }

        fun putInt(key: String, value: Int) {
            editor.putInt(key, value)
        }

        fun apply() = editor.apply()
    }
}
