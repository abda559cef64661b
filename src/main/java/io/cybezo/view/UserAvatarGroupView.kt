/*
 * Shows group member avatars in a list where every item after the first is pulled left onto its
 * neighbour. showAvatar keeps the full list for listData but gives the adapter at most five
 * entries, taken from the end of the list in reverse order. The item decoration applies the
 * overlap.
 */
package io.cybezo.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.utwidget.utils.toPX

class UserAvatarGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mListView: RecyclerView

    private val mUserAvatarAdapter: UserAvatarAdapter by lazy { UserAvatarAdapter() }

    private val mGroupAvatarList = mutableListOf<GroupUserAvatarEntity>()

    init {
        // Calling inflate with this as root returns this view, so the RecyclerView is found among
        // the inflated children.
        mListView =
            LayoutInflater.from(context).inflate(R.layout.view_user_avatar_group, this)
                .findViewById(R.id.rv_user_avatar_group)

        mListView.addItemDecoration(ItemDecoration())
        mListView.adapter = mUserAvatarAdapter
    }

    //显示头像，根据传入头像数量 大于5 显示，5个
    fun showAvatar(list: MutableList<GroupUserAvatarEntity>?) {

        // The entries are copied, so listData keeps every entry even when only five are shown, and
        // later changes to the caller's list do not alter it.
        mGroupAvatarList.clear()
        if (list != null) {
            mGroupAvatarList.addAll(list)
            //倒序 显示前5个头像
            val reversedList = list.reversed().toMutableList()

            if (reversedList.size > 5) {
                // After reversal this shows the last five of the original list. For [a..g] it
                // shows g, f, e, d, c. subList is a view backed by the reversed copy.
                mUserAvatarAdapter.setNewInstance(reversedList.subList(0, 5))
            } else {
                mUserAvatarAdapter.setNewInstance(reversedList)
            }

        } else {
            // A null list empties both the stored list and the adapter.
            mUserAvatarAdapter.setNewInstance(null)
        }
    }

    /**
     * Returns the live backing list, which the next showAvatar call clears and refills.
     */
    val listData: List<GroupUserAvatarEntity>
        get() = mGroupAvatarList


    data class GroupUserAvatarEntity(
        val userId: Long,
        val avatar: String?,
        var labelIcon: String?,
        val nickname: String?
    )


    inner class UserAvatarAdapter :
        BaseQuickAdapter<GroupUserAvatarEntity, BaseViewHolder>(R.layout.item_user_group_avatar) {

        override fun convert(holder: BaseViewHolder, item: GroupUserAvatarEntity) {
            val userImageView = holder.getView<AvatarImageView>(R.id.av_item_user_avatar_group)
            userImageView.setNameTextSize(4f)
            // A non-empty labelIcon is shown in place of the avatar image, and a null nickname is
            // passed as an empty string.
            userImageView.showAvatar(
                item.nickname.orEmpty(),
                if (item.labelIcon.isNullOrEmpty()) item.avatar else item.labelIcon,
                round = 15f
            )
        }
    }

    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val index = parent.getChildAdapterPosition(view)
            // Views without an adapter position, such as ones being removed, keep the offsets set
            // by super.
            if (index == RecyclerView.NO_POSITION) return

            if (index == 0) {
                outRect.left = 0
            } else {
                // Every item after the first gets a left offset of -13 converted by toPX, so it is
                // drawn that far left of its normal slot, over its neighbour in a left-to-right
                // row.
                outRect.left = (-13f).toPX
            }
        }
    }
}
