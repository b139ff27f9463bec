package rube.play.downloadfree.music.pipe

import org.schabi.newpipe.extractor.stream.StreamInfoItem

class YTSearch {
    interface onSearchListener {
        fun onSuccess(infoItems: MutableList<StreamInfoItem>)
        fun onError()
        fun onEmpty()
    }
}
