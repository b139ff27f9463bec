package rube.play.downloadfree.music.common

import android.app.Activity
import android.content.Context
import android.widget.ImageView

class CircleAnimManager(activity: Activity) {


    private val activity: Activity


    private var imageView: ImageView? = null


    fun setAnimEnabled(animEnabled: Boolean) {}

    fun startAnim(context: Context?, isPlay: Boolean) {
    }

    /**
     * 设置封面图片
     *
     * @param imageView 封面控件
     */
    fun setImageView(imageView: ImageView?) {
        this.imageView = imageView
    }

    init {
        this.activity = activity
    }
}
