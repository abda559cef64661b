/*
 * Binds topic entries into selectable list rows: each row shows a rounded cover image, the topic
 * name in a fixed text style, its description, and a rounded button whose clicks go to the
 * adapter's child-click listener.
 */
package io.telnonor.lite.bbs.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView

class TopicSelectAdapter : BaseQuickAdapter<TopicContentData, BaseViewHolder>(R.layout.item_topic_select) {

    /**
     * Computed once per adapter, so every bind requests the same cover size; passing it as both
     * width and height gives a square request.
     */
    private val avatarWidth = 32f.toPX
    init {
        // Registering the button id routes its taps to the child-click listener instead of the
        // whole-row click.
        addChildClickViewIds(R.id.btn)
    }

    override fun convert(holder: BaseViewHolder, item: TopicContentData) {

        holder.getView<AppCompatImageView>(R.id.iv_cover).apply {
            url(item.avatar.getSizeUrl(avatarWidth, avatarWidth))
            setRoundRect(4f.dp)
        }

        holder.setText(R.id.tv_description, item.description)
        holder.getView<UTButton>(R.id.btn).setRoundRect(8f.dp)
        holder.getView<UTTextView>(R.id.tv_name).apply {
            setStyle(UTTextView.UTStyle.H8_Medium)
            text = item.topicNameValue
        }
    }
}
