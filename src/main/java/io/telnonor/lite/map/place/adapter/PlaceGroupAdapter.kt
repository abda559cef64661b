/*
 * Binds DiscoverGroupData rows for a paged, load-more list of groups at a place. Each row has a
 * compact 32-size avatar, the name, the description and a localized member count. The join button,
 * message icon and pending animation are each shown only while isAdd, isMessage or isPending is
 * true. Taps on the message icon and the join button reach the adapter's child click listener.
 */
package io.telnonor.lite.map.place.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.telnonor.lite.modules.map.R
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.utwidget.utils.i18nArgs

class PlaceGroupAdapter : BaseQuickAdapter<DiscoverGroupData, BaseViewHolder>(R.layout.map_item_place_group),
    LoadMoreModule {

    init {
        // Only these two view ids report child clicks, so the listener must check which one fired.
        addChildClickViewIds(R.id.iv_message, R.id.btn_join)
    }

    override fun convert(holder: BaseViewHolder, item: DiscoverGroupData) {
        val viewGroupAvatar = holder.getView<GroupAvatarView>(R.id.view_group_avatar)
        viewGroupAvatar.setGroupAvatarStrokeWidth(1.0F)
        viewGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
        viewGroupAvatar.setGroupAvatarRound(6.0F)
        viewGroupAvatar.setMembersAvatarRound(5.0F)
        viewGroupAvatar.setGroupPadding(2)
        viewGroupAvatar.setGroupAvatarSize(32)
        viewGroupAvatar.setNameTextSize(6.0F)
        viewGroupAvatar.showGroupAvatar(
            item.getAvatarList(),
            item.groupAvatar
        )
        // Every visibility is set on each bind, so a recycled row never keeps the state of the
        // previous group.
        holder.setText(R.id.tv_name, item.groupName)
            .setGone(R.id.btn_join, !item.isAdd())
            .setGone(R.id.iv_message, !item.isMessage())
            .setGone(R.id.lottie_pending, !item.isPending())
            .setText(R.id.tv_description, item.groupDes)
            .setText(R.id.tv_members, i18nArgs("circle_member", item.groupMembers ?: 0))

    }

}
