package io.telnonor.lite.im.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.ItemImBackgroundSettingBinding
import io.telnonor.lite.nav.IMNavInterface
import io.cybezo.core.utils.ext.load

/**
 * The chat background choices: the default (plain dark) first, then the configured pictures by
 * their thumbnails; the checked one carries the check mark.
 */
class IMBackgroundSettingAdapter :
    BaseQuickAdapter<IMNavInterface.Companion.ImBackgroundPicData, BaseDataBindingHolder<ItemImBackgroundSettingBinding>>(
        R.layout.item_im_background_setting
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemImBackgroundSettingBinding>,
        item: IMNavInterface.Companion.ImBackgroundPicData
    ) {
        holder.dataBinding?.let {
            if (item.isDefault) {
                it.img.setImageDrawable(null)
                it.img.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.dark100_r12)
            } else {
                it.img.background = null
                it.img.load(item.thumbnailUrl ?: item.originalUrl)
            }
            it.imgCheck.isVisible = item.isCheck
        }
    }
}
