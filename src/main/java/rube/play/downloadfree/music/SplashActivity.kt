package rube.play.downloadfree.music

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import rube.play.downloadfree.music.ad.AdManager

class SplashActivity : AppCompatActivity() {
    private var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // 检查并处理跳过Splash的情况
        if (MainActivity.isAppRunning()) {
            navigateToMain()
            return
        }

        setContentView(R.layout.activity_splash)

        // 广告显示逻辑
        if (App.sdkReady.value == true) {
            AdManager.loadOpenAd(this)
        } else {
            App.sdkReady.observe(this) { ready ->
                if (ready) {
                    AdManager.loadOpenAd(this)
                }
            }
        }

        // 延迟1秒后跳转主页面
        val animationView = findViewById<View>(R.id.animation_view)
        animationView.postDelayed({ navigateToMain() }, 1000L)
    }

    private fun navigateToMain() {
        if (!navigated) { // 避免重复跳转
            navigated = true
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    // 禁用返回键
    override fun onBackPressed() {
        // 不做任何操作，禁用返回键
    }

    companion object
}
