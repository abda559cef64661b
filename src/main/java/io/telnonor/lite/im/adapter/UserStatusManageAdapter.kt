/*
 * Shows each contact as a row with an avatar and a display name, passing the same showUserName to
 * both the avatar and the nickname label.
 */
package io.telnonor.lite.im.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.utwidget.UTTextView

class UserStatusManageAdapter :
    BaseQuickAdapter<ContactEntity, BaseViewHolder>(R.layout.item_user_status_manage_layout) {

    override fun convert(holder: BaseViewHolder, item: ContactEntity) {
        holder.getView<AvatarImageView>(R.id.imgHead).showAvatar(item.showUserName, item.avatar)
        holder.getView<UTTextView>(R.id.tvNickname).text = item.showUserName
    }
}
