package rube.play.downloadfree.music.online

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A dialog whose view is inflated from getLayoutId() and handed to bindViews. */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun getLayoutId(): Int

    abstract fun bindViews(view: View?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        bindViews(view)
        return view
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, javaClass.simpleName)
    }
}
