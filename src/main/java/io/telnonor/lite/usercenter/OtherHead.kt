/*
 * Fills the user-card header shown for a user other than the viewer, reading every value from the
 * inherited friendInfo and writing into views of the shared binding. Each update override sets
 * visibility, text or images for one section and attaches single-click handlers that open
 * fragments, VIP pages or the map marker. Analytics events that need a friend type are posted from
 * coroutines started with launch. Most sections, including contact, distance, status and love,
 * appear only when friendInfo marks the user as a friend. updateDeleteAccount only hides views, so
 * its result holds only if it runs after the other updates.
 */
package io.telnonor.lite.usercenter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.mine.AvatarPhotoFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toColor
import io.cybezo.core.common.LanguageEnum
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.user.data.UserType
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.ui.im.view.IMConversationView
import io.cybezo.ui.mine.user.ContactFragment
import io.cybezo.ui.mine.user.UserSettingFragment
import io.cybezo.utils.CopyTextUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getDrawable
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * Subclass of UserCardHead that supplies the other-user versions of each section update; all state
 * comes from inherited members such as friendInfo, binding, fragment and from.
 */
class OtherHead(
    context: Context, attrs: AttributeSet? = null
) : UserCardHead(context, attrs) {

    /**
     * Shows the contact button only for friends who are not robots. Non-friends also lose the
     * status layout here, apart from anything updateState does.
     */
    override fun updateContact() {
        if (friendInfo.friendRelation == UserRelation.Friend.value) {
            // A null showName() falls back to an empty string, so showUserStatus always gets a
            // non-null name.
            showUserStatus(friendInfo.userId, friendInfo.showName() ?: "")
            if (friendInfo.userType == UserType.ROBOT.value) {
                binding.imgContact.visibility = View.GONE
            } else {
                binding.imgContact.visibility = View.VISIBLE
            }
            //联系人
            binding.imgContact.singleClick {
                // When the friend hides contacts, the click shows a one-button tip whose OK just
                // dismisses it.
                if (friendInfo.hideContact) {
                    TipsPopup(context, this)
                        .setCancelable(true)
                        .setType(1)
                        .hideTitle()
                        .setContent(i18n("general_contact_hidden"))
                        .setContentStyle(UTTextView.UTStyle.H3_Medium)
                        .setContentColor(ContextCompat.getColor(context, R.color.light_100))
                        .setOk(i18n("common_button_ok"))
                        .setOkClick { it.dismiss() }.showPopupWindow()
                    // Leaves only the click lambda, so neither ContactFragment nor the analytics
                    // event runs for hidden contacts.
                    return@singleClick
                }
                ContactFragment.open(fragment, friendInfo, from)
                // The friend-type lookup and the event run in a coroutine, so the click opens
                // ContactFragment without waiting for them.
                launch {
                    val friendType = Analyze.getAnalyzeFriendType(friendInfo.userId)
                    val data = HashMap<String, String?>()
                    data["friend_type"] = friendType
                    Analyze.event("user_card_friend_list_click", data)
                }
            }
        } else {
            binding.imgContact.visibility = View.GONE
            binding.lytState.visibility = View.GONE
        }
    }

    /**
     * The settings button is always made visible, but a click with a userId of zero or below does
     * nothing.
     */
    override fun updateSetting() {
        binding.imgSetting.visibility = View.VISIBLE
        //设置
        binding.imgSetting.singleClick {
            if (friendInfo.userId > 0) {
                fragment.navToFrag(UserSettingFragment()) {
                    // The whole friendInfo goes to the settings page as a Serializable under
                    // "userInfo".
                    putSerializable("userInfo", friendInfo)
                }
                launch {
                    val friendType = Analyze.getAnalyzeFriendType(friendInfo.userId)
                    val data = HashMap<String, String?>()
                    data["friend_type"] = friendType
                    Analyze.event("user_card_setting_click", data)
                }
            }
        }
    }

    override fun updateAvatar() {
        // Relations 0 and 1 never show a mood badge, whatever emotionInfo holds.
        if (friendInfo.friendRelation == 0 || friendInfo.friendRelation == 1) { //处理用户状态
            binding.mooidIm2.visibility = View.INVISIBLE
            binding.mooidIm3.visibility = View.INVISIBLE
            binding.moodIm.visibility = View.INVISIBLE
            // Resource id 0 clears the badge background and image, so a badge from an earlier bind
            // does not linger.
            binding.moodImBk.setBackgroundResource(0)
            binding.moodImBk.setImageResource(0)
        } else {
            val emotionInfo = friendInfo.emotionInfo
            if (emotionInfo == null) {
                binding.mooidIm2.visibility = View.INVISIBLE
                binding.mooidIm3.visibility = View.INVISIBLE
                binding.moodIm.visibility = View.INVISIBLE
                binding.moodImBk.setBackgroundResource(0)
                binding.moodImBk.setImageResource(0)
            } else {
                // Wall-clock expiry check where equality counts as expired. For example, with
                // expireTime 1000 and now 1000, the badge is hidden.
                if (System.currentTimeMillis() >= emotionInfo.emotionExpireTime) {
                    binding.mooidIm2.visibility = View.INVISIBLE
                    binding.mooidIm3.visibility = View.INVISIBLE
                    binding.moodIm.visibility = View.INVISIBLE
                    binding.moodImBk.setBackgroundResource(0)
                    binding.moodImBk.setImageResource(0)
                } else {
                    // A code of 0 or below inside the valid period changes nothing, so the badge
                    // views keep their earlier state.
                    if (emotionInfo.emotionCode > 0) {
                        binding.moodImBk.setBackgroundResource(R.mipmap.ic_mood_bk)
                        binding.mooidIm2.visibility = View.VISIBLE
                        binding.mooidIm3.visibility = View.VISIBLE
                        binding.moodIm.visibility = View.VISIBLE
                        // Codes 1 through 8 each choose their own mood image for moodIm.
                        when (emotionInfo.emotionCode) {
                            1 -> binding.moodIm.setImageResource(R.mipmap.ic_mood_1)
                            2 -> binding.moodIm.setImageResource(R.mipmap.ic_mood_2)
                            3 -> binding.moodIm.setImageResource(R.mipmap.ic_mood_3)
                            4 -> binding.moodIm.setImageResource(R.mipmap.ic_mood_4)
                            5 -> binding.moodIm.setImageResource(R.mipmap.ic_mood_5)
                            6 -> binding.moodIm.setImageResource(R.mipmap.ic_mood_6)
                            7 -> binding.moodIm.setImageResource(R.mipmap.ic_mood_7)
                            8 -> binding.moodIm.setImageResource(R.mipmap.ic_mood_8)
                        }
                        // A badge tap asks the map main screen, if one is found, to focus this
                        // friend's marker with the "my_mood" source.
                        binding.moodImBk.singleClick {
                            findMapMain()?.showFriendMarker(friendInfo.userId, "my_mood")
                        }
                    }

                }
            }
        }
        //头像
        binding.imgAvatar.visibility = View.VISIBLE
        // Null nickname or remark becomes an empty string before BusinessUtils builds the fallback
        // name shown with the avatar.
        binding.imgAvatar.setData(
            userid = friendInfo.userId,
            imgUrl = friendInfo.avatar,
            userName = BusinessUtils.getUserName(friendInfo.nickname ?: "", friendInfo.remark ?: ""),
            false,
            false,
            18f,
            isStar = friendInfo.star
        )
        binding.imgAvatar.setNameTextSize(24f)
        binding.imgAvatar.setStatusLayoutParams()
        //头像
        binding.imgAvatar.singleClick {
            // Opens the full avatar view only when a URL exists, tagged with "from_other".
            if (!friendInfo.avatar.isNullOrEmpty()) {
                fragment.navToFrag(AvatarPhotoFragment()) {
                    putString(AvatarPhotoFragment.KEY_URL, friendInfo.avatar)
                    putString(AvatarPhotoFragment.KEY_FROM, "from_other")
                }
            }
        }
        // The long-click handler is added only when the loaded config's auth list contains 1. A
        // null config skips it.
        launch {
            ConfigUtil.config?.apply {
                if (auth.contains(1)) {
                    onLongClick(fragment, friendInfo)
                }
            }
        }

    }

    override fun updateName() {
        // With a remark set, tvName shows the labelled original nickname, because updateNickname
        // puts the remark in the main name line.
        if (friendInfo.remark.isNullOrEmpty()) {
            binding.tvName.visibility = View.GONE
        } else {
            binding.tvName.visibility = View.VISIBLE
            binding.tvName.text =
                "${i18n("widget_default_name")}: ${friendInfo.nickname}"
        }
    }

    override fun updateVip() {
        //会员
        if (friendInfo.userMember?.isMember() == true) {
            binding.imgVip.setImageResource(R.drawable.ic_user_center_vip)
        } else {
            binding.imgVip.setImageResource(R.drawable.ic_user_center_unvip)
        }
        binding.imgVip.singleClick {
            NavService.vipNav.openVipIntroduction("user_card", "", "MEMBER_ICON")
        }
    }

    /**
     * The branch depends on the viewer's own membership from UserCenter, not on the viewed user's.
     */
    override fun updateVisitorStatus() {
        binding.tvHideVisitorLogStatus.visibility = View.VISIBLE
        val userCenter = UserCenter.getInstance(context)
        val isMember = userCenter.isMember()
        // Every branch replaces this drawable, and the final value is applied once at the end.
        var topDrawable = getDrawable(R.mipmap.ic_user_card_hide_visitor_log_b)
        if (isMember) {
            binding.tvHideVisitorLogStatus.background = ResourcesCompat.getDrawable(resources,R.color.light_20, null)


            val user = UserCenter.getInstance(context).currUser
            // A missing profile, config or flag anywhere in the chain defaults to true.
            val visitorStrangerEnabled = user?.profile?.configData?.visitorStrangerEnabled ?: true

            // For non-friends this overwrites friendInfo.invisible with the viewer's stranger
            // setting, so later readers of friendInfo see that value. Friends keep their own flag.
            if (friendInfo.friendRelation != UserRelation.Friend.value) {
                friendInfo.invisible = visitorStrangerEnabled
            }


            // A null invisible value counts as off and shows the open note.
            if (friendInfo.invisible == true) {
                topDrawable = getDrawable(R.mipmap.ic_user_card_hide_visitor_log_w)
                binding.tvHideVisitorLogStatus.text = i18n("invisible_doing_note")
            } else {
                topDrawable = getDrawable(io.telnonor.lite.modules.user.R.drawable.ic_user_card_hide_visitor_log_open_w)
                binding.tvHideVisitorLogStatus.text = i18n("invisible_open_note")
            }
            binding.tvHideVisitorLogStatus.setTextColor(context.toColor(io.telnonor.lite.modules.common.R.color.light_100))
            binding.tvHideVisitorLogStatus.singleClick {
                Analyze.clickBtn("user_card_invisible_mode", "user_card")
                NavService.vipNav.openVipIntroduction(
                    "user_card_invisible_mode",
                    "",
                    "HIDE_VISITOR_RECORDS"
                )
            }
        } else {
            // Non-members always see the generic title on the status background, but the click
            // leads to the same VIP page as for members.
            topDrawable = getDrawable(R.mipmap.ic_user_card_hide_visitor_log_b)
            binding.tvHideVisitorLogStatus.background =
                ResourcesCompat.getDrawable(resources, R.mipmap.bg_user_card_visitor_log_status, null)
            binding.tvHideVisitorLogStatus.setTextColor(context.toColor(io.telnonor.lite.modules.common.R.color.dark_100))
            binding.tvHideVisitorLogStatus.text = i18n("setting_invisible_title")
            binding.tvHideVisitorLogStatus.singleClick {
                Analyze.clickBtn("user_card_invisible_mode", "user_card")
                NavService.vipNav.openVipIntroduction(
                    "user_card_invisible_mode",
                    "",
                    "HIDE_VISITOR_RECORDS"
                )
            }
        }
        // Despite its name, topDrawable goes in the left (start) slot.
        binding.tvHideVisitorLogStatus.setCompoundDrawablesWithIntrinsicBounds(
            topDrawable, null, null, null
        )
    }

    override fun updateNickname() {
        binding.tvNickname.visibility = View.VISIBLE
        //昵称
        binding.tvNickname.showLottie(friendInfo.userMember?.isMember() ?: false)
        // The remark takes priority over the nickname in the main name line.
        if (friendInfo.remark.isNullOrEmpty()) {
            binding.tvNickname.text = friendInfo.nickname
        } else {
            binding.tvNickname.text = friendInfo.remark
        }
    }

    override fun updateID() {
        //id
        binding.tvID.text = "ID: ${friendInfo.userId}"
        // The tap copies the bare numeric ID, without the "ID: " prefix, and logs the click with
        // the friend type.
        binding.tvID.singleClick {
            CopyTextUtils.copyText(context, "${friendInfo.userId}")
            logFriendType(friendInfo, "user_card_id_click")
        }
    }

    override fun updateQRCode() {
        // The QR code is always hidden on another user's card.
        binding.imgQRCode.visibility = View.GONE
    }

    /**
     * A sex value matching none of the three constants leaves whatever image was set before.
     */
    override fun updateSex() {
        //性别
        if (friendInfo.sex == UserSex.FEMALE.sex) {
            binding.imgSex.setImageResource(R.drawable.ic_user_center_sex_female)
        } else {
            if (friendInfo.sex == UserSex.MALE.sex) {
                binding.imgSex.setImageResource(R.drawable.ic_user_center_sex_male)
            } else {
                if (friendInfo.sex == UserSex.OTHER.sex) {
                    binding.imgSex.setImageResource(R.drawable.ic_user_center_sex_other)
                }
            }
        }
    }

    override fun updateDistance() {
        //距离
        if (friendInfo.friendRelation == UserRelation.Friend.value) {
            binding.tvDistance.visibility = View.VISIBLE
            val userDistance = IMConversationView.getUserDistance(
                LatAndLng(
                    friendInfo.userPath?.latitude ?: 0.0, friendInfo.userPath?.longitude ?: 0.0
                )
            )
            // The distance is widened to Double for MetersUnitUtils to format with units.
            binding.tvDistance.text = MetersUnitUtils.getShowDistance(userDistance.toDouble())
        } else {
            binding.tvDistance.visibility = View.GONE
        }
    }

    override fun updateLove() {
        //爱情
        if (!friendInfo.isFriend()) {
            binding.tvLove.visibility = View.GONE
        } else {
            if (friendInfo.intimacy?.inLove == true) {
                binding.tvLove.visibility = View.VISIBLE
            } else {
                binding.tvLove.visibility = View.GONE
            }
        }
    }

    override fun updateSchool() {
        // 显示学校 简单的显示一下
        if (friendInfo.passSchoolNew?.authPass == true && friendInfo.passSchoolNew?.schoolInfos?.isNotEmpty() == true) {
            binding.tvSchool.visibility = View.VISIBLE
        } else {
            binding.tvSchool.visibility = View.GONE
        }
        var schoolName = ""
        // The school name comes from the current language in lowercase, with English as the
        // fallback. With an empty schoolInfos list, get(0) throws, and the catch leaves the name
        // empty.
        try {
            schoolName =
                friendInfo.passSchoolNew?.schoolInfos?.get(0)?.schoolName?.get(LanguageMgr.currLang.lowercase()) ?: ""
            if (schoolName.isEmpty()) {
                schoolName = friendInfo.passSchoolNew?.schoolInfos?.get(0)?.schoolName?.get(LanguageEnum.ENGLISH.language) ?: ""
            }
        } catch (error: Exception) {

        }
        binding.tvSchool.text = schoolName
        binding.tvSchool.singleClick {
            Analyze.event("stu_certification", HashMap<String, String?>().apply {
                // Priority is self, then star friend, then friend, else stranger. A starred user
                // is never reported as a plain friend.
                var userType = "stranger"
                if (UserCenter.getInstance(context).isSelf(friendInfo.userId)) {
                    userType = "self"
                } else if (friendInfo.star) {
                    userType = "star_friend"
                } else if (friendInfo.friendRelation == UserRelation.Friend.value) {
                    userType = "friend"
                }
                put("friend_type",userType)
            })
        }
    }

    override fun updateState() {
        //状态
        if (!friendInfo.isFriend()) {
            binding.lytState.visibility = View.GONE
        } else {
            // Passes the inherited userId here, while the click handler below uses
            // friendInfo.userId.
            showUserStatus(userId, friendInfo.showName() ?: "")
            binding.lytState.singleClick {
                // If isCNAndNoPerm reports a missing permission, the tap only posts true on
                // "key_cn_perm_req" and does not open the history.
                if (PermissionHelper.isCNAndNoPerm(context)) {
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                } else {
                    launch {
                        val friendType = Analyze.getAnalyzeFriendType(friendInfo.userId)
                        val data = HashMap<String, String?>()
                        data["friend_type"] = friendType
                        Analyze.event("user_card_status_click", data)
                    }
                    toUserHistoryStatus(friendInfo.userId, friendInfo.showName() ?: "", false)
                }
            }
        }
    }

    override fun updateRelation() {
        //关系
        binding.lytRelation.visibility = View.VISIBLE
        binding.btnAdd.run {
            setRoundRect(12f.dp)
        }
        binding.btnMessage.run {
            setRoundRect(12f.dp)
        }
        showFriendStatus(fragment, friendInfo, from, content, friendRequestSource)
    }

    override fun updateDeleteAccount() {
        // Base handling runs first. The block below only hides views, so nothing is restored for
        // accounts that are not cancelled.
        super.updateDeleteAccount()
        if (friendInfo.cancellation) {
            binding.imgContact.visibility = View.GONE
            // For a cancelled account, settings stays reachable only for friends, and every other
            // other-user section is hidden.
            if (friendInfo.friendRelation == UserRelation.Friend.value) {
                binding.imgSetting.visibility = View.VISIBLE
            } else {
                binding.imgSetting.visibility = View.GONE
            }
            binding.imgVip.visibility = View.GONE
            binding.imgSex.visibility = View.GONE
            binding.tvDistance.visibility = View.GONE
            binding.tvLove.visibility = View.GONE
            binding.tvSchool.visibility = View.GONE
            binding.lytState.visibility = View.GONE
            binding.lytRelation.visibility = View.GONE
        }
    }

}
