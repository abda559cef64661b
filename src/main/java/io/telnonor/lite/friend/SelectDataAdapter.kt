/*
 * Binds a mixed list of section headers and selectable rows (groups or chat sessions) into a
 * RecyclerView and keeps selection on the data items themselves through selectState. convert sends
 * a full bind to bindTitle or bindFriend by item type. The payload overload redraws only the
 * selection icon and the header label when onClick calls notifyItemChanged with an empty-string
 * payload. onClick changes selectState on every row that shares the tapped row's group id or
 * session id, so a target listed under several headers stays in step, then reports through the
 * callbacks. isSingleSelection and getKeyWord are read at bind time, so changing them needs a
 * rebind.
 */
package io.telnonor.lite.friend

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.getHighlightRemark
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.GroupAvatarView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class SelectDataAdapter : BaseMultiItemQuickAdapter<SelectFiendData, BaseViewHolder>(null) {

    /**
     * Called from onClick in multi-select mode after the tapped item is set to 1 and before
     * matching duplicate rows are updated.
     */
    var onAddFriend: ((SelectFiendData) -> Unit)? = null
    /**
     * Called only in single-selection mode, after earlier selections are cleared and the tapped
     * target is marked.
     */
    var onAddSingleFriend: ((SelectFiendData) -> Unit)? = null
    /**
     * Called in multi-select mode after the tapped item goes from 1 to 0.
     */
    var onRemoveFriend: ((SelectFiendData) -> Unit)? = null

    //只在点击添加用户的时候回调，返回 false 时不添加
    var onAddFriendBefore: ((SelectFiendData) -> Boolean)? = null

    //是否单选模式   默认--不是
    var isSingleSelection = false


    /**
     * Gives the current search keyword at bind time. A null lambda counts as an empty keyword.
     */
    var getKeyWord: (() -> String)? = null

    /**
     * Each item type gets its own layout. An itemType outside these two matches neither branch in
     * convert and is left unbound.
     */
    init {
        addItemType(SelectFiendData.ITEM, R.layout.common_item_select_friend_user_layout)
        addItemType(SelectFiendData.HEAD, R.layout.common_item_select_friend_head_layut)
    }

    override fun convert(holder: BaseViewHolder, item: SelectFiendData) {
        when (item.itemType) {
            SelectFiendData.ITEM -> bindFriend(holder, item)
            SelectFiendData.HEAD -> bindTitle(holder, item)
        }
    }

    /**
     * Fired by the header's select-all button with that header's data. The adapter changes no
     * selectState here, so the caller must update the items and rebind.
     */
    var selectAll: ((SelectFiendData) -> Unit)? = null
    private fun bindTitle(holder: BaseViewHolder, headData: SelectFiendData) {
        holder.getView<UTTextView>(R.id.titleView).text = headData.titleString
        val selectAll = holder.getView<UTTextView>(R.id.selectAll)
        // The button is changed only when it is out of step with the mode. Example: in single mode
        // with the button VISIBLE, both sides are true, so it becomes GONE. In multi mode with the
        // button GONE, both sides are false, so it becomes VISIBLE.
        val hitVisibility = selectAll.visibility == View.VISIBLE
        if (isSingleSelection == hitVisibility) {
            selectAll.visibility = if (isSingleSelection) View.GONE else View.VISIBLE
        }

        // Set again on each bind so the listener captures the header now bound to this recycled
        // holder.
        selectAll.singleClick {
            this@SelectDataAdapter.selectAll?.invoke(headData)
        }

        // The label follows isSelectAll. It shows the deselect text when the header is marked as
        // fully selected.
        if (headData.isSelectAll) {
            holder.getView<UTTextView>(R.id.selectAll).text =
                "common_notchoose_button".i18n()
        } else {
            holder.getView<UTTextView>(R.id.selectAll).text =
                "common_button_selectall".i18n()
        }
    }

    /**
     * Partial rebind path for payload notifications. It repeats only the icon and header-label
     * logic of the full bind, and leaves avatars and names as they are.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: SelectFiendData,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        if (item.itemType == SelectFiendData.ITEM) {
            // States 0 to 3 each map to one icon, with a separate icon set for single mode. Any
            // other value leaves the previous icon in place.
            val imageView = holder.getView<AppCompatImageView>(R.id.selectImageBnt)
            if (isSingleSelection) {
                when (item.selectState) {
                    0 -> imageView.setImageResource(R.drawable.ic_common_select_sing_2)
                    1 -> imageView.setImageResource(R.drawable.ic_common_select_sing_1)
                    2 -> imageView.setImageResource(R.drawable.ic_common_select_sing_4)
                    3 -> imageView.setImageResource(R.drawable.ic_common_select_sing_3)
                }
            } else {
                when (item.selectState) {
                    0 -> imageView.setImageResource(R.drawable.ic_common_select_2)
                    1 -> imageView.setImageResource(R.drawable.ic_common_select_1)
                    2 -> imageView.setImageResource(R.drawable.ic_common_select_4)
                    3 -> imageView.setImageResource(R.drawable.ic_common_select_3)
                }
            }
        }

        if (item.itemType == SelectFiendData.HEAD) {
            if (item.isSelectAll) {
                holder.getView<UTTextView>(R.id.selectAll).text =
                    "common_notchoose_button".i18n()
            } else {
                holder.getView<UTTextView>(R.id.selectAll).text =
                    "common_button_selectall".i18n()
            }
        }

    }

    private fun bindFriend(holder: BaseViewHolder, item: SelectFiendData) {
        // A row that carries a group is drawn from the group data even if it also has a session.
        if (item.group != null) {
            val group = item.group
            holder.getView<View>(R.id.avatarImage).visibility = View.GONE
            holder.getView<GroupAvatarView>(R.id.groupAvatar).visibility = View.VISIBLE
            holder.getView<GroupAvatarView>(R.id.groupAvatar)
                .showGroupAvatar(group?.groupAvatar, group?.customAvatar)
            val tvName = holder.getView<UTTextView>(R.id.nameTv)
            val tvTime = holder.getView<UTTextView>(R.id.timeTv)
            // With an empty keyword, the name still goes through getHighlightRemark, just with an
            // empty key.
            val key = getKeyWord?.invoke() ?: ""
            if (key.isEmpty()) {
                tvName.text = group?.groupName?.getHighlightRemark(
                    key, context.getColor(R.color.green_4ee9ca)
                )
            } else {
                tvName.text = group?.groupName?.getHighlightRemark(
                    key, context.getColor(R.color.green_4ee9ca)
                )
            }
            // The second line is never used for group rows.
            tvTime.visibility = View.GONE

        } else {
            // Only sessionType 1 and 0 are handled. A null session or any other type leaves the
            // recycled holder's avatar and text views unchanged.
            when (item.session?.session?.sessionType) {
                // 群组会话：显示群头像
                1 -> {
                    holder.getView<View>(R.id.avatarImage).visibility = View.GONE
                    holder.getView<GroupAvatarView>(R.id.groupAvatar).visibility = View.VISIBLE
                    holder.getView<GroupAvatarView>(R.id.groupAvatar).showGroupAvatar(
                        item.session?.session?.groupAvatar, item.session?.session?.avatarUrl
                    )
                    val tvName = holder.getView<UTTextView>(R.id.nameTv)
                    val tvTime = holder.getView<UTTextView>(R.id.timeTv)
                    val key = getKeyWord?.invoke() ?: ""
                    if (key.isEmpty()) {
                        tvName.text = item.session?.session?.name?.getHighlightRemark(
                            key, context.getColor(R.color.green_4ee9ca)
                        )
                    } else {
                        tvName.text = item.session?.session?.name?.getHighlightRemark(
                            key, context.getColor(R.color.green_4ee9ca)
                        )
                    }
                    tvTime.visibility = View.GONE
                }

                // 单人会话：显示对方头像
                0 -> {
                    // Both avatar views are set on every bind, because recycled holders may have
                    // shown a group before.
                    holder.getView<View>(R.id.avatarImage).visibility = View.VISIBLE
                    holder.getView<GroupAvatarView>(R.id.groupAvatar).visibility = View.GONE
                    holder.getView<AvatarOnlineImageView>(R.id.avatarImage).setData(
                        item.session?.owner?.avatar,
                        item.session?.owner?.showUserName
                    )
                    val tvName = holder.getView<UTTextView>(R.id.nameTv)
                    val tvAddress = holder.getView<UTTextView>(R.id.timeTv)
                    val key = getKeyWord?.invoke() ?: ""
                    if (key.isEmpty()) {
                        tvName.text = item.session?.owner?.showUserName?.getHighlightRemark(
                            key, context.getColor(R.color.green_4ee9ca)
                        )
                    } else {
                        tvName.text = item.session?.owner?.showUserName?.getHighlightRemark(
                            key, context.getColor(R.color.green_4ee9ca)
                        )
                        // The nickname line is filled only while searching. Its visibility is
                        // decided just below.
                        tvAddress.text =
                            ("user_profile_nickName_title".i18n() + ":" + item.session?.owner?.nickname).getHighlightRemark(
                                key, context.getColor(R.color.green_4ee9ca)
                            )
                    }
                    // The nickname line shows only when a keyword is present and the owner has a
                    // non-empty remark name. A null owner or a null remarkName hides it.
                    if (key.isEmpty()) {
                        tvAddress.visibility = View.GONE
                    } else {
                        val owner = item.session?.owner
                        if (owner?.remarkName?.isEmpty() == false) {
                            tvAddress.visibility = View.VISIBLE
                        } else {
                            tvAddress.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Same icon mapping as the payload path, so full and partial binds look the same.
        val imageView = holder.getView<AppCompatImageView>(R.id.selectImageBnt)
        if (isSingleSelection) {
            when (item.selectState) {
                0 -> imageView.setImageResource(R.drawable.ic_common_select_sing_2)
                1 -> imageView.setImageResource(R.drawable.ic_common_select_sing_1)
                2 -> imageView.setImageResource(R.drawable.ic_common_select_sing_4)
                3 -> imageView.setImageResource(R.drawable.ic_common_select_sing_3)
            }
        } else {
            when (item.selectState) {
                0 -> imageView.setImageResource(R.drawable.ic_common_select_2)
                1 -> imageView.setImageResource(R.drawable.ic_common_select_1)
                2 -> imageView.setImageResource(R.drawable.ic_common_select_4)
                3 -> imageView.setImageResource(R.drawable.ic_common_select_3)
            }
        }

        // The whole row is the tap target. onClick decides whether the tap changes anything.
        holder.itemView.singleClick {
            onClick(item)
        }
    }

    /**
     * Changes selection for the tapped item and for every row that refers to the same target. Each
     * changed row is refreshed with an empty payload, and its index is shifted by one when a
     * header layout sits in front of the data.
     */
    fun onClick(item: SelectFiendData) {
        // Rows in state 2 or 3 ignore taps entirely, and no callback fires.
        if (item.selectState == 2) return
        if (item.selectState == 3) return
        // Single mode works in two passes: clear every selected row, then select every row
        // matching the tapped target. Example: A(session 5, state 1), B(session 7, state 0),
        // C(session 7, state 0). Tapping B sets A to 0, then B and C to 1, then calls
        // onAddSingleFriend with B. onAddFriendBefore is not consulted here.
        if (isSingleSelection) {
            data.forEachIndexed { index, selectFiendData ->
                if (selectFiendData.selectState == 1) {
                    selectFiendData.selectState = 0
                    if (hasHeaderLayout()) notifyItemChanged(index + 1, "")
                    else notifyItemChanged(index, "")
                }
            }
            // The tapped item matches itself, so it is set to 1 and refreshed inside this loop.
            // That is why single mode needs no final notify.
            data.forEachIndexed { index, selectFiendData ->
                if (item.group != null) {
                    if (selectFiendData.group != null) {
                        if (item.group?.groupId == selectFiendData.group?.groupId) {
                            if (selectFiendData.selectState == 0) {
                                selectFiendData.selectState = 1
                                if (hasHeaderLayout()) notifyItemChanged(index + 1, "")
                                else notifyItemChanged(index, "")
                            }
                        }
                    }
                } else if (selectFiendData.sessionId == item.sessionId) {
                    if (selectFiendData.selectState == 0) {
                        selectFiendData.selectState = 1
                        if (hasHeaderLayout()) notifyItemChanged(index + 1, "")
                        else notifyItemChanged(index, "")
                    }
                }
            }
            onAddSingleFriend?.invoke(item)

        } else {
            if (item.group != null) {
                // Tapping a selected group deselects it, then clears every other selected row that
                // has the same groupId.
                if (item.selectState == 1) {
                    item.selectState = 0
                    onRemoveFriend?.invoke(item)
                    // The tapped item is already 0 here, so this loop skips it. The notify after
                    // the branches redraws it.
                    data.forEachIndexed { index, selectFiendData ->
                        if (selectFiendData.group != null) {
                            if (selectFiendData.group?.groupId == item.group?.groupId) {
                                if (selectFiendData.selectState == 1) {
                                    selectFiendData.selectState = 0
                                    if (hasHeaderLayout()) notifyItemChanged(index + 1, "")
                                    else notifyItemChanged(index, "")
                                }
                            }
                        }
                    }
                } else {
                    // Only an explicit false blocks the add. A null hook or a true result lets it
                    // go ahead.
                    if (onAddFriendBefore?.invoke(item) == false) {
                        return
                    }
                    item.selectState = 1
                    onAddFriend?.invoke(item)
                    // Marks the other rows for the same group as selected so duplicates stay in
                    // step.
                    data.forEachIndexed { index, selectFiendData ->
                        if (selectFiendData.group != null) {
                            if (selectFiendData.group?.groupId == item.group?.groupId) {
                                if (selectFiendData.selectState == 0) {
                                    selectFiendData.selectState = 1
                                    if (hasHeaderLayout()) notifyItemChanged(index + 1, "")
                                    else notifyItemChanged(index, "")
                                }
                            }
                        }
                    }
                }
            } else {
                // Session rows follow the same remove and add rules, matched by sessionId instead
                // of groupId.
                if (item.selectState == 1) {
                    item.selectState = 0
                    onRemoveFriend?.invoke(item)
                    data.forEachIndexed { index, selectFiendData ->
                        if (selectFiendData.sessionId == item.sessionId) {
                            if (selectFiendData.selectState == 1) {
                                selectFiendData.selectState = 0
                                if (hasHeaderLayout()) notifyItemChanged(index + 1, "")
                                else notifyItemChanged(index, "")
                            }
                        }
                    }
                } else {
                    if (onAddFriendBefore?.invoke(item) == false) {
                        return
                    }
                    item.selectState = 1
                    onAddFriend?.invoke(item)

                    //选中所有相同会话的项
                    data.forEachIndexed { index, selectFiendData ->
                        if (selectFiendData.sessionId == item.sessionId) {
                            if (selectFiendData.selectState == 0) {
                                selectFiendData.selectState = 1
                                if (hasHeaderLayout()) notifyItemChanged(index + 1, "")
                                else notifyItemChanged(index, "")
                            }
                        }
                    }
                }
            }

            // The tapped item's state was changed before the matching loops, which therefore skip
            // it. This refreshes its own row.
            if (hasHeaderLayout()) {
                notifyItemChanged(data.indexOf(item) + 1, "")
            } else {
                notifyItemChanged(data.indexOf(item), "")
            }
        }
    }
}
