package rube.play.downloadfree.music.online

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.util.AppUtils

class DownloadShowListener(private val fragment: SearchFragment) : DialogInterface.OnShowListener{
    override fun onShow(di: DialogInterface?) {
        // The cast requires the shown dialog to be a MaterialDialog, and it throws otherwise.
        fragment.downloadDialog = di as MaterialDialog
        if (fragment.activity != null) {
            // The progress bar exists only for progress dialogs, so the resize is skipped without
            // one.
            if (fragment.downloadDialog!!.progressBar!=null) {
                val layoutParams = fragment.downloadDialog!!.progressBar.layoutParams
                // A width of MATCH_PARENT makes the bar span the whole dialog.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height is 3 dp, converted to pixels for this screen's density.
                layoutParams.height = AppUtils.dpToPxFromSystem(3f)
                fragment.downloadDialog!!.progressBar.layoutParams = layoutParams
            }

            // Any failure here, whether a missing drawable or a missing field, is only printed. In
            // that case sizeText or progressText may stay null or keep its old value.
            try {
                val drawable = fragment.activity!!.resources.getDrawable(R.drawable.down_progress);
                fragment.downloadDialog!!.progressBar.progressDrawable = drawable

                // The dialog's text views are private, so they are read by reflection
                val c = fragment.downloadDialog!!.javaClass
                val sizeField = c.getDeclaredField(StringFog.IL1Iii("SwwA6hCy5yR3Hw3oDg==\n", "O35vjWLXlFc=\n"))
                // The field is private, so access must be enabled before get().
                sizeField.isAccessible = true

                fragment.sizeText = sizeField.get(fragment.downloadDialog) as TextView
                fragment.sizeText!!.text = StringFog.IL1Iii("xz2P\n", "93bNObrsVok=\n")

                val progressField = c.getDeclaredField(StringFog.IL1Iii("4pJozr5JWOvfiWnkrVQ=\n", "kuAHqcwsK5g=\n"))
                progressField.isAccessible = true

                fragment.progressText = progressField.get(fragment.downloadDialog) as TextView
                fragment.progressText!!.text = StringFog.IL1Iii("0Fo=\n", "4H82M/xjQ/M=\n")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
