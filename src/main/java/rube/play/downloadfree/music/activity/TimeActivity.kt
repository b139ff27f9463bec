package rube.play.downloadfree.music.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.service.TimeService
import rube.play.downloadfree.music.util.SPUtil
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

class TimeActivity : AppCompatActivity() {

    private lateinit var backIcon: ImageView
    private lateinit var titleText: TextView
    private lateinit var thisTimeText: TextView
    private lateinit var thisHourText: TextView
    private lateinit var allUseText: TextView
    private lateinit var allHourText: TextView
    private lateinit var nickText: TextView

    private lateinit var countTask: CountTimerTask
    private var timer: Timer? = null

    /**
     * 将毫秒转成时间
     *
     * @return 返回时间字符串
     */
    private fun formatTime(time: Int): String {
        // The pattern is applied to a millisecond count, so callers pass seconds multiplied by
        // 1000; for example 125 s becomes 125000 ms.
        val formatter = SimpleDateFormat(StringFog.IL1Iii("M9u2TDY=\n", "XraMP0Wv0WQ=\n"))
        // A duration, not a moment: formatted in UTC so no zone offset is added.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(time)
    }

    private fun bindViews() {
        thisTimeText = findViewById(R.id.tv_time_this)
        thisHourText = findViewById(R.id.tv_time_this_hour)
        allUseText = findViewById(R.id.tv_time_all_use)
        allHourText = findViewById(R.id.tv_time_all_hour)
        nickText = findViewById(R.id.tv_nick)
    }

    private fun closeActivity(activity: TimeActivity, view: View) {
        activity.finish()
    }

    /**
     * The null check makes repeated calls schedule only one task. The first tick runs at once, and
     * then every 1000 ms.
     */
    private fun startTimer() {
        if (timer == null) {
            timer = Timer()
            countTask = CountTimerTask()
            // 确保任务执行从0ms开始
            timer!!.schedule(countTask, 0, 1000) //every 1 seconds
        }
        // A stored value of -1 is treated as no recorded play time and is shown as zero.
        var playedAll: Int = SPUtil.getInt(this, StringFog.IL1Iii("UiweKZnAB90=\n", "H3lNYNqfVI0=\n"),
                StringFog.IL1Iii("UMeMtUz2h0NJ2A==\n", "JbTp4SWb4gI=\n"))
        if (playedAll == -1) {
            playedAll = 0
        }
        allUseText.text = updateAllTime(playedAll)
        // The thresholds are in seconds, where 3600 is one hour and 360000 is 100 hours. The
        // ranges are contiguous and cover every Int, so exactly one branch runs. Negative values
        // fall into the last branch.
        when {
            playedAll >= 360000 -> {
                nickText.text = StringFog.IL1Iii("B2cIJhLdUi5cFSdI\n", "4fCowqhnuq0=\n")
            }
            playedAll in 180000..359999 -> {
                nickText.text = StringFog.IL1Iii("eeu0T6iWZckovokt\n", "nFoxpgMOgXE=\n")
            }
            playedAll in 144000..179999 -> {
                nickText.text = StringFog.IL1Iii("lerTJspB7ZD3neBH\n", "fHVgwnPRCh4=\n")
            }
            playedAll in 108000..143999 -> {
                nickText.text = StringFog.IL1Iii("yYGDeIVtsq2i+oom\n", "IB4wnDz9VSY=\n")
            }
            playedAll in 72000..107999 -> {
                nickText.text = StringFog.IL1Iii("2cExwl/TlQuhuQGB\n", "MF6CJuZDcIQ=\n")
            }
            playedAll in 36000..71999 -> {
                nickText.text = StringFog.IL1Iii("C+vqIye5jOZckON9\n", "4nRZx54pZFg=\n")
            }
            playedAll in 18000..35999 -> {
                nickText.text = StringFog.IL1Iii("5IsQld95hWmw5xjh\n", "AwOhcWfzbPY=\n")
            }
            playedAll in 14400..17999 -> {
                nickText.text = StringFog.IL1Iii("3JmkD7b+gbqK64F5\n", "OQ846RpcaCU=\n")
            }
            playedAll in 10800..14399 -> {
                nickText.text = StringFog.IL1Iii("nu33acP1DoXxi+kR\n", "eG9RjFNZ6Tc=\n")
            }
            playedAll in 7200..10799 -> {
                nickText.text = StringFog.IL1Iii("CUOhrZjI5oZmJb/V\n", "78EHSAhkATQ=\n")
            }
            playedAll in 3600..7199 -> {
                nickText.text = StringFog.IL1Iii("6SVKrOVfxZCtSEvl\n", "D63bSXPDIzw=\n")
            }
            playedAll in 1800..3599 -> {
                nickText.text = StringFog.IL1Iii("FMNqzeritddRvHWF\n", "/VnlKVRdUEc=\n")
            }
            playedAll < 1800 -> {
                nickText.text = StringFog.IL1Iii("HfWRhr/DInF9mLbz\n", "+H0MYzpmyv0=\n")
            }
        }
    }

    /**
     * This splits the seconds into a two-digit hour label and the remainder under an hour. For
     * example, 3725 s shows "01:" and formats 125 s. Hours of 100 or more are not padded.
     */
    private fun updateThisTime(time: Int): String {
        var hourStr = ""
        var hour = time / 3600 //s
        if (hour.toString().length == 1) {
            hourStr = "0$hour"
        } else {
            hourStr = "$hour"
        }
        thisHourText.text = "$hourStr:"
        // The remainder is always below 3600, so multiplying it by 1000 stays well inside Int
        // range.
        val remainder: Int = time % 3600
        return formatTime(remainder * 1000)
    }

    /**
     * This follows the same hour-and-remainder split as updateThisTime, but writes the hour label
     * to allHourText.
     */
    private fun updateAllTime(time: Int): String {
        var hourStr = ""
        var hour = time / 3600
        if (hour.toString().length == 1) {
            hourStr = "0$hour"
        } else {
            hourStr = "$hour"
        }
        allHourText.text = "$hourStr:"
        val remainder: Int = time % 3600
        return formatTime(remainder * 1000)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time)
        initTitleBar()
        bindViews()
        startTimer()
    }

    private fun initTitleBar() {
        backIcon = findViewById(R.id.app_icon_back)
        backIcon.setImageResource(R.mipmap.icon_back)
        titleText = findViewById(R.id.tv_activity_name)
        titleText.text = StringFog.IL1Iii("y9Z85w==\n", "n78RgjFRXWY=\n")
        backIcon.setOnClickListener { view -> closeActivity(this, view) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)

    }

    /**
     * This runs on the Timer thread, so view updates are posted to the UI thread.
     */
    inner class CountTimerTask : TimerTask() {
        override fun run() {
            runOnUiThread(updateThisTimeView())//UI操作
        }

        private fun updateThisTimeView(): Runnable {
            return Runnable {
                // The session seconds come from TimeService on every tick, so this screen keeps no
                // count of its own.
                val thisTime: Int = TimeService.getPlaySeconds()
                thisTimeText.text = updateThisTime(thisTime)
            }
        }
    }

    fun getThisTimeText(): TextView {
        return thisTimeText
    }

    /**
     * Cancelling the timer stops further UI posts once the activity is gone. Setting it to null
     * lets startTimer create a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

}
