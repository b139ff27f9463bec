package rube.play.downloadfree.music.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair

import rube.play.downloadfree.music.R

object AnimUtils {
    fun startActivityWithTransition(
        context: Context?,
        intent: Intent?,
        vararg sharedElements: Pair<View?, String>
    ) {
        // The context must be an Activity or this cast throws. The intent must not be null.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            (context as Activity),
            *sharedElements
        )
        ContextCompat.startActivity(
            context,
            intent!!,
            options.toBundle()
        )
    }

    fun startActivityWithAnim(context: Context?, intent: Intent?) {
        (context as Activity).startActivity(intent)
        // Must be called right after startActivity so the custom enter and exit animations replace
        // the default transition.
        context.overridePendingTransition(
            R.anim.right_to_current,
            R.anim.curent_to_left
        )
    }
}
