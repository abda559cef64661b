/*
 * Binds each blocked user to an item_blacklist row, drawing the avatar from the user's avatar and
 * nickname and showing the nickname as text.
 */
package io.cybezo.ui.mine.blacklist

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.widget.AvatarOnlineImageView

/**
 * 黑名单列表适配器
 */
class  BlackListAdapter :
    BaseQuickAdapter<BlackListUser, BaseViewHolder>(R.layout.item_blacklist) {
    init {
        // Without this registration, taps on the icon never reach the fragment's child-click
        // listener.
        addChildClickViewIds(R.id.blacklist_icon)
    }

    override fun convert(holder: BaseViewHolder, item: BlackListUser) {
        holder.getView<AvatarOnlineImageView>(R.id.blacklist_avatar).apply {
            setPadding(0, 0, 0, 0)
            setData(item.avatar, item.nickname, 10f)
        }
        holder.getView<AppCompatTextView>(R.id.blacklist_nickname).text = item.nickname
    }
}
