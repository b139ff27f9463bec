package rube.play.downloadfree.music.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/** A one-line TextView whose text keeps scrolling, as it always reports itself focused. */
class MarqueeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    override fun isFocused(): Boolean = true
}
