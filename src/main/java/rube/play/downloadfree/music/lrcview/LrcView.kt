package rube.play.downloadfree.music.lrcview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Shows LRC lyrics ("[mm:ss.xx]text" lines) with the line for the current time centred and
 * highlighted. A tap on a line reports its time in ms, a tap elsewhere reports -1.
 */
class LrcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var lines: List<Pair<Long, String>> = emptyList()
    private var current = 0
    private var listener: OnPlayClickListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }
    private val lineHeight get() = paint.textSize * 2

    interface OnPlayClickListener {
        fun onPlayClick(time: Long): Boolean
    }

    fun setOnPlayClickListener(listener: OnPlayClickListener?) {
        this.listener = listener
    }

    fun setLrc(lrc: String?) {
        val result = ArrayList<Pair<Long, String>>()
        lrc?.lineSequence()?.forEach { line ->
            val tags = TAG.findAll(line).toList()
            if (tags.isEmpty()) return@forEach
            val text = line.substring(tags.last().range.last + 1).trim()
            tags.forEach { result.add((it.groupValues[1].toLong() * 60000 + (it.groupValues[2].toDouble() * 1000).toLong()) to text) }
        }
        lines = result.sortedBy { it.first }
        current = 0
        invalidate()
    }

    fun updateTime(time: Long) {
        val index = maxOf(0, lines.indexOfLast { it.first <= time })
        if (index != current) {
            current = index
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in lines.indices) {
            val y = height / 2f + (i - current) * lineHeight
            if (y < -lineHeight || y > height + lineHeight) continue
            paint.color = if (i == current) Color.WHITE else Color.argb(128, 255, 255, 255)
            canvas.drawText(lines[i].second, width / 2f, y - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (listener == null || lines.isEmpty()) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val index = current + Math.round((event.y - height / 2f) / lineHeight)
            listener!!.onPlayClick(if (index in lines.indices) lines[index].first else -1L)
        }
        return true
    }

    companion object {
        private val TAG = Regex("\\[(\\d+):(\\d+(?:\\.\\d+)?)]")
    }
}
