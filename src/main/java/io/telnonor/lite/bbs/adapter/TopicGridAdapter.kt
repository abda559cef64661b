/*
 * Binds each grid cell of topics with the title from topicNameValue and a TopicTestView that
 * receives the whole entry, the same pairing ChatBoardListAdapter uses for single and custom topic
 * rows.
 */
package io.telnonor.lite.bbs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.view.TopicTestView
import io.telnonor.lite.modules.now.R

class TopicGridAdapter : BaseQuickAdapter<TopicContentData, BaseViewHolder>(R.layout.item_topic_grid_item) {

    override fun convert(holder: BaseViewHolder, item: TopicContentData) {
        holder.setText(R.id.tv_title, item.topicNameValue)
        setTest(holder, item)
    }

    private fun setTest(holder: BaseViewHolder, item: TopicContentData) {
        holder.getView<TopicTestView>(R.id.test_view).setData(item)
    }
}
