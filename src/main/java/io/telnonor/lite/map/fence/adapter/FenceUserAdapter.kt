/*
 * Binds a compact strip of fence members. Each item shows its avatar image, a background when it
 * is highlighted, and its display name as text only when it has no avatar.
 */
package io.telnonor.lite.map.fence.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.data.place.FenceUserData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.url
import io.cybezo.utwidget.utils.toPX

class FenceUserAdapter :
    BaseQuickAdapter<FenceUserData, BaseViewHolder>(R.layout.item_fence_user) {

    override fun convert(holder: BaseViewHolder, item: FenceUserData) {
        val showName = BusinessUtils.getUserName(item.nickname ?: "", item.remark)
        // The name text is shown only when the avatar is empty. Otherwise it is cleared, so a
        // recycled view drops the old name.
        holder.setGone(R.id.iv_bg, !item.isHighlighted())
            .setGone(R.id.tv_avatar_name, !TextUtils.isEmpty(item.avatar))
            .setText(R.id.tv_avatar_name, if (TextUtils.isEmpty(item.avatar)) showName else "")

        val avatarView = holder.getView<ImageView>(R.id.iv_avatar)
        avatarView.url(
            item.avatar.getSizeUrl(avatarSize, avatarSize),
            radius = 4f
        )
    }

    /**
     * An edge of 28 through toPX, used for both dimensions of the requested avatar.
     */
    private val avatarSize = 28f.toPX
}
