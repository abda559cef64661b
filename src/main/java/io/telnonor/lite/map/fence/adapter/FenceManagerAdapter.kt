/*
 * Binds the member rows of a fence manager list, where each row has an avatar, a name, a delete
 * button and two switches for arrive and leave. A special add item reuses the layout: its avatar
 * is hidden, it shows the select-title text, and both switches are disabled. Flipping a switch
 * first writes the state into the item through setFenceSubData, then notifies the
 * FenceSwitchListener with the switch id, index and state.
 */
package io.telnonor.lite.map.fence.adapter

import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.data.place.FenceUserData
import io.telnonor.lite.map.fence.listener.FenceSwitchListener
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.utwidget.UTSwitchView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX

class FenceManagerAdapter(val switchListener: FenceSwitchListener) :
    BaseQuickAdapter<FenceUserData, BaseViewHolder>(R.layout.item_fence_manager) {

    init {
        addChildClickViewIds(R.id.focus_view)
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: FenceUserData) {
        val showName = BusinessUtils.getUserName(item.nickname ?: "", item.remark)
        // Add items show only the add icon and focus area. Member rows show the delete button and
        // the name resolved from nickname and remark.
        holder.setGone(R.id.iv_delete, item.isAddItem)
            .setText(R.id.tv_name, if (item.isAddItem) "common_select_title".i18n() else showName)
            .setGone(R.id.focus_view, !item.isAddItem)
            .setGone(R.id.iv_add, !item.isAddItem)

        //头像
        val imageView = holder.getView<AvatarOnlineImageView>(R.id.iv_avatar)
        // Visibility is written only when it differs. The add item uses INVISIBLE rather than
        // gone, so the row keeps the avatar's space.
        val isVisible = imageView.visibility == View.VISIBLE
        if (!item.isAddItem != isVisible) {
            imageView.visibility = if (!item.isAddItem) View.VISIBLE else View.INVISIBLE
        }
        if (imageView.visibility == View.VISIBLE) {
            imageView.setAvatarPadding(0)
            imageView.setAvatarMargin(0, 0, 0, 0)
            imageView.setBorderWidth(0f)
            var avatar = ""
            val avatarValue = item.avatar
            // A sized URL is requested only for a non-blank avatar; setData always receives
            // showName with it.
            if (!avatarValue.isNullOrBlank()) {
                avatar = avatarValue.getSizeUrl(avatarSize, avatarSize)
            }
            imageView.setData(avatar, showName)
        }

        //开关
        initSwitch(holder, item, R.id.st_arrive)
        initSwitch(holder, item, R.id.st_leave)
    }

    private fun initSwitch(
        holder: BaseViewHolder,
        item: FenceUserData,
        @IdRes viewId: Int
    ) {
        val switchView = holder.getView<UTSwitchView>(viewId)
        if (item.isAddItem) {
            switchView.disabled()
        } else {
            switchView.enable()
        }
        // The switch is set from the item's current arrive or leave state on every bind, because
        // the view may be recycled from another row.
        val checkState = if (viewId == R.id.st_arrive) {
            item.isArrive()
        } else {
            item.isLeave()
        }
        if (checkState) {
            switchView.open()
        } else {
            switchView.close(false)
        }

        // Index 0 means arrive and 1 means leave. The item is updated before the listener runs, so
        // the listener already sees the new state on the item.
        switchView.addStateCallback {
            val isOpen = it as Boolean
            val index = if (viewId == R.id.st_arrive) {
                0
            } else {
                1
            }
            item.setFenceSubData(index, isOpen)
            switchListener.onSwitch(viewId, index, isOpen)
        }
    }

    /**
     * An edge of 56 converted by toPX, used as both width and height of the sized avatar URL.
     */
    private val avatarSize = 56f.toPX

}
