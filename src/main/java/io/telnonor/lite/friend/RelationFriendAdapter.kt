/*
 * Shows friend rows with an avatar, a name and a selection icon chosen from selectState, and turns
 * row clicks into state changes plus callbacks. The full convert binds the whole row and its click
 * listener. Each state change calls notifyItemChanged with a payload, so the payload overload
 * redraws only the icon. isSingleSelection picks both the icon set and the click rule. The
 * callbacks are nullable fields, read only when a click happens.
 */
package io.telnonor.lite.friend

import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.utwidget.UTTextView

class RelationFriendAdapter :
    BaseQuickAdapter<SelectFiendData, BaseViewHolder>(R.layout.common_item_relation_selected_firend_layout) {

    /**
     * Called after a multi-selection row goes from state 0 to 1, and only if onAddFriendBefore
     * allowed it.
     */
    var onAddFriend: ((data: SelectFiendData) -> Unit)? = null
    var onRemoveFriend: ((data: SelectFiendData) -> Unit)? = null
    /**
     * Acts as a veto in multi-selection: returning false leaves the row in state 0. When null,
     * every add is allowed.
     */
    var onAddFriendBefore: ((data: SelectFiendData) -> Boolean)? = null
    /**
     * Must be set before rows are bound, because both convert overloads and the click handler read
     * it to pick icons and behaviour.
     */
    var isSingleSelection = false
    var onAddSingleFriend: ((data: SelectFiendData) -> Unit)? = null
    /**
     * Binds one full row and installs its click listener for this item. Payload updates do not
     * rerun this method, so the listener keeps the item it captured here.
     */
    override fun convert(holder: BaseViewHolder, item: SelectFiendData) {
        val avatarImage = holder.getView<AvatarOnlineImageView>(R.id.avatarImage)
        avatarImage.setData(item.session?.getAvatar(), item.session?.getShowName())
        val selectBnt = holder.getView<AppCompatImageView>(R.id.selectBnt)
        val nameTv = holder.getView<UTTextView>(R.id.nameTv)
        nameTv.text = item.session?.getShowName()

        // States 0 to 3 each map to one icon. Any other value leaves the icon the recycled view
        // already showed.
        if (isSingleSelection) {
            when (item.selectState) {
                0 -> selectBnt.setImageResource(R.drawable.ic_common_select_sing_2)
                1 -> selectBnt.setImageResource(R.drawable.ic_common_select_sing_1)
                2 -> selectBnt.setImageResource(R.drawable.ic_common_select_sing_4)
                3 -> selectBnt.setImageResource(R.drawable.ic_common_select_sing_3)
            }
        } else {
            when (item.selectState) {
                0 -> selectBnt.setImageResource(R.drawable.ic_common_select_2)
                1 -> selectBnt.setImageResource(R.drawable.ic_common_select_1)
                2 -> selectBnt.setImageResource(R.drawable.ic_common_select_4)
                3 -> selectBnt.setImageResource(R.drawable.ic_common_select_3)
            }
        }
        holder.itemView.apply {
            forbidSimulateClick()
            setOnClickListener {
                // Ignore repeated clicks within 800 ms, except on checkable views
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    if (isSingleSelection) {
                        // Rows in state 2 or 3 ignore clicks in single mode.
                        if (item.selectState != 0 && item.selectState != 1) return@setOnClickListener
                        // Clears every selected row, including the clicked one. Clicking a row
                        // that is already selected therefore resets it and selects it again, so it
                        // stays selected.
                        data.forEachIndexed { index, selectFiendData ->
                            if (selectFiendData.selectState == 1) {
                                selectFiendData.selectState = 0
                                notifyItemChanged(index, "")
                            }
                        }
                        // Selects each state-0 row whose sessionId equals the clicked row's, so
                        // two entries for the same session become selected together.
                        data.forEachIndexed { index, selectFiendData ->
                            if (selectFiendData.selectState == 0 && selectFiendData.sessionId == item.sessionId) {
                                selectFiendData.selectState = 1
                                notifyItemChanged(index, "")
                            }
                        }
                        // This runs on every accepted click on a row in state 0 or 1.
                        onAddSingleFriend?.invoke(item)
                    } else {
                        // In multi mode a click toggles only between states 0 and 1. States 2 and
                        // 3 are left unchanged and fire no callback.
                        if (item.selectState == 1) {
                            item.selectState = 0
                            onRemoveFriend?.invoke(item)
                            notifyItemChanged(data.indexOf(item), "")
                        } else if (item.selectState == 0) {
                            // If onAddFriendBefore is null, the elvis operator yields true. For
                            // example, with no veto set, a state-0 row becomes 1 and onAddFriend
                            // runs.
                            if (onAddFriendBefore?.invoke(item) ?: true) {
                                item.selectState = 1
                                onAddFriend?.invoke(item)
                                notifyItemChanged(data.indexOf(item), "")
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Handles the payload updates that the click handler sends, resetting only selectBnt from the
     * current selectState with the same mapping as the full bind.
     */
    override fun convert(holder: BaseViewHolder, item: SelectFiendData, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val selectBnt = holder.getView<AppCompatImageView>(R.id.selectBnt)
        if (isSingleSelection) {
            when (item.selectState) {
                0 -> selectBnt.setImageResource(R.drawable.ic_common_select_sing_2)
                1 -> selectBnt.setImageResource(R.drawable.ic_common_select_sing_1)
                2 -> selectBnt.setImageResource(R.drawable.ic_common_select_sing_4)
                3 -> selectBnt.setImageResource(R.drawable.ic_common_select_sing_3)
            }
        } else {
            when (item.selectState) {
                0 -> selectBnt.setImageResource(R.drawable.ic_common_select_2)
                1 -> selectBnt.setImageResource(R.drawable.ic_common_select_1)
                2 -> selectBnt.setImageResource(R.drawable.ic_common_select_4)
                3 -> selectBnt.setImageResource(R.drawable.ic_common_select_3)
            }
        }

    }
}
