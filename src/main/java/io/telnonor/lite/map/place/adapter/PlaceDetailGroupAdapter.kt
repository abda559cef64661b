/*
 * Binds DiscoverGroupData rows on a place detail screen. Each row shows a 48-size composite group
 * avatar, the group name and a localized member count. Three state views are switched by the item:
 * the join button follows isAdd, the message icon follows isMessage, and the pending animation
 * follows isPending. Taps on the message icon and the join button come through the adapter's child
 * click listener. That listener has to tell the two apart by view id.
 */
package io.telnonor.lite.map.place.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.view.GroupAvatarView
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18nArgs

class PlaceDetailGroupAdapter :
    BaseQuickAdapter<DiscoverGroupData, BaseViewHolder>(R.layout.map_item_place_detail_group) {

    init {
        // Only these two views report child clicks, and every row shares the same listener.
        addChildClickViewIds(R.id.img_message, R.id.tv_group_join)
    }

    override fun convert(holder: BaseViewHolder, item: DiscoverGroupData) {
        val imgGroupAvatar = holder.getView<GroupAvatarView>(R.id.img_group_avatar)
        imgGroupAvatar.setGroupAvatarStrokeWidth(1.5F)
        imgGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
        imgGroupAvatar.setGroupAvatarRound(8.0F)
        imgGroupAvatar.setMembersAvatarRound(8.0F)
        imgGroupAvatar.setGroupPadding(2)
        imgGroupAvatar.setGroupAvatarSize(48)
        imgGroupAvatar.setNameTextSize(7.0F)
        // The style setters above run on every bind before showGroupAvatar receives the member
        // avatars and the group's own avatar.
        imgGroupAvatar.showGroupAvatar(
            item.getAvatarList(),
            item.groupAvatar
        )
        holder.setText(R.id.tv_group_name, item.groupName)
        holder.setText(
            R.id.tv_group_member_count,
            i18nArgs("circle_member", item.groupMembers ?: 0)
        )
        val tvGroupJoin = holder.getView<UTButton>(R.id.tv_group_join)
        val isAdd = item.isAdd()
        // This writes visibility only when it differs from isAdd. The join button is visible when
        // isAdd is true and gone otherwise.
        if (isAdd != (tvGroupJoin.visibility == View.VISIBLE)) {
            tvGroupJoin.visibility = if (isAdd) View.VISIBLE else View.GONE
        }
        holder.setGone(R.id.img_message, !item.isMessage())
        holder.setGone(R.id.anim_pending, !item.isPending())
    }
}
