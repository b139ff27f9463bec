package rube.play.downloadfree.music.common.listener

import android.animation.AnimatorListenerAdapter

/** An animator listener whose callbacks do nothing unless overridden. */
open class SimpleAnimationListener : AnimatorListenerAdapter()
