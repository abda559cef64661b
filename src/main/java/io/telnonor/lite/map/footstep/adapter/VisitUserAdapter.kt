package io.telnonor.lite.map.footstep.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.data.VisitUserInfo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.widget.AvatarImageView

/**
 * Grid cell for one friend who visited the footstep: avatar and the name shown for them.
 */
class VisitUserAdapter :
    BaseQuickAdapter<VisitUserInfo, BaseViewHolder>(R.layout.map_item_visit_user) {

    override fun convert(holder: BaseViewHolder, item: VisitUserInfo) {
        holder.getView<AvatarImageView>(R.id.img_avatar).apply {
            setAvatarStrokeWidth(0f)
            showAvatar(item.showName, item.avatar?.getSizeUrl(), round = 12f)
        }
        holder.setText(R.id.tv_name, item.showName)
    }
}
