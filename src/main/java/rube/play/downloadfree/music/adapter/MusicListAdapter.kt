package rube.play.downloadfree.music.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import io.gresse.hugo.vumeterlibrary.VuMeterView
import java.io.File
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.bean.MusicInfo
import rube.play.downloadfree.music.online.PicassoHelper
import rube.play.downloadfree.music.util.AppUtils
import rube.play.downloadfree.music.util.ViewHolder

class MusicListAdapter (
    private val items: List<*>,
    private val context: Context
) : BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(i: Int): Any? {
        return items[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var convertView = convertView
        if (convertView == null) {
            convertView =
                LayoutInflater.from(context).inflate(R.layout.item_music_list, null)
            // 设置开门视图
            val openAnimation =
                AnimationUtils.loadAnimation(context, R.anim.view_show_translate_scale_from_left)
            convertView.startAnimation(openAnimation)
        }
        val iv_music = ViewHolder.getView(convertView, R.id.iv_music) as ImageView?
        val tv_music_name = ViewHolder.getView(convertView, R.id.tv_music_name) as TextView?
        val tv_music_artist = ViewHolder.getView(convertView, R.id.tv_music_artist) as TextView?
        val vumeter = ViewHolder.getView(convertView, R.id.vumeter) as VuMeterView?

        val item = items[position] as MusicInfo
        tv_music_name!!.text = item.artist
        tv_music_artist!!.text = item.album
        val song_cover =
            "content://media/external/audio/albumart" + File.separator + item.duration

        try {
            PicassoHelper.loadImage(
                iv_music!!,
                song_cover,
                AppUtils.dpToPx(iv_music.context, 60f),
                AppUtils.dpToPx(iv_music.context, 60f)
            )
        } catch (e: Throwable) {
            // cover loading errors are ignored
        }


        if (!vuMeterHidden) {
            // 设置音轨动态条
            if (item.isDownloaded) {
                vumeter!!.visibility = View.VISIBLE
                if (App.getInstance()!!.playback != null) {
                    if (App.getInstance()!!.playback!!.isPlaying()) {
                        vumeter.resume(true)
                    } else {
                        vumeter.stop(true)
                    }
                }
            } else {
                vumeter!!.visibility = View.GONE
            }
        } else {
            vumeter!!.visibility = View.GONE
        }

        return convertView
    }

    private var vuMeterHidden: Boolean = false

    companion object {

        private val logTag = StringFog.decrypt(
            "",
            ""
        )
    }
}
