package io.telnonor.lite.map.footstep.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.map.footstep.data.UnknownFootstepChooseInfo
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.StandingTimeTools
import io.telnonor.lite.utils.ex.url

/**
 * Card for one unknown footstep in the batch sign list: icon, place name, start time and whether
 * it is chosen.
 */
class UnknownFootstepChooseAdapter :
    BaseQuickAdapter<UnknownFootstepChooseInfo, BaseViewHolder>(R.layout.map_item_unknown_footstep_choose) {

    override fun convert(holder: BaseViewHolder, item: UnknownFootstepChooseInfo) {
        val footstep = item.footstep
        holder.getView<ImageView>(R.id.img_icon).url(footstep?.icon)
        // A footstep without a place name shows its path name instead.
        val name = footstep?.name
        holder.setText(
            R.id.tv_name,
            if (name != null) PlaceUtil.getNameByLanguage(name) else footstep?.userPathName.orEmpty()
        )
        holder.setText(
            R.id.tv_time,
            footstep?.startTime?.let { StandingTimeTools.formatCommonReleaseTime(it) } ?: ""
        )
        holder.getView<ImageView>(R.id.img_choose).isSelected = item.chose
    }
}
