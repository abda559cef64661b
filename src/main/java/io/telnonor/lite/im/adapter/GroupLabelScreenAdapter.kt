package io.telnonor.lite.im.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.data.im.GroupTagItem
import io.cybezo.utwidget.UTTextView
import io.cybezo.view.GroupLabelHelper

/**
 * Tags to filter a group's members by, each with its member count; any number can be checked
 * (isSelect). The "no tag" row (tagId -1) carries a plain name. The listener hears each toggle.
 */
class GroupLabelScreenAdapter : BaseQuickAdapter<GroupTagItem, BaseViewHolder>(
    R.layout.item_im_group_lable_text_screen_layout
) {

    private var checkListener: ((GroupTagItem) -> Unit)? = null

    fun setOnItemCheckListener(listener: (GroupTagItem) -> Unit) {
        checkListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: GroupTagItem) {
        holder.getView<UTTextView>(R.id.tvName).text =
            if (item.tagId == -1) item.tagName else GroupLabelHelper.getLabelName(item.tagName)
        holder.getView<UTTextView>(R.id.tvNumber).text = item.memberCount.toString()
        holder.getView<CheckBox>(R.id.checkImg).isChecked = item.isSelect
        holder.itemView.singleClick {
            item.isSelect = !item.isSelect
            notifyItemChanged(holder.absoluteAdapterPosition)
            checkListener?.invoke(item)
        }
    }
}
