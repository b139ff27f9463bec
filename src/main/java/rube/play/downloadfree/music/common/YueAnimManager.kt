package rube.play.downloadfree.music.common

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.TimerTask
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.apache.commons.lang3.concurrent.BasicThreadFactory

import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.constant.Global
import rube.play.downloadfree.music.common.listener.SimpleAnimationListener
import rube.play.downloadfree.music.util.AnimHelper
import rube.play.downloadfree.music.util.AppUtils

// Animation modes read from Global: 2 shakes and bounces the title text, 3 scrolls single letters.
class YueAnimManager(private val activity: Activity) {
    
    private val letters = arrayOf(
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
    )
    
    private val screenWidth by lazy { AppUtils.getScreenWidth(activity) }
    private val bandHeight = AppUtils.dpToPx(activity, 50f)
    private val largeSpacing = AppUtils.dpToPx(activity, 70f)
    private var stepCount = 0
    
    private val letterViews = arrayOfNulls<TextView>(9)
    private var tickIndex = 0
    private var scheduler: ScheduledExecutorService? = null
    private var tickTask: TimerTask? = null
    private var shakeAnim: ObjectAnimator? = null
    private var bounceAnim: ObjectAnimator? = null
    private var upSteps = IntArray(9)
    private var downSteps = IntArray(9)
    private var resetSteps = IntArray(9)
    private var titleView: TextView? = null
    private var letterContainer: FrameLayout? = null
    private var nameLayout: LinearLayout? = null
    private var infoLayout: LinearLayout? = null
    
    private fun resetLetterState() {
        tickIndex = 0
        upSteps = IntArray(9)
        downSteps = IntArray(9)
        resetSteps = IntArray(9)
    }
    
    private fun startTicker() {
        initScheduler()
        if (tickTask == null) {
            tickTask = object : TimerTask() {
                override fun run() {
                    activity.runOnUiThread {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            if (letterViews.size == letters.size) {
                                animateLetters()
                            }
                        }
                    }
                }
            }
            scheduler!!.scheduleAtFixedRate(tickTask, 500L, 150L, TimeUnit.MILLISECONDS)
        }
    }
    
    private fun cancelTickTask() {
        if (tickTask != null) {
            tickTask?.cancel()
            tickTask = null
        }
    }
    
    private fun stopScheduler() {
        cancelTickTask()
        if (scheduler != null) {
            scheduler?.shutdown()
            scheduler = null
        }
    }
    
    private fun pauseAnims() {
        try {
            if (shakeAnim != null) {
                shakeAnim!!.pause()
            }
            if (bounceAnim != null) {
                bounceAnim!!.pause()
            }
        } catch (_: Throwable) {
        }
    }
    
    // Advances every started letter one step: right along the top, left through the middle,
    // right along the bottom, then back to the hidden start position.
    private fun animateLetters() {
        if (tickIndex >= 0) {
            var index = 0
            while (true) {
                if (letterViews[index] == null) {
                    return
                }
                if (letterViews[index]!!.translationX == 0.0f && letterViews[index]!!.translationY == 0.0f) {
                    if (letterViews[index]!!.visibility != View.VISIBLE) {
                        letterViews[index]!!.visibility = View.VISIBLE
                    }
                }
                if (letterViews[index]!!.translationY == 0.0f) {
                    stepCount = screenWidth / AppUtils.dpToPx(activity, 18f)
                    val step = screenWidth / stepCount
                    if (upSteps[index] != 0) {
                        letterViews[index]!!.translationX = letterViews[index]!!.translationX + step
                    }
                    ++upSteps[index]
                    if (upSteps[index] == stepCount + 1) {
                        letterViews[index]!!.translationX = screenWidth.toFloat()
                        val startMarginTop = bandHeight / 2

                        val y = startMarginTop - letterViews[index]!!.height / 2
                        letterViews[index]!!.translationY = y.toFloat()
                        upSteps[index] = 0
                    }
                }
                if (letterViews[index]!!.translationY == (bandHeight / 2 - letterViews[index]!!.height / 2).toFloat()) {
                    stepCount = screenWidth / AppUtils.dpToPx(activity, 18f)
                    val step = screenWidth / stepCount
                    if (downSteps[index] != 0) {
                        letterViews[index]!!.translationX = letterViews[index]!!.translationX - step
                    }
                    ++downSteps[index]
                    if (downSteps[index] == stepCount + 2) {
                        letterViews[index]!!.translationX = (-step).toFloat()
                        letterViews[index]!!.translationY =
                            bandHeight.toFloat() - letterViews[index]!!.height
                        downSteps[index] = 0
                    }
                }
                if (letterViews[index]!!.translationY == bandHeight.toFloat() - letterViews[index]!!.height) {
                    stepCount = screenWidth / AppUtils.dpToPx(activity, 18f)
                    val step = screenWidth / stepCount
                    if (resetSteps[index] != 0) {
                        letterViews[index]!!.translationX = letterViews[index]!!.translationX + step
                    }
                    ++resetSteps[index]
                    if (resetSteps[index] == stepCount + 2) {
                        letterViews[index]!!.translationX = 0.0f
                        letterViews[index]!!.translationY = 0.0f
                        letterViews[index]!!.visibility = View.INVISIBLE
                        resetSteps[index] = 0
                    }
                }
                if (index == tickIndex) {
                    break
                }
                ++index
            }
        }
        ++tickIndex
        if (tickIndex > letters.size - 1) {
            tickIndex = letters.size - 1
        }
    }
    
    private fun initScheduler() {
        if (scheduler == null) {
            scheduler = ScheduledThreadPoolExecutor(
                3, BasicThreadFactory.Builder().namingPattern(
                    StringFog.decrypt(
                        "",
                        ""
                    )
                ).daemon(true).build()
            )
        }
    }

    fun setContainers(
        container: FrameLayout?,
        nameContainer: LinearLayout?,
        infoContainer: LinearLayout?
    ) {
        this.letterContainer = container
        this.nameLayout = nameContainer
        this.infoLayout = infoContainer
    }
    
    fun updatePlayState(isPlaying: Boolean) {
        val animMode: Int = Global.getAnimMode()
        if (isPlaying) {
            if (animMode != 2) {
                shakeAnim?.removeAllListeners()
                shakeAnim?.cancel()
                shakeAnim = null
                bounceAnim?.removeAllListeners()
                bounceAnim?.cancel()
                bounceAnim = null
            }
            if (animMode == 2) {
                scheduleShakeAnim()
            } else if (animMode == 3) {
                startTicker()
            }
        } else {
            if (animMode == 2) {
                pauseAnims()
            } else if (animMode == 3) {
                stopScheduler()
            }
        }
    }
    
    private fun scheduleShakeAnim() {
        val view = titleView ?: return
        view.post { startShakeAnim(this) }
    }
    
    private fun startShakeAnim(manager: YueAnimManager) {
        if (manager.shakeAnim == null) {
            manager.titleView!!.pivotX = manager.titleView!!.getWidth().toFloat() / 2
            manager.titleView!!.pivotY = 0f
            manager.shakeAnim = ObjectAnimator.ofFloat(
                manager.titleView,
                StringFog.decrypt("", ""),
                -14f,
                0f,
                14f,
                0f,
                -14f,
                0f,
                10f,
                0f,
                -6f,
                0f
            )
            manager.shakeAnim!!.interpolator = LinearInterpolator()
            manager.shakeAnim!!.duration = 600
            manager.shakeAnim!!.startDelay = 3000
            manager.shakeAnim!!
                .addListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        manager.scheduleShakeAnim()
                    }
                })
        }
        if (manager.shakeAnim!!.isPaused) {
            try {
                manager.shakeAnim!!.resume()
            } catch (_: Throwable) {
            }
        } else if (!manager.shakeAnim!!.isRunning) {
            manager.shakeAnim!!.start()
        }
        if (manager.bounceAnim == null) {

            val start = 0f
            val end = (manager.screenWidth - manager.titleView!!.getWidth()).toFloat()
            manager.bounceAnim = ObjectAnimator.ofFloat(
                manager.titleView,
                StringFog.decrypt("", ""),
                start,
                end,
                start
            )
            manager.bounceAnim!!.interpolator = BounceInterpolator()
            manager.bounceAnim!!.duration = 12000
            manager.bounceAnim!!.startDelay = 1000
            manager.bounceAnim!!
                .addListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        manager.scheduleShakeAnim()
                    }
                })
        }
        if (manager.bounceAnim!!.isPaused) {
            try {
                manager.bounceAnim!!.resume()
            } catch (_: Throwable) {
            }
        } else if (!manager.bounceAnim!!.isRunning) {
            manager.bounceAnim!!.start()
        }
    }
    
    fun updateProgress(percentage: Int) {
        if (Global.getAnimMode() != 2) {
            return
        }
        val titleView = titleView ?: return
        if (titleView.visibility != View.VISIBLE) {
            titleView.visibility = View.VISIBLE
        }
        val offset = (-bandHeight).toFloat() / 100.toFloat() * percentage.toFloat()
        titleView.translationY = offset
        if (titleView.translationY < -(bandHeight - titleView.height)) {
            titleView.translationY = -(bandHeight - titleView.height).toFloat()
        }
    }
    
    fun setAnimActive(context: Context, isPlaying: Boolean) {
        val animMode: Int = Global.getAnimMode()
        if (animMode <= 1) {
            showSidePanels()
            updatePlayState(false)
            resetLetterState()
        } else {
            if (animMode != 3) {
                resetLetterState()
            }
            if (!isPlaying) {
                updatePlayState(false)
            } else {
                if (letterContainer!!.visibility == View.VISIBLE) {
                    if (App.getInstance()!!.playback != null) {
                        if (App.getInstance()!!.playback!!.isPlaying()) {
                            updatePlayState(true)
                        } else {
                            updatePlayState(false)
                        }
                    }
                    return
                }
                showFrontPanel()
                if (animMode == 2) {
                    letterContainer!!.removeAllViews()
                    titleView = TextView(context)
                    titleView!!.text = context.getString(R.string.app_name)
                    titleView!!.textSize = 18f
                    titleView!!.setTextColor(ContextCompat.getColor(context, R.color.gray_light))
                    titleView!!.visibility = View.INVISIBLE
                    titleView!!.gravity = Gravity.CENTER


                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,  // Width
                        ViewGroup.LayoutParams.WRAP_CONTENT   // Height
                    )
                    params.gravity = Gravity.BOTTOM


                    titleView!!.layoutParams = params
                    letterContainer!!.addView(titleView)
                } else if (animMode == 3) {
                    letterContainer!!.removeAllViews()
                    for (i in 0 until letters.size) {
                        val tv = TextView(context)
                        tv.text = letters[i]
                        tv.textSize = 16f
                        tv.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.gray_light
                            )
                        )
                        tv.visibility = View.INVISIBLE
                        tv.gravity = Gravity.CENTER
                        tv.layoutParams = FrameLayout.LayoutParams(
                            AppUtils.dpToPx(activity, 18f),
                            AppUtils.dpToPx(activity, 18f)
                        )
                        letterViews[i] = tv
                        letterContainer!!.addView(tv)
                    }
                }
            }
        }
    }
    
    private fun showFrontPanel() {
        val container = letterContainer
        if (container != null) {
            if (container.visibility != View.VISIBLE) {
                container.visibility = View.VISIBLE
                AnimHelper.fadeIn(container, 1000)
            }
        }
        val nameView = nameLayout
        if (nameView != null) {
            if (nameView.visibility != View.GONE) {
                nameView.visibility = View.GONE
            }
        }
        val infoView = infoLayout
        if (infoView != null) {
            if (infoView.visibility != View.GONE) {
                infoView.visibility = View.GONE
            }
        }
    }
    
    private fun showSidePanels() {
        val container = letterContainer
        if (container != null) {
            if (container.visibility != View.GONE) {
                container.visibility = View.GONE
            }
        }
        val name = nameLayout
        if (name != null) {
            if (name.visibility != View.VISIBLE) {
                name.visibility = View.VISIBLE
                AnimHelper.fadeIn(name, 1000)
            }
        }
        val info = infoLayout
        if (info != null) {
            if (info.visibility != View.VISIBLE) {
                info.visibility = View.VISIBLE
                AnimHelper.fadeIn(info, 1000)
            }
        }
    }
}
