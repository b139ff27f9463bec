package rube.play.downloadfree.music.online

import android.text.TextUtils
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.save.FileDownloadHelper
import rube.play.downloadfree.music.save.SendUtils

class BindSecondQualityListener(private val bean: SongBean, private val adapter: SearchFragment.SearchAdapter, private val fragment: SearchFragment) : QualityDialog.OnSelectListner{
    /**
     * Empty URLs and detached fragments are ignored, because both open calls need the activity.
     */
    override fun onLinkSelected(url: String?) {
        if (!TextUtils.isEmpty(url)&& fragment.activity != null) {
            if (url!!.contains(StringFog.IL1Iii("xgbMvw==\n", "rnK4zy49kR4=\n"))) {
                SendUtils.openUri(fragment.activity!!, url)
            } else {
                SendUtils.openInStore(fragment.activity!!, url)
            }
        }
    }

    override fun onQualitySelected(quality: Int) {
        when (quality) {
            1 -> bean.downloadUrl = bean.downloadUrl
            2 -> bean.downloadUrl = bean.downloadUrl
            else -> bean.downloadUrl = bean.downloadUrl
        }
        // An adapter listener takes the bean instead of the downloader, so only one of them starts
        // a download.
        if (adapter.listener != null) {
            adapter.listener?.onDownload(bean)
        } else {
            FileDownloadHelper.getInstance()!!.startDownload(bean)
        }
    }
}
