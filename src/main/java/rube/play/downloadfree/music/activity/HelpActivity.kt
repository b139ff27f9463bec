package rube.play.downloadfree.music.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog

class HelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        initViews()
        initData()
    }

    private lateinit var backIcon: ImageView
    private lateinit var titleView: TextView
    private fun initViews() {
        backIcon = findViewById(R.id.app_icon_back)
        backIcon.setImageResource(
            R.mipmap.icon_back
        )
        titleView = findViewById(R.id.tv_activity_name)
        titleView.text =
            StringFog.decrypt("", "")
        backIcon.setOnClickListener { view: View? -> finish() }
    }

    private fun initData() {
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
