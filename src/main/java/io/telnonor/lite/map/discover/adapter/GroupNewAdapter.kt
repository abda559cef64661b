/*
 * Binds discovered groups into a compact card in a load-more list. It styles a GroupAvatarView and
 * fills it from the item's avatar list and group avatar, then sets the name, description, member
 * count and distance. The join button, message icon and pending animation are each hidden when the
 * item's isAdd, isMessage or isPending check is false. Taps on the join button and message icon
 * reach the adapter's child-click listener.
 */
package io.telnonor.lite.map.discover.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.utwidget.utils.i18nArgs

class GroupNewAdapter :
    BaseQuickAdapter<DiscoverGroupData, BaseViewHolder>(R.layout.item_discover_group_240),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.btn_join, R.id.iv_message)
    }

    override fun convert(holder: BaseViewHolder, item: DiscoverGroupData) {
        val view = holder.getView<GroupAvatarView>(R.id.view_group_avatar)
        view.setGroupAvatarStrokeWidth(1f)
        view.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
        view.setGroupAvatarRound(6f)
        view.setMembersAvatarRound(5f)
        view.setGroupPadding(2)
        view.setGroupAvatarSize(32)
        view.setNameTextSize(6f)
        view.showGroupAvatar(item.getAvatarList(), item.groupAvatar)
        // Each action view's visibility depends only on its own check. A null member count is
        // shown as 0.
        holder.setText(R.id.tv_name, item.groupName)
            .setGone(R.id.btn_join, !item.isAdd())
            .setGone(R.id.iv_message, !item.isMessage())
            .setGone(R.id.lottie_pending, !item.isPending())
            .setText(R.id.tv_description, item.groupDes)
            .setText(
                R.id.tv_members,
                i18nArgs(
                    "circle_member",
                    item.groupMembers ?: 0
                )
            )
        // The rounding is applied on every bind, because recycled holders pass through convert
        // again.
        holder.getView<View>(R.id.btn_join).setRoundRect(8f.dp)
        MetersUnitUtils.showDistance(
            holder.getView(R.id.tv_distance),
            item.distance
        )
    }

}
