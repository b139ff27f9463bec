package rube.play.downloadfree.music.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.ad.AdManager
import rube.play.downloadfree.music.online.ToastUtils
import rube.play.downloadfree.music.save.FileDownloadHelper
import rube.play.downloadfree.music.save.SaveAdapter
import rube.play.downloadfree.music.save.SaveEvent

class SavedActivity : AppCompatActivity() {
    private var saveAdapter: SaveAdapter? = null

    private var backIcon: ImageView? = null
    private var activityNameView: TextView? = null
    private var adContainer: FrameLayout? = null

    private var recyclerView: RecyclerView? = null

    private fun initTitleBar() {
        this.backIcon = findViewById(R.id.app_icon_back)
        this.backIcon!!.setImageResource(R.mipmap.icon_back)
        this.activityNameView = findViewById(R.id.tv_activity_name)
        this.activityNameView!!.text = StringFog.decrypt("", "")
        this.backIcon!!.setOnClickListener { view -> onBackClick(this@SavedActivity, view) }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_saved)
        EventBus.getDefault().register(this)
        initTitleBar()
        adContainer = findViewById(R.id.native_ad_container)

        recyclerView = findViewById(R.id.list)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        saveAdapter = SaveAdapter(this)

        if (saveAdapter!!.itemCount == 0) {
            ToastUtils.showLong(StringFog.decrypt("", ""))
        }

        recyclerView!!.adapter = saveAdapter

        val downloadPathText = findViewById<TextView>(R.id.download_path_tv)
        System.out.println(
            "-------- " + FileDownloadHelper.getInstance()!!
                .saveDirectory
        )
        downloadPathText.text =
            "SDCard: " + FileDownloadHelper.getInstance()!!.saveDirectory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadPathText.text =
                "SDCard: Music/" + FileDownloadHelper.folderName
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AdManager.showBackAdWithLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(saveEvent: SaveEvent?) {
        if (saveAdapter != null) saveAdapter!!.notifyDataSetChanged()
    }

    companion object {
        private fun onBackClick(activity: SavedActivity, view: View) {
            activity.finish()
        }
    }
}
