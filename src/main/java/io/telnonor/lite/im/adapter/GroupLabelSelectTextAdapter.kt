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
 * Text tags of a group's category, one row each; one tag at a time is selected (isSelect), a tap
 * on the selected row clears it. The listener hears the tapped tag.
 */
class GroupLabelSelectTextAdapter : BaseQuickAdapter<GroupTagItem, BaseViewHolder>(
    R.layout.item_im_group_lable_text_select_layout
) {

    private var selectListener: ((GroupTagItem) -> Unit)? = null

    fun setSelectListener(listener: (GroupTagItem) -> Unit) {
        selectListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: GroupTagItem) {
        holder.getView<UTTextView>(R.id.tvName).text = GroupLabelHelper.getLabelName(item.tagName)
        holder.getView<CheckBox>(R.id.checkBox).isChecked = item.isSelect
        holder.itemView.singleClick {
            toggleOnly(item, holder)
            selectListener?.invoke(item)
        }
    }
}

/** Makes [item] the one selected tag, or clears it when it was the selected one; returns its new state. */
internal fun BaseQuickAdapter<GroupTagItem, BaseViewHolder>.toggleOnly(item: GroupTagItem, holder: BaseViewHolder): Boolean {
    val select = !item.isSelect
    data.forEachIndexed { index, tag ->
        if (tag.isSelect && tag !== item) {
            tag.isSelect = false
            notifyItemChanged(index + headerLayoutCount)
        }
    }
    item.isSelect = select
    notifyItemChanged(holder.absoluteAdapterPosition)
    return select
}
