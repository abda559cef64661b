/*
 * Callbacks from topic lists: a topic tap with its group topic id and position, a per-topic
 * analytics hook, and banner taps with possibly null data.
 */
package io.telnonor.lite.bbs.listener

import android.view.View
import io.telnonor.lite.bbs.BannerData
import io.telnonor.lite.bbs.TopicContentData

interface TopicListener {
    fun onTopicItemClick(view: View, groupTopicId: Long, position: Int)

    fun onAnalyzeItem(data: TopicContentData)

    fun onBannerItemClick(bannerData: BannerData?, position: Int)
}
