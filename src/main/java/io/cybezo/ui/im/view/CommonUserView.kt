/*
 * Renders one user row: avatar, name with a gender icon, school badge and name, distance, a
 * group-owner mark, a group label, and a right-side area whose content depends on the user's
 * relation to the signed-in user. setData fills all of these from a CommonUser and wires the
 * add-friend icon. A tap on that icon runs addFriend, which reports progress through integer codes
 * that switch between the icon, the progress bar and the requested text. On success the new
 * relation is written back into the same CommonUser and passed to notifyRelationCallBack.
 * setOnItemClick attaches the row tap separately, and setData sets the visibility of the
 * right-side views in every relation branch, so rebinding a row does not depend on its earlier
 * state.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewCommonUerBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.checkUrlIsNull
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.SchoolInfo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.ui.im.IMUserRequestFragment
import io.cybezo.ui.mine.pops.ColorTextViewUtil
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.GroupLabelHelper
import kotlinx.coroutines.launch

class CommonUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : BaseView(context, attrs, def) {

    /**
     * Inflated with this view as parent and attached at once, so every child view exists when the
     * constructor finishes; all other members reach the child views through this binding.
     */
    private val binding: ViewCommonUerBinding =
        ViewCommonUerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Exposes the avatar view to callers; setData overwrites its content on each bind.
     */
    val imgAvatar: AvatarOnlineImageView = binding.imgAvatar

    /**
     * Group-specific data. setData shows a group label only when labelId and labelName are both
     * non-null, and a usable labelIcon replaces the avatar image.
     */
    data class CommonUserGroup(
        var groupId: Long?,
        var isGroupOwner: Boolean,
        var labelId: Int?,
        var labelName: String?,
        var labelColor: String?,
        var labelIcon: String? = null
    )

    data class CommonUserContact(
        var any: Any? = null
    )

    data class CommonUserFriend(
        var any: Any? = null
    )

    /**
     * Input for one row. relation is compared against UserRelation values, and setData may change
     * it in place: to SELF for the signed-in user, or to Self_send_FriendRequest after a
     * successful request. Callers holding the same instance therefore see the update.
     */
    data class CommonUser(
        var from: String,
        var userId: Long,
        var isVip: Boolean,
        var avatar: String? = null,
        var nickname: String? = null,
        var remark: String? = null,
        var isStar: Boolean = false,
        var isShowNow: Boolean = false,
        var gender: Int = 0,
        var distance: Double = 0.0,
        var relation: Int = -1, //用户与联系人关系
        var schoolAuthPass: Boolean =false,//是否大学生认证
        var passSchool: List<SchoolInfo>? = null,//大学生认证学校信息
        var groupUser: CommonUserGroup? = null,//group相关
        var contactUser: CommonUserContact? = null,//contact相关
        var friendUser: CommonUserFriend? = null,//friend 相关
        var friendRequestSource: FriendRequestSource? = null, //申请好友来源
    )



    fun setData(user: CommonUser,notifyRelationCallBack: (Int)->Unit) {
        /**
         * The display name combines nickname (empty when null) and remark through BusinessUtils;
         * the same value is used for the avatar, the name text and the label-icon avatar.
         */
        val name = BusinessUtils.getUserName(user.nickname ?: "", user.remark)
        binding.imgAvatar.setData(
            user.userId, user.avatar, name, false, user.isShowNow,
            round = 10f,
            isStar = user.isStar
        )
        binding.imgAvatar.setSize(Size(48, 48))
        binding.tvName.text = "$name "
        if (user.isVip) {
            if (binding.tvName.text.length <= 3) {
                binding.tvName.setTextViewColor(
                    Color.parseColor("#66FF00"),
                    Color.parseColor("#E3FF12"),
                    Color.parseColor("#FF5035"),
                    Color.parseColor("#FF19BA")
                )
            } else {
                binding.tvName.setTextViewColor(
                    Color.parseColor("#66FF00"),
                    Color.parseColor("#E3FF12"),
                    Color.parseColor("#FF5035"),
                    Color.parseColor("#FF19BA")
                )
            }
        } else {
            binding.tvName.setTextViewColor(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF")
            )
        }
        val genderImg = BusinessUtils.getGenderImg(user.gender)
        val icon = ContextCompat.getDrawable(context, genderImg)
        /**
         * The gender drawable goes on the end side of the name and replaces any icon left from a
         * previous bind.
         */
        binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)

        /**
         * Badge choice: the verified icon when schoolAuthPass is set; the unverified icon when it
         * is not set but a school list exists; hidden otherwise.
         */
        if (user.schoolAuthPass){
            binding.imgSchool.isVisible = true
            binding.imgSchool.setImageResource(R.drawable.ic_student_verified)
        } else {
            if (user.passSchool.isNullOrEmpty()) {
                binding.imgSchool.isVisible = false
            } else {
                binding.imgSchool.isVisible = true
                binding.imgSchool.setImageResource(R.drawable.ic_student_unverified)
            }
        }

        /**
         * Takes the first school's name in the current language, falling back to the "en" entry
         * when that lookup is null or empty. For example, currLang "fr" with only an "en" entry
         * yields the en name. The result can be null if neither key exists.
         */
        val schoolName = if (user.passSchool.isNullOrEmpty()) {
            ""
        } else {
            user.passSchool?.getOrNull(0)?.schoolName?.get(LanguageMgr.currLang).let {
                if (user.passSchool?.getOrNull(0)?.schoolName == null
                    || it.isNullOrEmpty() || it == "") {
                    user.passSchool?.getOrNull(0)?.schoolName?.get("en")
                } else it
            }
        }
        binding.tvSchoolName.text = schoolName
        //学校信息
        binding.schoolItem.isVisible = !schoolName.isNullOrEmpty() || binding.imgSchool.isVisible

        /**
         * Your own row forces relation to SELF before the distance and right-side checks below,
         * whatever the caller passed. It also gives the right-side text its own gradient.
         */
        if (user.userId == KVUser.getUserId() ) {
            user.relation = UserRelation.SELF.value
            ColorTextViewUtil.setVGradient(
                binding.tvRightNotice,
                Color.parseColor("#4EE9CA"),
                Color.parseColor("#A989FF")
            )
        } else {
            ColorTextViewUtil.setVGradient(
                binding.tvRightNotice,
                Color.parseColor("#99FFFFFF"),
                Color.parseColor("#99FFFFFF")
            )
        }

        //距离
        if (user.relation != UserRelation.SELF.value) {
            // Distance is shown only for friends and mutual follows; strangers, pending requests,
            // self and any other value keep it hidden.
            if (user.relation == UserRelation.Friend.value || UserRelation.COMMON_MUTUAL.value == user.relation) { // 联系人 或者好友
                binding.tvDistance.isVisible = true
                MetersUnitUtils.showDistance(binding.tvDistance, user.distance)
            } else {
                binding.tvDistance.isGone = true
            }
        } else {
            binding.tvDistance.isGone = true
        }
        /**
         * Right side: a stranger gets only the add icon, the requested, mutual and self states get
         * text, and Friend or unmatched values hide the whole area.
         */
        if (user.relation == UserRelation.Stranger.value) {
            //陌生人
            binding.imgRightNotice.isVisible = true
            if (binding.tvRightNotice.isVisible) {
                binding.tvRightNotice.isGone = true
            }
            if (!binding.flRight.isVisible){
                binding.flRight.isVisible = true
            }
        } else if (user.relation == UserRelation.FriendRequest.value) {
            //申请加好友中
            if (!binding.tvRightNotice.isVisible) {
                binding.tvRightNotice.isVisible = true
            }
            if (binding.imgRightNotice.isVisible) {
                binding.imgRightNotice.isGone = true
            }
            binding.tvRightNotice.text = i18n("common_requested_title")
            if (!binding.flRight.isVisible){
                binding.flRight.isVisible = true
            }
        } else if (user.relation == UserRelation.Friend.value) {
            //好友
            if (binding.tvRightNotice.isVisible) {
                binding.tvRightNotice.isGone = true
            }
            if (binding.imgRightNotice.isVisible) {
                binding.imgRightNotice.isGone = true
            }
            if (binding.flRight.isVisible) {
                binding.flRight.isGone = true
            }
        } else if (user.relation == UserRelation.COMMON_MUTUAL.value){
            //互关
            if (!binding.flRight.isVisible){
                binding.flRight.isVisible = true
            }
            if (!binding.tvRightNotice.isVisible) {
                binding.tvRightNotice.isVisible = true
            }
            if (binding.imgRightNotice.isVisible) {
                binding.imgRightNotice.isGone = true
            }
            binding.tvRightNotice.text = i18n("common_mutual_title")
        } else if (user.relation == UserRelation.SELF.value){
            //自己
            if (!binding.flRight.isVisible){
                binding.flRight.isVisible = true
            }
            if (!binding.tvRightNotice.isVisible) {
                binding.tvRightNotice.isVisible = true
            }
            if (binding.imgRightNotice.isVisible) {
                binding.imgRightNotice.isGone = true
            }
            binding.tvRightNotice.text = i18n("common_you_title")
        } else if (user.relation == UserRelation.Self_send_FriendRequest.value) {
            //自己发出了好友请求
            if (!binding.flRight.isVisible){
                binding.flRight.isVisible = true
            }
            binding.imgRightNotice.isGone = true
            if (!binding.tvRightNotice.isVisible) {
                binding.tvRightNotice.isVisible = true
            }
            // Only this branch sets a colour resource on the text, on top of the gradient applied
            // earlier in this bind.
            binding.tvRightNotice.setTextColor(context.resources.getColor(R.color.light_60))
            binding.tvRightNotice.text = i18n("common_requested_title")
        } else {
            // Any relation value not matched above, including the default -1, hides the right-side
            // area.
            binding.imgRightNotice.isGone = true
            if (binding.tvRightNotice.isVisible) {
                binding.tvRightNotice.isGone = true
            }
            if (binding.flRight.isVisible) {
                binding.flRight.isGone = true
            }
        }

        binding.imgGroupOwner.isVisible = user.groupUser?.isGroupOwner == true

        /**
         * Reset first so a reused row does not keep a previous user's label when groupUser is
         * null.
         */
        binding.rlGroupLabel.isGone = true
        user.groupUser?.let {
            if (it.labelId != null && it.labelName != null) {
                binding.rlGroupLabel.isVisible = true
                binding.rlGroupLabel.background = null
                // A missing groupId becomes 0 and a missing colour becomes an empty string before
                // the helper receives them.
                GroupLabelHelper.setLabel(
                    groupId = it.groupId ?: 0, userId = user.userId, targetName = it.labelName
                        ?: "", it.labelColor ?: "", binding.rlGroupLabel, binding.tvLabelName
                )
                // When checkUrlIsNull returns a value, the avatar is set a second time with the
                // label icon, replacing the user avatar set above.
                if (it.labelIcon.checkUrlIsNull() != null) {
                    binding.imgAvatar.setData(it.labelIcon, name, isStar = user.isStar)
                }
            } else {
                binding.rlGroupLabel.isGone = true
            }
        }
        binding.imgRightNotice.apply {
            forbidSimulateClick()
            // Each bind replaces the listener, so the closure refers to the user instance from the
            // latest setData call.
            setOnClickListener {
                // Taps within 800 ms of the last recorded click are ignored unless the view is
                // Checkable. For example, a tap at 1000 ms after one recorded at 500 ms is
                // dropped.
                if (System.currentTimeMillis() - getLastClickTime() > 800 || this is Checkable) {
                    setLastClickTime(System.currentTimeMillis())
                    // Codes from addFriend: 0 before the request, 1 on ApiResult.Success, 2 on any
                    // other result. The views switch between the icon, the progress bar and the
                    // requested text to match.
                    addFriend(user.userId, user.from, user.friendRequestSource) {
                        when (it) {
                            0 -> { //开始
                                if (binding.imgRightNotice.isVisible) {
                                    binding.imgRightNotice.isGone = true
                                }
                                if (!binding.mProgressBar.isVisible) {
                                    binding.mProgressBar.isVisible = true
                                }
                            }
                            1 -> { //成功
                                // Relation is updated on the shared CommonUser and reported to the
                                // caller, so a later rebind shows the requested state instead of
                                // the add icon.
                                user.relation = UserRelation.Self_send_FriendRequest.value
                                notifyRelationCallBack(UserRelation.Self_send_FriendRequest.value)
                                if (binding.imgRightNotice.isVisible) {
                                    binding.imgRightNotice.isGone = true
                                }
                                if (binding.mProgressBar.isVisible) {
                                    binding.mProgressBar.isGone = true
                                }
                                if (!binding.tvRightNotice.isVisible) {
                                    binding.tvRightNotice.isVisible = true
                                }
                                binding.tvRightNotice.text = i18n("common_requested_title")
                            }
                            2 -> { //失败
                                // Failure brings back the add icon and hides the progress bar, so
                                // another tap can retry.
                                if (!binding.imgRightNotice.isVisible) {
                                    binding.imgRightNotice.isVisible = true
                                }
                                if (binding.mProgressBar.isVisible) {
                                    binding.mProgressBar.isGone = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The row tap uses the same 800 ms gate as the add icon; calling this again replaces the
     * previous handler.
     */
    fun setOnItemClick(click: () -> Unit) {
        binding.rootView.apply {
            forbidSimulateClick()
            setOnClickListener {
                if (System.currentTimeMillis() - getLastClickTime() > 800 || this is Checkable) {
                    setLastClickTime(System.currentTimeMillis())
                    click()
                }
            }
        }
    }

    /**
     * Sends the request through the ContactModule registered in IMMgr.moduleMap inside launch, and
     * reports progress through callBack.
     */
    private fun addFriend(
        userId: Long, from: String, friendRequestSource: FriendRequestSource?, callBack: (Int) -> Unit
    ) {
        launch {
            callBack(0)
            val moduleClass = ContactModule::class
            // A missing module is logged and thrown as a RuntimeException after callBack(0) has
            // already run.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as ContactModule
            module.addFriend(userId, friendRequestSource).let {
                if (it is ApiResult.Success) {
                    callBack(1)
                } else {
                    // Any non-success result shows a toast with from "apply_upal" before code 2 is
                    // sent.
                    IMUserRequestFragment.showHandleFriendRequestToast(
                        context, it, from = "apply_upal"
                    )
                    callBack(2)
                }
            }
        }
        // The analytics event is sent from addFriend itself, outside the result branches, so every
        // call logs it whatever the request returns.
        val args = linkedMapOf<String, Any?>(
            "upal_id" to userId,
            "from" to from
        )
        Analyze.event("apply_upal", args)
    }

}
