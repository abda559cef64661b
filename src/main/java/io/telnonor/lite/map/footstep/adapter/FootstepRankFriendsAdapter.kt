/*
 * Binds friends' exploration rankings to list rows and marks the signed-in user's row.
 * onBindViewHolder reads the current user's id just before the base class calls convert, so each
 * bind compares rows against whoever is signed in at that moment. convert turns the row position
 * into a rank, tints the top row, loads a rounded avatar at a fixed size and prints the name over
 * the avatar when there is no avatar URL.
 */
package io.telnonor.lite.map.footstep.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.toColor
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.LottieTextView
import io.cybezo.core.user.UserCenter
import io.cybezo.data.map.UserRankResBean
import io.cybezo.utwidget.utils.toPX

class FootstepRankFriendsAdapter(
) :
    BaseQuickAdapter<UserRankResBean, BaseViewHolder>(R.layout.adapter_item_footstep_rank_friends) {

    /**
     * Stays -1 when no user is signed in.
     */
    private var userId = -1L
    private val avatarSize = 48F.toPX
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        userId = UserCenter.getInstance(context).currUser?.id ?: -1L
        super.onBindViewHolder(holder, position)
    }

    override fun convert(holder: BaseViewHolder, item: UserRankResBean) {
        // Header rows are subtracted, so the first data row gets rank 01 and counts as the top row
        // for the colours below.
        val position = holder.layoutPosition - headerLayoutCount
        val nickName = BusinessUtils.getUserName(item.nickname, item.remark)
        // The marker appears only on the user's own row, with a separate icon when that row is
        // first.
        holder.setVisible(R.id.mine_iv, item.userId == userId)
            .setImageResource(
                R.id.mine_iv,
                if (item.userId == userId && position == 0) R.drawable.icon_rank_mine_2 else R.drawable.icon_rank_mine
            )
            .setText(R.id.rank_tv, getNumber(position + 1))
            .setTextColor(
                R.id.rank_tv,
                context.toColor(if (position == 0) R.color.rank_first else R.color.light_100)
            )
            .setText(R.id.avatar_name_tv, if (TextUtils.isEmpty(item.avatar)) nickName else "")
            .setText(R.id.name_tv, nickName)
            .setTextColor(
                R.id.name_tv,
                context.toColor(if (position == 0) R.color.rank_first else R.color.light_100)
            )
            .setText(R.id.percent_tv, "${item.explorationValue}%")
        holder.getView<ImageView>(R.id.avatar_iv).url(item.avatar.getSizeUrl(avatarSize, avatarSize), radius = 12f)
        // A null membership counts as not a member.
        holder.getView<LottieTextView>(R.id.name_tv).showLottie(item.userMember?.isMember() ?: false)
    }

    private fun getNumber(position: Int): String {
        return if (position < 10) {
            "0${position}"
        } else {
            "${position}"
        }
    }
}
