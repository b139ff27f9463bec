package rube.play.downloadfree.music.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.common.listener.SimpleAnimationListener

object AnimHelper {
    fun breathIconScanAnim(view: View) {
        // Both animators get the same keyframes: they dip to 0.88, recover, dip to 0.92 and return
        // to 1.0.
        val objectAnimator = ObjectAnimator.ofFloat(
            view,
            StringFog.IL1Iii("qrI5UR2U\n", "2dFYPXjMHtY=\n"),
            1.0f,
            0.88f,
            1.0f,
            0.92f,
            1.0f
        )
        val objectAnimator2 = ObjectAnimator.ofFloat(
            view,
            StringFog.IL1Iii("738rGRFv\n", "nBxKdXQ2dnM=\n"),
            1.0f,
            0.88f,
            1.0f,
            0.92f,
            1.0f
        )
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        // with() makes the two animators run together as one pulse.
        animatorSet.play(objectAnimator).with(objectAnimator2)
        animatorSet.duration = 5000
        // The start delay applies on every restart, so each 5 s pulse is followed by a 5 s pause.
        animatorSet.startDelay = 5000
        // Restart the set each time it ends so the animation loops
        animatorSet.addListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                // This loops for as long as the set runs. The listener alone never stops it.
                animatorSet.start()
            }
        })
        animatorSet.start()
    }

    fun fadeIn(view: View, duration: Long = 400, startDelay: Long = 0) {
        // Always starts from fully transparent, whatever the view's current alpha is.
        val animator = ObjectAnimator.ofFloat(
            view,
            StringFog.IL1Iii("TLw+ARc=\n", "LdBOaXZfenQ=\n"),
            0.0f,
            1.0f
        )
        animator.duration = duration
        animator.startDelay = startDelay
        animator.start()
    }
}
