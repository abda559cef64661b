/*
 * Shows a friend's location status in a chat header: an avatar or status icon, an address line, a
 * time or speed line, a typing indicator and a group event banner the user can close. showUserInfo
 * stores the FriendInfo, registers a LocationEvent listener once and asks UserLocationManager for
 * data; showUI then routes each result to one state renderer (no status, offline, no location, not
 * joined, remaining, moving, moving over 120). Two flag-driven loops run on the side: one
 * alternates the two avatar views, the other alternates the two time views. Each renderer reached
 * from showUI, except the remaining path, calls both stop methods before redrawing. The typing
 * dots and their auto-hide run as coroutines, and onDetachedFromWindow unregisters the listener.
 */
package io.cybezo.ui.im.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import com.airbnb.lottie.LottieAnimationView
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.location.PlaceInfoForUser
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.map.data.address.LocationAddressBean
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.LocationEvent
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.GradientTextView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.getLifecycleOwner
import io.cybezo.core.utils.ext.scope
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The layout is inflated in init, and several views and flags are internal rather than private, so
 * other code in the same module can drive the status and animation state directly.
 */
@Deprecated("过时，UI和需求更改，现在使用 IMUserStatusView")
class IMChatUserStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : ConstraintLayout(context, attrs, def) {

    /**
     * Each lookup is lazy and resolves on first access, which must come after the inflate in init;
     * mAvatar and mAvatarStatus are the two views the avatar loop alternates by avatarImageIndex.
     */
    internal val mAvatar by lazy { findViewById<AvatarOnlineImageView>(R.id.iv_avatar) }
    private val mIvAvatarDot by lazy { findViewById<ImageView>(R.id.iv_avatar_dot) }
    internal val mAvatarStatus by lazy { findViewById<LottieAnimationView>(R.id.iv_avatar_status) }
    internal val mTvAddress by lazy { findViewById<UTTextView>(R.id.tv_address) }
    internal val mTvTime by lazy { findViewById<GradientTextView>(R.id.tv_time) }
    internal val mTvOtherTime by lazy { findViewById<UTTextView>(R.id.tv_other_time) }
    private val mClUserStatusRootView by lazy { findViewById<ConstraintLayout>(R.id.cl_user_status) }
    private val mFlAvatar by lazy { findViewById<FrameLayout>(R.id.fl_avatar) }
    internal val mTvStatusMore by lazy { findViewById<LottieAnimationView>(R.id.iv_user_status_more) }
    private val mClTyping by lazy { findViewById<ConstraintLayout>(R.id.cl_typing) }
    private val mTvTyping by lazy { findViewById<UTTextView>(R.id.tv_typing) }
    internal val mIvUserFuzzy by lazy { findViewById<ImageView>(R.id.iv_user_status_fuzzy) }
    private val mClChatStatus by lazy { findViewById<ConstraintLayout>(R.id.cl_chat_status) }
    internal val mClEvent by lazy { findViewById<ConstraintLayout>(R.id.cl_event) }
    private val mTvEventTitle by lazy { findViewById<GradientTextView>(R.id.tv_event_title) }
    private val mIvEventGo by lazy { findViewById<ImageView>(R.id.iv_event_go) }
    private val mIvEventClose by lazy { findViewById<ImageView>(R.id.iv_event_close) }

    /**
     * isRunTimeAnimation gates the time loop: showTimeAnimation and the hide listener return early
     * once it is false, so clearing it ends the loop; timeViewIndex is 0 or 1 and picks the entry
     * of timeViewList to fade in.
     */
    private var isRunTimeAnimation: Boolean = false
    private var timeViewIndex: Int = 0
    private var timeHideAnimatorSet: AnimatorSet? = null
    private var timeStartAnimatorSet: AnimatorSet? = null
    /**
     * isRunAnimation gates the avatar loop the same way; avatarShrinkRunnable keeps the pending
     * 8000 ms post so stopAvatarImageAnimation can remove it from mAvatar's queue.
     */
    private var isRunAnimation: Boolean = false
    private var avatarStartAnimatorSet: AnimatorSet? = null
    private var avatarHideAnimatorSet: AnimatorSet? = null
    private var avatarShrinkRunnable: Runnable? = null

    /**
     * The last FriendInfo given to showUserInfo; the click handlers and the no-status and
     * not-joined texts read it, and while it is null the avatar and map clicks do nothing.
     */
    internal var userInfo: FriendInfo? = null
    /**
     * Cycles 0 to 3 and is never reset, so a restarted dot animation continues from the step where
     * the last one stopped.
     */
    private var typingIndex: Int = 0
    /**
     * mTvJob drives the dots and mCloseTypingJob the auto-hide; each is cancelled before it is
     * replaced, so at most one of each is live.
     */
    private var mTvJob: Job? = null
    private var mCloseTypingJob: Job? = null
    /**
     * Latched by the close button; after that showGroupConvenerVisible can no longer show the
     * banner for the life of this view.
     */
    internal var isCloseEvent: Boolean = false
    /**
     * Non-null means the listener has been created; onDetachedFromWindow sets it back to null so a
     * later showUserInfo registers again.
     */
    private var mEvent: LocationEvent? = null

    init {
        // Must run before any lazy lookup below, since they all search this view's children.
        inflate(context, R.layout.view_im_chat_user_status, this)
        mTvEventTitle.setTextViewColor(
            Color.parseColor("#FFD600"), Color.parseColor("#F1201F"), Color.parseColor("#F302D0")
        )

        // The more control starts its Lottie here but stays GONE (set at the end of init) until a
        // state renderer makes it visible.
        mTvStatusMore.playAnimation()
        // The visibility check keeps a click from opening the map while the control is hidden;
        // toUserMap receives the stored user's id.
        mTvStatusMore.setOnClickListener {
            if (mTvStatusMore.visibility == View.VISIBLE) {
                userInfo?.run { toUserMap?.invoke(this.userId) }
            }
        }
        // Passes the stored user's id to toUser; with no user or no callback set, the click does
        // nothing.
        mFlAvatar.singleClick { userInfo?.run { toUser?.invoke(userInfo!!.userId) } }

        // Hides the banner and sets isCloseEvent so later visibility requests are ignored.
        mIvEventClose.singleClick {
            isCloseEvent = true
            mClEvent.visibility = View.GONE
        }

        mIvEventGo.singleClick { toEvent?.invoke() }
        mTvStatusMore.visibility = View.GONE
    }

    /**
     * Nearly every callback filters by id against the captured FriendInfo and then re-queries
     * through getUserData, so all updates end in showUI; userLocation refreshes on any location
     * change with no id check.
     */
    private fun initUserInfoStatusEvent(userInfo: FriendInfo) {
        // Registers the location listener once per attach. Every callback below compares against the
        // FriendInfo from this first call, and later showUserInfo calls reuse that listener.
        if (mEvent != null) return
        // mEvent is assigned even when UserLocationManager.get() returns null, so registration is
        // not retried until detach clears mEvent.
        mEvent = LocationEvent(this::class.java.name).also {
            it.userId = userInfo.userId
            UserLocationManager.get()?.addListener(it)
        }
        mEvent?.run {
            // A frozen user goes straight to the no-status state without a query; an unfrozen one
            // is fetched again.
            friendFreeze = { info ->
                if (info.userId == userInfo.userId) {
                    if (info.freeze)
                        userNoStatus()
                    else
                        getUserData(userId = userInfo.userId)
                }
            }
            // The incoming id is converted with toLong before it is compared to the Long userId.
            footprintUpdate = { userId, info ->
                if (userId.toLong() == userInfo.userId)
                    getUserData(userId = userInfo.userId)

            }
            userLocation = {
                getUserData(userId = userInfo.userId)
            }
            stayIdCallback = { userId, info ->
                if (userId.toLong() == userInfo.userId)
                    getUserData(userId = userInfo.userId)
            }
            //更新用户睡眠模式和醒来模式
            sleepStateCallback = { userId, sleepState ->
                if (userId.toLong() == userInfo.userId)
                    getUserData(userId = userInfo.userId)
            }
            shareLocationToMeCallback = { userId, get ->
                if (userId.toLong() == userInfo.userId)
                    getUserData(userId = userInfo.userId)
            }
            fuzzyMeChangedCallback = { userId ->
                if (userId.toLong() == userInfo.userId)
                    getUserData(userId = userInfo.userId)
            }

        }
    }

    /**
     * Shows or hides the whole status area; the child views keep their state.
     */
    fun showUserStatusVisible(visible: Int) {
        mClUserStatusRootView.visibility = visible
    }

    /**
     * Ignored once the user has closed the banner, so a later VISIBLE request cannot bring it
     * back.
     */
    fun showGroupConvenerVisible(visible: Int) {
        if (!isCloseEvent)
            mClEvent.visibility = visible
    }

    /**
     * Only sets the title; visibility goes through showGroupConvenerVisible.
     */
    fun showGroupConvener(groupConvener: ConvenerGroup) {
        mTvEventTitle.text = groupConvener.title
    }

    /**
     * Showing starts the dot cycle and restarts the 10 s auto-hide; hiding cancels only the dot
     * job, so a pending auto-hide still runs and simply hides the block again.
     */
    fun showTypingVisible(visible: Int) {
        mClTyping.visibility = visible
        if (visible == View.VISIBLE) {
            showTypingText()
            startCloseTyping()
        } else {
            mTvJob?.cancel()
        }
    }

    /**
     * Derived from visibility, so it turns false as soon as the auto-hide or a caller hides the
     * block.
     */
    fun isTyping() = mClTyping.visibility == View.VISIBLE

    /**
     * Cancelling the previous job first means each new typing signal pushes the hide back to a
     * full 10 s; if scope is null, no job starts and the block stays until a caller hides it.
     */
    private fun startCloseTyping() {
        mCloseTypingJob?.cancel()
        mCloseTypingJob = scope?.launch {
            //延迟10秒钟关闭
            delay(10 * 1000)
            showTypingVisible(View.GONE)
        }
    }

    /**
     * Every 300 ms the text moves one step through the title with zero, one, two and three dots,
     * then wraps, e.g. typingIndex 3 shows three dots and resets to 0; the repeat count is
     * effectively endless, so only cancel stops it.
     */
    private fun showTypingText() {
        mTvJob?.cancel()
        mTvJob = scope?.launch {
            repeat(Int.MAX_VALUE) {
                delay(300)
                mTvTyping.text = when (typingIndex) {
                    0 -> i18n("common_typing_title")
                    1 -> i18n("common_typing_title") + "."
                    2 -> i18n("common_typing_title") + ".."
                    else -> i18n("common_typing_title") + "..."
                }
                if (typingIndex == 3) typingIndex = 0
                else typingIndex++
            }
        }
    }

    /**
     * One step of the time loop: fades timeViewList[timeViewIndex] from 0 to 1 in 300 ms, then
     * posts hideTimeAnimation on mAvatar 8000 ms later; it returns unless startTimeAnimation set
     * the flag, and does nothing while the list is shorter than the index, such as before
     * showUserStatusTime has filled it.
     */
    private fun showTimeAnimation() {
        if (!isRunTimeAnimation) return
        isRunTimeAnimation = true
        if (timeViewIndex >= timeViewList.size) return
        val timeView = timeViewList[timeViewIndex]
        timeView.visibility = View.VISIBLE
        timeStartAnimatorSet?.cancel()
        timeStartAnimatorSet?.removeAllListeners()
        timeStartAnimatorSet = AnimatorSet()
        val alphaAnimator = ObjectAnimator.ofFloat(timeView, "alpha", 0f, 1f)

        timeStartAnimatorSet?.duration = 300L
        timeStartAnimatorSet?.play(alphaAnimator)
        timeStartAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // This post is not tracked, so stopTimeAnimation cannot remove it;
                // hideTimeAnimation's flag check makes a late run just restore alpha and return.
                mAvatar.postDelayed({
                    hideTimeAnimation(timeView)
                }, 8000)
            }

            // On cancel every time view is put back to full alpha so none stays faded.
            override fun onAnimationCancel(animation: Animator) {
                timeViewList.forEach {
                    it.alpha = 1f
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        timeStartAnimatorSet?.start()
    }

    /**
     * Fades the shown view from 1 to 0 in 300 ms; when that ends, the index flips and
     * showTimeAnimation fades the other view in, so each pass is show 300 ms, hold 8000 ms, hide
     * 300 ms, then switch.
     */
    private fun hideTimeAnimation(timeView: View) {
        if (!isRunTimeAnimation) {
            timeView.alpha = 1f
            return
        }
        timeHideAnimatorSet?.cancel()
        timeHideAnimatorSet?.removeAllListeners()
        timeHideAnimatorSet = AnimatorSet()
        val alphaAnimator = ObjectAnimator.ofFloat(timeView, "alpha", 1F, 0f)
        timeHideAnimatorSet?.duration = 300L
        timeHideAnimatorSet?.play(alphaAnimator)
        timeHideAnimatorSet?.start()
        timeHideAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isRunTimeAnimation) {
                    timeView.alpha = 1f
                    return
                }
                // E.g. index 0 (mTvTime) becomes 1, so mTvOtherTime fades in next, then back to 0.
                timeViewIndex = if (timeViewIndex == 0) 1 else 0
                showTimeAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
                timeViewList.forEach {
                    it.alpha = 1f
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * One avatar step: index 0 picks mAvatar and 1 picks mAvatarStatus, makes it visible and grows
     * its scale 0, 1, 0.95, 1 over 300 ms about a pivot at 44f.toPX from the left on the top edge;
     * with the flag off it only hides the dot.
     */
    internal fun showAvatarAnimation() {
        if (!isRunAnimation) {
            mIvAvatarDot.visibility = View.GONE
            return
        }
        isRunAnimation = true

        val avatarView = if (avatarImageIndex == 0) mAvatar else mAvatarStatus
        mIvAvatarDot.visibility = View.GONE
        avatarStartAnimatorSet?.cancel()
        avatarStartAnimatorSet?.removeAllListeners()
        avatarStartAnimatorSet = AnimatorSet()

        avatarView.visibility = View.VISIBLE
        avatarView.pivotX = 44f.toPX.toFloat()
        avatarView.pivotY = 0f
        val heightAnimator = ObjectAnimator.ofFloat(avatarView, "scaleY", 0F, 1F, 0.95F, 1F)
        val widthAnimator = ObjectAnimator.ofFloat(avatarView, "scaleX", 0F, 1F, 0.95F, 1F)
        avatarStartAnimatorSet?.playTogether(
            widthAnimator, heightAnimator
        )
        avatarStartAnimatorSet?.duration = 300L
        avatarStartAnimatorSet?.start()
        avatarStartAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The avatar holds for 8000 ms before shrinking. The post is removed on stop,
                // and shrinkAvatarAnimation also checks isRunAnimation again.
                val shrink = Runnable { shrinkAvatarAnimation(avatarView) }
                avatarShrinkRunnable = shrink
                mAvatar.postDelayed(shrink, 8000)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * 0 selects mAvatar and 1 mAvatarStatus; startAvatarImageAnimation resets it to 0 and each
     * finished shrink flips it.
     */
    internal var avatarImageIndex: Int = 0


    /**
     * Shrinks the view to scale 0 in 300 ms; on end it hides the view, flips avatarImageIndex and
     * calls showAvatarAnimation for the other view, closing the loop.
     */
    private fun shrinkAvatarAnimation(view: View) {
        if (!isRunAnimation) return
        avatarHideAnimatorSet?.cancel()
        avatarHideAnimatorSet?.removeAllListeners()
        avatarHideAnimatorSet = AnimatorSet()
        val heightAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1F, 0F)
        val widthAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1F, 0F)
        avatarHideAnimatorSet?.playTogether(widthAnimator, heightAnimator)
        avatarHideAnimatorSet?.duration = 300L
        avatarHideAnimatorSet?.start()
        avatarHideAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Checked again because a stop may arrive during the 300 ms shrink; then the view
                // keeps its visibility and the index stays as it is.
                if (!isRunAnimation) return
                view.visibility = View.GONE
                avatarImageIndex = if (avatarImageIndex == 0) 1 else 0
                showAvatarAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Set by the host; toUser and toUserMap receive the stored user's id from the avatar and
     * more-control clicks.
     */
    var toEvent: (() -> Unit)? = null

    var toUser: ((Long) -> Unit)? = null
    var toUserMap: ((Long) -> Unit)? = null

    /**
     * userInfo is stored first so the listener setup and the state texts see it; repeated calls
     * replace userInfo and fetch again, but the listener stays bound to the first FriendInfo until
     * detach.
     */
    fun showUserInfo(userInfo: FriendInfo) {
        this.userInfo = userInfo
        initUserInfoStatusEvent(userInfo)
        showData(userInfo.userId)
        mAvatar.setData(
            userInfo.userId,
            userInfo.avatar,
            userInfo.nickname,
            false,
            false,
            8.0f
        )
    }

    /**
     * Each result goes straight to showUI, where null becomes the no-status state; if the manager
     * is unavailable, nothing is requested and the view keeps its current state.
     */
    private fun getUserData(userId: Long) {
        UserLocationManager.get()?.getUserData(userId) { showUI(it) }
    }


    private fun showData(userId: Long) {
        getUserData(userId)
    }

    /**
     * Decision order: null gives no status; not allowed gives no location; allowed but not shared
     * to me gives not joined; shared and offline gives offline; otherwise speed decides between
     * moving and remaining. A timestamp of 0 is replaced by the current time.
     */
    private fun showUI(info: FriendLocationInfoResult?) {
        if (info == null) {
            userNoStatus()
            return
        }
        val time = if (info.timestamp == 0L) System.currentTimeMillis() else info.timestamp
        if (info.allowed) {
            if (info.shareLocationToMe) {//判断我看他的权限
                if (info.offline) {//判断是不是离线状态
                    userOffline(info)
                } else {
                    // A null isMove counts as not moving and a null sleepTime is passed as 0.
                    userUseMoving(
                        info.isMove ?: false,
                        info.speedKm,
                        time,
                        info.longitude,
                        info.latitude,
                        info.sleepState,
                        info.sleepTime ?: 0,
                        info.placeInfo
                    )
                }
            } else {
                showPlanetNotJoin()
            }
        } else {
            userNoLocation(info.nickname, time)
        }

    }

    /**
     * Stops both loops and leaves both avatar views GONE, shows the offline label and the offline
     * date as yyyy/MM/dd (current time when offlineTime is null), then restarts the avatar loop,
     * which makes mAvatar visible and grows it; the restart works because the stop cleared
     * isRunAnimation.
     */
    private fun userOffline(info: FriendLocationInfoResult) {
        stopTimeAnimation()
        stopAvatarImageAnimation()
        mTvAddress.text = i18n("common_offline_title")
        mTvTime.visibility = View.VISIBLE
        mTvOtherTime.visibility = View.GONE
        mAvatarStatus.visibility = View.VISIBLE
        mAvatar.visibility = View.GONE
        mAvatarStatus.visibility = View.GONE
        mTvTime.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_user_remain), null, null, null
        )
        mIvUserFuzzy.visibility = View.GONE
        mTvStatusMore.visibility = View.VISIBLE
        mTvTime.setTextViewColor(
            Color.parseColor("#4EE9CA"),
            Color.parseColor("#A989FF")
        )

        mAvatarStatus.setImageResource(R.mipmap.ic_im_chat_user_offline)
        mTvTime.text =
            TimeUtils.FormatTick(info.offlineTime ?: System.currentTimeMillis(), "yyyy/MM/dd")
        startAvatarImageAnimation()
    }

    /**
     * Filled by showUserStatusTime as [mTvTime, mTvOtherTime]; the time loop indexes it with 0 and
     * 1.
     */
    internal var timeViewList: MutableList<View> = mutableListOf()
    /**
     * Does nothing while the loop runs; otherwise it starts again from mAvatar.
     */
    internal fun startAvatarImageAnimation() {
        if (isRunAnimation) return
        avatarImageIndex = 0
        isRunAnimation = true
        showAvatarAnimation()
    }

    /**
     * The flag is cleared first so any listener or post that still fires returns early; then the
     * pending shrink post is removed, running sets are cancelled and both avatar views are reset
     * to scale 1.
     */
    private fun stopAvatarImageAnimation() {
        isRunAnimation = false
        avatarShrinkRunnable?.let { mAvatar.removeCallbacks(it) }
        avatarShrinkRunnable = null
        avatarStartAnimatorSet?.apply {
            if (isRunning) {
                cancel()
                removeAllListeners()
            }
        }
        avatarHideAnimatorSet?.apply {
            if (isRunning) {
                cancel()
                removeAllListeners()
            }
        }

        mAvatar.scaleY = 1f
        mAvatar.scaleX = 1f
        mAvatarStatus.scaleY = 1f
        mAvatarStatus.scaleX = 1f
        mIvAvatarDot.visibility = View.GONE
    }

    /**
     * Does nothing while the loop runs; otherwise it starts from mTvTime.
     */
    internal fun startTimeAnimation() {
        if (isRunTimeAnimation) return
        timeViewIndex = 0
        isRunTimeAnimation = true
        showTimeAnimation()
    }

    /**
     * Clears the flag, cancels running sets and sets both time views to full alpha; a hide already
     * posted on mAvatar still runs but only restores alpha.
     */
    private fun stopTimeAnimation() {
        isRunTimeAnimation = false
        timeStartAnimatorSet?.apply {
            if (isRunning) {
                cancel()
                removeAllListeners()
            }
        }
        timeHideAnimatorSet?.apply {
            if (isRunning) {
                cancel()
                removeAllListeners()
            }
        }
        mTvTime.alpha = 1f
        mTvOtherTime.alpha = 1f
    }

    /**
     * speedKm decides the state: not moving or at most 20 gives remain, 21 to 120 gives moving,
     * above 120 gives fast moving; e.g. moving at 80 calls userMove120, at 130 userMoveExceeds120,
     * and not moving at 90 still calls userRemain.
     */
    private fun userUseMoving(
        isMove: Boolean,
        speedKm: Int,
        time: Long = 0,
        longitude: Double,
        latitude: Double,
        sleepState: Int? = 1,
        sleepTime: Long? = 0,
        mPlaceInfoForUser: PlaceInfoForUser?
    ) {
        if (!isMove || speedKm <= 20) {
            userRemain(time, longitude, latitude, sleepState, sleepTime, mPlaceInfoForUser)
            return
        }
        if (speedKm > 120) {
            userMoveExceeds120(speedKm)
        } else {
            userMove120(speedKm)
        }
    }

    /**
     * A nickname longer than 10 characters is cut to its first 10 plus "...", e.g. 12 characters
     * show as 10 plus "..."; with no user the name is empty.
     */
    internal fun userNoStatus() {
        stopTimeAnimation()
        stopAvatarImageAnimation()
        mTvStatusMore.visibility = View.GONE
        var nickName = if ((userInfo?.nickname ?: "").length > 10) {
            (userInfo?.nickname ?: "").substring(0, 10) + "..."
        } else {
            userInfo?.nickname ?: ""
        }
        mTvAddress.text = i18nArgs("lbs_no_status", nickName)
        mIvUserFuzzy.visibility = View.GONE
        mTvTime.visibility = View.GONE
        mTvOtherTime.visibility = View.GONE
        mAvatarStatus.visibility = View.VISIBLE
        mAvatarStatus.setImageResource(R.mipmap.ic_im_user_no_status)
        mAvatar.visibility = View.GONE
    }

    /**
     * Plays the exceeds Lottie on mAvatarStatus and shows the speed from getKilometerValue(speed,
     * 0) with the unit and "/h"; userMoveUI makes mTvOtherTime visible, so it is hidden again at
     * the end.
     */
    private fun userMoveExceeds120(speed: Int) {
        mTvStatusMore.visibility = View.VISIBLE
        stopTimeAnimation()
        stopAvatarImageAnimation()
        userMoveUI()
        playMoveExceeds120()
        mTvTime.visibility = View.VISIBLE
        mTvTime.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_user_120), null, null, null
        )
        mTvTime.setTextViewColor(
            Color.parseColor("#FF5F59"),
            Color.parseColor("#E90E09")
        )
        mTvTime.text =
            "${MetersUnitUtils.getKilometerValue(speed.toDouble(), 0)} ${MetersUnitUtils.getKilometerUnit()}/h"
        mTvOtherTime.visibility = View.GONE

    }

    /**
     * Same layout as the over-120 state with its own icon, colors and Lottie; mTvOtherTime is
     * hidden again after userMoveUI shows it.
     */
    private fun userMove120(speed: Int) {
        mTvOtherTime.visibility = View.GONE
        mTvStatusMore.visibility = View.VISIBLE
        stopTimeAnimation()
        stopAvatarImageAnimation()
        userMoveUI()
        playMoveAnimation()
        mTvTime.visibility = View.VISIBLE
        mTvTime.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_user_110), null, null, null
        )
        mTvTime.setTextViewColor(
            Color.parseColor("#47D45F"),
            Color.parseColor("#22BB3B")
        )
        mTvTime.text =
            "${MetersUnitUtils.getKilometerValue(speed.toDouble(), 0)} ${MetersUnitUtils.getKilometerUnit()}/h"
        mTvOtherTime.visibility = View.GONE
    }

    /**
     * Shared moving layout: the moving label, the status view in place of the avatar, and no fuzzy
     * marker.
     */
    private fun userMoveUI() {
        mTvStatusMore.visibility = View.VISIBLE
        mTvAddress.text = i18n("pg_state_location_moving")
        mIvUserFuzzy.visibility = View.GONE
        mTvOtherTime.visibility = View.VISIBLE
        mAvatar.visibility = View.GONE
        mAvatarStatus.visibility = View.VISIBLE
    }

    /**
     * Shown when the result is not allowed; the text carries the result's nickname and the time
     * line is hidden.
     */
    private fun userNoLocation(userName: String, time: Long) {
        stopTimeAnimation()
        stopAvatarImageAnimation()
        mTvTime.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_user_close), null, null, null
        )
        mAvatarStatus.visibility = View.VISIBLE
        mAvatarStatus.setImageResource(R.mipmap.ic_im_chat_user_no_lbs)
        mAvatar.visibility = View.GONE
        mTvAddress.text = i18nArgs("lbs_no_location", userName)
        mIvUserFuzzy.visibility = View.GONE
        mTvTime.visibility = View.GONE
        mTvOtherTime.visibility = View.GONE
        mTvStatusMore.visibility = View.GONE
    }

    /**
     * Clears the time drawable and uses showName(), not the nickname, in the text; an empty name
     * is used when no user is stored.
     */
    private fun showPlanetNotJoin() {
        stopTimeAnimation()
        stopAvatarImageAnimation()
        mTvStatusMore.visibility = View.GONE
        mTvTime.setCompoundDrawablesWithIntrinsicBounds(
            null, null, null, null
        )
        mAvatarStatus.visibility = View.VISIBLE
        mAvatarStatus.setImageResource(R.mipmap.ic_im_chat_user_no_lbs)
        mAvatar.visibility = View.GONE
        mTvAddress.text = i18nArgs("im_status_planet_notjoin", userInfo?.showName() ?: "")
        mIvUserFuzzy.visibility = View.GONE
        mTvTime.visibility = View.GONE
        mTvOtherTime.visibility = View.GONE
        mTvStatusMore.visibility = View.GONE
    }

    /**
     * Unlike the other states it stops neither loop; work runs in the coroutine scope of the owner
     * from getLifecycleOwner, and with no owner nothing happens and the prior state stays.
     */
    private fun userRemain(
        time: Long,
        longitude: Double,
        latitude: Double,
        sleepState: Int? = 1,
        sleepTime: Long? = 0,
        mPlaceInfoForUser: PlaceInfoForUser?
    ) {
        getLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            userRemainCoroutine(
                latitude, longitude, time, sleepState, sleepTime, mPlaceInfoForUser
            )
        }
    }


    /**
     * Fuzzy mode shows fuzzyAddress and the fuzzy marker, otherwise address.smallestUnit; the time
     * line shows userRemainTimeV100(time). The list is rebuilt so the loop alternates mTvTime (0)
     * and mTvOtherTime (1), and startTimeAnimation does nothing if the loop is already running.
     */
    internal fun showUserStatusTime(
        address: Address,
        time: Long,
        isShowAnimation: Boolean,
        isFuzzy: Boolean = false,
        fuzzyAddress: String?
    ) {
        mAvatarStatus.setImageResource(R.mipmap.ic_im_user_status_location)
        mTvAddress.text = if (isFuzzy) fuzzyAddress else address.smallestUnit
        mIvUserFuzzy.visibility = if (isFuzzy) View.VISIBLE else View.GONE
        mTvTime.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.mipmap.ic_im_chat_user_remain), null, null, null
        )
        mTvOtherTime.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.mipmap.ic_im_user_address),
            null,
            null,
            null
        )
        mTvTime.setTextViewColor(
            Color.parseColor("#4EE9CA"),
            Color.parseColor("#A989FF")
        )
        mTvTime.text = TimeUtils.userRemainTimeV100(time)
        mTvStatusMore.visibility = View.VISIBLE
        timeViewList.clear()
        timeViewList.add(mTvTime)
        timeViewList.add(mTvOtherTime)
        if (isShowAnimation) {
            startTimeAnimation()
        }
    }

    /**
     * Loads the Lottie asset by its path and plays it on the status view.
     */
    private fun playMoveExceeds120() {
        mAvatarStatus.setAnimation("lottie/im_chat_user_move_exceeds.json")
        mAvatarStatus.playAnimation()
    }

    private fun playMoveAnimation() {
        mAvatarStatus.setAnimation("lottie/im_chat_user_move.json")
        mAvatarStatus.playAnimation()
    }

    /**
     * Looks up the current user's id, or 0 with no user; null data calls ret(null) and logs an
     * error, and if getInstance() returns null, ret is never called.
     */
    internal fun getMyUserLocation(ret: ((LatAndLng?) -> Unit)) {
        UserLocationManager.getInstance()?.getUserData(
            UserCenter.getInstance(context).currUser?.id ?: 0
        ) {
            if (it != null) ret(LatAndLng(it.latitude, it.longitude))
            else {
                ret(null)
                CTLog.e("getUserLocation:Failed to get your own location")
            }
        }
    }

    /**
     * Same city gives the great-circle distance text; same country but another city gives the
     * user's city; otherwise city and country. Null beans compare as null, so two missing
     * addresses count as the same city.
     */
    internal fun showUserDistance(
        myLatLng: LatAndLng,
        userLatLng: LatAndLng,
        my: LocationAddressBean?,
        user: LocationAddressBean?,
        mTextView: TextView
    ) {
        if (my?.address?.city == user?.address?.city) {
            val distance = MapUtil.getGreatCircleDistance(myLatLng, userLatLng)
            mTextView.text = MetersUnitUtils.getShowDistance(distance)
        } else if (my?.address?.country == user?.address?.country && my?.address?.city != user?.address?.city) {
            mTextView.text = user?.address?.city
        } else {
            mTextView.text = "${user?.address?.city}   ${user?.address?.country}"
        }
    }

    /**
     * Runs the task in the lifecycle owner's scope; with no owner, addressRet is never called.
     */
    internal fun getUserLocationAddress(
        myLatLng: LatAndLng,
        userLatLng: LatAndLng,
        addressRet: ((Pair<LocationAddressBean?, LocationAddressBean?>) -> Unit)
    ) {
        getLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            UserLocationAddressTask(addressRet, myLatLng, userLatLng).run(this)
        }
    }

    /**
     * Clears the avatar flag, cancels the dot job and unregisters the listener; mEvent is set to
     * null so showUserInfo after a reattach registers again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isRunAnimation = false
        mTvJob?.cancel()
        mEvent?.run {
            UserLocationManager.get()?.removeListener(this)
        }
        mEvent = null
    }
}
