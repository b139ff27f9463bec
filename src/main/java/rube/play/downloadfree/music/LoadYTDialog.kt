package rube.play.downloadfree.music

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window

class LoadYTDialog(context: Context?, themeResId: Int) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called before setContentView. Called afterwards, it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loadingyt)
    }
}
