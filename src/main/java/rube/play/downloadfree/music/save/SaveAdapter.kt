package rube.play.downloadfree.music.save

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.progressbar.BGAProgressBar
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.FbEvent
import rube.play.downloadfree.music.aa.Good
import rube.play.downloadfree.music.bean.MusicInfo
import rube.play.downloadfree.music.online.PicassoHelper
import rube.play.downloadfree.music.online.SongBean
import rube.play.downloadfree.music.referrer.Diversion
import rube.play.downloadfree.music.util.LocalPlayerUtil
import rube.play.downloadfree.music.util.SPUtil

class SaveAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
    return if (FileDownloadHelper.getInstance()!!.savedBeansReversed == null) 0 else FileDownloadHelper.getInstance()!!.savedBeansReversed.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    try {
      val bean = FileDownloadHelper.getInstance()!!.savedBeansReversed[position] ?: return
      holder as MyViewHolder
      holder.titleView.text = bean.title
      holder.artistView.text = bean.artistName
      if (!TextUtils.isEmpty(bean.image)) {
        PicassoHelper.loadImage(holder.iconView, bean.image,
            dpToPx(60f), dpToPx(60f))
      }
      if (!TextUtils.isEmpty(bean.durationstr)) {
        holder.durationView.text = bean.durationstr
        holder.durationView.visibility = View.VISIBLE
      } else {
        holder.durationView.visibility = View.GONE
      }

      //click
      holder.itemView.tag = position
      holder.itemView.setOnClickListener { v -> playSavedSong(this, v) }

      if (bean.downloadStats == 2) {
        holder.resultView.text = StringFog.decrypt("", "")
        holder.resultView.visibility = View.VISIBLE
        holder.progressBar.visibility = View.GONE
      } else if (bean.downloadStats == 3) {
        holder.resultView.text = StringFog.decrypt("", "")
        holder.resultView.visibility = View.VISIBLE
        holder.progressBar.visibility = View.GONE
      } else {
        holder.resultView.visibility = View.GONE
        holder.progressBar.visibility = View.VISIBLE
        holder.progressBar.progress = bean.progress
      }

      holder.deleteView.tag = bean
      holder.deleteView.setTag(R.string.app_name, holder.itemView)
      holder.deleteView.setOnClickListener { v -> showDeleteDialog(this, v) }
    } catch (t: Throwable) {
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    var v = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_save, parent, false)
    return MyViewHolder(v)
  }

  fun openPlayer(musicInfos: ArrayList<*>, position: Int) {
    val toPlayer = Good.getInstance()!!.config.toPlayer
    if (!TextUtils.isEmpty(toPlayer)) {
      if (TextUtils.equals(toPlayer, StringFog.decrypt("", ""))) {
        Diversion.playInBuiltInPlayer(activity, musicInfos, position)
        FbEvent.logNamedAd(StringFog.decrypt("", ""))
      } else
        Diversion.playMusic(activity, musicInfos, position, toPlayer)
    } else {
      Diversion.playInBuiltInPlayer(activity, musicInfos, position)
      FbEvent.logNamedAd(StringFog.decrypt("", ""))
    }

  }

  inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var iconView: ImageView
    var titleView: TextView
    var artistView: TextView
    var deleteView: ImageView
    var resultView: TextView
    var progressBar: BGAProgressBar
    var durationView: TextView

    init {
      iconView = view.findViewById(R.id.item_icon)
      titleView = view.findViewById(R.id.title_tv)
      artistView = view.findViewById(R.id.artist_tv)
      deleteView = view.findViewById(R.id.item_del)
      resultView = view.findViewById(R.id.result_tv)
      progressBar = view.findViewById(R.id.pb)
      durationView = view.findViewById(R.id.duration_tv)
    }
  }

  companion object {

    private fun playSavedSong(adapter: SaveAdapter, v: View) {
      val position = v.tag as Int
      val beans = ArrayList<SongBean>()
      beans.addAll(FileDownloadHelper.getInstance()!!.savedBeansReversed.filterNotNull())
      val musicInfos = ArrayList<MusicInfo>()
      for (i in beans.indices) {
        try {
          val musicInfo = MusicInfo()
          musicInfo.title = beans[i].id
          musicInfo.artist = beans[i].title
          musicInfo.album = beans[i].artistName
          if (beans[i].downloadStats == 2 && !TextUtils.isEmpty(beans[i].location) || beans[i].isLocal) {
            val savedBean = beans[i]
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              val path = savedBean.location
              if (!TextUtils.isEmpty(path)) {
                if (path!!.startsWith(StringFog.decrypt("", "")))
                  musicInfo.path = path
                else
                  musicInfo.path = savedBean.downloadUrl
              } else
                musicInfo.path = savedBean.downloadUrl
            } else {
              val path = savedBean.location
              val file = File(path)
              if (file.exists())
                musicInfo.path = path
              else
                musicInfo.path = savedBean.downloadUrl
            }

          } else {
            musicInfo.path = beans[i].downloadUrl
          }
          musicInfo.url = beans[i].image
          musicInfos.add(musicInfo)
        } catch (th: Throwable) {
        }

      }
      try {
        if (musicInfos.size == 0 || position >= musicInfos.size)
          return
        val musicInfo = musicInfos[position]
        if (LocalPlayerUtil.launchLocalPlayer(adapter.activity, musicInfo.path!!))
          return
        SPUtil.putString(App.getInstance(), StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), musicInfo.url)
        SPUtil.putString(App.getInstance(), StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), musicInfo.album)
        SPUtil.putString(App.getInstance(), StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), musicInfo.artist)
        SPUtil.putString(App.getInstance(), StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), musicInfo.path)
        SPUtil.putInt(App.getInstance(), StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), position)
        SPUtil.putInt(App.getInstance(), StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), musicInfos.size)
        SPUtil.putString(App.getInstance(), StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), musicInfo.title)
        adapter.openPlayer(musicInfos, position)
      } catch (th: Throwable) {
      }

    }

    private fun showDeleteDialog(adapter: SaveAdapter, v: View) {
      val bean = v.tag as SongBean
      val itemView = v.getTag(R.string.app_name) as View
      try {
        MaterialDialog.Builder(v.context).backgroundColor(App.getInstance()!!
            .resources.getColor(R.color.colorPrimary)).widgetColor(App.getInstance()!!
            .resources.getColor(R.color.colorPrimary)).titleColor(App.getInstance()!!
            .resources.getColor(R.color.yellow)).title(R.string.delete_dialog_title).dividerColorRes(
            R.color.colorPrimary).positiveColorRes(R.color.blue).negativeColorRes(
            R.color.gray).content(String.format(
            App.getInstance()!!.getString(R.string.delete_dialog_content),
            bean.title)).contentGravity(GravityEnum.START).positiveText(
            R.string.delete_dialog_ok).negativeText(R.string.delete_dialog_cancle)
            .onPositive { dialog, which ->
              confirmDelete(bean, adapter, dialog, which)
            }.onNegative { dialog, which ->
              cancelDelete(
                  dialog, which)
            }.show()
      } catch (throwable: Throwable) {
      }

    }

    private fun confirmDelete(bean: SongBean, adapter: SaveAdapter, dialog: MaterialDialog, which: DialogAction) {
      //remove song and refresh list
      Handler().postDelayed({ removeSongAndRefresh(bean, adapter) }, 100)
    }

    private fun removeSongAndRefresh(bean: SongBean, adapter: SaveAdapter) {
      FileDownloadHelper.getInstance()!!.removeBean(bean)
      adapter.notifyDataSetChanged()
      Constants.updateSavedBeans(FileDownloadHelper.getInstance()!!.savedBeansOrEmpty!!)
    }

    private fun cancelDelete(dialog: MaterialDialog, which: DialogAction) {
      dialog.dismiss()
    }

    fun dpToPx(dp: Float): Int {
      val displayMetrics = App.getInstance()!!.resources.displayMetrics
      return (dp * displayMetrics.density + 0.5f).toInt()
    }
  }

}
