package rube.play.downloadfree.music.save

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.liulishuo.filedownloader.notification.BaseNotificationItem
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.MainActivity
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.Constant
import rube.play.downloadfree.music.aa.FbEvent
import rube.play.downloadfree.music.online.SongBean
import rube.play.downloadfree.music.online.ToastUtils
import rube.play.downloadfree.music.util.FileUtil

class FileDownloadHelper private constructor() {
    init {
        if (Constants.loadBeans() != null) {
            savedBeans.addAll(Constants.loadBeans())
        }
    }

    val savedBeansReversed: ArrayList<SongBean?>
        get() {
            if (savedBeans == null) return ArrayList()
            val arrayList: ArrayList<SongBean?> = ArrayList()
            arrayList.addAll(savedBeans)
            Collections.reverse(arrayList)
            return arrayList
        }

    fun startDownload(songBean: SongBean): Int {
        if (TextUtils.isEmpty(songBean.downloadUrl) && songBean.channel == SongBean.TYPE_YT && songBean.ytlist != null && !songBean.ytlist
                .isEmpty()
        ) {
            songBean.downloadUrl = songBean.ytlist.get(0).url
        }

        if (TextUtils.isEmpty(songBean.downloadUrl)) {
            FbEvent.logNamedAd(StringFog.decrypt("", ""))
            val saveEvent: SaveEvent = SaveEvent()
            saveEvent.setStatus(3)
            saveEvent.setProgress(0)
            saveEvent.setBean(songBean)
            EventBus.getDefault().postSticky(saveEvent)
            return 0
        }

        FbEvent.logSongChannel(songBean)
        val baseName: String = fileBaseName(songBean)
        var file: String =
            saveDirectory + File.separator + baseName + ".mp3"
        try {
            val f: File = File(file)
            if (f.exists()) {
                file = (saveDirectory + File.separator + baseName + "("
                        + Date().getTime()) + ").mp3"
            }
        } catch (throwable: Throwable) {
        }
        if (Uri.parse(file) == null) {
            ToastUtils.showShort(StringFog.decrypt("", ""))
            return 0
        }

        val downloadId = FileDownloader.getImpl().create(songBean.downloadUrl)
            .setPath(file).setAutoRetryTimes(1).setTag(songBean)
            .setListener(NotificationListener(FileDownloadNotificationHelper()))
            .setForceReDownload(true).start()
        ToastUtils.showShort(songBean.title + " is added queue")
        songBean.location = this.saveDirectory
        songBean.fileName = File(file).name
        downloadMap.put(downloadId, songBean)
        downloadingBeans = ArrayList(downloadMap.values)
        try {
            savedBeans.removeAll(downloadingBeans!!)
        } catch (throwable: Throwable) {
        }
        savedBeans.addAll(downloadingBeans!!)
        val saveEvent: SaveEvent = SaveEvent()
        saveEvent.setStatus(0)
        saveEvent.setProgress(0)
        saveEvent.setBean(songBean)
        EventBus.getDefault().postSticky(saveEvent)
        return downloadId
    }

    fun cancelDownload(downloadId: Int) {
        FileDownloader.getImpl().pause(downloadId)
    }

    fun cancelDownload(songBean: SongBean, downloadId: Int) {
        removeBean(songBean)
        if (downloadId > 0) cancelDownload(downloadId)
    }

    private fun fileBaseName(songBean: SongBean): String {
        val name: String = songBean.title + "-" + songBean.artistName
        return name.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_').replace('\u0000', '_')
    }

    val savedBeansOrEmpty: ArrayList<SongBean?>
        get() = if (savedBeans == null) ArrayList() else savedBeans

    fun removeBean(songBean: SongBean) {
        if (savedBeans != null) {
            savedBeans.remove(songBean)
        }

        val iter: MutableIterator<MutableMap.MutableEntry<Int?, SongBean?>> = downloadMap.entries.iterator()
        while (iter.hasNext()) {
            val entry: MutableMap.MutableEntry<Int?, SongBean?> = iter.next()
            if (entry.value == songBean) {
                iter.remove()
                break
            }
        }
    }

    class NotificationItem(id: Int, title: String?, desc: String) : BaseNotificationItem(id, title, desc) {
        private var pendingIntent: PendingIntent? = null
        private var builder: NotificationCompat.Builder? = null

        init {
            val intent = Intent.makeMainActivity(ComponentName(App.getInstance()!!, MainActivity::class.java))
            pendingIntent = PendingIntent.getActivity(App.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    StringFog.decrypt("", ""),
                    com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                this.getManager().createNotificationChannel(channel)
                builder =
                    NotificationCompat.Builder(
                        com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(),
                        StringFog.decrypt("", "")
                    )
            } else {
                builder = NotificationCompat.Builder(
                    com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(),
                    com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getString(R.string.app_name)
                )
            }
            builder!!.setDefaults(NotificationCompat.DEFAULT_LIGHTS).setOngoing(true).setOnlyAlertOnce(true).setAutoCancel(true)
                .setContentTitle(this.getTitle()).setContentText(desc)
                .setContentIntent(pendingIntent)
                .setSmallIcon(android.R.drawable.stat_sys_download)
        }

        override fun show(statusChanged: Boolean, status: Int, isShowProgress: Boolean) {
            var desc = getDesc()
            // download status codes of FileDownloadStatus
            when (status) {
                1 -> desc += " pending"
                6 -> desc += " started"
                5 -> desc += " retry"
                3 -> desc += " progress"
                -1 -> desc += " error"
                -2 -> desc += " paused"
                -3 -> desc += " completed"
                -4 -> desc += " warn"
            }
            builder!!.setContentTitle(this.getTitle())
                .setContentText(desc)
            if (statusChanged)
                builder!!.setTicker(desc)
            builder!!.setProgress(getTotal(), getSofar(), !isShowProgress)

            this.getManager().notify(getId(), builder!!.build())
        }
    }

    private inner class NotificationListener(notificationHelper: FileDownloadNotificationHelper<NotificationItem?>?) :
        FileDownloadNotificationListener(
            notificationHelper
        ) {
        override fun create(baseDownloadTask: BaseDownloadTask): BaseNotificationItem {
            return NotificationItem(
                baseDownloadTask.id,
                (baseDownloadTask.tag as SongBean).title,
                ""
            )
        }

        protected override fun completed(task: BaseDownloadTask) {
            super.completed(task)
            if (downloadMap.get(task.id) != null) {
                downloadMap[task.id]!!.downloadStats = 2
                val saveEvent: SaveEvent = SaveEvent()
                saveEvent.setStatus(2)
                saveEvent.setProgress(100)
                saveEvent.setBean(downloadMap[task.id])
                EventBus.getDefault().postSticky(saveEvent)

                val songBean: SongBean = downloadMap.get(task.id)!!
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    songBean.location = FileUtil.getFileUri(File(task.path)).toString()
                } else {
                    try {
                        songBean.location = task.path
                        MediaScannerConnection.scanFile(
                            App.getInstance(),
                            arrayOf<String>(task.path),
                            null,
                            null
                        )
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                    }
                }

                downloadingBeans = ArrayList(downloadMap.values)
                savedBeans.removeAll(downloadingBeans!!)
                savedBeans.addAll(downloadingBeans!!)
                Constants.saveBeans(savedBeans)

                Constant.setDownloaded(true)
            }
        }

        override fun destroyNotification(task: BaseDownloadTask) {
            super.destroyNotification(task)
            // Shut down once the task has run, so the executor's thread ends with it.
            Executors.newSingleThreadExecutor().apply { execute { handleTaskResult(task) }; shutdown() }
        }

        private fun handleTaskResult(task: BaseDownloadTask) {
            if (task.status == FileDownloadStatus.completed) {
                Handler(Looper.getMainLooper()).post { ToastUtils.showLong(((task.tag as SongBean).title + " Download Completed")) }
            } else {
                val file: File = File(task.path)
                if (file.exists()) {
                    file.delete()
                }
            }
        }

        protected override fun error(task: BaseDownloadTask, e: Throwable) {
            super.error(task, e)
            e.printStackTrace()
            if (downloadMap.get(task.id) != null) {
                downloadMap[task.id]!!.downloadStats = 3
                try {
                    downloadingBeans = ArrayList<SongBean?>(downloadMap.values)
                    synchronized(savedBeans!!) {
                        savedBeans.removeAll(
                            downloadingBeans!!
                        )
                    }
                    savedBeans.addAll(downloadingBeans!!)
                    Constants.saveBeans(savedBeans)
                } catch (throwable: Throwable) {
                }
                val saveEvent: SaveEvent = SaveEvent()
                saveEvent.setStatus(3)
                saveEvent.setProgress(0)
                saveEvent.setBean(downloadMap[task.id])
                saveEvent.setErrormsg(e.message)
                EventBus.getDefault().postSticky(saveEvent)
            }
        }

        protected override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            super.progress(task, soFarBytes, totalBytes)
            if (downloadMap.get(task.id) != null) {
                downloadMap[task.id]!!.downloadStats = 1
                // Without a content length the total is 0 or -1, and the percentage stays 0.
                val progress: Int = if (totalBytes > 0) (soFarBytes.toLong() * 100 / totalBytes).toInt() else 0
                downloadMap[task.id]!!.progress = progress
                val songBean: SongBean = downloadMap.get(task.id)!!
                val saveEvent: SaveEvent = SaveEvent()
                saveEvent.setStatus(1)
                saveEvent.setProgress(progress)
                saveEvent.setSoBytes(soFarBytes - songBean.soFarBytes)
                saveEvent.setBean(downloadMap.get(task.id))
                songBean.soFarBytes = soFarBytes
                EventBus.getDefault().postSticky(saveEvent)
            }
        }
    }

    val saveDirectory: String
        get() {
            var folder: File = File(Environment.getExternalStorageDirectory(), folderName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val fileArray: Array<File> = App.Companion.getInstance()!!.getExternalMediaDirs()
                if (fileArray.size > 0) {
                    folder = File(fileArray[0], folderName)
                } else {
                    val file: File? = App.Companion.getInstance()!!.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                    if (file != null) {
                        folder = File(file, folderName)
                    }
                }
            }
            if (!folder.exists()) {
                folder.mkdirs()
            }
            return folder.absolutePath
        }

    companion object {
        @Volatile
        private var helperInstance: FileDownloadHelper? = null

        var folderName: String = StringFog.decrypt("", "")
            private set

        private val savedBeans: ArrayList<SongBean?> = ArrayList<SongBean?>()

        private val downloadMap: HashMap<Int?, SongBean?> = LinkedHashMap()

        private var downloadingBeans: List<SongBean?> = ArrayList()

        fun getInstance(): FileDownloadHelper? {
                if (helperInstance == null) {
                    synchronized(FileDownloadHelper::class.java) {
                        if (helperInstance == null) {
                            helperInstance = FileDownloadHelper()
                        }
                    }
                }
                return helperInstance
            }
    }
}
