package rube.play.downloadfree.music.online

import android.text.TextUtils
import android.widget.ImageView
import com.squareup.picasso.Picasso

object PicassoHelper {
    /** Loads the image at `url` into `view`, resized to width x height and centre-cropped. No view or no URL loads nothing. */
    fun loadImage(view: ImageView?, url: String?, width: Int, height: Int) {
        if (view == null || TextUtils.isEmpty(url)) return
        Picasso.get().load(url).resize(width, height).centerCrop().into(view)
    }
}
