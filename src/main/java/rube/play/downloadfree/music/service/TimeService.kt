package rube.play.downloadfree.music.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import java.util.Timer
import java.util.TimerTask

import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.util.SPUtil

/**
 * Started service that counts elapsed seconds while running and adds them to a stored running
 * total when destroyed.
 */
class TimeService : Service() {
    private var timer: Timer? = null
    private var timerTask: CountPlayTimerTask? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Adds this run's seconds to the stored total, so totals build up across service runs.
     */
    private fun saveProgress() {
        // A stored value of -1 means nothing has been saved yet
        val saved = SPUtil.getInt(
            this,
            StringFog.IL1Iii("iwEcmg2YP8k=\n", "xlRP007HbJk=\n"),
            StringFog.IL1Iii("6HEeiIwj0a7xbg==\n", "nQJ73OVOtO8=\n")
        )
        // Example: stored 120 and playSeconds 45 gives 165; a first save with 45 stores 45.
        val total = (if (saved == -1) 0 else saved) + playSeconds
        SPUtil.putInt(
            this,
            StringFog.IL1Iii("l7/Afj3QsXc=\n", "2uqTN36P4ic=\n"),
            StringFog.IL1Iii("1dKkHdN1qB/MzQ==\n", "oKHBSboYzV4=\n"),
            total
        )
    }

    private fun startTimer() {
        // The null check keeps repeated start commands from stacking extra timers that would count
        // each second more than once.
        if (this.timer == null) {
            this.timer = Timer()
            timerTask = CountPlayTimerTask()
            // First tick after one second, then once per second, so playSeconds is roughly whole
            // seconds elapsed.
            timer!!.schedule(timerTask, 1000, 1000)
        }
    }

    fun createForegroundNotification() {
        try {
            // Notification channels only exist from API 26, so older versions post the
            // notification without creating one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Default importance, with lights, sound, vibration and badge turned off below, keeps
                // the notification quiet.
                val channel: NotificationChannel = NotificationChannel(
                    "$packageName.time",
                    StringFog.IL1Iii("J6YYag0=\n", "c891D38MsD4=\n"), NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.enableLights(false)
                channel.setDescription(StringFog.IL1Iii("g2VFWA==\n", "9wwoPe0EDkk=\n"))
                channel.setShowBadge(false)
                channel.setSound(null, null)
                channel.enableVibration(false)
                if (notificationManager == null) {
                    notificationManager =
                        getSystemService(StringFog.IL1Iii("UpjVXtudn1NIns5Z\n", "PPehN730/DI=\n")) as NotificationManager
                }
                notificationManager!!.createNotificationChannel(channel)
            }
            // The id is the current time modulo 10000 plus one, so it always falls in 1..10000 (0 is refused).
            startForeground(
                (System.currentTimeMillis() % 10000).toInt() + 1,
                NotificationCompat.Builder(
                    this,
                    "$packageName.time"
                ).build()
            )
        } catch (e: Throwable) {
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException(
            StringFog.IL1Iii(
                "roTVwSEH+0yJhtGNPQ/qApSOxQ==\n",
                "4Ouh4Vhij2w=\n"
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        createForegroundNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saving happens before the timer is cancelled, so the total includes every tick counted
        // up to now.
        saveProgress()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        instance = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        instance = this
        // Each start command resets the count. Seconds not yet saved from an earlier start in the
        // same run are dropped.
        synchronized(TimeService) { playSeconds = 0 }
        startTimer()
        return super.onStartCommand(intent, flags, startId)
    }

    inner class CountPlayTimerTask : TimerTask() {
        override fun run() {
            // Runs on the Timer's background thread, not the main thread.
            synchronized(TimeService) { playSeconds += 1 }
        }
    }

    companion object {
        @JvmField @Volatile
        var playSeconds: Int = 0
        fun getPlaySeconds(): Int = playSeconds
        private var instance: TimeService? = null
    }
}
