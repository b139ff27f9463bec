package rube.play.downloadfree.music

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start: runs the app in its host, Robolectric, with the stub server up.
 * `mvn -B test -Dtest=StartApp` launches SplashActivity, follows it to MainActivity,
 * prints what the main screen shows and saves target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle(1500)
        val next = shadowOf(splash).nextStartedActivity
        println("Splash started: ${next?.component?.className}")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        settle(3000)
        val root = main.window.decorView
        println("Main screen shows:")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/main-screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  [${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
