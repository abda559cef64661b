package io.cybezo.ui.discover.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.WhatsUpState
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.getHighlightRemark
import io.telnonor.lite.view.LottieTextView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.discover.DiscoverFriendsFr.DiscoverFriendInfo
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.utils.matching
import io.cybezo.utils.matchingEnd
import io.cybezo.utils.matchingFirst
import io.cybezo.utwidget.utils.i18n

class DiscoverFriendsAdapter :
    BaseQuickAdapter<DiscoverFriendInfo, BaseViewHolder>(R.layout.item_all_discover_friends) {
    var keyWorld = ""

    private val highColor = Color.parseColor("#4EE9CA")


    override fun convert(holder: BaseViewHolder, item: DiscoverFriendInfo) {
        val whatsUpState = item.friend?.whatsUpState
        holder.setGone(
            R.id.iv_whats_up, whatsUpState != WhatsUpState.UNREAD
        )

        val avatarView = holder.getView<AvatarOnlineImageView>(R.id.iv_avatar)
        // An item with pos 10089 is drawn as the invite entry: local icon, translated label and
        // hidden status, with no status lookup or highlighting.
        if (item.pos == 10089) {
            avatarView.setResImgForLocal(R.mipmap.ic_add_discover_list)
            holder.getView<LottieTextView>(R.id.tv_name).text = i18n("common_lbs_invite")
            val statusView = holder.getView<LottieAnimationView>(R.id.anim_user_status)
            statusView.visibility = View.INVISIBLE
        } else {
            val userId = item.friend?.userId ?: 0L
            val avatar = item.friend?.avatar
            val nick = BusinessUtils.getUserName(item.friend?.nickname ?: "",  item.friend?.remark)
            // The unread-image flag is passed only when the whats-up marker is hidden, so both are
            // never shown together.
            avatarView.setData(
                userId,
                avatar,
                nick,
                isShowNow = item.friend?.hasUnReadImgNow == true && whatsUpState != WhatsUpState.UNREAD,
                isOnline = false
            )
            setUserStatus(holder, item)
            initHighlight(holder, item)
        }
        // Every branch now gives start 16 and end 0, so position changes nothing until the values
        // differ.
        val position = holder.absoluteAdapterPosition

        val marginStart: Int
        val marginEnd: Int
        if (position == 0) {
            marginStart = 16.0.toPX
            marginEnd = 0.0.toPX
        } else if (position == data.size - 1) {
            marginStart = 16.0.toPX
            marginEnd = 0.0.toPX
        } else {
            marginStart = 16.0.toPX
            marginEnd = 0.0.toPX
        }


        // Margins are set on every bind because holders are reused and would keep the last row's
        // values.
        val avatarLay = holder.getView<View>(R.id.iv_avatar)
        val avatarParams = avatarLay.layoutParams as ViewGroup.MarginLayoutParams
        avatarParams.marginStart = marginStart
        avatarLay.layoutParams = avatarParams
        val rootView = holder.getView<View>(R.id.rootView)
        val rootParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
        rootParams.marginEnd = marginEnd
        rootView.layoutParams = rootParams
    }


    private fun setUserStatus(holder: BaseViewHolder, item: DiscoverFriendInfo) {
        val animUserStatus = holder.getView<LottieAnimationView>(R.id.anim_user_status)
        // The view is reset first because a reused holder may still be playing another user's
        // animation.
        animUserStatus.visibility = View.VISIBLE
        animUserStatus.cancelAnimation()

        val userId = item.friend?.userId ?: 0L
        // statuses 100 and 51 are never shown in this list
        val list = UserStatusManager
            .getInstance()
            .getStatusInfo(userId)
            .filter {
                it.userStatus != 100 &&
                        it.userStatus != UserStatusManager.STATUS_STAY
            }
        // If no status is left after filtering, the icon is hidden.
        if (list.size == 0) {
            if (animUserStatus.visibility == View.VISIBLE) {
                animUserStatus.visibility = View.GONE
            }
            return
        }
        // statuses 21 and 31 take precedence over the rest
        val foregroundStateInfo = list.firstOrNull {
            it.userStatus == 21 || it.userStatus == 31
        }

        // With no 21 or 31 entry, the first remaining status is shown.
        foregroundStateInfo?.let {
            showIcon(it, animUserStatus)
        } ?: let {
            showIcon(list[0], animUserStatus)
        }
    }

    private fun showIcon(statusInfo: UserStatusManager.StatusInfo, animUserStatus: LottieAnimationView) {
        val iconUrl = statusInfo.iconUrl
        // An empty iconUrl hides the icon even for statuses 1000 and 50, because this check runs
        // before their fixed drawables.
        if (iconUrl.isNullOrEmpty()) {
            if (animUserStatus.visibility == View.VISIBLE) {
                animUserStatus.visibility = View.GONE
            }
            return
        }
        if (animUserStatus.visibility != View.VISIBLE) {
            animUserStatus.visibility = View.VISIBLE
        }
        if (statusInfo.userStatus == 1000) {
            animUserStatus.setImageResource(R.drawable.ic_user_status_sleep_black)
            return
        }
        if (statusInfo.userStatus == 50) {
            // Status 50 with icon type 0 uses a fixed drawable instead of reading iconUrl as a
            // resource id.
            if (statusInfo.iconType == 0) {
                animUserStatus.setImageResource(R.drawable.ic_unknown_place_type)
                return
            }
        }
        // icon type: 0 = resource id, 1 = image url, 2 = lottie animation
        when (statusInfo.iconType) {
            0 -> {
                // iconUrl must be an integer string, or toInt throws NumberFormatException.
                val resId = iconUrl.toInt()
                animUserStatus.setImageResource(resId)
            }

            1 -> {
                (animUserStatus as ImageView).load(iconUrl)
            }

            2 -> {
                animUserStatus.setAnimation(iconUrl)
                animUserStatus.playAnimation()
            }
        }
    }

    private fun initHighlight(holder: BaseViewHolder, item: DiscoverFriendInfo) {
        val userName = item.friend?.nickname ?: ""
        val nameView = holder.getView<LottieTextView>(R.id.tv_name)
        nameView.showLottie(item.contact?.contactEntity?.memberStatus ?: false)
        // A blank keyword skips highlighting. A nickname match is tried before a remark match.
        if (keyWorld.isNotBlank() && matching(userName)) {
            nameView.text = userName.getHighlightRemark(
                keyWorld, highColor
            )
            return
        }

        val remark = item.friend?.remark ?: ""
        if (keyWorld.isNotBlank() && matching(remark)) {
            nameView.text = remark.getHighlightRemark(
                keyWorld, highColor
            )
            return
        }
        nameView.text = BusinessUtils.getUserName(item.friend?.nickname ?: "", item.friend?.remark)
        nameView.setTextColor(
            ContextCompat.getColor(
                nameView.context, R.color.light_100
            )
        )
    }


    private fun matching(text: String): Boolean {
        // True if any of the start, anywhere or end matchers accepts keyWorld.
        return text.matchingFirst(keyWorld) || text.matching(keyWorld) || text.matchingEnd(keyWorld)
    }
}
