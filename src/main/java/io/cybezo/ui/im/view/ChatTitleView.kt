/*
 * A chat screen's title bar that shows the partner's name, a typing hint, distance, app presence,
 * battery and network status, or a group title with its setting and ban icons. The hosting screen
 * pushes data in through the show* and set* methods, and the view keeps the last name, star, VIP
 * flag, distance, network mode and friend info so it can rebuild the title or decide what a click
 * does. Each show* that changes a status item ends by calling updateUserStatusView so the dividers
 * between visible items stay right. Network calls and distance updates run in coroutines started
 * with launch from BaseView.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewChatTitleBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.BatteryLayout
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.net.TelnonorRepo
import io.cybezo.utils.StartMiniAppUtil
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class ChatTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {
    val mBinding: ViewChatTitleBinding
    /**
     * Cached by showChatTitle so showTitle can restore the title after showTyping replaced it.
     */
    private var star: Boolean? = false
    private var name: String? = ""
    private var vip: Boolean? = false
    private var distance: Double? = 0.0
    private var mRecommend: Int? = null
    private var mAuditStatus: Int? = null
    private var mUserInfo: FriendInfo? = null
    /**
     * Last reported power, read by the battery click handler to decide whether to show the error
     * popup.
     */
    var mPower = 0

    /**
     * Network mode from showNetView; it starts at -1, so the eye click does nothing until
     * showNetView has set it to 0.
     */
    private var mode = -1

    init {
        mBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_chat_title, this, true
        )
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Listeners are attached once, here; they read mode, mUserInfo and mPower when clicked,
        // not when attached.
        initEvent()
    }

    private fun initEvent() {
        mBinding.vWifiView.onEyeViewClick = setOnEyeViewClick@{
            // Any mode other than 0 ignores the click, and no analytics event is sent.
            if (mode != 0) {
                return@setOnEyeViewClick
            }
            Analyze.event("wifi_name_click", hashMapOf())
            val userProfile = UserCenter.getInstance(context).currUser
            val isOld = userProfile?.profile?.member?.isMember()

            // A null profile or member gives isOld null and takes the non-member branch.
            if (isOld == true) {
                // If the wifi name is already shown, the eye toggles straight away without asking
                // the server.
                if (mBinding.vWifiView.isShowWifiName()) {
                    mBinding.vWifiView.setEyeStatus()
                } else {
                    // Otherwise the server decides: if the chat partner is on the permission list,
                    // the eye toggles, and if not, the intro mini app opens with false and 3.
                    getUserStatusPermissionList {
                        if (it) {
                            mBinding.vWifiView.setEyeStatus()
                        } else {
                            StartMiniAppUtil.toStartUserStatusFinApp(
                                "scout_active_intro ",
                                context,
                                this,
                                false,
                                mUserInfo?.userId ?: 0,
                                mUserInfo?.showName() ?: "",
                                3
                            )
                        }
                    }
                }
            } else {
                // Non-members always get the mini app, with true and 2, and no server call.
                StartMiniAppUtil.toStartUserStatusFinApp(
                    "scout_active_intro ",
                    context,
                    this,
                    true,
                    mUserInfo?.userId ?: 0,
                    mUserInfo?.showName() ?: "",
                    2
                )
            }

        }

        mBinding.vBattery.apply {
            // The handler below keeps its own 800 ms debounce through the view's stored last click
            // time.
            forbidSimulateClick(this)
            setOnClickListener {
                val current = System.currentTimeMillis()
                val lastClickTime = getLastClickTime()
                // Example: a tap 500 ms after the last one is ignored, a tap 900 ms later goes
                // through; a Checkable view skips the check.
                if (current - lastClickTime > 800 || this is Checkable) {
                    setLastClickTime(current)
                    (this as BatteryLayout).run {
                        // A power outside 0..100, such as -1 or 101, shows an error tip; a normal
                        // reading does nothing on click.
                        if (mPower < 0 || mPower > 100) {
                            TipsPopup(this@ChatTitleView.context, this@ChatTitleView).setType(1)
                                .setTitle(i18n("common_battery_error_title"))
                                .setContent(i18n("common_battery_error_note"))
                                .setOk(i18n("common_gotIt_button"))
                                .setOkClick { it.dismiss() }.showPopupWindow()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs asynchronously; ret is called once, from inside the coroutine, not before this method
     * returns.
     */
    private fun getUserStatusPermissionList(ret: (ret: Boolean) -> Unit) {
        launch {
            when (val result = TelnonorRepo.imApi.getUserStatusPermissionList()) {
                is ApiResult.Success -> {
                    // True only if the returned id list contains the current partner's userId;
                    // with no partner set it looks up null.
                    ret.invoke(result.data.contains(mUserInfo?.userId))
                }

                else -> {
                    // Every non-success result is treated as no permission.
                    ret.invoke(false)
                }
            }
        }
    }

    fun showChatTitle(name: String, star: Boolean?, isVip: Boolean) {
        this.star = star
        this.name = name
        this.vip = isVip
        mBinding.tvTitleName.text = name
        mBinding.tvTitleName.showLottie(isVip)
        // 更新titlebar
        val drawable = if (star == true) {
            AppCompatResources.getDrawable(
                context, R.mipmap.ic_user_star
            )
        } else null
        mBinding.tvTitleName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

    }

    fun showTyping(msg: String) {
        mBinding.tvTitleName.text = msg
        mBinding.tvTitleName.showLottie(false)
        // Typing also hides the distance row; showTitle brings back both the name and the
        // distance.
        mBinding.llTitleDistance.visibility = GONE
    }

    fun showTitle() {
        // Replays the cached values; vip falls back to false if it is null.
        name?.also { showChatTitle(it, star, vip ?: false) }
        distance?.also { showDistance(it) }
    }

    fun showDistance(distance: Double) {
        this.distance = distance
        launch {
            // The distance row is only shown for friends; with no friend info, or any other
            // relation, it stays hidden.
            if (mUserInfo != null && mUserInfo?.friendRelation == UserRelation.Friend.ordinal) {
                // Zero or negative distance hides the row even for a friend.
                mBinding.llTitleDistance.visibility = if (distance > 0) View.VISIBLE else GONE
                MetersUnitUtils.showDistance(mBinding.tvTitleDistance, distance)
                updateUserStatusView()
            } else {
                mBinding.llTitleDistance.visibility = GONE
            }
            updateUserStatusView()
        }
    }

    // The first visible status item hides its leading divider; items before it are hidden.
    private fun updateUserStatusView() {
        // If no child is visible, showPos stays 0 and the container's own visibility is not
        // changed.
        var showPos = 0
        // Example: children gone, visible, visible give showPos 1; child 0 stays gone, child 1
        // loses its divider, child 2 shows its divider.
        for (per in 0..<mBinding.llStatusRotView.childCount) {
            val childView =
                mBinding.llStatusRotView.getChildAt(per)
            if (childView.visibility == VISIBLE) {
                mBinding.llStatusRotView.visibility = VISIBLE
                showPos = per
                break
            }
        }

        for (per in 0..<mBinding.llStatusRotView.childCount) {
            val childView =
                mBinding.llStatusRotView.getChildAt(per) as LinearLayout
            if (per == showPos) {
                childView.getChildAt(0).visibility = GONE
            } else {
                if (per < showPos) {
                    childView.visibility = GONE
                } else {
                    // Gone items after the first visible one are left alone, so a later show* can
                    // bring them back with their divider state reset.
                    if (childView.visibility == VISIBLE) {
                        childView.getChildAt(0).visibility = VISIBLE
                    }
                }
            }
        }
    }

    fun showSchoolData(mUserInfo: FriendInfo) {
    }

    fun setUserInfo(mUserInfo: FriendInfo) {
        this.mUserInfo = mUserInfo
    }

    fun showTitleAppStatus(isVisible: Boolean) {
        mBinding.llInApp.visibility = if (isVisible) VISIBLE else GONE
        updateUserStatusView()
    }

    fun showBattery(power: Int, isCharge: Boolean = false) {
        mPower = power
        mBinding.vBattery.setPower(power, isCharge)
        // The battery row follows this title view's own visibility, not the power value.
        mBinding.llChatBattery.visibility = if (visibility == VISIBLE) VISIBLE else GONE
        updateUserStatusView()
    }

    fun showNetView(mode: Int, name: String) {
        this.mode = mode
        // Same rule as the battery row; the mode is also cached for the eye click.
        mBinding.llNetStatus.visibility = if (visibility == VISIBLE) VISIBLE else GONE
        mBinding.vWifiView.setNetMode(mode, name)
        updateUserStatusView()
    }

    fun showLocationIcon(isVisible: Boolean) {
        mBinding.ivChatLocation.visibility = if (isVisible) VISIBLE else GONE
    }

    fun showTitleType(sessionType: Int) {
        // Type 1 shows the group title block; every other value shows the single chat title.
        if (sessionType == 1) {
            mBinding.chatLlTitle.visibility = GONE
            mBinding.groupChatClTitle.visibility = VISIBLE
        } else {
            mBinding.chatLlTitle.visibility = VISIBLE
            mBinding.groupChatClTitle.visibility = GONE
        }
    }

    fun showGroupName(name: String?) {
        mBinding.groupTvTitleName.text = name
    }


    fun showLottie(isShow: Boolean) {
        mBinding.groupTvTitleName.showLottie(isShow)
    }

    fun showGroupSettingStatus(recommend: Int?, auditStatus: Int?) {
        mRecommend = recommend
        mAuditStatus = auditStatus
        // Only recommend 1 can show the icon: audit 1 gives the off image, 0 the on image, and
        // anything else or null hides it.
        if (recommend != null && recommend == 1) {
            if (auditStatus != null && auditStatus == 1) {
                mBinding.ivChatGroupInfoSetting.visibility = VISIBLE
                mBinding.ivChatGroupInfoSetting.setImageResource(R.mipmap.ic_im_chat_group_setting_off)
            } else if (auditStatus != null && auditStatus == 0) {
                mBinding.ivChatGroupInfoSetting.visibility = VISIBLE
                mBinding.ivChatGroupInfoSetting.setImageResource(R.mipmap.ic_im_chat_group_setting_on)
            } else {
                mBinding.ivChatGroupInfoSetting.visibility = GONE
            }
        } else {
            mBinding.ivChatGroupInfoSetting.visibility = GONE
        }
    }

    fun showGroupBanned(isBanned: Boolean) {
        // INVISIBLE rather than GONE keeps the icons' space, so the group title layout does not
        // shift when banned.
        mBinding.ivChatGroupLocation.visibility = if (isBanned) INVISIBLE else VISIBLE
        mBinding.ivChatGroupInfo.visibility = if (isBanned) INVISIBLE else VISIBLE
    }
}
