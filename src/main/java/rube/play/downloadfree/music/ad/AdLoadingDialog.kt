package rube.play.downloadfree.music.ad

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import rube.play.downloadfree.music.R

/**
 * The context must be non-null; a null context throws at construction because of the non-null
 * assertion.
 */
class AdLoadingDialog(context: Context?) : Dialog(context!!, R.style.loadingdialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be requested before setContentView, or the window feature call fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ad_loading)

    }
}
