package rube.play.downloadfree.music.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.ad.MaxSearchNative

/**
 * The search list's native-ad row (R.id.native_ad in item_song); MaxSearchNative fills it.
 */
class NativeTemplatesFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    fun loadAd() {
        if (App.appLovinSdk == null) {
            return
        }
        if (!Good.getInstance()!!.config.loadad) {
            return
        }
        MaxSearchNative(context).load(this)
    }
}
