package rube.play.downloadfree.music.save

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.online.SongBean

/** The saved-song list and the saved-song count, kept as JSON in a SharedPreferences file across restarts. */
object Constants {
    private const val KEY_BEANS = "saved_beans"
    private const val KEY_COUNT = "saved_count"

    private fun prefs(): SharedPreferences =
        App.getInstance()!!.getSharedPreferences("saved_songs", Context.MODE_PRIVATE)

    var savedCount: Int
        get() = prefs().getInt(KEY_COUNT, 0)
        set(value) = prefs().edit().putInt(KEY_COUNT, value).apply()

    fun loadBeans(): Collection<SongBean?> {
        val json = prefs().getString(KEY_BEANS, null) ?: return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<SongBean?>>() {}.type)
    }

    fun saveBeans(beans: ArrayList<SongBean?>) {
        prefs().edit().putString(KEY_BEANS, Gson().toJson(beans)).apply()
    }

    fun updateSavedBeans(beans: ArrayList<SongBean?>) = saveBeans(beans)
}
