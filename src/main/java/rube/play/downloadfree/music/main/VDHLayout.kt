package rube.play.downloadfree.music.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.min

/**
 * Its first child can be dragged sideways (direction 1, next song) or up and down (direction 2, play/pause).
 * While dragging it reports the direction and the progress 0..100 (100 = a full swipe of 120dp); on
 * release it reports the release, slides the child back and reports direction 0.
 */
class VDHLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface TouchDirectionListener {
        fun onTouchProgress(direction: Int, progress: Int)
    }

    interface TouchReleasedListener {
        fun onTouchReleased()
    }

    private var directionListener: TouchDirectionListener? = null
    private var releasedListener: TouchReleasedListener? = null
    private val fullSwipe = resources.displayMetrics.density * 120
    private var downX = 0f
    private var downY = 0f
    private var direction = 0
    private var offsetX = 0
    private var offsetY = 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        // Only the first child (the disc) moves; it is looked for first, under the views drawn above it.
        override fun getOrderedChildIndex(index: Int) = childCount - 1 - index

        override fun tryCaptureView(child: View, pointerId: Int) = child === getChildAt(0)

        override fun getViewHorizontalDragRange(child: View) = width

        override fun getViewVerticalDragRange(child: View) = height

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = if (direction == 1) left else child.left

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = if (direction == 2) top else child.top

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            offsetX += dx
            offsetY += dy
            if (direction != 0) {
                val distance = if (direction == 1) abs(offsetX) else abs(offsetY)
                directionListener?.onTouchProgress(direction, min(100, (distance * 100 / fullSwipe).toInt()))
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            if (direction != 0) {
                releasedListener?.onTouchReleased()
            }
            direction = 0
            directionListener?.onTouchProgress(0, 0)
            dragHelper.settleCapturedViewAt(releasedChild.left - offsetX, releasedChild.top - offsetY)
            invalidate()
        }
    })

    fun setTouchDirectionListener(listener: TouchDirectionListener) {
        directionListener = listener
    }

    fun setTouchReleasedListener(listener: TouchReleasedListener) {
        releasedListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        trackDirection(ev)
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        trackDirection(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    // The first move past the touch slop fixes the direction of the whole drag.
    private fun trackDirection(ev: MotionEvent) {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            direction = 0
        } else if (direction == 0 && ev.actionMasked == MotionEvent.ACTION_MOVE
            && hypot(ev.x - downX, ev.y - downY) > dragHelper.touchSlop
        ) {
            direction = if (abs(ev.x - downX) >= abs(ev.y - downY)) 1 else 2
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A layout asked for while dragging (the views shown during a drag ask for one) keeps the child under the finger.
        dragHelper.capturedView?.let {
            it.offsetLeftAndRight(offsetX)
            it.offsetTopAndBottom(offsetY)
        }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }
}
