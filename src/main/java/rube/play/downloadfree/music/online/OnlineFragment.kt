package rube.play.downloadfree.music.online

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.activity.LibraryActivity
import rube.play.downloadfree.music.activity.OnLineActivity
import rube.play.downloadfree.music.activity.TopListActivity
import rube.play.downloadfree.music.activity.WebActivity

/**
 * The home page of the main pager: a search field that opens the search screen, and one entry each
 * for the online charts, the top lists, the local library and the web page.
 */
class OnlineFragment : Fragment() {
    private var searchText: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_online, container, false)
        searchText = view.findViewById(R.id.et_search)
        searchText!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        view.findViewById<View>(R.id.btn_search).setOnClickListener { search() }
        view.findViewById<View>(R.id.btn_online).setOnClickListener { open(OnLineActivity::class.java) }
        view.findViewById<View>(R.id.btn_top_list).setOnClickListener { open(TopListActivity::class.java) }
        view.findViewById<View>(R.id.btn_library).setOnClickListener { open(LibraryActivity::class.java) }
        view.findViewById<View>(R.id.btn_web).setOnClickListener { open(WebActivity::class.java) }
        return view
    }

    /** An empty field starts nothing. */
    private fun search() {
        val query = searchText!!.text.toString().trim()
        if (query.isNotEmpty()) SearchActivity.start(requireContext(), query)
    }

    private fun open(screen: Class<*>) {
        startActivity(Intent(requireContext(), screen))
    }
}
