/*
 * Shows a modal screen whose ViewPager2 holds a single page, an EventListContentFragment built
 * with 2 and the `from` value, under one tab titled from the "event_posted_title" string. initView
 * turns off nested scrolling on the pager's inner RecyclerView, sets the adapter, attaches the tab
 * and then logs an analytics event.
 */
package io.cybezo.ui.event

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.utils.i18n

class MyEventListFragment : BaseModalFragment() {

    private val tabLayout by lazy {
        findViewById<TabLayout>(R.id.tab_my_event)
    }
    private val viewPager by lazy {
        findViewById<ViewPager2>(R.id.viewPager)
    }
    /**
     * createFragment reads this only when the pager builds its page, so the value must be set
     * before that happens.
     */
    var from : String =""
    override fun getLayout() = R.layout.fragment_my_eventlist

    override fun initView() {
        super.initView()
        viewPager.children.firstOrNull {
            it is RecyclerView
        }?.apply {
            (this as RecyclerView).isNestedScrollingEnabled = false
        }
        viewPager.adapter = object : FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return 1
            }

            override fun createFragment(position: Int): Fragment {
                return EventListContentFragment.getInstance(2,from)
            }

        }
        // attach() must follow setting the adapter, because TabLayoutMediator throws if the pager
        // has no adapter when it is attached.
        TabLayoutMediator(tabLayout,viewPager){ tab, _ ->
            tab.text = i18n("event_posted_title")
        }.attach()
        Analyze.event("events_view_my_events")
    }

    override val mBaseModalStyle: Int = 4
}
