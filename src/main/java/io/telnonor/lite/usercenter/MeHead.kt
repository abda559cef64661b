/*
 * MeHead fills the user-card header for the viewer's own profile. Each update* override reads the
 * friendInfo, binding and fragment it inherits from UserCardHead, sets what one section shows and
 * attaches a single-click handler. Most handlers navigate through the host fragment or NavService.
 * Several handlers also record an analytics event inside launch, so opening the next screen does
 * not wait on the friend-type lookup. Some sections are hidden or left without an update of their
 * own, such as name, distance and relation.
 */
package io.telnonor.lite.usercenter

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.mine.AvatarPhotoFragment
import io.telnonor.lite.mine.MineFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.common.LanguageEnum
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserSex
import io.cybezo.ui.mine.user.AvatarModifyDialog
import io.cybezo.ui.mine.user.ContactFragment
import io.cybezo.ui.mine.user.NickModifyFragment
import io.cybezo.ui.mine.user.SexModifyFragment
import io.cybezo.ui.planet.certificate.StudentIdentityFragment
import io.cybezo.utils.CopyTextUtils
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * Takes an optional AttributeSet, so the view can be created from code or inflated from an XML
 * layout.
 */
class MeHead(context: Context, attrs: AttributeSet? = null) :
    UserCardHead(context, attrs) {
    /**
     * Overridden with an empty body, so this head makes no relation update of its own.
     */
    override fun updateRelation() {}
    override fun updateContact() {
        binding.imgContact.visibility = View.VISIBLE
        binding.imgContact.singleClick {
            // The screen opens first. The friend-type lookup and the "user_card_friend_list_click"
            // event then run in a launched coroutine, so navigation never waits on them.
            ContactFragment.open(fragment, friendInfo, "user_card")
            launch {
                val analyzeFriendType = Analyze.getAnalyzeFriendType(friendInfo.userId)
                val params = HashMap<String, String>()
                params["friend_type"] = analyzeFriendType
                Analyze.event("user_card_friend_list_click", params)
            }
        }
    }

    override fun updateSetting() {
        binding.imgSetting.visibility = View.VISIBLE
        binding.imgSetting.singleClick {
            fragment.navToFrag(MineFragment())
            Analyze.event("cb_set", hashMapOf("page_name" to "user_card", "button_name" to "set"))
        }
    }

    /**
     * Picks one of three mood states. With no emotionInfo, or one whose expiry is at or before
     * now, it shows the setting icon. Otherwise it shows the matching mood image. Then it renders
     * the avatar and its click target.
     */
    override fun updateAvatar() {
        val emotionInfo = friendInfo.emotionInfo
        Log.e("xwb", "updateAvatar-> ${emotionInfo?.emotionCode}")
        friendInfo.emotionInfo?.let { info ->
            if (info.emotionExpireTime <= System.currentTimeMillis()) {
                binding.moodIm.setImageResource(0)
                binding.moodImBk.setImageResource(R.mipmap.ic_mood_setting)
                binding.moodImBk.singleClick {
                    launch {
                        val analyzeFriendType = Analyze.getAnalyzeFriendType(friendInfo.userId)
                        Analyze.clickBtn("my_mood", "user_card", hashMapOf("friend_type" to analyzeFriendType))
                        NavService.appNav.openMyMood("", info.userEmotionId)
                    }
                }
            } else {
                // Only codes 1 to 8 get an image. A larger code still clears the background and
                // makes moodIm visible, but moodIm keeps whatever image it last had. A code of 0
                // or below changes neither image.
                if (info.emotionCode > 0) {
                    binding.moodImBk.setImageResource(0)
                    binding.moodIm.visibility = View.VISIBLE
                    //设置表情
                    when (info.emotionCode) {
                        1 -> {
                            binding.moodIm.setImageResource(R.mipmap.ic_mood_1)
                        }

                        2 -> {
                            binding.moodIm.setImageResource(R.mipmap.ic_mood_2)
                        }

                        3 -> {
                            binding.moodIm.setImageResource(R.mipmap.ic_mood_3)
                        }

                        4 -> {
                            binding.moodIm.setImageResource(R.mipmap.ic_mood_4)
                        }

                        5 -> {
                            binding.moodIm.setImageResource(R.mipmap.ic_mood_5)
                        }

                        6 -> {
                            binding.moodIm.setImageResource(R.mipmap.ic_mood_6)
                        }

                        7 -> {
                            binding.moodIm.setImageResource(R.mipmap.ic_mood_7)
                        }

                        8 -> {
                            binding.moodIm.setImageResource(R.mipmap.ic_mood_8)
                        }
                    }
                }
                // Expiry is checked again at click time because the card can stay open past
                // emotionExpireTime. For example, the mood expires 1000 ms after render and the
                // click comes 2000 ms after render. The difference is then negative, so the mood
                // screen opens with a null id and no event is logged.
                binding.moodImBk.singleClick {
                    if (info.emotionExpireTime - System.currentTimeMillis() <= 0) {
                        NavService.appNav.openMyMood("", null)
                    } else {
                        launch {
                            val analyzeFriendType = Analyze.getAnalyzeFriendType(friendInfo.userId)
                            Analyze.clickBtn(
                                "my_mood",
                                "user_card",
                                hashMapOf("friend_type" to analyzeFriendType)
                            )
                            NavService.appNav.openMyMoodEnd(
                                "user_card",
                                info.emotionCode,
                                info.emotionExpireTime,
                            )
                        }
                    }
                }
            }
        } ?: let {
            // With no emotionInfo at all, the card looks like the expired case, but the click
            // passes a null emotion id and logs nothing.
            binding.moodIm.setImageResource(0)
            binding.moodImBk.setImageResource(R.mipmap.ic_mood_setting)
            binding.moodImBk.singleClick {
                NavService.appNav.openMyMood("", null)
            }
        }
        binding.imgAvatar.setData(friendInfo.avatar, friendInfo.nickname, 18f)
        binding.imgAvatar.setNameTextSize(24f)
        // The camera badge shows only when there is no avatar. This matches the click handler
        // below, which opens the modify dialog in that same case.
        if (friendInfo.avatar.isNullOrEmpty()) {
            binding.imgCamera.visibility = View.VISIBLE
        } else {
            binding.imgCamera.visibility = View.GONE
        }
        binding.imgAvatar.singleClick {
            if (!friendInfo.avatar.isNullOrEmpty()) {
                // With an avatar, the full-view fragment gets the URL and the "from_me" source tag
                // as arguments.
                fragment.navToFrag(AvatarPhotoFragment(), {
                    putString(AvatarPhotoFragment.KEY_URL, friendInfo.avatar)
                    putString(AvatarPhotoFragment.KEY_FROM, "from_me")
                })
            } else {
                fragment.navToFrag(AvatarModifyDialog(), "AvatarModifyDialog")
            }
        }
        // 配置中 auth 含 1 时启用长按操作
        val config = ConfigUtil.config
        // When config or its auth list is null, contains is never called and no long-press handler
        // is attached here.
        if (config != null && config.auth != null && config.auth.contains(1)) {
            onLongClick(fragment, friendInfo)
        }
    }

    override fun updateName() {
        // The plain name line is hidden on the own card. tvNickname shows the name instead.
        binding.tvName.visibility = View.GONE
    }

    override fun updateNickname() {
        binding.tvNickname.visibility = View.VISIBLE
        // The Lottie effect runs only for a confirmed member. A null userMember counts as not a
        // member.
        binding.tvNickname.showLottie(friendInfo.userMember?.isMember() ?: false)
        binding.tvNickname.text = BusinessUtils.getUserName(friendInfo.nickname ?: "", friendInfo.remark)
        binding.tvNickname.singleClick {
            fragment.navToFrag(NickModifyFragment())
        }
    }

    /**
     * The VIP icon follows membership. A null userMember gets the non-member icon.
     */
    override fun updateVip() {
        if (friendInfo.userMember?.isMember() == true){
            binding.imgVip.setImageResource(R.drawable.ic_user_center_vip)
        }else{
            binding.imgVip.setImageResource(R.drawable.ic_user_center_unvip)
        }
        binding.imgVip.singleClick{
            // The checks run in order self, star, friend, stranger, and the first match wins. A
            // self card is therefore reported as "self" even when star is set.
            val from = if (UserCenter.getInstance(context).isSelf(friendInfo.userId)){
                "self"
            }else if (friendInfo.star){
                "star_friend"
            }else if (friendInfo.friendRelation == UserRelation.Friend.value){
                "friend"
            }else{
                "stranger"
            }
            Analyze.event("user_card_vip_clicked", hashMapOf("friend_type" to from,"from" to "user_card_vip_logo"))
            NavService.vipNav.openVipIntroduction("user_card_vip_logo","")
        }
    }

    override fun updateID() {
        binding.tvID.text = "ID: ${friendInfo.userId}"
        binding.tvID.singleClick {
            // The numeric user id is copied as its decimal string, without the "ID: " prefix shown
            // in the label.
            CopyTextUtils.copyText(context, friendInfo.userId.toString())
            logFriendType(friendInfo,"user_card_id_click")
        }
    }

    override fun updateQRCode() {
        binding.imgQRCode.visibility = View.VISIBLE
        binding.imgQRCode.singleClick { }
    }

    override fun updateSex() {
        // A sex value that matches none of the three enum values sets no image, so imgSex keeps
        // its previous drawable. The click still opens SexModifyFragment.
        if (friendInfo.sex == UserSex.FEMALE.sex) {
            binding.imgSex.setImageResource(R.drawable.ic_user_center_sex_female)
        } else if (friendInfo.sex == UserSex.MALE.sex) {
            binding.imgSex.setImageResource(R.drawable.ic_user_center_sex_male)
        } else if (friendInfo.sex == UserSex.OTHER.sex) {
            binding.imgSex.setImageResource(R.drawable.ic_user_center_sex_other)
        }
        binding.imgSex.singleClick {
            fragment.navToFrag(SexModifyFragment())
        }
    }

    override fun updateDistance() {
        binding.tvDistance.visibility = View.GONE
    }

    override fun updateLove() {
        // A null intimacy is treated the same as not in love, so the tag is hidden.
        if (friendInfo.intimacy?.inLove == true) {
            binding.tvLove.visibility = View.VISIBLE
        } else {
            binding.tvLove.visibility = View.GONE
        }
    }

    override fun updateSchool() {
        binding.tvSchool.visibility = View.VISIBLE
        // A name is shown only when authPass is true and at least one school entry exists. Only
        // the first entry is used.
        if (friendInfo.passSchoolNew?.authPass == true && friendInfo.passSchoolNew?.schoolInfos?.isNotEmpty() == true){
            var str = ""
            try {
                // The name is looked up by the lowercased current language. A missing or empty
                // entry falls back to the English lookup.
                str = friendInfo.passSchoolNew?.schoolInfos?.get(0)?.schoolName?.get(LanguageMgr.currLang.lowercase())?.toString() ?: ""
                if (str == ""){
                    str = friendInfo.passSchoolNew?.schoolInfos?.get(0)?.schoolName?.get(LanguageEnum.ENGLISH.language)?.toString() ?: ""
                }
            }catch (e:Exception){}
            binding.tvSchool.text = str
        } else {
            // An unverified or empty school record shows the localized verification prompt
            // instead.
            binding.tvSchool.text = "user_identity_approve_button".i18n()
        }
        binding.tvSchool.singleClick {
            launch {
                Analyze.event(
                    "stu_certification",
                    hashMapOf("friend_type" to Analyze.getAnalyzeFriendType(userId))
                )
            }
            // The event coroutine is started before navigation, but StudentIdentityFragment opens
            // without waiting for it.
            StudentIdentityFragment.open(fragment, friendInfo)
        }
    }

    override fun updateState() {
        val nickName = friendInfo.showName() ?: ""
        // The status line is labelled with showName(), or an empty string when that is null.
        showUserStatus(userId, nickName)
        binding.lytState.singleClick {
            // When PermissionHelper reports CN without permission, the click only posts true on
            // the "key_cn_perm_req" bus key and opens nothing. Any other case logs the click and
            // opens the status history.
            if (PermissionHelper.isCNAndNoPerm(context)) {
                LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
            } else {
                launch {
                    val analyzeFriendType = Analyze.getAnalyzeFriendType(friendInfo.userId)
                    Analyze.event(
                        "user_card_status_click",
                        hashMapOf("friend_type" to analyzeFriendType)
                    )
                }
                toUserHistoryStatus(
                    friendInfo.userId, friendInfo.showName() ?: "",
                    true
                )
            }
        }
    }

    override fun updateVisitorStatus() {
        // On the own card this step only writes a log line. No visitor status is shown.
        Log.e("updateVisitorStatus", "ME---updateVisitorStatus")
    }
}
