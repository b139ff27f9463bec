package rube.play.downloadfree.music.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.bean.MusicInfo
import rube.play.downloadfree.music.online.PicassoHelper
import rube.play.downloadfree.music.util.AppUtils
import rube.play.downloadfree.music.util.ViewHolder

class LikeListAdapter (
    private var items: List<*>,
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
        val convertView = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_like_list, null)
        val iv_music = ViewHolder.getView(convertView, R.id.iv_music) as ImageView?
        val tv_music_name = ViewHolder.getView(convertView, R.id.tv_music_name) as TextView?
        val tv_music_artist = ViewHolder.getView(convertView, R.id.tv_music_artist) as TextView?

        val item = items[position] as MusicInfo?
        if (item != null) {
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

        }

        return convertView
    }

    companion object {

        private val logTag = StringFog.decrypt(
            "",
            ""
        )
    }
}
