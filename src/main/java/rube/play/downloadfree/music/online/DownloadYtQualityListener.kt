package rube.play.downloadfree.music.online

import android.text.TextUtils
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.save.FileDownloadHelper
import rube.play.downloadfree.music.save.SendUtils

class DownloadYtQualityListener(private val bean: SongBean, private val adapter: SearchFragment.SearchAdapter, private val fragment: SearchFragment) : QualityDialog.OnSelectListner{
    override fun onLinkSelected(url: String?) {
        if (!TextUtils.isEmpty(url)&& fragment.activity != null) {
            // A URL containing this marker opens directly; any other non-empty URL opens in the
            // store.
            if (url!!.contains(StringFog.IL1Iii("xUgXnw==\n", "rTxj78poO4E=\n"))) {
                SendUtils.openUri(fragment.activity!!, url)
            } else {
                SendUtils.openInStore(fragment.activity!!, url)
            }
        }
    }

    /**
     * Quality 1 or 2 picks that index of ytlist, and any other value falls back to index 0. This
     * needs ytlist to hold at least three entries, which the audio listeners pad it to.
     */
    override fun onQualitySelected(quality: Int) {
        when (quality) {
            1 -> bean.downloadUrl = bean.ytlist.get(1).url
            2 -> bean.downloadUrl = bean.ytlist.get(2).url
            else -> bean.downloadUrl = bean.ytlist.get(0).url
        }
        // The adapter's listener takes over when set; otherwise the download starts directly.
        if (adapter.listener != null) {
            adapter.listener?.onDownload(bean)
        } else {
            FileDownloadHelper.getInstance()!!.startDownload(bean)
        }
    }
}
