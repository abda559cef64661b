package io.telnonor.lite.map.discover.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.telnonor.lite.map.discover.CampusFragment
import io.telnonor.lite.map.discover.GroupFragment
import io.telnonor.lite.map.discover.NowFragment
import io.telnonor.lite.nav.RouterMap

/**
 * The four discover tabs in the order of their titles: Now, groups, message boards, campuses.
 * Each page gets its position as its tab index.
 */
class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> NowFragment().apply { arguments = bundleOf("tab_index" to position) }
            1 -> GroupFragment().apply { arguments = bundleOf("tab_index" to position) }
            2 -> RouterMap.getFragment("bbs/chat_board_discover_list") {
                putInt("index", position)
            }!!
            else -> CampusFragment().apply { arguments = bundleOf("tab_index" to position) }
        }
    }
}
