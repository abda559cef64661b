/*
 * An abstract custom view that draws the header of a user card from a FriendInfo record. Callers
 * first call init with the host fragment and the source strings, then call updateData, which
 * stores the record and runs each subclass hook in a fixed order before animating the view's alpha
 * to 1. The base class also supplies shared helpers for subclasses: it sets the relation buttons
 * by friendRelation, picks the status chip and sizes its background, opens the info page after a
 * three-second hold on the avatar, opens chat through the IM session module, and sends analytics
 * events. Most click listeners here share an 800 ms throttle, based on a last-click time stored on
 * the clicked view.
 */
package io.telnonor.lite.usercenter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.LayoutUserCardHeadBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserType
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.core.utils.ext.phoneCall
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.ui.mine.user.ContactFragment
import io.cybezo.ui.mine.user.InfoFragment
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Subclasses implement every update hook. The lateinit fields fragment and friendInfo must be set
 * through init and updateData before anything reads them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
abstract class UserCardHead @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseView(context, attrs) {
    protected lateinit var fragment: BaseFragment
    protected var userId: Long = 0L
    protected var from: String = ""
    protected var content: String = ""
    protected lateinit var friendInfo: FriendInfo
    protected var friendRequestSource: FriendRequestSource? = null
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this card as soon
     * as it is constructed.
     */
    protected val binding = LayoutUserCardHeadBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Captures the layout's original chat drawable once. The friend branch of showFriendStatus
     * swaps in a phone icon, and every later call restores this drawable first.
     */
    private val chatIcon = binding.chatImView.drawable

    /**
     * Every optional part starts hidden. The update hooks and helpers make visible only what
     * applies to the current user.
     */
    init {
        with(binding) {
            imgContact.visibility = View.GONE
            imgSetting.visibility = View.GONE
            imgAvatar.setData("", "", 18F)
            imgCamera.visibility = View.GONE
            tvNickname.visibility = View.GONE
            tvName.visibility = View.GONE
            imgQRCode.visibility = View.GONE
            tvDistance.visibility = View.GONE
            tvLove.visibility = View.GONE
            tvSchool.visibility = View.GONE
            lytRelation.visibility = View.GONE
            requestCardView.visibility = View.GONE

            // Rounds the state container at 36 dp and the visitor-log status label at 10 dp.
            lytState.setRoundRect(36F.getDp())
            tvHideVisitorLogStatus.setRoundRect(10F.getDp())
        }
    }

    abstract fun updateAvatar()
    abstract fun updateContact()
    abstract fun updateDistance()
    abstract fun updateID()
    abstract fun updateLove()
    abstract fun updateName()
    abstract fun updateNickname()
    abstract fun updateQRCode()
    abstract fun updateRelation()
    abstract fun updateSchool()
    abstract fun updateSetting()
    abstract fun updateSex()
    abstract fun updateState()
    abstract fun updateVip()
    abstract fun updateVisitorStatus()
    /**
     * A no-op by default, so only subclasses that show something for deleted accounts need to
     * override it.
     */
    open fun updateDeleteAccount() {

    }

    /**
     * Stores the values the helpers read later. The from field feeds marker selection and the
     * add-friend and contact flows, while content and friendRequestSource are passed on to
     * AddFriendFragment.
     */
    fun init(
        fragment: BaseFragment,
        userId: Long,
        from: String,
        content: String,
        friendRequestSource: FriendRequestSource? = null
    ) {
        this.fragment = fragment
        this.userId = userId
        this.from = from
        this.content = content
        this.friendRequestSource = friendRequestSource
    }

    /**
     * Replaces the stored record and reruns every hook, so each call with new data redraws the
     * whole header instead of patching it.
     */
    fun updateData(friendInfo: FriendInfo, cache: Boolean = true) {
        this.friendInfo = friendInfo
        update()
    }

    /**
     * The hooks run in this fixed order, so when two hooks change the same view, the later one
     * wins. For example, the robot branch of showFriendStatus hides imgSetting, and that only
     * holds if it runs after updateSetting.
     */
    private fun update() {
        updateContact()
        updateSetting()
        updateAvatar()
        updateName()
        updateVip()
        updateNickname()
        updateID()
        updateQRCode()
        updateSex()
        updateDistance()
        updateLove()
        updateSchool()
        updateState()
        updateRelation()
        updateDeleteAccount()
        updateVisitorStatus()
        // Animates to full opacity over 300 ms, after all hooks have set visibility, so the
        // finished layout is what appears.
        animate().alpha(1F).setDuration(300L)
    }

    /**
     * Finds the map fragment in the top activity and shows either the user's own marker or this
     * friend's marker, tagged with from. It then opens the history-status page with the
     * "user_card_status" tag.
     */
    protected fun toUserHistoryStatus(userId: Long, userName: String, isSelf: Boolean = false) {
        launch {
            val activity = ActivityUtils.getTopActivity() as FragmentActivity
            val fragments = activity.supportFragmentManager.fragments ?: return@launch
            // Only the first fragment that is an IMapMain is used. If there is none, no marker
            // changes, but the navigation below still runs.
            fragments.firstOrNull { it is IMapMain }?.let {
                if (isSelf) {
                    (it as IMapMarker).showMineMarker()
                } else {
                    (it as IMapMarker).showFriendMarker(userId, from)
                }
            }
            NavService.imNav.openUserHistoryStatusFragment(
                "user_card_status", userId, userName, true
            )
        }
    }

    /**
     * Sets up a press-and-hold gesture on the avatar. Holding for 3 s opens InfoFragment, and the
     * release is then consumed so no normal click fires as well. For example, a release at 1.2 s
     * cancels the timer and returns false, while a release at 3.5 s returns true because
     * navigation already happened at 3 s.
     */
    protected fun onLongClick(fragment: BaseFragment, friendInfo: FriendInfo) {
        // holding the avatar for 3 seconds opens the info page
        var jump = false
        var job: Job? = null
        binding.imgAvatar.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Clears state left by an earlier gesture that never got its up or cancel
                    // event, so at most one timer is pending.
                    jump = false
                    job?.cancel()
                    job = null
                    // The timer captures the friendInfo passed to onLongClick. Calling onLongClick
                    // again installs a new listener with fresh captured values.
                    job = launch {
                        delay(3000L)
                        fragment.navToFrag(InfoFragment()) {
                            putLong("userId", friendInfo.userId)
                        }
                        // Set only after navigation, so the release that follows reports the touch
                        // as consumed.
                        jump = true
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Read before the reset below, because the return value must reflect this
                    // gesture.
                    val consumed = jump
                    job?.cancel()
                    job = null
                    jump = false
                    return@setOnTouchListener consumed
                }
            }
            // Every other action, including down and move, returns false and leaves the event to
            // the avatar's normal handling.
            false
        }
    }

    /**
     * The checks are ordered: self comes before star, and star comes before the friend relation.
     * So a starred friend is logged as star_friend, never friend, and anyone matching none of
     * these is logged as stranger.
     */
    protected fun logFriendType(friendInfo: FriendInfo, event: String) {
        val friendType = when {
            UserCenter.getInstance(context).isSelf(friendInfo.userId) -> "self"
            friendInfo.star -> "star_friend"
            friendInfo.friendRelation == UserRelation.Friend.value -> "friend"
            else -> "stranger"
        }
        Analyze.event(
            event, HashMap<String, String>().apply {
                put("friend_type", friendType)
            }
        )
    }

    /**
     * Shows the status row for a user. Entries with userStatus 100 are dropped. If nothing is
     * left, a placeholder with the no-status icon is shown. Otherwise the first emergency entry is
     * shown, or else the first entry. In both cases the background is then resized.
     */
    protected fun showUserStatus(userId: Long, userName: String) {
        binding.lytState.visibility = View.VISIBLE
        val statusList = UserStatusManager.getInstance().getStatusInfo(userId).filter {
            it.userStatus != 100
        }

        if (statusList.isNullOrEmpty()) {
            //show no status
            val status = UserStatusManager.StatusInfo(
                0,
                R.mipmap.ic_user_status_no.toString(),
                false,
                if (UserCenter.getInstance(context).isSelf(userId)) {
                    // The placeholder text depends on whose card this is: one string for the
                    // viewer's own card, and a string with userName filled in for anyone else.
                    i18n("status_my_status")
                } else {
                    i18nArgs("common_status_others", userName)
                }
            )
            binding.userStatusView.showData(status)
            showStatusBg()
            return
        }

        // Turns on the more indicator only when at least one real status exists. The placeholder
        // path never enables it.
        binding.userStatusView.isShowMore(true)
        // statuses 21 and 31 are shown first
        val statusEmergency = statusList.firstOrNull {
            it.userStatus == 21 || it.userStatus == 31
        }
        if (statusEmergency != null) {
            binding.userStatusView.showData(statusEmergency)
        } else {
            binding.userStatusView.showData(statusList[0])
        }
        showStatusBg()
    }

    private fun updateSelf() {
        binding.lytRelation.visibility = View.GONE
    }

    private fun updateOther(baseFragment: BaseFragment, friendInfo: FriendInfo) {
        if (friendInfo.friendRelation == UserRelation.Friend.value) {
            showUserStatus(friendInfo.userId, friendInfo.showName() ?: "")
            binding.imgContact.visibility = View.VISIBLE
            binding.imgContact.forbidSimulateClick()
            binding.imgContact.setOnClickListener {
                val ct = System.currentTimeMillis()
                if (ct - it.getLastClickTime() > 800 || it is Checkable) {
                    it.setLastClickTime(ct)
                    if (friendInfo.hideContact) {
                        TipsPopup(context, this).setCancelable(true).setType(1).hideTitle()
                            .setContent(i18n("general_contact_hidden")).setContentStyle(
                                UTTextView.UTStyle.H3_Medium
                            ).setContentColor(
                                ContextCompat.getColor(context, R.color.light_100)
                            ).setOk(i18n("common_button_ok"))
                            .setOkClick { pop ->
                                pop.dismiss()
                            }.showPopupWindow()
                    } else {
                        ContactFragment.open(baseFragment, friendInfo, from)
                        launch {
                            val friendType = Analyze.getAnalyzeFriendType(friendInfo.userId)
                            Analyze.event(
                                "user_card_friend_list_click",
                                HashMap<String, String>().apply {
                                    put("friend_type", friendType)
                                }
                            )
                        }
                    }
                }
            }
        } else {
            binding.imgContact.visibility = View.GONE
            binding.lytState.visibility = View.GONE
        }

        showFriendStatus(baseFragment, friendInfo, from, content, friendRequestSource)
        binding.requestCardView.showRequest(baseFragment, friendInfo)
    }

    /**
     * Waits for the next layout pass, when userStatusView has a measured width, then sets statusBg
     * to that width plus 24F.getToPX(), capped at the screen width minus 16F.getToPX() on each
     * side.
     */
    private fun showStatusBg() {
        binding.userStatusView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself first so the resize runs once per call; otherwise it would run
                // again on every later layout.
                binding.userStatusView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val maxWidth = ScreenUtils.getScreenWidth() - 16F.getToPX() * 2
                val width = binding.userStatusView.width + 24F.getToPX()
                // Example: screen 1080, 16F.getToPX() = 48 and 24F.getToPX() = 72 give a cap of
                // 984. A status width of 900 gives 972, and a width of 950 gives 1022, which is
                // capped to 984.
                val newWidth = if (width > maxWidth) maxWidth else width
                binding.statusBg.updateLayoutParams {
                    this.width = newWidth
                }
            }
        })
    }

    private class RequestedClickListener(val btnRequested: View, val spaceTime: Long) :
        View.OnClickListener {
        override fun onClick(it: View) {
            val ct = System.currentTimeMillis()
            if (ct - btnRequested.getLastClickTime() > spaceTime || it is Checkable) {
                btnRequested.setLastClickTime(ct)
            }
        }
    }


    /**
     * Opens chat for the friend captured when showFriendStatus bound this listener. A click within
     * 800 ms of the last one recorded on btnMessage is ignored, unless the view is Checkable.
     */
    private class MessageClickListener(
        val btnMessage: View,
        val spaceTime: Long,
        val v: UserCardHead,
        val friendInfo: FriendInfo
    ) :
        View.OnClickListener {
        override fun onClick(it: View) {
            val ct = System.currentTimeMillis()
            if (ct - btnMessage.getLastClickTime() > spaceTime || btnMessage is Checkable) {
                btnMessage.setLastClickTime(ct)
                v.toChat(friendInfo)
            }
        }
    }

    /**
     * Used for non-friends: it opens the same chat flow from btnChat, with the same throttle.
     */
    private class ChatStrangerClickListener(
        val chatImView: View,
        val spaceTime: Long,
        val v: UserCardHead,
        val friendInfo: FriendInfo
    ) :
        View.OnClickListener {
        override fun onClick(it: View) {
            val ct = System.currentTimeMillis()
            if (ct - chatImView.getLastClickTime() > spaceTime || chatImView is Checkable) {
                chatImView.setLastClickTime(ct)
                v.toChat(friendInfo)
            }
        }

    }

    /**
     * Used while a friend request is pending: it opens chat from btnChat, with the same throttle.
     */
    private class ChatRequestClickListener(
        val chatImView: View,
        val spaceTime: Long,
        val v: UserCardHead,
        val friendInfo: FriendInfo
    ) :
        View.OnClickListener {
        override fun onClick(it: View) {
            val ct = System.currentTimeMillis()
            if (ct - chatImView.getLastClickTime() > spaceTime || chatImView is Checkable) {
                chatImView.setLastClickTime(ct)
                v.toChat(friendInfo)
            }
        }
    }

    /**
     * Opens AddFriendFragment with the captured user id, from, content and request source, after
     * the 800 ms throttle.
     */
    private class AddFriendClickListener(
        val btnAdd: UTButton,
        val spaceTime: Long,
        val baseFragment: BaseFragment,
        val friendInfo: FriendInfo,
        val from: String,
        val content: String,
        val requestSource: FriendRequestSource?
    ) : View.OnClickListener {
        override fun onClick(it: View) {
            val ct = System.currentTimeMillis()
            if (ct - btnAdd.getLastClickTime() > spaceTime || btnAdd is Checkable) {
                btnAdd.setLastClickTime(ct)
                friendInfo?.let {
                    AddFriendFragment.open(
                        baseFragment,
                        it.userId,
                        from,
                        content,
                        requestSource
                    )
                }
            }
        }
    }

    /**
     * Dials the captured phone number. This listener is only bound when that number is non-empty.
     */
    private class PhoneClickListener(
        val btnChat: View,
        val spaceTime: Long,
        val friendInfo: FriendInfo
    ) :
        View.OnClickListener {
        override fun onClick(it: View) {
            val ct = System.currentTimeMillis()
            if (ct - btnChat.getLastClickTime() > spaceTime || btnChat is Checkable) {
                btnChat.setLastClickTime(ct)
                friendInfo?.let {
                    it.phoneNumber?.phoneCall()
                }
            }
        }
    }

    /**
     * First hides every relation button and restores the chat icon. It then chooses by
     * friendRelation: a friend gets message plus an optional phone button, a sent request gets
     * requested plus chat, and anyone else gets add plus chat. A pending incoming request then
     * adds the request card and btnBeAdd on top of whichever branch ran.
     */
    protected fun showFriendStatus(
        fragment: BaseFragment,
        friendInfo: FriendInfo,
        from: String,
        content: String,
        friendRequestSource: FriendRequestSource? = null
    ) {
        val relationType = friendInfo.friendRelation
        val requestId = friendInfo.friendRequestId
        binding.lytRelation.visibility = View.VISIBLE
        binding.btnChat.visibility = View.GONE
        // Without this reset, a card that showed a friend's phone icon would keep it after
        // switching to a non-friend, because those branches only toggle visibility.
        binding.chatImView.setImageDrawable(chatIcon)
        binding.btnBeAdd.visibility = View.GONE
        binding.btnAdd.visibility = View.GONE
        binding.btnMessage.visibility = View.GONE
        binding.btnRequested.visibility = View.GONE
        when (relationType) {
            UserRelation.Friend.value -> {
                //好友
                binding.requestCardView.visibility = View.GONE
                binding.btnMessage.visibility = View.VISIBLE
                binding.btnMessage.forbidSimulateClick()
                binding.btnMessage.setOnClickListener(
                    MessageClickListener(
                        binding.btnMessage,
                        800,
                        this,
                        friendInfo
                    )
                )

                // The phone action reuses the btnChat slot, replacing the chat icon with the call
                // icon and the chat listener with the dialer.
                if (!friendInfo.phoneNumber.isNullOrEmpty()) {
                    binding.btnChat.visibility = View.VISIBLE
                    binding.chatImView.setImageResource(io.telnonor.lite.modules.user.R.drawable.ic_call_phone)
                    binding.btnChat.forbidSimulateClick()
                    binding.btnChat.setOnClickListener(
                        PhoneClickListener(
                            binding.btnChat,
                            800,
                            friendInfo
                        )
                    )
                }
            }
            UserRelation.FriendRequest.value -> {
                //好友请求已发送
                binding.btnChat.visibility = View.VISIBLE
                binding.btnRequested.visibility = View.VISIBLE
                binding.btnRequested.forbidSimulateClick()
                binding.btnRequested.setOnClickListener(
                    RequestedClickListener(
                        binding.btnRequested,
                        800
                    )
                )

                binding.btnChat.forbidSimulateClick()
                binding.btnChat.setOnClickListener(
                    ChatRequestClickListener(
                        binding.btnChat,
                        800,
                        this,
                        friendInfo
                    )
                )
            }
            else -> {
                //默认
                binding.btnChat.visibility = View.VISIBLE
                binding.btnAdd.visibility = View.VISIBLE
                binding.btnAdd.forbidSimulateClick()
                binding.btnAdd.setOnClickListener(
                    AddFriendClickListener(
                        binding.btnAdd,
                        800,
                        fragment,
                        friendInfo,
                        from,
                        content,
                        friendRequestSource
                    )
                )

                binding.btnChat.forbidSimulateClick()
                binding.btnChat.setOnClickListener(
                    ChatStrangerClickListener(
                        binding.btnChat,
                        800,
                        this,
                        friendInfo
                    )
                )

                // For robots, this replaces the AddFriendClickListener set just above, so the add
                // button calls addRobot directly instead of opening AddFriendFragment. The
                // settings icon is also hidden.
                if (friendInfo.userType == UserType.ROBOT.value) {
                    binding.imgSetting.visibility = View.GONE
                    binding.btnAdd.forbidSimulateClick()
                    binding.btnAdd.setOnClickListener {
                        val ct = System.currentTimeMillis()
                        if (ct - it.getLastClickTime() > 800 || it is Checkable) {
                            it.setLastClickTime(ct)
                            launch {
                                val map = hashMapOf<String, Long>()
                                map["userId"] = friendInfo.userId
                                ViewLoading.show(context)
                                val apiResult = TelnonorRepo.mineApi.addRobot(map)
                                ViewLoading.dismiss(context)
                                // Only a Success result posts the user id on "update_user_info" so
                                // subscribers can refresh. Any other result just closes the
                                // loading view.
                                if (apiResult is ApiResult.Success) {
                                    LiveEventBus.get<Long>("update_user_info")
                                        .post(friendInfo.userId)
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null, zero or negative id means nobody has sent this viewer a request.
        if (requestId != null && requestId > 0) {
            //有人添加自己为好友
            binding.requestCardView.showRequest(fragment, friendInfo)
            binding.btnBeAdd.visibility = View.VISIBLE
        }
    }

    /**
     * Starts two separate coroutines. The first looks up the SessionModule registered in
     * IMMgr.moduleMap and fetches the single conversation for this user. The second sends the
     * analytics event without waiting for that lookup.
     */
    internal fun toChat(friendInfo: FriendInfo) {
        launch {
            //跳转到聊天窗口
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                // If the session module is not registered, this logs an error and throws from
                // inside the coroutine instead of returning quietly.
                throw RuntimeException("no module:$moduleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
            // A null nickname is passed as an empty string. The chat screen opens only when a
            // conversation comes back, so a null result does nothing.
            val sessionEntity = sessionModule.querySingleConv(
                friendInfo.userId,
                friendInfo.nickname ?: "",
                friendInfo.avatar
            )
            CTLog.d("====toChat==", sessionEntity.toString())
            sessionEntity?.let {
                IMChatFragment.startChatFragment(it.session.sessionId)
            }
        }

        launch {
            Analyze.event(
                "user_card_im_click",
                HashMap<String, String>().apply {
                    put("friend_type", Analyze.getAnalyzeFriendType(friendInfo.userId))
                }
            )
        }
    }
}
