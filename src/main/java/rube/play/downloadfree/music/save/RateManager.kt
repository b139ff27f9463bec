package rube.play.downloadfree.music.save

import android.content.Context
import rate.RateActivity
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.aa.Good

/**
 * Asks for a rating on every second saved song (Constants.savedCount), while the config allows
 * it; RateActivity's own count caps how often the screen opens.
 */
class RateManager private constructor() {

    fun isDue(context: Context): Boolean {
        return Good.getInstance()!!.config.israte && Constants.savedCount % 2 == 0 && RateActivity.shouldShow(context)
    }

    fun onSongSaved(app: App) {
        if (isDue(app)) RateActivity.show(app, null, null, null)
    }

    companion object {
        private val rateManager = RateManager()

        fun getInstance(): RateManager? {
            return rateManager
        }
    }
}
