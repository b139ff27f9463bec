package rube.play.downloadfree.music.activity

import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.component.verticalseekbar.VerticalSeekBar

class MusicFaceActivity : AppCompatActivity() {

    private var backIcon: ImageView? = null
    private var activityNameView: TextView? = null
    private var titleLayout: LinearLayout? = null

    private var bottomView1: TextView? = null
    private var bottomView2: TextView? = null
    private var bottomView3: TextView? = null
    private var bottomView4: TextView? = null
    private var bottomView5: TextView? = null
    private var verticalSeekBar1: VerticalSeekBar? = null
    private var verticalSeekBar2: VerticalSeekBar? = null
    private var verticalSeekBar3: VerticalSeekBar? = null
    private var verticalSeekBar4: VerticalSeekBar? = null
    private var verticalSeekBar5: VerticalSeekBar? = null
    private var bassSeekBar: SeekBar? = null

    private val bottomViews = arrayOfNulls<TextView>(5)
    private val verticalSeekBars = arrayOfNulls<VerticalSeekBar>(5)

    private fun initTitleBar() {
        this.backIcon = findViewById<ImageView>(R.id.app_icon_back)
        this.backIcon!!.setImageResource(R.mipmap.icon_back)
        this.activityNameView = findViewById<TextView>(R.id.tv_activity_name)
        this.titleLayout = findViewById<LinearLayout>(R.id.title_layout)
        this.activityNameView!!.setText(StringFog.decrypt("", ""))
        this.backIcon!!.setOnClickListener { view -> onBackClick(this@MusicFaceActivity, view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_fx)
        initTitleBar()
        this.bottomView1 = findViewById<View>(R.id.tv_bottom1) as TextView
        this.bottomView2 = findViewById<View>(R.id.tv_bottom2) as TextView
        this.bottomView3 = findViewById<View>(R.id.tv_bottom3) as TextView
        this.bottomView4 = findViewById<View>(R.id.tv_bottom4) as TextView
        this.bottomView5 = findViewById<View>(R.id.tv_bottom5) as TextView
        this.verticalSeekBar1 =
            findViewById<View>(R.id.ver_seek_bar1) as VerticalSeekBar
        this.verticalSeekBar2 =
            findViewById<View>(R.id.ver_seek_bar2) as VerticalSeekBar
        this.verticalSeekBar3 =
            findViewById<View>(R.id.ver_seek_bar3) as VerticalSeekBar
        this.verticalSeekBar4 =
            findViewById<View>(R.id.ver_seek_bar4) as VerticalSeekBar
        this.verticalSeekBar5 =
            findViewById<View>(R.id.ver_seek_bar5) as VerticalSeekBar
        this.bassSeekBar = findViewById<View>(R.id.seek_bass) as SeekBar
        this.bottomViews[0] = this.bottomView1
        this.bottomViews[1] = this.bottomView2
        this.bottomViews[2] = this.bottomView3
        this.bottomViews[3] = this.bottomView4
        this.bottomViews[4] = this.bottomView5
        this.verticalSeekBars[0] = this.verticalSeekBar1
        this.verticalSeekBars[1] = this.verticalSeekBar2
        this.verticalSeekBars[2] = this.verticalSeekBar3
        this.verticalSeekBars[3] = this.verticalSeekBar4
        this.verticalSeekBars[4] = this.verticalSeekBar5
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    companion object {
        private fun onBackClick(activity: MusicFaceActivity, view: View) {
            activity.finish()
        }
    }
}
