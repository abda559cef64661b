package io.telnonor.lite.im.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.glide.GlideRoundTransform
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.im.GroupTagItem
import io.cybezo.utwidget.UTTextView
import io.cybezo.view.GroupLabelHelper

/**
 * Image tags of a group's category in a grid; one tag at a time is selected (isSelect, framed by
 * llRoot), a tap on the selected tag clears it. The listener hears the selected tag, or null once
 * the selection is cleared.
 */
class GroupLabelSelectImgAdapter : BaseQuickAdapter<GroupTagItem, BaseViewHolder>(
    R.layout.item_im_group_lable_img_select_layout
) {

    private var selectListener: ((GroupTagItem?) -> Unit)? = null

    fun setSelectListener(listener: (GroupTagItem?) -> Unit) {
        selectListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: GroupTagItem) {
        holder.getView<UTTextView>(R.id.tvName).text = GroupLabelHelper.getLabelName(item.tagName)
        holder.getView<ImageView>(R.id.img).load(item.icon) {
            placeholder(R.drawable.bg_3b3b3b_r9)
            transform(GlideRoundTransform(9F.toPX))
            error(R.drawable.bg_3b3b3b_r9)
        }
        holder.getView<View>(R.id.llRoot).isSelected = item.isSelect
        holder.itemView.singleClick {
            selectListener?.invoke(if (toggleOnly(item, holder)) item else null)
        }
    }
}
