package rube.play.downloadfree.music.tagview

import android.content.Context

object Utils {
    fun dpToPx(context: Context, dpValue: Float): Float {
        // The 0.5 offset rounds to the nearest whole pixel. Example: density 2 and 10dp give 20.
        return (context.resources.displayMetrics.density * dpValue + 0.5f).toInt().toFloat()
    }

    fun spToPx(context: Context, spValue: Float): Float {
        // Uses scaledDensity, so the user's font scale changes the result.
        return context.resources.displayMetrics.scaledDensity * spValue
    }
}
