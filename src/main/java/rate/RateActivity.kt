package rate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.online.ToastUtils
import rube.play.downloadfree.music.save.RateManager
import rube.play.downloadfree.music.save.SendUtils

class RateActivity : AppCompatActivity() {
    private var title: String? = null
    private var description: String? = null
    private var currentIndex: Int = 0
    private var moveAnimatorSet: AnimatorSet? = null
    private var pendingMove: Runnable? = null
    private var animateExit = true

    private val starImages = arrayOfNulls<ImageView>(5)
    private val starViews = arrayOfNulls<StarView>(5)

    /**
     * The slide-out transition is applied only for back or dismiss; the rating and cancel buttons
     * clear animateExit so they close without it.
     */
    override fun finish() {
        super.finish()
        if (animateExit) overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
    }

    fun onCancelClicked(view: View) {
        if (clickListener != null) {
            clickListener!!.onCancel()
        }

        ToastUtils.showShort("Thanks for your suggest!")
        animateExit = false
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating)

        initView()
    }

    override fun onDestroy() {
        resetStars()
        starImages[0]!!.removeCallbacks(pendingMove)
        // Cancelling also fires onAnimationEnd, so the finished listener is removed first and the
        // star chain doesn't start during destroy.
        if (moveAnimatorSet != null && moveAnimatorSet!!.isRunning) {
            moveAnimatorSet!!.removeAllListeners()
            moveAnimatorSet!!.cancel()
        }
        super.onDestroy()
        clickListener = null
    }

    fun onDismissButtonClicked(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initView() {
        if (intent != null) {
            title = intent.getStringExtra("title")
            description = intent.getStringExtra("description")
        }

        val titleTv = findViewById<TextView>(R.id.title_tv)
        if (TextUtils.isEmpty(title)) {
            titleTv.text =
                java.lang.String.format(getString(R.string.rating_title), getString(R.string.app_name))
        } else {
            titleTv.text = title
        }

        val descriptionTv = findViewById<TextView>(R.id.description_tv)
        if (!TextUtils.isEmpty(description)) {
            descriptionTv.text = description
        }

        val starIv1 = findViewById<ImageView>(R.id.star_iv1)
        val starView1 = findViewById<StarView>(R.id.star1)
        starImages[0] = starIv1
        starViews[0] = starView1

        val starIv2 = findViewById<ImageView>(R.id.star_iv2)
        val starView2 = findViewById<StarView>(R.id.star2)
        starImages[1] = starIv2
        starViews[1] = starView2

        val starIv3 = findViewById<ImageView>(R.id.star_iv3)
        val starView3 = findViewById<StarView>(R.id.star3)
        starImages[2] = starIv3
        starViews[2] = starView3

        val starIv4 = findViewById<ImageView>(R.id.star_iv4)
        val starView4 = findViewById<StarView>(R.id.star4)
        starImages[3] = starIv4
        starViews[3] = starView4

        val starIv5 = findViewById<ImageView>(R.id.star_iv5)
        val starView5 = findViewById<StarView>(R.id.star5)
        starImages[4] = starIv5
        starViews[4] = starView5

        val handleIconIv = findViewById<ImageView>(R.id.handle_icon_iv)
        // Once laid out, move the handle icon onto the last star, then run the star animation
        starIv1.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once because global layout fires on every layout pass; left in place
                // it would restart the animation each time.
                starIv1.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Waits 600 ms after the first layout before the handle icon moves onto the fifth
                // star; the star chain starts only when that move ends.
                starIv1.postDelayed(Runnable {
                    moveStarAnimation(handleIconIv, starIv5, Runnable {
                        animateStars()
                    })
                }.also { pendingMove = it }, 600)
            }
        })
    }

    private fun moveStarAnimation(imageView: ImageView, target: View, finishedListener: Runnable?) {
        val position = IntArray(2)
        // Window coordinates are assigned to the view's x/y, which matches only if the icon's
        // parent sits at the window origin.
        target.getLocationInWindow(position)

        val x: ObjectAnimator = ObjectAnimator.ofFloat(imageView, "x", imageView.x, position[0].toFloat())
        x.setDuration(200)
        val y: ObjectAnimator = ObjectAnimator.ofFloat(imageView, "y", imageView.y, position[1].toFloat())
        y.setDuration(200)
        // Alpha starts after the 200 ms move, so the icon fades out over 200–400 ms once it
        // reaches the target.
        val alpha: ObjectAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f)
        alpha.setDuration(200)
        alpha.setStartDelay(200)

        moveAnimatorSet = AnimatorSet()
        moveAnimatorSet!!.playTogether(x, y, alpha)
        moveAnimatorSet!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                finishedListener?.run()
            }
        })
        moveAnimatorSet!!.start()
    }

    private fun resetStars() {
        // Relies on initView having filled all five slots; a call before that would throw on the
        // null entries.
        for (starView in starViews) starView!!.stopAnimation()
        for (starImage in starImages) starImage!!.setImageResource(R.drawable.ic_rating_star)
    }

    private fun animateStars() {
        // Starts a chain through the five stars: each finished spread calls run(), which moves to
        // the next index, and after the fifth resets currentIndex to 0 so a later call starts
        // again from the first star.
        starViews[currentIndex]!!.startPointSpread(
            starImages[currentIndex],
            object : Runnable {
                override fun run() {
                    currentIndex++
                    if (currentIndex < 5) {
                        starViews[currentIndex]!!.startPointSpread(starImages[currentIndex], this)
                    } else {
                        currentIndex = 0
                    }
                }
            })
    }

    fun onRatingButton1to3Clicked(view: View) {
        if (clickListener != null) {
            clickListener!!.onRate1to3()
        }

        ToastUtils.showShort("Thanks for your suggest!")
        animateExit = false
        finish()
    }

    fun onRatingButtonClicked(view: View) {
        if (clickListener != null) {
            clickListener!!.onRate()
        }

        animateExit = false
        finish()
        // The store opens after finish() with this activity as its context.
        SendUtils.openInStore(this, packageName)
    }

    interface RatingClickListener {
        fun onRate()
        fun onRate1to3()
        fun onCancel()
    }

    companion object {
        /**
         * Held statically so the listener set by show() reaches the activity instance; onDestroy
         * clears it, which means one listener serves one showing.
         */
        private var clickListener: RatingClickListener? = null
        private var recommendTotalCount = 0

        /**
         * Shows the rating screen only while the stored show count is below the stored limit
         * (default 2), then bumps the count before starting it. Any failure is printed and
         * swallowed, so callers never see an exception.
         */
        fun show(context: Context, title: String?, description: String?, clickListener: RatingClickListener?) {
            try {
                if (!shouldShow(context)) return

                val starterIntent = Intent(context, RateActivity::class.java)
                starterIntent.putExtra("title", title)
                starterIntent.putExtra("description", description)

                // Starting an activity from a non-Activity context needs a new task flag,
                // otherwise startActivity throws.
                if (context !is Activity) {
                    starterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // The count is incremented before the launch, so a launch that then fails still
                // uses up one of the allowed showings.
                saveRecommendCount(getRecommendCount(context), context)
                context.startActivity(starterIntent)
                setClickListener(clickListener)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        private fun getRecommendCount(context: Context): Int {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("recommend_count", 0)
        }

        private fun getRecommendTotalCount(context: Context): Int {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("recommend_total_count", 2)
        }

        private fun saveRecommendCount(count: Int, context: Context) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putInt("recommend_count", count + 1)
            editor.apply()
        }

        fun saveRecommendTotalCount(context: Context?, count: Int) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putInt("recommend_total_count", count)
            editor.apply()
        }

        fun shouldShow(context: Context): Boolean {
            val recommendCount = getRecommendCount(context)
            recommendTotalCount = getRecommendTotalCount(context)
            // With no values stored this compares 0 < 2, so the screen can be shown twice before
            // saveRecommendTotalCount changes the limit.
            return recommendCount < recommendTotalCount
        }

        fun setClickListener(listener: RatingClickListener?) {
            clickListener = listener
        }

        /** True when the rating screen is due for this saved song; RateManager.onSongSaved opens it. */
        fun isRateDue(activity: Activity): Boolean {
            return RateManager.getInstance()!!.isDue(activity)
        }
    }
}
