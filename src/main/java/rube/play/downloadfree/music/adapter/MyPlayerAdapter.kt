package rube.play.downloadfree.music.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class MyPlayerAdapter internal constructor(fm: FragmentManager?, fragments: ArrayList<*>?) :
    FragmentPagerAdapter(fm!!) {
    private var fragments: ArrayList<*>?
    override fun getItem(position: Int): Fragment {
        return fragments!![position] as Fragment
    }

    override fun getCount(): Int {
        return fragments!!.size
    }

    init {
        this.fragments = fragments
    }
}
