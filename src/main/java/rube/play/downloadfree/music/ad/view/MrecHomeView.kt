package rube.play.downloadfree.music.ad.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.ad.MaxHomeMrec
import rube.play.downloadfree.music.aa.Good

class MrecHomeView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    fun loadMrec(activity: Activity){
        if (App.appLovinSdk==null){
            return
        }
        if (!Good.getInstance()!!.config.loadad) {
            return
        }
        if (!Good.getInstance()!!.config.homeMrec)
            return
        MaxHomeMrec.getInstance().load(activity,this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MaxHomeMrec.getInstance().destroy(this)
    }

    init {
        post {
            val activity = context
            if (activity is Activity) loadMrec(activity)
        }
    }
}
