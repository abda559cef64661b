package io.cybezo.ui.im.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs

/**
 * Nearby groups, a page at a time: the group's avatar, name, member count and intro, and its
 * owner (under the remark the list page put on the first group user, else the owner's name). The
 * owner and the join button report through the child-click listener.
 */
class IMGroupListAdapter :
    BaseQuickAdapter<GroupRet.GroupInfoResult, BaseViewHolder>(R.layout.item_im_group_list),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.btnGroupCallJoin, R.id.vUserAvatar, R.id.tvGroupUserName)
    }

    override fun convert(holder: BaseViewHolder, item: GroupRet.GroupInfoResult) {
        holder.getView<GroupAvatarView>(R.id.vGroupAvatar)
            .showGroupAvatar(item.groupAvatar, item.customAvatar)
        holder.getView<UTTextView>(R.id.tvGroupName).text = item.groupName
        holder.getView<UTTextView>(R.id.tvGroupMembers).text =
            "\u2022  " + i18nArgs("circle_member", item.userCount)
        holder.getView<UTTextView>(R.id.tvGroupDescription).text = item.intro ?: ""
        val ownerName = item.groupUsers?.firstOrNull()?.remarkName ?: item.ownerName ?: ""
        holder.getView<AvatarOnlineImageView>(R.id.vUserAvatar).setData(item.ownerAvatar, ownerName, 8f)
        holder.getView<UTTextView>(R.id.tvGroupUserName).text = ownerName
    }
}
