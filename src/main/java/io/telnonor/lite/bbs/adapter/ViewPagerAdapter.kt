/*
 * Backs a two-page pager whose pages are built through the router, and each page receives the same
 * topic data and source string as arguments.
 */
package io.telnonor.lite.bbs.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.nav.RouterMap

class ViewPagerAdapter(fragment: Fragment, val data: TopicContentData?, val autoFrom : String?) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {

        // Page 0 is the hot list and page 1 the new list. Any other position would also give the
        // hot list, but getItemCount only allows 0 and 1.
        val routerMapUrl = if (position == 1) "bbs/bbs_topic_new_list" else "bbs/bbs_topic_hot_list"
        return RouterMap.getFragment(routerMapUrl){
            data?.let {td->
                putParcelable("data", td)
            }
            putString("autoFrom",autoFrom)
        }!!
    }
}
