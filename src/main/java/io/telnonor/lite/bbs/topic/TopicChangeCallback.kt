package io.telnonor.lite.bbs.topic

import androidx.viewpager2.widget.ViewPager2

/**
 * Registered on the topic pager (hot and new posts) while the page lives. The tabs follow the
 * pager through the TabLayoutMediator, so a page change needs nothing more here.
 */
class TopicChangeCallback : ViewPager2.OnPageChangeCallback()
