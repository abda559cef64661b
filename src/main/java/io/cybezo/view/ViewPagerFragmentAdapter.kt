/*
 * Pages a fixed list of fragments, with each page's title taken from a parallel list at the same
 * index.
 */
package io.cybezo.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerFragmentAdapter(
    fragmentManager: FragmentManager,
    fragment: List<Fragment>,
    titleDynamicList: List<String>
) : FragmentPagerAdapter(fragmentManager) {
    private var fragment: List<Fragment> = ArrayList()
    private lateinit var titleDynamicList: List<String>

    init {
        this.fragment = fragment
        this.titleDynamicList = titleDynamicList
    }

// fragment数量
    override fun getCount(): Int {
        return fragment.size
    }

// 获取某个指定位置的fragment
    override fun getItem(position: Int): Fragment {
        return fragment[position]
    }

// 获取ViewPager中我们想要在指定上显示的数据
    override fun getPageTitle(position: Int): CharSequence {
        // The title list must be at least as long as the fragment list, or a title request for a
        // trailing page throws IndexOutOfBoundsException.
        return titleDynamicList[position]
    }
}
