package rube.play.downloadfree.music.component.musicview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import java.util.Random

class MusicNoteViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
) {
    var mContext: Context? = null
    var colors = intArrayOf(
        Color.RED,
        Color.YELLOW,
        Color.GRAY,
        Color.GREEN,
        Color.BLUE,
        Color.CYAN,
        Color.LTGRAY
    )
    var mWidth = 0
    var mHeight = 0

    init {
        this.initContext(context, attrs, defStyleAttr)
    }
    private fun initContext(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        mContext = context
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = measuredWidth
        mHeight = measuredHeight
    }
    fun addMusicNote() {
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(CENTER_HORIZONTAL)
        val musicImageView = MusicImageView(
            context
        )
        musicImageView.setColor(Color.WHITE)
        // Kept hidden until the pop-in animation starts, so it never shows at its layout position
        // first.
        musicImageView.visibility = INVISIBLE
        this.addView(musicImageView, layoutParams)
        // Posting defers the animation until after layout, so the note's width and height are
        // known when the start point is computed from them.
        musicImageView.post(Runnable {
            startNoteAnimation(
                this, musicImageView
            )
        })
    }

    // Cubic Bézier curve between the animated start and end points.
    private class HeartEvaluator(
        private var control1: PointF,
        private var control2: PointF
    ) : TypeEvaluator<PointF> {
        override fun evaluate(t: Float, startValue: PointF, endValue: PointF): PointF {
            // With t in [0, 1], t = 0 gives startValue and t = 1 gives endValue. The control
            // points shape the path but are not passed through in general.
            val oneMinusT = 1.0f - t
            val pointF = PointF()
            pointF.x =
                oneMinusT * oneMinusT * oneMinusT * startValue.x + 3 * oneMinusT * oneMinusT * t * control1.x + 3 * oneMinusT * t * t * control2.x + t * t * t * endValue.x
            pointF.y =
                oneMinusT * oneMinusT * oneMinusT * startValue.y + 3 * oneMinusT * oneMinusT * t * control1.y + 3 * oneMinusT * t * t * control2.y + t * t * t * endValue.y
            return pointF
        }

    }

    companion object {
        fun dpToPx(context: Context?, dp: Float): Int {
            val density = context!!.resources.displayMetrics.density
            // Rounds to the nearest pixel. For example, 50dp at density 2.625 is 131.25, which
            // becomes 131.
            return (dp * density + 0.5f).toInt()
        }

        private fun startNoteAnimation(
            parent: MusicNoteViewLayout, target: MusicImageView
        ) {
            // Random.nextInt throws IllegalArgumentException for a bound of zero or less, for
            // example when the layout is narrower than 100dp. That throw lands in the catch below,
            // which removes the note, and no animation starts.
            try {
                val list = intArrayOf(0, 1)

                // Each control point lands either in the left or the right part of the layout.
                val c0x: Int = if (list[Random().nextInt(2)] == 0) {
                    Random().nextInt(parent.width / 2 - dpToPx(parent.context, 50f))
                } else {
                    Random().nextInt(parent.width / 2 - dpToPx(parent.context, 50f)) + (parent.width / 2 + dpToPx(parent.context, 50f))
                }
                val c1x: Int = if (list[Random().nextInt(2)] == 0) {
                    Random().nextInt(parent.width / 2 - dpToPx(parent.context, 50f))
                } else {
                    Random().nextInt(parent.width / 2 - dpToPx(parent.context, 50f)) + (parent.width / 2 + dpToPx(parent.context, 50f))
                }
                // Lies in the lower half, at least 50dp below the vertical center.
                val c0y = Random().nextInt(parent.height / 2 - dpToPx(parent.context, 50f)) + (parent.height / 2 + dpToPx(parent.context, 50f))
                // Gives a value in (0, c0y], so the second control point is never lower than the
                // first.
                val c1y = -Random().nextInt(c0y) + c0y
                // Lands within the 100dp just left of the horizontal center.
                val px = Random().nextInt(dpToPx(parent.context, 100f)) + (parent.width / 2 - dpToPx(parent.context, 100f))
                // Gives a value in (0, c1y], so the note ends no lower than the second control
                // point.
                val py = -Random().nextInt(c1y) + c1y
                val pathAnimator: ValueAnimator = ValueAnimator.ofObject(
                HeartEvaluator(
                    PointF(c0x.toFloat(), c0y.toFloat()),
                    PointF(c1x.toFloat(), c1y.toFloat())),
                    PointF((parent.width / 2 - target.width / 2).toFloat(), (parent.height - target.height).toFloat()), PointF(px.toFloat(), py.toFloat()))

                // The evaluator only yields points, and this listener moves the view to each one.
                pathAnimator.addUpdateListener { animation -> updateNotePosition(target, animation) }
                pathAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Removes the note once its flight ends, so repeated calls do not pile up
                        // child views.
                        parent.removeView(target)
                    }
                })
                pathAnimator.interpolator = arrayOf<TimeInterpolator>(
                    LinearInterpolator(),
                    AccelerateDecelerateInterpolator(),
                    DecelerateInterpolator(),
                    AccelerateInterpolator()
                )[Random().nextInt(4)]
                val fadeOut = ObjectAnimator.ofFloat(target, View.ALPHA, 1.0f, 0.0f)

                fadeOut.interpolator = DecelerateInterpolator()
                val flight = AnimatorSet()
                flight.playTogether(pathAnimator, fadeOut)
                // Applies to both children, so the path and the fade each last four seconds.
                flight.duration = 4000L
                val scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.5f, 1.0f)
                val scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.5f, 1.0f)
                val fadeIn = ObjectAnimator.ofFloat(target, View.ALPHA, 0.5f, 1.0f)
                val popIn = AnimatorSet()
                popIn.playTogether(scaleX, scaleY, fadeIn)
                popIn.setDuration(500L).addListener(object : AnimatorListenerAdapter() {
                    // Shows the note as the scale-in begins.
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        target.visibility = View.VISIBLE
                    }
                })
                val noteAnimation = AnimatorSet()
                // The half-second pop-in runs first, then the flight and fade.
                noteAnimation.playSequentially(popIn, flight)
                noteAnimation.start()
            } catch (_: Throwable) {
                parent.removeView(target)
            }
        }

        private fun updateNotePosition(
            noteImageView: MusicImageView, animation: ValueAnimator
        ) {
            val pointF = animation.animatedValue as PointF
            noteImageView.x = pointF.x
            noteImageView.y = pointF.y
        }
    }

}
