/*
 * Shows the bottom bar of a footstep card: the owner's own card gets a visitor summary, and a
 * friend's card gets a send-message prompt, with more and share buttons shown or hidden per
 * footstep. The host calls init to set the source tag and listener, then setData for each
 * footstep. setVisitInfo runs a coroutine that asks the listener for visitors, then fills in
 * names, avatars and a count, and logs an analytics event. The view is its own LifecycleOwner, so
 * that coroutine is tied to the view being attached to a window. Click handlers read the latest
 * footstep and visitor list through the listener.
 */
package io.telnonor.lite.map.footstep.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.map.data.VisitUserInfo
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.footstep.listener.FootstepBackgroundListener
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewFootstepBackgroudBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FootstepBackgroundView : FrameLayout, LifecycleOwner {

    /**
     * Replaced on every detach, so the next attach starts a new lifecycle and a new
     * lifecycleScope.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    private lateinit var binding: ViewFootstepBackgroudBinding
    /**
     * Source tag sent with the visitor analytics event; null from init becomes "".
     */
    private var from: String = ""

    private var listener: FootstepBackgroundListener? = null
    private var footstepInfo: FootstepInfo? = null
    /**
     * Visitors from the latest load; setData clears it so a click can't open the list of a
     * previous footstep.
     */
    private var currVisitUser: List<VisitUserInfo>? = null
    /**
     * Latest visitor load; cancelled before a new load starts so an older one can't overwrite
     * newer UI.
     */
    private var visitJob: Job? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Inflates the layout into this FrameLayout, so binding must exist before initUI wires its
        // clicks.
        binding = ViewFootstepBackgroudBinding.inflate(LayoutInflater.from(context), this)
        initLifecycle()
        initUI()
    }

    constructor(context: Context) : this(context, null)

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moves the lifecycle out of INITIALIZED; coroutines in lifecycleScope run until the
        // matching ON_DESTROY.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any visitor load still running, then swaps in a new registry because a destroyed
        // lifecycle can't be reused.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        initLifecycle()
    }

    private fun initUI() {
        binding.ivMore.singleClick {
            footstepInfo?.let { footstep ->
                listener?.clickMore(footstep)
            }
        }
        binding.ivShare.singleClick {
            footstepInfo?.let { footstep ->
                listener?.clickShare(footstep)
            }
        }
        binding.layoutFriendFootstep.singleClick {
            // Only a footstep with a user can start a message, matching setData, which stops early
            // when simpleUser is null.
            footstepInfo?.takeIf { it.simpleUser != null }?.also { footstep ->
                listener?.sendMsg(footstep)
            }
        }
        binding.layoutVisitUser.singleClick {
            // A null list becomes empty, and openVisitUserFragment ignores an empty list, so
            // tapping before a load finishes does nothing.
            openVisitUserFragment(currVisitUser ?: emptyList())
        }
    }

    fun init(from: String? = null, listener: FootstepBackgroundListener) {
        this.from = from ?: ""
        this.listener = listener
    }

    fun setData(footstep: FootstepInfo) {
        footstepInfo = footstep
        // Cancels before the early return below, so a footstep without a user still drops the old
        // load and visitor list.
        visitJob?.cancel()
        currVisitUser = null
        val innerData = footstep.simpleUser ?: return
        //我的足迹
        val isMine = innerData.isSelf
        val isShowMine = isMine
        if (isShowMine != binding.layoutMineFootstep.isVisible) {
            // isInvisible keeps the hidden layout's space, so the mine and friend layouts can swap
            // without the bar changing height.
            binding.layoutMineFootstep.isInvisible = !isShowMine
        }
        //朋友的足迹
        val isShowFriend = !isMine
        if (isShowFriend != binding.layoutFriendFootstep.isVisible) {
            binding.layoutFriendFootstep.isInvisible = !isShowFriend
        }

        if (isMine) {
            setVisitInfo()
        } else {
            binding.layoutFriendFootstep.text = i18nArgs(
                "common_message_send_placeholder",
                innerData.showName
            )
            val isMember = isMember()
            // Only a friend's card for a non-member asks the listener to show the VIP banner; it
            // is never asked to hide it here.
            if (!isMember) listener?.showOrHideVipBannerPop(true)
        }

        //sign == false 或 unknown == true 时，底部不显示分享和更多按钮
        val isShow = footstep.sign != false && footstep.unknown != true
        if (isShow != binding.ivMore.isVisible) {
            binding.ivMore.isVisible = isShow
        }
        if (isShow != binding.ivShare.isVisible) {
            binding.ivShare.isVisible = isShow
        }
    }

    private fun isMember(): Boolean {
        return UserCenter.getInstance(context).isMember()
    }

    /**
     * 加载足迹信息
     * @param isVip 是否是vip，不是的话不显示名字，只有数目
     */
    fun setVisitInfo(isVip: Boolean? = null) {
        // With no footstep or user id, nothing loads and the old UI stays.
        val uid = footstepInfo?.simpleUser?.id ?: return
        visitJob?.cancel()
        visitJob = lifecycleScope.launch {
            // Stored before the UI update, so a tap on the visitor layout opens exactly this
            // result.
            currVisitUser = listener?.getVisitInfo(uid)
            val visitUsers = currVisitUser
            // A null result counts as 0, which is also the count sent in the event.
            val visitNum = visitUsers?.size ?: 0
            if (visitUsers.isNullOrEmpty()) {
                //无人到访
                binding.apply {
                    if (layoutVisitAvatar.isVisible) {
                        layoutVisitAvatar.isVisible = false
                    }
                    if (tvVisitName.isVisible) {
                        tvVisitName.isVisible = false
                    }
                    tvVisitCount.text = i18n("view_footmark_friend_empty")
                    tvVisitCount.setCompoundDrawables(null, null, null, null)
                    val layoutParams = tvVisitCount.layoutParams as ViewGroup.MarginLayoutParams
                    // The empty text gets an 8 dp top margin, converted to px; the branch below
                    // sets it back to 0, because the view is reused.
                    layoutParams.topMargin = 8f.toPX
                    tvVisitCount.layoutParams = layoutParams
                }
            } else {
                // An explicit isVip wins over the stored membership; for example,
                // setVisitInfo(true) shows names even for a non-member.
                val isShowVisitUser = isVip ?: isMember()
                if (isShowVisitUser != binding.tvVisitName.isVisible) {
                    binding.tvVisitName.isVisible = isShowVisitUser
                }
                binding.tvVisitCount.text = i18nArgs("view_footmark_friend_number", visitNum)
                val drawableRight = ContextCompat.getDrawable(context, R.drawable.ic_visit_arrow_right)
                // setCompoundDrawables draws nothing without bounds, so the drawable's own size is
                // used.
                drawableRight?.setBounds(0, 0, drawableRight.intrinsicWidth, drawableRight.intrinsicHeight)
                binding.tvVisitCount.setCompoundDrawables(null, null, drawableRight, null)
                //设置布局参数
                val layoutParams =
                    binding.tvVisitCount.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                binding.tvVisitCount.layoutParams = layoutParams
                if (!binding.layoutVisitAvatar.isVisible) {
                    binding.layoutVisitAvatar.isVisible = true
                }
                if (!isShowVisitUser) {
                    //非付费用户
                    if (binding.avatarGroup.isVisible) {
                        binding.avatarGroup.isVisible = false
                    }
                    if (binding.avatarSingle.isVisible) {
                        binding.avatarSingle.isVisible = false
                    }
                    if (!binding.notVipAvatar.isVisible) {
                        binding.notVipAvatar.isVisible = true
                    }
                    // A placeholder avatar stands in for names: the group icon for two or more
                    // visitors, the single icon for one.
                    binding.notVipAvatar.setImageResource(
                        if (visitNum > 1) R.drawable.ic_visitor_not_vip_avatar_group
                        else R.drawable.ic_visitor_not_vip_avatar_single
                    )
                } else {
                    val visitNames = getVisitNames(visitUsers)
                    binding.tvVisitName.text = visitNames
                    if (binding.notVipAvatar.isVisible) {
                        binding.notVipAvatar.isVisible = false
                    }
                    val visitAvatarList = getVisitAvatarList(visitUsers)
                    // The avatar list has one entry per visitor and this branch only runs with at
                    // least one, so exactly one of the two cases below applies.
                    if (visitAvatarList.size > 1) {
                        binding.apply {
                            if (!avatarGroup.isVisible) {
                                avatarGroup.isVisible = true
                            }
                            avatarGroup.setGroupAvatarStrokeWidth(1.5f)
                            avatarGroup.setAvatarStrokeColor(Color.WHITE)
                            avatarGroup.setGroupAvatarRound(8f)
                            avatarGroup.setMembersAvatarRound(8f)
                            avatarGroup.setGroupPadding(0)
                            avatarGroup.setGroupAvatarSize(40)
                            avatarGroup.setNameTextSize(5f)
                            avatarGroup.showGroupAvatar(visitAvatarList)
                            if (avatarSingle.isVisible) {
                                avatarSingle.isVisible = false
                            }
                        }
                    } else if (visitAvatarList.size == 1) {
                        binding.apply {
                            val data = visitAvatarList[0]
                            if (!avatarSingle.isVisible) {
                                avatarSingle.isVisible = true
                            }
                            avatarSingle.setBorderColor(Color.WHITE)
                            avatarSingle.setData(data.avatar, data.nickname, 8f)
                            avatarSingle.setBorderWidth(1f.dp)
                            if (avatarGroup.isVisible) {
                                avatarGroup.isVisible = false
                            }
                        }
                    }
                }
            }
            // Logged after either branch, including for zero visitors, with choice set to the
            // visitor count.
            Analyze.event(
                "view_foot_visitor",
                mapOf(
                    "page_name" to "foot_location_card",
                    "upal_id" to uid,
                    "from" to from,
                    "choice" to visitNum
                )
            )
        }
    }

    /**
     * Joins display names with "、" and then removes the trailing separator; for example, A and B
     * give "A、B". An empty list gives "" because the length check skips the delete.
     */
    private suspend fun getVisitNames(visitUsers: List<VisitUserInfo>): String {
        return withContext(Dispatchers.Default) {
            val sb = StringBuilder()
            visitUsers.forEach {
                sb.append(it.showName)
                    .append("、")
            }
            val len = sb.length
            if (len > 0) {
                // The separator is one character, so deleting the last character removes exactly
                // it.
                sb.deleteCharAt(len - 1)
            }
            sb.toString()
        }
    }

    /**
     * Maps each visitor to a group-avatar entry of id, avatar and nickname, keeping the list
     * order.
     */
    private suspend fun getVisitAvatarList(visitUsers: List<VisitUserInfo>): ArrayList<GroupAvatarEntity> {
        return withContext(Dispatchers.Default) {
            val visitAvatarList = arrayListOf<GroupAvatarEntity>()
            visitUsers.forEach { item ->
                visitAvatarList.add(GroupAvatarEntity(item.userId, item.avatar, item.nickname))
            }
            visitAvatarList
        }
    }

    //打开足迹访问用户fragment
    private fun openVisitUserFragment(visitUsers: List<VisitUserInfo>) {
        if (visitUsers.isEmpty()) return
        // Copies the list into an ArrayList, the type openFootstepVisitUser takes.
        val list = ArrayList<VisitUserInfo>(visitUsers)
        NavService.appNav.openFootstepVisitUser(list)
    }
}
