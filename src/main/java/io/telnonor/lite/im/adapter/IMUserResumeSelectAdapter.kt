/*
 * Lists resume options and marks the row whose index matches selectInfo with the selected icon,
 * leaving all others unselected.
 */
package io.telnonor.lite.im.adapter

import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.ItemUserSelectResumeBinding

class IMUserResumeSelectAdapter :
    BaseQuickAdapter<IMUserResumeSelectAdapter.ResumeSelectInfo, BaseDataBindingHolder<ItemUserSelectResumeBinding>>(
        R.layout.item_user_select_resume
    ) {
    /**
     * This is read only while binding, so after changing it the host must refresh the rows for the
     * icons to update; when null, every row is unselected.
     */
    var selectInfo: ResumeSelectInfo? = null
    override fun convert(
        holder: BaseDataBindingHolder<ItemUserSelectResumeBinding>,
        item: ResumeSelectInfo
    ) {
        holder.dataBinding?.let {
            it.tvTime.text = item.title
            val mipmap =
                AppCompatResources.getDrawable(
                    context,
                    if (selectInfo?.index == item.index) R.mipmap.ic_im_item_select else R.mipmap.ic_im_item_unselect
                )
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first.
            mipmap?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            }
            it.tvTime.setCompoundDrawables(null, null, mipmap, null)
        }
    }

    data class ResumeSelectInfo(var index: Int, var title: String, var timeType: Int)
}
