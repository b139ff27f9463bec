package rube.play.downloadfree.music.common

import android.content.Context
import rube.play.downloadfree.music.common.securitysp.SecuritySharedPreference

object PreferManager {

    @JvmField
    val KEY_1 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_2 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_3 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_4 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_5 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_6 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_7 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_8 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_9 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_10 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_11 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_12 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_13 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_14 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_15 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_16 = rube.play.downloadfree.music.StringFog.decrypt("","")

    @JvmField
    val KEY_17 = rube.play.downloadfree.music.StringFog.decrypt("","")

    private var preferences: SecuritySharedPreference? = null
    private var editor: SecuritySharedPreference.SecurityEditor? = null
    fun getString(key: String): String {
        return preferences!!.getString(key, "")
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences!!.getBoolean(key, defValue)
    }

    fun getInt(key: String?, defValue: Int): Int {
        return preferences!!.getInt(key!!, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor!!.putBoolean(key, value)
        editor!!.apply()
    }

    fun init(context: Context) {
        if (preferences == null) {
            preferences =
                SecuritySharedPreference(context, rube.play.downloadfree.music.StringFog.decrypt("",""), Context.MODE_PRIVATE)
            editor = preferences!!.edit()
        }
    }

    fun putString(key: String, value: String?) {
        editor!!.putString(key, value)
        editor!!.apply()
    }

    fun putInt(key: String, value: Int) {
        editor!!.putInt(key, value)
        editor!!.apply()
    }
}
