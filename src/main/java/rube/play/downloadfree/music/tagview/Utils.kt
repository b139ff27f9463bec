package rube.play.downloadfree.music.tagview

import android.content.Context

object Utils {
    fun dpToPx(context: Context, dpValue: Float): Float {
        // The 0.5 offset is a rounding term. Example: density 2 and 10dp give 20.5.
        return context.resources.displayMetrics.density * dpValue + 0.5f
    }

    fun spToPx(context: Context, spValue: Float): Float {
        // Uses scaledDensity, so the user's font scale changes the result.
        return context.resources.displayMetrics.scaledDensity * spValue
    }
}
