package rube.play.downloadfree.music.online

import android.widget.Toast

import me.drakeet.support.toast.ToastCompat

import rube.play.downloadfree.music.App

object ToastUtils {

    fun showShort(s:String?) {
        try {
            ToastCompat.makeText(App.get(), s, Toast.LENGTH_SHORT).show()
        }catch (t: Throwable) {

        }
    }

    fun showLong(s:String?) {
        try {
            ToastCompat.makeText(App.get(), s, Toast.LENGTH_LONG).show()
        }catch (t:Throwable) {
        }
    }

    fun showResShort(res:Int) {
        try {
            ToastCompat.makeText(App.get(), App.get()!!.resources.getString(res), Toast.LENGTH_SHORT).show()
        }catch (t:Throwable) {
        }
    }
}
