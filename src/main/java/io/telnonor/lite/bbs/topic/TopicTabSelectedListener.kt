package io.telnonor.lite.bbs.topic

import com.google.android.material.tabs.TabLayout
import io.cybezo.utwidget.UTTextView

/**
 * Tabs of the topic page: the selected tab's title is bold, the others medium. The title is the
 * tv_title of the tab's custom view; the colours follow the selected state by themselves.
 */
class TopicTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        titleOf(tab)?.setStyle(UTTextView.UTStyle.H8_Bold)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        titleOf(tab)?.setStyle(UTTextView.UTStyle.H8_Medium)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun titleOf(tab: TabLayout.Tab): UTTextView? {
        return tab.customView?.findViewById(io.telnonor.lite.sinkmodule.R.id.tv_title)
    }
}
