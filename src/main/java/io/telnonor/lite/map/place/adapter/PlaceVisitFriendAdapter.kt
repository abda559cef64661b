/*
 * Shows the friends who visited a place as avatars only, using the same PlaceRankData as the
 * ranking list. The display name from BusinessUtils.getUserName, built from the nickname and
 * remark, is passed to the avatar view but is not shown as text.
 */
package io.telnonor.lite.map.place.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.data.place.PlaceRankData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.widget.AvatarImageView

class PlaceVisitFriendAdapter
    : BaseQuickAdapter<PlaceRankData, BaseViewHolder>(R.layout.map_item_place_visit_friend) {

    override fun convert(holder: BaseViewHolder, item: PlaceRankData) {
        holder.getView<AvatarImageView>(R.id.img_avatar).apply {
            setAvatarStrokeWidth(0f)

            val alias = BusinessUtils.getUserName(item.nickName.orEmpty(), item.remark)
            showAvatar(alias, item.avatar?.getSizeUrl(), round = 12f)
        }
    }
}
