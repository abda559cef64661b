/*
 * Binds rows of the friend picker list. Title rows show text. Friend rows show a group or
 * single-user avatar, a name with the search keyword highlighted, and a selection icon driven by
 * selectState. Selection state lives in each SelectFriendBean. A click flips it between 0 and 1 on
 * every row with the same sessionId and calls the host's callbacks. Those rows are then refreshed
 * with a payload, so the payload overload of convert redraws only the icon.
 */
package io.cybezo.ui.im.selectFriend

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getHighlightRemark
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

/**
 * Nullable, so only an exact true turns on the star marker; null behaves like false.
 */
class SelectFriendAdapter(val isShowStar: Boolean? = false) :
    BaseMultiItemQuickAdapter<SelectFriendBean, BaseViewHolder>(null) {

    /**
     * Read on every bind; if it is unset the keyword is the empty string.
     */
    var getKeyWord: (() -> String)? = null
    var onAddFriend: ((Session) -> Unit)? = null
    var onRemoveFriend: ((Session) -> Unit)? = null
    /**
     * When this returns true for a session, clicking its unselected row does nothing.
     */
    var isSelectFriend: ((Session) -> Boolean)? = null
    var isShowRemark: ((Session) -> Boolean)? = null
    var maxSelectFriendCount: Int = Int.MAX_VALUE

    /**
     * Each itemType needs a registered layout; a FRIEND row uses one layout and a TITLE row
     * another.
     */
    init {
        addItemType(SelectFriendBean.FRIEND, R.layout.item_select_friend_user_layout)
        addItemType(SelectFriendBean.TITLE, R.layout.item_select_friend_title_layout)
    }

    /**
     * An itemType other than FRIEND or TITLE binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: SelectFriendBean) {
        when (item.itemType) {
            SelectFriendBean.FRIEND -> bindFriend(holder, item)
            SelectFriendBean.TITLE -> bindTitle(holder, item)
        }
    }

    private fun bindTitle(holder: BaseViewHolder, item: SelectFriendBean) {
        val title = holder.getView<UTTextView>(R.id.titleTv)
        title.text = item.titleString
    }

    private fun bindFriend(holder: BaseViewHolder, item: SelectFriendBean) {
        val session = item.session
        // sessionType 1 is drawn as a group and 0 as a single user. Any other value skips straight
        // to the icon and click handling. Both branches set the visibility of both avatar views,
        // because recycled holders switch between group and user rows.
        if (session?.session?.sessionType == 1) {
            holder.getView<View>(R.id.avatarImage).visibility = View.GONE
            holder.getView<View>(R.id.groupAvatar).visibility = View.VISIBLE
            holder.getView<GroupAvatarView>(R.id.groupAvatar).showGroupAvatar(
                item.session?.session?.groupAvatar,
                item.session?.session?.avatarUrl
            )
            val nameText = holder.getView<UTTextView>(R.id.nameTv)
            val desText = holder.getView<UTTextView>(R.id.timeTv)
            var keyWordStr = ""
            getKeyWord?.let {
                keyWordStr = it.invoke()
            }
            nameText.text =
                item.session?.session?.name?.getHighlightRemark(keyWordStr, context.getColor(R.color.green_4ee9ca))
            // Group rows never show the description line.
            desText.visibility = View.GONE
        } else if (session?.session?.sessionType == 0) {
            holder.getView<View>(R.id.avatarImage).visibility = View.VISIBLE
            holder.getView<View>(R.id.groupAvatar).visibility = View.GONE
            val avatarImage = holder.getView<AvatarOnlineImageView>(R.id.avatarImage)
            val avatar = item.session?.owner?.avatar
            val name = item.session?.owner?.showUserName
            // The star shows only when owner.star equals 1; a missing star counts as 0.
            if (isShowStar == true) {
                val star = item.session?.owner?.star ?: 0
                avatarImage.setData(avatar, name, 0f, star == 1)
            } else {
                avatarImage.setData(avatar, name)
            }
            val nameText = holder.getView<UTTextView>(R.id.nameTv)
            val desText = holder.getView<UTTextView>(R.id.timeTv)
            var keyWordStr = ""
            getKeyWord?.let {
                keyWordStr = it.invoke()
            }
            val originNameStr = item.session?.owner?.showUserName

            // With no keyword the plain display name is shown. The description text is not set
            // here and is hidden below.
            if (keyWordStr.isEmpty()) {
                val byRemarkStr = item.session?.owner?.showUserName?.getHighlightRemark(keyWordStr, context.getColor(R.color.green_4ee9ca))
                nameText.text = byRemarkStr
            } else {
                val originName = originNameStr?.getHighlightRemark(keyWordStr, context.getColor(R.color.green_4ee9ca))
                val nickNameStr = item.session?.owner?.nickname?.getHighlightRemark(keyWordStr, context.getColor(R.color.green_4ee9ca))
                nameText.text = originName
                val nameDesStr = i18n("user_profile_nickName_title")
                desText.text = "${nameDesStr}:$nickNameStr"
            }
            // The description shows only when there is a keyword and a non-empty remarkName. For
            // example, with keyword "an" and remarkName "" it stays hidden even though its text
            // was set.
            val remarkName = item.session?.owner?.remarkName ?: ""
            desText.visibility =
                if (!keyWordStr.isEmpty() && remarkName.isNotEmpty()) View.VISIBLE else View.GONE
        }
        val selectImage = holder.getView<AppCompatImageView>(R.id.selectImage)
        // 0 unselected, 1 selected, 2 not clickable; any other value keeps the image the recycled
        // view already had.
        when (item.selectState) {
            0 -> {
                selectImage.setImageResource(R.drawable.ic_select_friend_3)
            }

            1 -> {
                selectImage.setImageResource(R.drawable.ic_select_friend_2)
            }

            2 -> {
                selectImage.setImageResource(R.drawable.ic_select_friend_1)
            }
        }
        holder.itemView.forbidSimulateClick()
        holder.itemView.setOnClickListener {
            // Clicks within 800 ms of the previous one are dropped unless the view is Checkable.
            // For example, a click 500 ms after the last is ignored.
            val clickTime = System.currentTimeMillis()
            if ((clickTime - holder.itemView.lastClickTime > 800L) || holder.itemView is Checkable) {
                holder.itemView.lastClickTime = clickTime
                //这里将选择逻辑单独实现
                if (item.session == null || item.selectState == 2) return@setOnClickListener
                //更新item数据1勾选 0未勾选
                if (item.selectState == 1) {
                    //如果已经选择了，再次点击时 则是 取消选择 否则是选择
                    item.selectState = 0
                    // The host is told before sibling rows are updated.
                    item.session?.let { it1 -> onRemoveFriend?.invoke(it1) }
                    // The same sessionId can sit in more than one row. Every such row in state 1
                    // is cleared so all copies match; rows in state 2 are left alone.
                    data.forEachIndexed { index, selectFriendBean ->
                        if (selectFriendBean.sessionId == item.sessionId && selectFriendBean.selectState == 1) {
                            selectFriendBean.selectState = 0
                            notifyItemChanged(index, "")
                        }
                    }
                } else {
                    // A veto from isSelectFriend leaves the state and the callbacks untouched.
                    if (item.session?.let { isSelectFriend?.invoke(it) } == true) return@setOnClickListener
                    item.selectState = 1
                    item.session?.let { it1 -> onAddFriend?.invoke(it1) }
                    data.forEachIndexed { index, selectFriendBean ->
                        if (selectFriendBean.sessionId == item.sessionId && selectFriendBean.selectState == 0) {
                            selectFriendBean.selectState = 1
                            notifyItemChanged(index, "")
                        }
                    }
                }
                // The clicked bean was changed before the loop, so the loop skips it and it is
                // refreshed here. indexOf finds the first bean equal under data-class equality.
                notifyItemChanged(data.indexOf(item), "")
            }
        }
    }

    /**
     * Payload refreshes reach this overload. Only the icon is redrawn, and the click listener from
     * the last full bind stays attached.
     */
    override fun convert(holder: BaseViewHolder, item: SelectFriendBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val selectImage = holder.getView<AppCompatImageView>(R.id.selectImage)
        when (item.selectState) {
            0 -> {
                selectImage.setImageResource(R.drawable.ic_select_friend_3)
            }

            1 -> {
                selectImage.setImageResource(R.drawable.ic_select_friend_2)
            }

            2 -> {
                selectImage.setImageResource(R.drawable.ic_select_friend_1)
            }
        }
    }
}
