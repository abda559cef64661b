/*
 * Serves a fixed list of fragments to a ViewPager2 through FragmentStateAdapter: the page count is
 * the list size, and each position returns the prebuilt fragment at that index.
 */
package io.telnonor.lite.component.banner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentBannerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    fragmentList: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragmentList = fragmentList
    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
