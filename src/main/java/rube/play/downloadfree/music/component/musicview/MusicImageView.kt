package rube.play.downloadfree.music.component.musicview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.ImageView

/** A 24dp music note (head, stem and flag) drawn in one colour. */
class MusicImageView(context: Context) : ImageView(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val size = (24 * resources.displayMetrics.density + 0.5f).toInt()

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawOval(w * 0.1f, h * 0.62f, w * 0.55f, h * 0.95f, paint)
        canvas.drawRect(w * 0.45f, h * 0.08f, w * 0.55f, h * 0.8f, paint)
        canvas.drawRect(w * 0.45f, h * 0.08f, w * 0.9f, h * 0.22f, paint)
    }
}
