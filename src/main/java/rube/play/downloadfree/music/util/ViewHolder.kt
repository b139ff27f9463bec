package rube.play.downloadfree.music.util

import android.util.SparseArray
import android.view.View

/** Caches a row's child views in the row's tag, so findViewById runs once per id and row. */
object ViewHolder {
    fun getView(convertView: View?, id: Int): View? {
        @Suppress("UNCHECKED_CAST")
        var views = convertView!!.tag as SparseArray<View>?
        if (views == null) {
            views = SparseArray()
            convertView.tag = views
        }
        var child = views[id]
        if (child == null) {
            child = convertView.findViewById(id)
            views.put(id, child)
        }
        return child
    }
}
