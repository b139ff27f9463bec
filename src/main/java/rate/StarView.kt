package rate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import rube.play.downloadfree.music.R

/**
 * Draws five round dots on a circle around the centre as a burst behind a star image. The dots
 * appear only while a spread animation is running.
 */
class StarView : FrameLayout {
    private var width: Int = 0
    private var height: Int = 0

    private var radius: Int = 0
    private var radian1: Float = 0.toFloat()
    private var radian2: Float = 0.toFloat()
    private var radian3: Float = 0.toFloat()
    private var radian4: Float = 0.toFloat()
    private var radian5: Float = 0.toFloat()
    private var alpha: Int = 0
    private var paint: Paint? = null

    /**
     * The five directions are in degrees. Android's y axis points down, so 90 is straight below
     * the centre.
     */
    private val angle1 = 25
    private val angle2 = 90
    private val angle3 = 155
    private val angle4 = 230
    private val angle5 = 310

    private var maxSize: Int = 0
    private var drawing: Boolean = false

    private var animatorSet: AnimatorSet? = null

    /**
     * A spread lasts longDuration + shortDuration + 50 ms = 300 ms in total.
     */
    private val longDuration = 150L

    private val shortDuration = 100L

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize()
    }

    private fun initialize() {
        // A FrameLayout skips onDraw by default. Without this line the dots would never be drawn.
        setWillNotDraw(false)

        paint = Paint()
        paint!!.isAntiAlias = true
        paint!!.strokeWidth = dpToPx(context, 5f).toFloat()
        paint!!.strokeCap = Paint.Cap.ROUND
        paint!!.color = Color.parseColor("#FF6600")
        // The alpha starts at 0, so the paint is invisible until the fade-in sets a value.
        paint!!.alpha = alpha
        // The degrees are turned into radians once here, so onDraw does no conversion per frame.
        // For example, 90 * PI / 180 gives about 1.5708.
        radian1 = (angle1.toDouble() * Math.PI / 180.0).toFloat()
        radian2 = (angle2.toDouble() * Math.PI / 180.0).toFloat()
        radian3 = (angle3.toDouble() * Math.PI / 180.0).toFloat()
        radian4 = (angle4.toDouble() * Math.PI / 180.0).toFloat()
        radian5 = (angle5.toDouble() * Math.PI / 180.0).toFloat()
    }

    //点开始扩散
    fun startPointSpread(target: ImageView?, endListener: Runnable?) {
        val alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
        alphaAnim.setDuration(shortDuration)

        val scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 1.3f, 1f)
        scaleXAnim.setDuration(shortDuration)

        val scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 1.3f, 1f)
        scaleYAnim.setDuration(shortDuration)
        scaleYAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The star drawable is swapped in as the scale starts, so the new image is what
                // pops.
                target!!.setImageDrawable(resources.getDrawable(R.drawable.ic_rating_star))
            }
        })

        val radiusAnim = ValueAnimator.ofInt(12, 17)
        radiusAnim.duration = longDuration
        radiusAnim.addUpdateListener { animation -> updateRadius(this, animation) }

        radiusAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                super.onAnimationStart(animator)
                // The dots are drawn only from here on, after the 100 ms delay, not during the
                // pop.
                drawing = true
            }
        })
        radiusAnim.startDelay = shortDuration

        val alphaAnimUp = ValueAnimator.ofInt(0, 255)
        alphaAnimUp.duration = longDuration
        alphaAnimUp.addUpdateListener { animation -> updateAlphaUp(this, animation) }
        alphaAnimUp.startDelay = shortDuration

        val alphaAnimDown = ValueAnimator.ofInt(255, 0)
        // This fade-out starts only once the fade-in has finished, because its delay of 250 ms
        // equals the fade-in's 100 ms delay plus its 150 ms run.
        alphaAnimDown.duration = 50
        alphaAnimDown.addUpdateListener { animation -> updateAlphaDown(this, animation) }

        alphaAnimDown.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                // The dots are hidden before the caller is told the spread is over.
                drawing = false
                endListener?.run()
            }
        })

        alphaAnimDown.startDelay = longDuration + shortDuration

        animatorSet = AnimatorSet()
        // All the animators start together. Their order in time comes only from their start
        // delays.
        animatorSet!!.playTogether(scaleXAnim, scaleYAnim, radiusAnim, alphaAnimUp, alphaAnimDown, alphaAnim)
        animatorSet!!.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing TRANSPARENT in the default SRC_OVER mode leaves the canvas unchanged.
        canvas.drawColor(Color.TRANSPARENT)
        if (drawing) {

            canvas.save()
            // The paint alpha is refreshed every frame from the animated value.
            paint!!.alpha = alpha
            // The origin moves to the centre of a square of side maxSize. In a view that is not
            // square, this point is off-centre along the shorter side.
            canvas.translate((maxSize / 2).toFloat(), (maxSize / 2).toFloat())
            // Each coordinate is truncated to a whole pixel. With radius 40 at 25 degrees, x is 36
            // and y is 16.
            var x = (cos(radian1.toDouble()) * radius.toDouble()).toInt().toFloat()
            var y = (sin(radian1.toDouble()) * radius.toDouble()).toInt().toFloat()
            canvas.drawPoint(x, y, paint!!)

            x = (cos(radian2.toDouble()) * radius.toDouble()).toInt().toFloat()
            y = (sin(radian2.toDouble()) * radius.toDouble()).toInt().toFloat()
            canvas.drawPoint(x, y, paint!!)

            x = (cos(radian3.toDouble()) * radius.toDouble()).toInt().toFloat()
            y = (sin(radian3.toDouble()) * radius.toDouble()).toInt().toFloat()
            canvas.drawPoint(x, y, paint!!)

            x = (cos(radian4.toDouble()) * radius.toDouble()).toInt().toFloat()
            y = (sin(radian4.toDouble()) * radius.toDouble()).toInt().toFloat()
            canvas.drawPoint(x, y, paint!!)

            x = (cos(radian5.toDouble()) * radius.toDouble()).toInt().toFloat()
            y = (sin(radian5.toDouble()) * radius.toDouble()).toInt().toFloat()
            canvas.drawPoint(x, y, paint!!)
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        width = w
        height = h

        // The larger side is kept so the dot centre can be derived in onDraw.
        maxSize = max(width, height)

        Log.v("xx", " onSizeChanged width " + width + " height " + height)
    }

    fun stopAnimation() {
        if (animatorSet != null) {
            if (animatorSet!!.isRunning) {
                // The set is cleared only when it was still running. A finished set stays
                // referenced.
                animatorSet!!.cancel()
                animatorSet = null
            }
        }
        // Hides the dots at once, even if no animation ran.
        drawing = false
    }

    companion object {

        fun dpToPx(context: Context, dp: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 rounds to the nearest pixel instead of truncating. For example, 5dp at
            // density 2.75 is 13.75 + 0.5, which gives 14.
            return (dp * scale + 0.5f).toInt()
        }

        private fun updateRadius(view: StarView, animation: ValueAnimator) {
            val valueDp = animation.animatedValue as Int
            // The animated value is in dp and is turned into pixels on every frame.
            view.radius = dpToPx(view.context, valueDp.toFloat())
            view.invalidate()
        }

        private fun updateAlphaDown(view: StarView, animation: ValueAnimator) {
            view.alpha = animation.animatedValue as Int
            view.invalidate()
        }

        private fun updateAlphaUp(view: StarView, animation: ValueAnimator) {
            view.alpha = animation.animatedValue as Int
            view.invalidate()
        }
    }
}
