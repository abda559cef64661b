/*
 * Renders one friend cell for the discover friends list from a DiscoverFriendInfo. fillData sets
 * the unread whats-up marker and fills the avatar. It then sets the status icon through
 * setUserStatus and showIcon, and last the name through initHighlight. keyWorld is the only state
 * besides the bound views and must be set before fillData for a search match to be highlighted.
 */
package io.cybezo.ui.discover.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.WhatsUpState
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.getHighlightRemark
import io.telnonor.lite.view.LottieTextView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.discover.DiscoverFriendsFr
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.utils.matching
import io.cybezo.utils.matchingEnd
import io.cybezo.utils.matchingFirst

class ItemDiscoverFrView : ConstraintLayout {
    /**
     * Search keyword; a blank value turns highlighting off in initHighlight.
     */
    var keyWorld: String = ""
    private var loveAvatar: AvatarOnlineImageView? = null
    private var whatsUp: AppCompatImageView? = null
    private var userState: LottieAnimationView? = null
    private var name: LottieTextView? = null

    private val highColor = Color.parseColor("#4EE9CA")

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context, attr, defStyleAttr, 0
    ) {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.item_combo_friends, this)
        loveAvatar = view.findViewById(R.id.iv_avatar)
        whatsUp = view.findViewById(R.id.iv_whats_up)
        userState = view.findViewById(R.id.anim_user_status)
        name = view.findViewById(R.id.tv_name)
    }

    fun fillData(item: DiscoverFriendsFr.DiscoverFriendInfo) {
        val isUnRead = item.friend?.whatsUpState == WhatsUpState.UNREAD
        if (isUnRead) {
            whatsUp?.visibility = VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift
            // between read and unread friends.
            whatsUp?.visibility = INVISIBLE
        }
        loveAvatar?.setData(
            item.friend?.userId ?: 0, item.friend?.avatar,
            BusinessUtils.getUserName(item.friend?.nickname ?: "", item.friend?.remark),
            isOnline = false,
            isShowNow = item.friend?.hasUnReadImgNow ?: false && !isUnRead
        )

        setUserStatus(item)
        initHighlight(item)
    }

    private fun setUserStatus(item: DiscoverFriendsFr.DiscoverFriendInfo) {
        userState?.let {
            // Stopping first keeps an animation from an earlier fillData from playing on after the
            // icon changes or the view is hidden.
            it.cancelAnimation()
            val statusInfo = item.userStatus
            if (statusInfo != null) {
                it.showIcon(statusInfo)
            } else if (it.visibility == VISIBLE) {
                it.visibility = GONE
            }
        }
    }

    /**
     * Status 1000 and status 50 with iconType 0 get fixed drawables; every other status is drawn
     * by iconType, and an unknown iconType leaves the view visible with its previous image.
     */
    private fun LottieAnimationView.showIcon(statusInfo: UserStatusManager.StatusInfo) {
        val iconUrl = statusInfo.iconUrl
        // This check comes first, so an empty iconUrl hides the icon even for the fixed-drawable
        // statuses.
        if (iconUrl.isNullOrEmpty()) {
            if (visibility == VISIBLE) visibility = GONE
            return
        }
        if (visibility != VISIBLE) visibility = VISIBLE

        if (statusInfo.userStatus == 1000) {
            this.setImageResource(R.drawable.ic_user_status_sleep_black)
        } else if (statusInfo.userStatus == 50 && statusInfo.iconType == 0) {
            // 无法确定地点
            this.setImageResource(R.drawable.ic_unknown_place_type)
        } else {
            // 图标类型: 0 资源 id, 1 图片地址, 2 lottie 动画
            when (statusInfo.iconType) {
                // For iconType 0, iconUrl must hold a numeric resource id; toInt throws
                // NumberFormatException otherwise.
                0 -> this.setImageResource(iconUrl.toInt())
                1 -> {
                    load(iconUrl)
                }

                2 -> {
                    // Lottie's setAnimation(String) loads by asset name, so for iconType 2 iconUrl
                    // holds an asset name.
                    this.setAnimation(iconUrl)
                    this.playAnimation()
                }
            }
        }
    }

    private fun initHighlight(item: DiscoverFriendsFr.DiscoverFriendInfo) {
        val inputRemark = BusinessUtils.getUserName(
            item.friend?.nickname ?: "", item.friend?.remark ?: ""
        )
        // A cell with an empty display name is hidden but keeps its slot.
        if (inputRemark.isEmpty()) {
            visibility = INVISIBLE
        } else {
            visibility = VISIBLE
        }
        name?.let {
            it.showLottie(item.contact?.contactEntity?.memberStatus ?: false)
            // Highlighting needs a non-blank keyWorld and a match by the private String.matching
            // below; otherwise the plain name is shown in light_100.
            if (keyWorld.isNotBlank() && inputRemark.matching()) {
                it.text = inputRemark.getHighlightRemark(keyWorld, highColor)
            } else {
                it.text = BusinessUtils.getUserName(
                    item.friend?.nickname ?: "", item.friend?.remark
                )
                it.setTextColor(ContextCompat.getColor(it.context, R.color.light_100))
            }
        }
    }

    /**
     * Returns true when matchingFirst, the imported one-argument matching, or matchingEnd accepts
     * keyWorld against this string; all three are always evaluated.
     */
    private fun String.matching(): Boolean {
        val first = this.matchingFirst(keyWorld)
        val middle = this.matching(keyWorld)
        val end = this.matchingEnd(keyWorld)
        return first || middle || end
    }
}
