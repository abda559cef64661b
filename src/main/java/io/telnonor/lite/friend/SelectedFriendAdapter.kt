package io.telnonor.lite.friend

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.GroupAvatarView
import io.telnonor.lite.widget.AvatarOnlineImageView

/**
 * The strip of picked friends and groups under the select list. Tapping an item's remove button
 * takes it out of the strip and reports it through onRemoveFriend, so the lists can deselect it.
 */
class SelectedFriendAdapter :
    BaseQuickAdapter<SelectFiendData, BaseViewHolder>(R.layout.common_item_select_selected_firend_layout) {

    var onRemoveFriend: ((data: SelectFiendData) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: SelectFiendData) {
        val avatarImage = holder.getView<AvatarOnlineImageView>(R.id.avatarImage)
        val groupAvatar = holder.getView<GroupAvatarView>(R.id.groupAvatar)
        val group = item.group
        if (group != null) {
            avatarImage.visibility = View.GONE
            groupAvatar.visibility = View.VISIBLE
            groupAvatar.showGroupAvatar(group.groupAvatar, group.customAvatar)
        } else if (item.session?.session?.sessionType == SessionType.GROUP) {
            avatarImage.visibility = View.GONE
            groupAvatar.visibility = View.VISIBLE
            groupAvatar.showGroupAvatar(
                item.session?.session?.groupAvatar, item.session?.session?.avatarUrl
            )
        } else {
            avatarImage.visibility = View.VISIBLE
            groupAvatar.visibility = View.GONE
            avatarImage.setData(item.session?.getAvatar(), item.session?.getShowName())
        }

        val removeBnt = holder.getView<AppCompatImageView>(R.id.removeBnt)
        removeBnt.forbidSimulateClick()
        removeBnt.setOnClickListener {
            // Ignore repeated clicks within 800 ms, except on checkable views
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - removeBnt.lastClickTime > 800L || removeBnt is Checkable) {
                removeBnt.lastClickTime = currentTimeMillis
                remove(item)
                onRemoveFriend?.invoke(item)
            }
        }
    }
}
