package rube.play.downloadfree.music.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Shows what a swipe on VDHLayout will do: a ring that fills with the swipe progress around a "next"
 * sign (direction 1) or a pause/play sign (direction 2, pause while playing); nothing for direction 0.
 */
class PlayControlView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 6f
    }
    private var direction = 0
    private var progress = 0
    private var playing = false

    fun updateState(direction: Int, progress: Int, isPlaying: Boolean) {
        this.direction = direction
        this.progress = progress
        this.playing = isPlaying
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = min(cx, cy) - paint.strokeWidth
        if (direction == 0 || r <= 0) return
        paint.style = Paint.Style.STROKE
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90f, progress * 3.6f, false, paint)
        paint.style = Paint.Style.FILL
        val s = r / 2
        if (direction == 2 && playing) {
            canvas.drawRect(cx - s, cy - s, cx - s / 3, cy + s, paint)
            canvas.drawRect(cx + s / 3, cy - s, cx + s, cy + s, paint)
        } else {
            // Play triangle; "next" adds a bar at its tip.
            val tip = if (direction == 1) cx + s / 2 else cx + s
            canvas.drawPath(Path().apply {
                moveTo(cx - s, cy - s)
                lineTo(tip, cy)
                lineTo(cx - s, cy + s)
                close()
            }, paint)
            if (direction == 1) canvas.drawRect(tip, cy - s, cx + s, cy + s, paint)
        }
    }
}
