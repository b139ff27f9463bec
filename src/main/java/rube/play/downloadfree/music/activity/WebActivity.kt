package rube.play.downloadfree.music.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog

/**
 * Shows one fixed page in a WebView, with a back icon that closes the screen.
 */
class WebActivity : AppCompatActivity() {

    private var webView: WebView? = null
    private lateinit var backButton: ImageView
    private lateinit var activityNameView: TextView
    /**
     * Encoded page address, decoded at construction through StringFog.
     */
    private val url = StringFog.IL1Iii("nJe1+mQ9lSeHirXvZCndZ5uEre85ZNVl25Wo72Ao0WmYhqz6OA==\n", "9OPBihcHugg=\n")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        initViews()
        setupWebView()
    }

    private fun setupWebView() {
        webView = findViewById(R.id.webview)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView?.webViewClient = WebViewClient()
        // Runs after initViews, so the header is already filled when the page starts loading.
        webView?.loadUrl(url)
    }

    private fun initViews() {
        backButton = findViewById(R.id.app_icon_back)
        backButton.setImageResource(R.mipmap.icon_back)
        activityNameView = findViewById(R.id.tv_activity_name)
        // The screen title is also stored encoded and decoded at run time.
        activityNameView.text = StringFog.IL1Iii("gK9JENltsSWAskwP23c=\n", "0N0gZrgOyAU=\n")
        backButton.setOnClickListener { onBackButtonClick(this, it) }
    }

    private fun onBackButtonClick(activity: WebActivity, view: View?) {
        activity.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating anything, so the menu is enabled but has no items.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        // The settings item is consumed with no action; all other items go to the default
        // handling.
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)

    }
}
