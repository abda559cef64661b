/*
 * Plain list adapter showing one group tag per row: each row's tvName gets the label text that
 * GroupLabelHelper derives from the item's tagName, and nothing else is bound.
 */
package io.cybezo.ui.im.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.sinkmodule.R
import io.cybezo.data.im.GroupTagItem
import io.cybezo.utwidget.UTTextView
import io.cybezo.view.GroupLabelHelper

class GroupLabelTextAdapter : BaseQuickAdapter<GroupTagItem, BaseViewHolder>(R.layout.item_im_group_lable_text_layout) {
    override fun convert(holder: BaseViewHolder, item: GroupTagItem) {
        holder.getView<UTTextView>(R.id.tvName)
            .setText(GroupLabelHelper.getLabelName(item.tagName))
    }

}
