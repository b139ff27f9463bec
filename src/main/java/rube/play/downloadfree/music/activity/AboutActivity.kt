package rube.play.downloadfree.music.activity

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.util.AppUtils

class AboutActivity : AppCompatActivity() {

    private lateinit var backIcon: ImageView
    private lateinit var titleView: TextView
    private lateinit var versionView: TextView
    private lateinit var yueLayout: RelativeLayout
    private var isAnimating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        initViews()
        setupYueLayout()
    }

    private fun initViews() {
        backIcon = findViewById(R.id.app_icon_back)
        backIcon.setImageResource(R.mipmap.icon_back)
        titleView = findViewById(R.id.tv_activity_name)
        versionView = findViewById(R.id.tv_version)
        titleView.text =
            StringFog.decrypt("", "")
        backIcon.setOnClickListener { finish() }
        versionView.text = "VERSION : V${AppUtils.getVersionName(this)}"
    }

    private fun setupYueLayout() {
        yueLayout = findViewById(R.id.layout_yue)
        yueLayout.setOnClickListener {
            if (!isAnimating) {
                isAnimating = true
                yueLayout.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.yue_hide_scale_rotate_from_center
                    )
                )
                Handler().postDelayed({ showLayoutAnimation() }, 2000)
            }
        }
    }

    private fun showLayoutAnimation() {
        yueLayout.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.view_show_translate_scale_from_top
            )
        )
        Handler().postDelayed({ isAnimating = false }, 1000)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_settings) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
