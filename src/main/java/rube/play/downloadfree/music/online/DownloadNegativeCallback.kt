package rube.play.downloadfree.music.online

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref
import rube.play.downloadfree.music.save.FileDownloadHelper

class DownloadNegativeCallback(private val bean: SongBean, private val downloadId: Ref.IntRef) : MaterialDialog.ButtonCallback(){
    override fun onNegative(dialog: MaterialDialog?) {
        FileDownloadHelper.getInstance()!!.removeBean(bean)
        // An id above zero means a download was started and can be cancelled. At zero or below,
        // only the bean is removed.
        if (downloadId.element > 0) {
            FileDownloadHelper.getInstance()!!.cancelDownload(downloadId.element)
        }
    }
}
