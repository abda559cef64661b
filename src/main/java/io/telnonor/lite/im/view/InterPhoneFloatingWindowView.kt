/*
 * Runs a floating overlay for push-to-talk voice messages: a small draggable avatar bubble that
 * expands into a panel with a name, the last voice time and a hold-to-record button, plus an
 * action panel for hiding the window or opening the app. Window position and size change only by
 * editing the WindowManager.LayoutParams given to setViewLayoutParams and passing them to
 * onUpdateViewLayout, so those edits are skipped while no params are set. setData picks the
 * session to show, LiveEventBus events switch between playback, idle and auto-play layouts, and
 * touch callbacks drive dragging, edge snapping, expand/collapse and recording. Shared flags
 * (isOpen, animationRunning, moreAnimationRunning, playing, recording, isHide) decide which
 * gestures and updates take effect.
 */
package io.telnonor.lite.im.view

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.InterPhoneStatusEventInfo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Contact
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.utils.IMAssetsManager
import io.telnonor.lite.im.voice.FloatViewLongClickMoveTouchEvent
import io.telnonor.lite.im.voice.FloatViewOnClickMoveTouchEvent
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.LocationEvent
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.ViewInterPhoneFloatingWindowBinding
import io.telnonor.lite.player.AudioRecodeManager
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.utils.TelnonorAudioManager
import io.telnonor.lite.utils.RouteMainUtils
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.vibrate
import io.telnonor.lite.view.BaseView
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.PermissionChecker
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.TextViewUtils.SpannableText
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.utwidget.utils.i18n

import java.io.File

import kotlin.math.floor

import kotlinx.coroutines.launch

class InterPhoneFloatingWindowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseView(context, attrs, defStyle) {

    internal lateinit var mBinding: ViewInterPhoneFloatingWindowBinding
    /**
     * Fade duration in ms for the panel's text and buttons; the voice status icon fade uses this
     * plus 100 ms.
     */
    private val rootViewAlphaDuration = 100L
    /**
     * Duration in ms of the expand/collapse size animation, and also the delay before an outside
     * touch collapses the panel.
     */
    private val showDuration = 200L
    /**
     * True while the send button shows and the hide/open-app action panel is hidden. It starts
     * true, with the panel closed, and showMoreAnimate flips it only when its animation ends.
     */
    private var isShowMore = true
    /**
     * Set while an expand or collapse runs. Avatar clicks and outside touches are ignored until
     * the size animation clears it.
     */
    private var animationRunning = false
    /**
     * Set while showMoreAnimate runs. Clicks routed through floatViewOnClickMoveTouchEvent are
     * dropped until its end action clears it, so the panel cannot be toggled mid-animation.
     */
    private var moreAnimationRunning = false
    /**
     * True for the expanded panel and false for the bubble. It picks the height limit in
     * moveRootView and the direction of showRootViewSizeAnimate.
     */
    private var isOpen = false
    /**
     * Expanded panel height in px: 208 dp, or 176 dp when auto-play hides the message text.
     * showWindowStatusAnimate overwrites it with the measured height before collapsing.
     */
    private var mViewRootH = 208f.toPX
    /**
     * Expanded panel width in px. The size animations run between this and mSmallSize.
     */
    private var mViewRootW = 244f.toPX
    /**
     * Side of the square collapsed bubble in px. It is also the distance the bubble slides
     * off-screen when hidden.
     */
    private var mSmallSize = 72f.toPX
    /**
     * Gap in px kept between the window and the screen edges when snapping or dragging.
     */
    private val padding = 8f.toPX
    /**
     * Assigned on each recording start and destroyed when the view is detached.
     */
    private var mAudioRecordeManager: AudioRecodeManager? = null
    /**
     * True between the auto-play start and end events; it blocks starting a recording.
     */
    private var playing = false
    /**
     * True from the recorder's onStart until the recording stops or is released. While it is set,
     * playback UI and latest-time updates are skipped.
     */
    internal var recording = false
    /**
     * Set by hideFloatingWindow and cleared by showFloatingWindow. A collapse posted by an outside
     * touch does nothing while it is true.
     */
    private var isHide = false
    /**
     * Elapsed recording time in ms from the latest onUpdate.
     */
    private var mTime: Long = 0
    internal var mSession: Session? = null
    /**
     * Starts from the user setting; the LiveEventBus observers in initEvent replace it later.
     */
    private var isAutoPlayVoice = UserCenter.autoPlayVoice()
    /**
     * Params of the overlay window, supplied by setViewLayoutParams. Every move and resize edits
     * this object in place and then calls onUpdateViewLayout; each edit is skipped while it is
     * null.
     */
    private var wLayoutParams: WindowManager.LayoutParams? = null
    /**
     * 60,000 ms; onUpdate compares the elapsed recording time against it.
     */
    private val MSG_MXA_TIME = 60 * 1000
    /**
     * Host callback that applies changed window params. It is invoked only through the private
     * onUpdateViewLayout().
     */
    var onUpdateViewLayout: ((WindowManager.LayoutParams) -> Unit)? = null
    /**
     * Location listener registered in initEvent; its friendStatus callback toggles the in-app
     * badge.
     */
    private val mEvent = LocationEvent(this.javaClass.name)
    /**
     * Called by the hide and open-app actions; removing the window is left to the host.
     */
    var onRemoveView: (() -> Unit)? = null

    /**
     * Elapsed time at the last microphone-busy check. onUpdate compares against it so that check
     * runs at most about once per second.
     */
    private var tempTime = mTime

    // Hides the send status icon again
    private var mRunnable = Runnable {
        // Posted 2000 ms after a voice message is sent. startAudioRecorde removes any pending post
        // and hides the icon at once.
        mBinding.ivInterPhoneFloatingStatus.alpha = 0f
        mBinding.ivInterPhoneFloatingStatus.isInvisible = true
    }

    init {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes this view's child.
        mBinding = DataBindingUtil.inflate(
            mInflater, R.layout.view_inter_phone_floating_window,
            this, true
        )
        // The view fills its parent. The visible size comes from the window params and
        // flInterPhoneRootView's layout params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // initView puts the view into the collapsed bubble before initEvent wires the observers
        // and touch handlers.
        initView()
        initEvent()
    }

    /**
     * Destroys the recorder from the last recording, if there is one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAudioRecordeManager?.destroy()
    }

    /**
     * Styles the avatar views, picks the expanded height from the auto-play flag, loads the
     * playback animation and starts collapsed.
     */
    private fun initView() {
        mBinding.flInterPhoneFloatingInApp.setRoundRect(8f.toPX)
        mBinding.flInterPhoneFloatingSend.setRoundRect(40f.toPX)
        mBinding.ivInterPhoneFloatingAvatar.setAvatarStrokeWidth(0f)
        mBinding.ivInterPhoneFloatingAvatar.showAvatar("", "", 0, 0, 30f.toPX.toFloat())
        mBinding.flInterPhoneFloatingAvatar.setRoundRect(30f.toPX)
        mBinding.ivInterPhoneFloatingGroupAvatar.setGroupAvatarStrokeWidth(3f)
        mBinding.ivInterPhoneFloatingGroupAvatar.setAvatarStrokeColor(Color.parseColor("#272727"))
        mBinding.ivInterPhoneFloatingGroupAvatar.setMembersAvatarRound(8F)
        mBinding.ivInterPhoneFloatingGroupAvatar.setRoundRect(30f.toPX)
        mBinding.ivInterPhoneFloatingGroupAvatar.setGroupPadding(4)
        mBinding.ivInterPhoneFloatingGroupAvatar.setGroupAvatarSize(52)
        if (isAutoPlayVoice) {
            mViewRootH = 176f.toPX
        }

        mBinding.ivInterPhoneFloatingPlay.setAnimation("lottie/anim_inter_phone_fw_play_msg.json")

        initRootViewSmall()
    }

    /**
     * Collapses the view, applies the auto-play layout, then slides the bubble in from mSmallSize
     * px to the right to 0. The slide lasts 100 ms and starts after a 100 ms delay.
     */
    private fun initRootViewSmall() {
        setRootViewSmall()
        updateInterPhoneFloatingMessage()
        mBinding.flInterPhoneRootView.x = mSmallSize.toFloat()
        mBinding.flInterPhoneRootView.animate().x(0f).setDuration(100L).setStartDelay(100L)
            .start()
    }

    /**
     * Puts the view straight into the bubble, without animation: panel children are faded and
     * hidden, the root becomes mSmallSize square, the avatar gets its collapsed margins and isOpen
     * is cleared. The window params are not touched, so callers resize the window themselves.
     */
    private fun setRootViewSmall() {
        mBinding.flInterPhoneFloatingSend.alpha = 0f
        mBinding.tvInterPhoneFloatingMessage.alpha = 0f
        mBinding.ivInterPhoneFloatingMore.alpha = 0f
        mBinding.ivInterPhoneFloatingStatus.alpha = 0f
        mBinding.tvInterPhoneFloatingName.alpha = 0f
        mBinding.tvInterPhoneFloatingTime.alpha = 0f

        mBinding.flInterPhoneFloatingSend.isInvisible = true
        mBinding.ivInterPhoneFloatingMore.isInvisible = true
        mBinding.ivInterPhoneFloatingStatus.isInvisible = true
        mBinding.tvInterPhoneFloatingName.isInvisible = true
        mBinding.tvInterPhoneFloatingTime.isInvisible = true
        val layoutParams = mBinding.flInterPhoneRootView.layoutParams
        layoutParams.height = mSmallSize
        layoutParams.width = mSmallSize
        mBinding.flInterPhoneRootView.layoutParams = layoutParams

        // The voice status icon is kept in layout while collapsed; its alpha decides whether it
        // shows.
        if (!mBinding.ivInterPhoneFloatingVoiceStatus.isVisible) {
            mBinding.ivInterPhoneFloatingVoiceStatus.visibility = VISIBLE
        }

        val layoutParams1 =
            mBinding.flInterPhoneFloatingAvatar.layoutParams as ViewGroup.MarginLayoutParams

        // 6 dp is the collapsed avatar margin; showRootViewSizeAnimate animates it between 6 dp
        // and 12 dp.
        layoutParams1.topMargin = 6f.toPX
        layoutParams1.marginStart = 6f.toPX
        mBinding.flInterPhoneFloatingAvatar.layoutParams = layoutParams1
        isOpen = false
    }

    /**
     * Applies the auto-play flag. Auto-play hides the message text and uses a 176 dp panel;
     * otherwise the text shows and the panel is 208 dp. When expanded, the root and window heights
     * change at once. When collapsed, only the voice status icon's alpha changes: 1 without
     * auto-play, 0 with it.
     */
    private fun updateInterPhoneFloatingMessage() {
        if (isAutoPlayVoice) {
            mViewRootH = 176f.toPX
            mBinding.tvInterPhoneFloatingMessage.isGone = true
        } else {
            mViewRootH = 208f.toPX
            mBinding.tvInterPhoneFloatingMessage.isVisible = true
        }
        if (isOpen) {
            val layoutParams = mBinding.flInterPhoneRootView.layoutParams
            layoutParams.height = mViewRootH
            mBinding.flInterPhoneRootView.layoutParams = layoutParams
            mBinding.ivInterPhoneFloatingVoiceStatus.alpha = 0f
            wLayoutParams?.height = mViewRootH
            onUpdateViewLayout()
        } else {
            mBinding.ivInterPhoneFloatingVoiceStatus.alpha = if (!isAutoPlayVoice) 1f else 0f
        }
    }

    /**
     * Registers the location listener and the LiveEventBus observers, then attaches the touch
     * handlers for dragging, expanding, recording and the action panel.
     */
    private fun initEvent() {

        // Acts only for single-chat sessions whose owner matches the update's userId. Status 1
        // shows the in-app badge and any other status hides it; visibility is written only when it
        // differs from the current state.
        mEvent.friendStatus = {
            val isGroupChat = mSession?.session?.sessionType == SessionType.GROUP
            if (mSession == null || !isGroupChat) {
                if (mSession != null && mSession?.owner != null) {
                    if (it.userId == mSession?.owner!!.uid) {
                        val isDisplay =
                            mBinding.flInterPhoneFloatingInApp.isVisible != (it.status == 1)
                        if (isDisplay) {
                            mBinding.flInterPhoneFloatingInApp.isGone = it.status != 1
                        }
                    }
                }
            }
        }
        // When UserLocationManager.get() returns null, no listener is added and the badge gets no
        // status updates.
        UserLocationManager.get()?.addListener(mEvent)

        // Playback start and end events drive playingVoiceMessage and stopVoiceMessage; the view
        // is passed as the lifecycle owner of each observer.
        LiveEventBus.get<Message>("im_voice_auto_play_state_start")
            .observe(this) { playingVoiceMessage(it) }

        LiveEventBus.get<Message>("im_voice_auto_play_state_end")
            .observe(this) { stopVoiceMessage(it) }

        // Both Boolean events set the auto-play flag directly, while the UI event below maps
        // status 1 to true. Each one re-applies the layout.
        LiveEventBus.get<Boolean>("key_inter_phone_status_event_info_to_service")
            .observe(this) { state ->
                isAutoPlayVoice = state
                updateInterPhoneFloatingMessage()
            }

        LiveEventBus.get<Boolean>("notification_permission_granted")
            .observe(this) { state ->
                isAutoPlayVoice = state
                updateInterPhoneFloatingMessage()
            }

        LiveEventBus.get<InterPhoneStatusEventInfo>("key_inter_phone_status_event_info_to_ui")
            .observe(this) { event ->
                isAutoPlayVoice = event.status == 1
                updateInterPhoneFloatingMessage()
            }

        // The touch listener set below also reaches onRemoveView for a click on this button.
        mBinding.tvInterPhoneFloatingHide.singleClick {
            onRemoveView?.invoke()
        }

        // The action panel and its three buttons share one handler: a click toggles the panel or
        // runs the action, a drag moves the window, and a release after dragging snaps it to an
        // edge.
        mBinding.clInterPhoneFwAction.setOnTouchListener(
            FloatViewOnClickMoveTouchEvent(
                floatViewOnClickMoveTouchEvent()
            )
        )

        mBinding.tvInterPhoneFloatingHide.setOnTouchListener(
            FloatViewOnClickMoveTouchEvent(
                floatViewOnClickMoveTouchEvent()
            )
        )

        mBinding.tvInterPhoneFloatingOpenApp.setOnTouchListener(
            FloatViewOnClickMoveTouchEvent(
                floatViewOnClickMoveTouchEvent()
            )
        )

        mBinding.ivInterPhoneFloatingMore.setOnTouchListener(
            FloatViewOnClickMoveTouchEvent(
                floatViewOnClickMoveTouchEvent()
            )
        )

        // Handles touches outside the window. When expanded and not animating, a collapse is
        // posted for showDuration ms and skipped if the window was hidden meanwhile.
        // ACTION_OUTSIDE returns true and any other event returns false.
        setOnTouchListener { _, event ->
            var result = false
            if (event?.action == MotionEvent.ACTION_OUTSIDE) {
                if (isOpen) {
                    if (animationRunning) {
                        return@setOnTouchListener result
                    }
                    mBinding.ivInterPhoneFloatingSend.postDelayed(
                        {
                            if (!isHide) {
                                // Exceptions from the posted collapse are caught and printed
                                // instead of propagating out of the Runnable.
                                try {
                                    showWindowStatusAnimate()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }, showDuration
                    )
                }
                result = true
            }
            result
        }

        // On the avatar, a click toggles expanded/collapsed unless a size animation runs; a drag
        // moves the window and its release snaps to the nearest edge.
        mBinding.flInterPhoneFloatingAvatar.setOnTouchListener(
            FloatViewOnClickMoveTouchEvent(
                object : FloatViewOnClickMoveTouchEvent.OnTouchEvent {
                    override fun onTouch(isClick: Boolean, v: View?, event: MotionEvent) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            if (isClick) {
                                if (animationRunning) {
                                    return
                                }
                                showWindowStatusAnimate()
                            } else {
                                moveRootViewEnd(event)
                            }
                        }
                    }

                    override fun onMoved(movedX: Float, movedY: Float) {
                        moveRootView(movedX, movedY)
                    }
                }
            )
        )

        // The send button is held to record. Every ACTION_DOWN first checks microphone permission
        // and opens settings when it is missing. A long press starts recording unless a message is
        // playing. Releasing or cancelling a long press stops it, and releasing a plain drag snaps
        // the window.
        mBinding.flInterPhoneFloatingSend.setOnTouchListener(

            FloatViewLongClickMoveTouchEvent(

                object : FloatViewLongClickMoveTouchEvent.OnTouchEvent {

                    override fun onTouch(isLongClick: Boolean, v: View?, event: MotionEvent) {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            if (!checkAudioPermissions()) {
                                requestAudioPermissions()
                                recordeManagerRelease()
                                return
                            }
                            if (isLongClick) {
                                if (playing) {
                                    return
                                }
                                startAudioRecorde()
                            }
                        } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                            if (isLongClick) {
                                stopAudioRecorde()
                            } else {
                                moveRootViewEnd(event)
                            }
                        }
                    }

                    override fun onMoved(movedX: Float, movedY: Float) {
                        moveRootView(movedX, movedY)
                    }

                }

            )

        )

        /** 拖动结束方向处理 **/
        mBinding.flInterPhoneRootView.setOnTouchListener(

            FloatViewOnClickMoveTouchEvent(

                object : FloatViewOnClickMoveTouchEvent.OnTouchEvent {

                    // Every up or cancel event reaching the root snaps to an edge, whether it was
                    // a click or not; moveRootViewEnd ignores the other actions.
                    override fun onTouch(isClick: Boolean, v: View?, event: MotionEvent) {
                        moveRootViewEnd(event)
                    }

                    override fun onMoved(movedX: Float, movedY: Float) {
                        moveRootView(movedX, movedY)
                    }

                }

            )

        )

    }

    // 正在监听中上墙
    private fun playingVoiceMessage(message: Message) {
        // Ignored during recording, so the recording UI is not overwritten. playing is set before
        // the session loads, which blocks a new recording at once.
        if (recording) return
        playing = true
        mBinding.tvInterPhoneFloatingName.setTextColor(context.getColor(io.telnonor.lite.modules.common.R.color.green_4ee9ca))
        mBinding.ivInterPhoneFloatingPlay.repeatCount = LottieDrawable.INFINITE
        mBinding.ivInterPhoneFloatingPlay.playAnimation()
        mBinding.ivInterPhoneFloatingPlay.visibility = VISIBLE
        mBinding.tvInterPhoneFloatingSend.text = i18n("im_talkie_busy")
        mBinding.ivInterPhoneFloatingSend.isInvisible = true

        // Loads the message's session asynchronously, replacing mSession, then fills the name and
        // avatar and shrinks the avatar to 0.8. For groups, the time line shows the speaker's
        // short name plus the speaking text; for other sessions it shows the speaking text alone.
        getSession(message.message.sessionId) {
            showDataUI()
            mBinding.flInterPhoneFloatingAvatar.animate().scaleY(0.8f).scaleX(0.8f)
                .setDuration(100).start()
            if (mSession?.session?.sessionType == SessionType.GROUP) {
                mBinding.tvInterPhoneFloatingTime.text =
                    "${message.user?.shortUserName}${i18n("im_talkie_speaking_now")}"
                // Maps a colour resource to the text pieces drawn in it. Here the one piece is the
                // speaker's short name, in the same green as the title.
                val keyWord = LinkedHashMap<Int, MutableList<SpannableText>>()
                val keyWordMap: MutableList<SpannableText> = ArrayList()
                keyWordMap.add(SpannableText(message.user?.shortUserName ?: ""))
                keyWord[io.telnonor.lite.modules.common.R.color.green_4ee9ca] = keyWordMap
                TextViewUtils.setHighLightKeyWord(
                    context,
                    mBinding.tvInterPhoneFloatingTime,
                    mBinding.tvInterPhoneFloatingTime.text.toString(),
                    false,
                    {},
                    keyWord
                )
            } else {
                mBinding.tvInterPhoneFloatingTime.text = i18n("im_talkie_speaking_now")
            }

        }

    }

    /**
     * Restores the idle UI even during a recording. The time line gets the message's creation time
     * only when not recording, so the recording status text stays.
     */
    private fun stopVoiceMessage(message: Message) {
        playing = false
        mBinding.tvInterPhoneFloatingName.setTextColor(context.getColor(io.telnonor.lite.modules.common.R.color.light_100))
        mBinding.tvInterPhoneFloatingSend.text = ""
        mBinding.ivInterPhoneFloatingSend.isVisible = true
        mBinding.flInterPhoneFloatingAvatar.animate().scaleY(1f).scaleX(1f).setDuration(100).start()
        mBinding.ivInterPhoneFloatingPlay.isInvisible = true
        mBinding.ivInterPhoneFloatingPlay.pauseAnimation()
        if (recording) return
        mBinding.tvInterPhoneFloatingTime.text =
            TimeUtils.formatNowCommentTime(message.message.createAt)
    }



    /**
     * Hides the bubble at the nearer side, comparing the window centre with half the app screen
     * width. Animated: after 100 ms the root slides mSmallSize px outward, then the window moves
     * off-screen (to screen width on the right, to -mSmallSize on the left) and an open panel
     * collapses without animation. Otherwise the same end state is set at once, with the root
     * invisible.
     */
    fun hideFloatingWindow(isShowAnimation: Boolean = true) {
        isHide = true
        if (isShowAnimation) {
            mBinding.flInterPhoneRootView.isVisible = true
            mBinding.flInterPhoneRootView.postDelayed({
                // Example: window x 900, root width 216, app width 1080 gives 900 + 108 = 1008 >
                // 540, so it slides right.
                val isRight =
                    (wLayoutParams?.x ?: 0) + mBinding.root.width / 2 > ScreenUtils.getAppScreenWidth() / 2
                if (isRight) {
                    mBinding.flInterPhoneRootView.animate().x(mSmallSize.toFloat()).setDuration(100L)
                        .withEndAction {
                            wLayoutParams?.x = ScreenUtils.getScreenWidth()
                            onUpdateViewLayout()
                            if (isOpen) {
                                setRootViewSmall()
                            }
                        }.start()
                } else {
                    mBinding.flInterPhoneRootView.animate().x(-mSmallSize.toFloat()).setDuration(100L)
                        .withEndAction {
                            wLayoutParams?.x = -mSmallSize
                            onUpdateViewLayout()
                            if (isOpen) {
                                setRootViewSmall()
                            }
                        }.start()
                }
            }, 100L)

        } else {
            mBinding.flInterPhoneRootView.isInvisible = true
            val isRight =
                (wLayoutParams?.x ?: 0) + mBinding.root.width / 2 > ScreenUtils.getAppScreenWidth() / 2
            if (isRight) {
                mBinding.flInterPhoneRootView.x = mSmallSize.toFloat()
                wLayoutParams?.x = ScreenUtils.getScreenWidth()
            } else {
                mBinding.flInterPhoneRootView.x = -mSmallSize.toFloat()
                wLayoutParams?.x = -mSmallSize
            }
            onUpdateViewLayout()
        }

    }

    /**
     * Reverses hideFloatingWindow. The side comes from the current window x, the root starts
     * mSmallSize px outside and slides to 0 in 100 ms, and the window is placed padding px inside
     * that edge.
     */
    fun showFloatingWindow() {
        isHide = false
        mBinding.flInterPhoneRootView.visibility = VISIBLE
        val isRight =
            (wLayoutParams?.x ?: 0) + mBinding.root.width / 2 > ScreenUtils.getAppScreenWidth() / 2
        if (isRight) {
            mBinding.flInterPhoneRootView.x = mSmallSize.toFloat()
            mBinding.flInterPhoneRootView.animate().x(0f).setDuration(100L).start()
            // The right position uses the bubble width: screen width minus padding minus
            // mSmallSize.
            wLayoutParams?.x = ScreenUtils.getScreenWidth() - padding - mSmallSize
            onUpdateViewLayout()
        } else {
            mBinding.flInterPhoneRootView.x = -mSmallSize.toFloat()
            mBinding.flInterPhoneRootView.animate().x(0f).setDuration(100L).start()
            wLayoutParams?.x = padding
            onUpdateViewLayout()
        }

    }

    /**
     * Chooses what the window shows; the first match wins. In order: a message auto-playing now
     * (shown as playback), the given session, a single chat with the given user via
     * querySingleConv, or the top-ranked contact from handlingInteractiveSorting. All paths but
     * the first also load the latest voice time.
     */
    fun setData(session: Session?, user: FriendLocationInfoResult?) {

        val playMessage = AutoPlayScheduler.getInstance().getAutoPlayingMessage()

        if (playMessage != null){
            playingVoiceMessage(playMessage)
        }else if (session != null) {
            getSession(session.session.sessionId){
                showDataUI()
                latestVoiceMessages()
            }
        } else if (user != null) {
            // Logs and throws when SessionModule is not registered in IMMgr.moduleMap.
            launch {
                val sessionModuleClass = SessionModule::class
                if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                    CTLog.e("GETModule", "no module:$sessionModuleClass")
                    throw RuntimeException("no module:$sessionModuleClass reg")
                }
                val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
                mSession = sessionModule.querySingleConv(
                    user.userId, user.nickname,
                    user.avatar
                )
                showDataUI()
                latestVoiceMessages()
            }
        } else {
            handlingInteractiveSorting()
        }
    }

    /**
     * Looks up the session by id in a coroutine, stores it in mSession, then runs ret. ret does
     * not run if the lookup throws, and a missing SessionModule is logged and thrown.
     */
    private fun getSession(sessionId: String, ret:() -> Unit){
        launch {
            val sessionModuleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                CTLog.e("GETModule", "no module:$sessionModuleClass")
                throw RuntimeException("no module:$sessionModuleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
            mSession = sessionModule.getSessionById(sessionId)
            ret()
        }
    }

    /**
     * Picks a default chat partner: all contacts from the database are ranked, and the first one's
     * single chat becomes mSession. With no contacts, mSession and the UI stay as they are.
     */
    private fun handlingInteractiveSorting() {
        launch {
            val contactModuleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                CTLog.e("GETModule", "no module:$contactModuleClass")
                throw RuntimeException("no module:$contactModuleClass reg")
            }
            val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
            val contacts = contactModule.getUserAllByDB(true)
            val contactList = ArrayList<DiscoverFriendInfo>()
            contacts.forEach { contact ->
                val userLocation =
                    UserLocationManager.get()?.getLocalCacheUserData(contact.contactEntity.uid)
                // Contacts without cached location get distance 0.0, so they rank as nearest
                // within their star group.
                val distance = if (userLocation != null) {
                    getUserDistance(
                        LatAndLng(userLocation.latitude, userLocation.longitude)
                    )
                } else {
                    0.0
                }
                contactList.add(DiscoverFriendInfo(contact, distance))
            }

            // Two stable sorts, distance ascending then star descending, put starred contacts
            // first while ties keep their distance order. Example: A(star 0, 1.5), B(star 1, 9.0),
            // C(star 1, 2.0) ends as C, B, A.
            contactList.sortBy { it.distance }

            contactList.sortByDescending { it.contact.contactEntity.star }

            if (contactList.size > 0) {
                val sessionModuleClass = SessionModule::class
                if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                    CTLog.e("GETModule", "no module:$sessionModuleClass")
                    throw RuntimeException("no module:$sessionModuleClass reg")
                }
                val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
                mSession = sessionModule
                    .querySingleConv(
                        contactList.get(0).contact.contactEntity.uid,
                        contactList.get(0).contact.contactEntity.nickname ?: "",
                        contactList.get(0).contact.contactEntity.avatar
                    )
                showDataUI()
                latestVoiceMessages()

            }
        }
    }

    /**
     * Fills the time line with the creation time of the session's latest voice message. Nothing
     * happens without a session id or a message, and the line is left alone while recording.
     */
    private fun latestVoiceMessages(){
        val sessionId = this.mSession?.session?.sessionId
        sessionId?.let{
            launch {
                val sessionModuleClass = SessionModule::class
                if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                    CTLog.e("GETModule", "no module:$sessionModuleClass")
                    throw RuntimeException("no module:$sessionModuleClass reg")
                }
                val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
                val latestMessage = sessionModule.queryLatestVoiceMessage(sessionId)
                if (latestMessage != null && !recording) {
                    mBinding.tvInterPhoneFloatingTime.text =
                        TimeUtils.formatNowCommentTime(latestMessage.createAt)
                }
            }
        }
    }

    /**
     * Pairs a contact with its distance from the current location, the key
     * handlingInteractiveSorting ranks by.
     */
    data class DiscoverFriendInfo(
        val contact: Contact,
        val distance: Double = 0.0,
    )

    /**
     * Great-circle distance from the current location to the given point. It returns 0.0 when
     * there is no location manager or no current location.
     */
    private fun getUserDistance(userLatLng: LatAndLng): Double {
        val currentUserLatLng = UserLocationManager.get()?.getCurrentLocation()?.let {
            LatAndLng(it.latitude, it.longitude)
        }
        return if (currentUserLatLng != null) {
            MapUtil.getGreatCircleDistance(currentUserLatLng, userLatLng)
        } else {
            0.0
        }
    }

    /**
     * Renders mSession. Single and robot sessions show the owner's avatar and name, plus the
     * in-app badge from the owner's cached location, which is hidden without a cache. Other types
     * show the group avatar and session name and always hide the badge. A null session leaves the
     * views unchanged.
     */
    private fun showDataUI() {
        if (mSession != null) {
            if (mSession?.session?.sessionType == SessionType.SINGLE || mSession?.session?.sessionType == SessionType.ROBOT) {
                mBinding.ivInterPhoneFloatingAvatar.isVisible = true
                mBinding.ivInterPhoneFloatingGroupAvatar.isVisible = false
                val owner = mSession?.owner

                val userLocation =
                    UserLocationManager.get()?.getLocalCacheUserData(owner?.uid ?: 0L)
                // Visibility is written only when it differs from the cached state.
                val isDisplay = (userLocation?.isInApp ?: false) != mBinding.flInterPhoneFloatingInApp.isVisible
                if (isDisplay) {
                    mBinding.flInterPhoneFloatingInApp.isGone = !(userLocation?.isInApp ?: false)
                }
                mBinding.ivInterPhoneFloatingAvatar.showAvatar(owner?.shortUserName ?: "", owner?.avatar ?: "", 0, 0, 30f.toPX.toFloat())
                mBinding.tvInterPhoneFloatingName.text = owner?.showUserName
            } else {
                mBinding.ivInterPhoneFloatingAvatar.isVisible = false
                mBinding.ivInterPhoneFloatingGroupAvatar.isVisible = true
                mBinding.flInterPhoneFloatingInApp.isInvisible = true

                mBinding.ivInterPhoneFloatingGroupAvatar.showGroupAvatar(
                    mSession?.session?.groupAvatar,
                    mSession?.session?.avatarUrl
                )
                mBinding.tvInterPhoneFloatingName.text = mSession?.session?.name
            }
        }

    }

    /**
     * Must be called with the window's params before moves or resizes take effect; the object is
     * kept and edited in place.
     */
    fun setViewLayoutParams(layoutParams: WindowManager.LayoutParams) {
        wLayoutParams = layoutParams
    }

    fun getWindowManagerLayoutParams(): WindowManager.LayoutParams? {
        return wLayoutParams
    }

    /**
     * Passes the edited params to the host callback. It does nothing while either the params or
     * the callback is null.
     */
    private fun onUpdateViewLayout(){
        wLayoutParams?.let {
            onUpdateViewLayout?.invoke(it)
        }
    }

    /**
     * Builds the handler shared by the action panel and its buttons. On a click release, ignored
     * while the panel animation runs, the view id decides: hide removes the window; open-app opens
     * the chat and removes the window; any other view toggles the panel after adjusting its
     * padding. A release after dragging snaps to an edge, and each move drags the window.
     */
    private fun floatViewOnClickMoveTouchEvent(): FloatViewOnClickMoveTouchEvent.OnTouchEvent {
        return object : FloatViewOnClickMoveTouchEvent.OnTouchEvent {
            override fun onTouch(isClick: Boolean, v: View?, event: MotionEvent) {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (isClick) {
                        if (moreAnimationRunning) return
                        val id = v?.id
                        if (id == null || id != mBinding.tvInterPhoneFloatingHide.id) {
                            if (id == null || id != mBinding.tvInterPhoneFloatingOpenApp.id) {
                                updateFWActionPadding()
                                showMoreAnimate()
                            } else {
                                openApp()
                                onRemoveView?.invoke()
                            }
                        } else {
                            onRemoveView?.invoke()
                        }
                    } else {
                        moveRootViewEnd(event)
                    }
                }
            }

            override fun onMoved(movedX: Float, movedY: Float) {
                moveRootView(movedX, movedY)
            }
        }
    }

    /**
     * Starts a voice recording for the current session after three checks: a session id,
     * microphone permission and a free microphone. A failed permission or microphone check
     * releases the recorder and returns; a missing id only returns. On success it vibrates, shows
     * the pressed button, clears any pending status-icon hide, mutes audio and records into a
     * per-session path under the cache dir.
     */
    private fun startAudioRecorde() {
        val sessionId = mSession?.session?.sessionId
        // Cleared first, so the shared recording flag stays false if a check fails; it only turns
        // true in onStart.
        recording = false
        TelnonorAudioManager.setIsRecording(recording)
        if (null == sessionId) {
            CTLog.e("get session id is null")
            return
        }
        if (!checkAudioPermissions()) {
            requestAudioPermissions()
            recordeManagerRelease()
            return
        }

        if (TelnonorAudioManager.isMicrophoneInUse(context)) {
            audioError()
            recordeManagerRelease()
            return
        }
        context?.vibrate()
        mBinding.flInterPhoneFloatingSend.animate().setDuration(100).scaleX(0.95f).scaleY(0.95f)
            .start()
        mBinding.flInterPhoneFloatingSend.setBackgroundResource(R.mipmap.bg_im_inter_phone_fw_send)
        mBinding.ivInterPhoneFloatingSend.setImageResource(R.mipmap.ic_im_inter_phone_fw_voice_select)
        mBinding.ivInterPhoneFloatingStatus.removeCallbacks(mRunnable)
        mBinding.ivInterPhoneFloatingStatus.alpha = 0f
        mBinding.ivInterPhoneFloatingStatus.isInvisible = true
        TelnonorAudioManager.muteAudio(true, context)
        // Built from cacheDir, a separator and the per-session relative path from IMAssetsManager.
        val path =
            context.cacheDir.absolutePath + File.separator + IMAssetsManager.instance.getPathBySessionId(sessionId)


        mAudioRecordeManager = AudioRecodeManager.getInstance()
        mAudioRecordeManager?.setOnAudioStatusUpdateListener(object :
            AudioRecodeManager.OnAudioStatusUpdateListener {
            // recording is set only here, which blocks playback UI, and both time counters are
            // reset.
            override fun onStart() {
                mBinding.tvInterPhoneFloatingTime.text = i18n("im_talkie_floating_listen")
                recording = true
                TelnonorAudioManager.setIsRecording(recording)
                mTime = 0
                tempTime = 0
            }

            // Stops at 60 whole seconds with a toast; for example, time 60,400 gives floor(60.4) =
            // 60 and stops. Below that, the microphone is re-checked only when more than 1000 ms
            // passed since the last check, and a busy microphone stops the recording. Any
            // exception releases the recorder.
            override fun onUpdate(db: Int, time: Long) {
                try {
                    mTime = time
                    // tempTime follows mTime while under a second, so the first busy check comes
                    // after about 2 s, e.g. tempTime 990 and time 1,995.
                    if (mTime < 1000) {
                        tempTime = mTime
                    }
                    var recodeTime = floor((mTime / 1000.0)).toLong()

                    if (recodeTime > 60) {
                        recodeTime = 60
                    }
                    // 达到最大录制时长60秒
                    if (recodeTime >= 60) {
                        Toast.makeText(
                            BaseApplication.getAppContext(),
                            i18n("im_talkie_duration_limit"), Toast.LENGTH_SHORT
                        ).show()
                        stopAudioRecorde()
                    } else {
                        // 麦克风是否被占用
                        var isOccupy = false
                        if (time - tempTime > 1000) {
                            tempTime = time
                            isOccupy = TelnonorAudioManager.isMicrophoneInUse(context)
                        }
                        if (isOccupy) {
                            stopAudioRecorde()
                            return
                        }
                        if (time > MSG_MXA_TIME) {
                            stopAudioRecorde()
                            return
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    CTLog.e("Exception:" + e.message)
                    recordeManagerRelease()
                }
            }

            // Recordings under 1000 ms are dropped with a toast. Longer ones get a whole-second
            // duration capped at 60 (4,700 ms gives 4) and are sent as a LocalMedia whose paths
            // all point to the file. An analytics event is logged and audio is unmuted.
            override fun onStop(filePath: String, time: Long) {
                if (time < 1000) {
                    Toast.makeText(
                        BaseApplication.getAppContext(),
                        i18n("im_audio_short"), Toast.LENGTH_SHORT
                    ).show()
                    cancelRecord()
                    TelnonorAudioManager.muteAudio(false, context)
                    recordeManagerRelease()
                    return
                }
                var localTime = floor((time / 1000.0)).toLong()
                if (localTime > 60) {
                    localTime = 60
                }
                val media = LocalMedia()
                media.duration = localTime
                media.originalPath = filePath
                media.path = filePath
                media.realPath = filePath
                context?.vibrate()
                recording = false
                TelnonorAudioManager.setIsRecording(recording)
                // The completion block refreshes the latest time and shows the status icon, which
                // mRunnable hides 2000 ms later.
                IMSendMessageHelper.sendVoiceMessage(sessionId, media) {

                    latestVoiceMessages()

                    mBinding.ivInterPhoneFloatingStatus.alpha = 1f
                    mBinding.ivInterPhoneFloatingStatus.isVisible = true
                    mBinding.ivInterPhoneFloatingStatus.postDelayed(mRunnable, 2000)

                }
                // Group sessions are reported as "circle"; others use the type from
                // getAnalyzeFriendType.
                mSession?.session?.apply {
                    sendMessageAnalyze(
                        groupId,
                        if (sessionType == SessionType.GROUP) "circle" else getAnalyzeFriendType()
                    )
                }
                TelnonorAudioManager.muteAudio(false, context)
            }

            // Any recorder exception shows the short-audio text, then the recorder is released.
            override fun onException(e: Exception?) {
                audioError("im_audio_short")
                recordeManagerRelease()
            }
        })

        mAudioRecordeManager?.startRecord(path)

    }

    /**
     * Full teardown: clears recording, releases the recorder, restores the button and reloads the
     * latest time. Used on the permission, busy-microphone and error paths.
     */
    private fun recordeManagerRelease() {
        recording = false
        TelnonorAudioManager.setIsRecording(recording)
        mAudioRecordeManager?.release()
        audioRecordeUIRelease()
        latestVoiceMessages()
    }

    /**
     * Normal stop: restores the button and asks the recorder to stop. recording is cleared in
     * onStop, when the recorder reports the file.
     */
    private fun stopAudioRecorde() {
        audioRecordeUIRelease()
        mAudioRecordeManager?.stopRecord()
    }

    /**
     * Returns the send button to its idle scale, background and icon.
     */
    private fun audioRecordeUIRelease() {
        mBinding.flInterPhoneFloatingSend.animate().setDuration(100).scaleX(1f).scaleY(1f).start()
        mBinding.flInterPhoneFloatingSend.setBackgroundResource(R.drawable.bg_4e4e4e_r40)
        mBinding.ivInterPhoneFloatingSend.setImageResource(R.mipmap.ic_im_inter_phone_fw_voice_btn)
    }

    /**
     * Shows the i18n text for the given key, cancels the recording and unmutes. Callers release
     * the recorder themselves.
     */
    private fun audioError(error: String = "im_audio_error") {
        Toast.makeText(BaseApplication.getAppContext(), i18n(error), Toast.LENGTH_SHORT)
            .show()
        cancelRecord()
        TelnonorAudioManager.muteAudio(false, context)
    }

    /**
     * Cancels through the recorder and zeroes both time counters.
     */
    private fun cancelRecord() {
        mAudioRecordeManager?.cancelRecord()
        resetRecordData()
    }

    private fun resetRecordData() {
        mTime = 0
        tempTime = 0
    }

    /**
     * True when RECORD_AUDIO is granted.
     */
    private fun checkAudioPermissions(): Boolean {
        return PermissionChecker.checkSelfPermission(
            this.context,
            arrayOf(Manifest.permission.RECORD_AUDIO)
        )
    }

    /**
     * Shows a toast and opens the system app-details screen for the package chosen by
     * BuildConfig.isNotCN. FLAG_ACTIVITY_NEW_TASK is required because an application context
     * starts the activity.
     */
    private fun requestAudioPermissions() {
        Toast.makeText(
            BaseApplication.getAppContext(), i18n("im_access_microphone"),
            Toast.LENGTH_SHORT
        ).show()

        val uri = Uri.parse(
            "package:" + (if (BuildConfig.isNotCN) "io.telnonor.lite" else "cn.telnonor.main")
        )
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApplication.getAppContext().startActivity(intent)
    }

    /**
     * Brings the main screen forward. Unless the top BaseFragment is THVideoFragment or
     * BecomeMemberVideoFra, it opens the session's chat 300 ms later: group chat for groups,
     * single chat otherwise. It expects the top activity to be a FragmentActivity holding at least
     * one BaseFragment, and does nothing without a session.
     */
    private fun openApp() {
        mSession?.let { mSession ->
            val topActivity = ActivityUtils.getTopActivity()
            val fragments = (topActivity as FragmentActivity).supportFragmentManager.fragments.filter {
                it is BaseFragment
            }
            val topFragment = fragments[fragments.size - 1] as BaseFragment
            CTLog.d("openApp:topFragment===>${topFragment.javaClass.simpleName}")
            val addIntent =
                !(topFragment.javaClass.simpleName == "THVideoFragment" || topFragment.javaClass.simpleName == "BecomeMemberVideoFra")
            val mainIntent = RouteMainUtils.getMainIntent(context)
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApplication.getAppContext().startActivity(mainIntent)

            if (addIntent) {
                mBinding.flInterPhoneRootView.postDelayed({
                    if (mSession.session.sessionType == SessionType.GROUP) {
                        IMGroupChatFragment.startGroupChatFragment(mSession.session.sessionId)
                    } else {
                        IMChatFragment.startChatFragment(mSession.session.sessionId)
                    }
                }, 300L)
            }
        }
    }

    // 吸附到边缘
    private fun moveRootViewEnd(event: MotionEvent) {
        // On up or cancel, animates window x over 200 ms to the nearer edge, judged by the window
        // centre. Example: app width 1080, root width 216, padding 24, x 700 gives centre 808 >
        // 540, so x goes to 1080 - 216 - 24 = 840; x 100 goes to 24.
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            val x = (wLayoutParams?.x ?: 0) + mBinding.root.width / 2
            val startX = wLayoutParams?.x ?: 0
            val endX = if (x > ScreenUtils.getAppScreenWidth() / 2) {
                (ScreenUtils.getAppScreenWidth() - mBinding.root.width - padding).toInt()
            } else {
                padding
            }
            ValueAnimator.ofInt(startX, endX).run {
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    // Each frame writes x and pushes the params; y is untouched.
                    wLayoutParams?.x = (it.animatedValue as Int)
                    onUpdateViewLayout()
                }
                duration = 200L
                start()
            }
        }
    }

    /**
     * Adds the drag deltas to the window position. Each axis is applied only when its new value
     * stays in range; otherwise that axis keeps its old value. x must lie between padding and the
     * app width minus the root width minus padding. y must lie between 4 dp and the app height
     * minus the current panel or bubble height minus padding. The params are pushed even when
     * neither axis changed.
     */
    private fun moveRootView(movedX: Float, movedY: Float) {
        val x = (wLayoutParams?.x ?: 0) + movedX.toInt()
        val y = (wLayoutParams?.y ?: 0) + movedY.toInt()
        if ((x >= padding) && x <= (ScreenUtils.getAppScreenWidth() - mBinding.root.width - padding)) {
            wLayoutParams?.x = x
        }
        val height = if (isOpen) mViewRootH else mSmallSize
        if ((y <= (ScreenUtils.getAppScreenHeight() - height - padding))
            && y >= 4f.toPX
        ) {
            wLayoutParams?.y = y
        }
        onUpdateViewLayout()
    }

    /**
     * With the message text visible, the action panel gets 32 dp of bottom padding; otherwise it
     * gets none.
     */
    private fun updateFWActionPadding(){
        if (mBinding.tvInterPhoneFloatingMessage.isVisible) {
            mBinding.clInterPhoneFwAction.setPadding(0, 0, 0, 32f.toPX)
        } else {
            mBinding.clInterPhoneFwAction.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Toggles between bubble and panel. Collapsing closes the action panel if it is open, stores
     * the measured height, fades the panel content out and starts the shrink on the last frame;
     * without auto-play the voice status icon fades in. Expanding starts the grow at once and
     * fades that icon out. animationRunning is set here and cleared when the size animation ends.
     */
    private fun showWindowStatusAnimate() {
        animationRunning = true
        if (isOpen) {
            if (!isShowMore) {
                showMoreAnimate()
            }
            // Uses the measured height, so the shrink starts from the real size even when it
            // differs from mViewRootH.
            mViewRootH = mBinding.flInterPhoneRootView.height
            //隐藏数据so
            ValueAnimator.ofFloat(1f, 0f).run {
                addUpdateListener {
                    val f = it.animatedValue as Float
                    mBinding.flInterPhoneFloatingSend.alpha = f
                    mBinding.tvInterPhoneFloatingMessage.alpha = f
                    mBinding.ivInterPhoneFloatingMore.alpha = f
                    mBinding.ivInterPhoneFloatingStatus.alpha = f
                    mBinding.tvInterPhoneFloatingName.alpha = f
                    mBinding.tvInterPhoneFloatingTime.alpha = f
                    // Only the final frame of the 1→0 fade yields exactly 0f, so this branch runs
                    // once, at the end.
                    if (f == 0f) {
                        mBinding.flInterPhoneFloatingSend.isInvisible = true
                        // With auto-play on, the message text stays GONE rather than becoming
                        // invisible.
                        if (!isAutoPlayVoice) {
                            mBinding.tvInterPhoneFloatingMessage.isInvisible = true
                        }
                        mBinding.ivInterPhoneFloatingMore.isInvisible = true
                        mBinding.ivInterPhoneFloatingStatus.isInvisible = true
                        mBinding.tvInterPhoneFloatingName.isInvisible = true
                        mBinding.tvInterPhoneFloatingTime.isInvisible = true
                        showRootViewSizeAnimate()
                    }
                }
                duration = rootViewAlphaDuration
                start()
            }

            if (!isAutoPlayVoice) {
                mBinding.ivInterPhoneFloatingVoiceStatus.animate().alpha(1f)
                    .setDuration(rootViewAlphaDuration + 100)
                    .start()
            }

        } else {
            showRootViewSizeAnimate()
            mBinding.ivInterPhoneFloatingStatus.isInvisible = true
            mBinding.ivInterPhoneFloatingVoiceStatus.animate().alpha(0f)
                .setDuration(rootViewAlphaDuration + 100)
                .start()
        }
    }

    /**
     * Runs the size change. Both directions animate root width, height and avatar margins together
     * over showDuration after a 50 ms delay. On the right side, the root's x is offset by
     * mViewRootW minus the current width so its right edge stays put.
     */
    private fun showRootViewSizeAnimate() {
        val isRight = (wLayoutParams?.x ?: 0) + mBinding.root.width / 2 > ScreenUtils.getAppScreenWidth() / 2
        if (isOpen) {
            // Shrinks from the measured height to the bubble size.
            val ofSize = ValueAnimator.ofInt(mViewRootH, mSmallSize).apply {
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    val layoutParams = mBinding.flInterPhoneRootView.layoutParams
                    layoutParams.height = animatedValue
                    mBinding.flInterPhoneRootView.layoutParams = layoutParams
                }
            }

            val ofSize0 = ValueAnimator.ofInt(mViewRootW, mSmallSize).apply {
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    val layoutParams = mBinding.flInterPhoneRootView.layoutParams
                    layoutParams.width = animatedValue
                    mBinding.flInterPhoneRootView.layoutParams = layoutParams
                    if (isRight) {
                        // Example: mViewRootW 732 and width 400 give x 332, keeping the right edge
                        // at 732 while the window is still full width.
                        mBinding.flInterPhoneRootView.x = mViewRootW - animatedValue.toFloat()
                    }
                    // On the final frame the state becomes closed and animations unlock, then the
                    // window shrinks to the bubble. On the right side it moves to screen width
                    // minus mSmallSize minus padding, with the root x reset to 0.
                    if (it.animatedFraction == 1f) {
                        // 布局收缩完成
                        isOpen = false
                        animationRunning = false
                        if (isRight) {
                            mBinding.flInterPhoneRootView.x = 0f
                            wLayoutParams?.width = mSmallSize
                            wLayoutParams?.height = mSmallSize
                            wLayoutParams?.x = ScreenUtils.getScreenWidth() - mSmallSize - padding
                            onUpdateViewLayout()
                        } else {
                            wLayoutParams?.width = mSmallSize
                            wLayoutParams?.height = mSmallSize
                            onUpdateViewLayout()
                        }
                    }
                }
            }

            // Avatar margins go from 12 dp back to 6 dp.
            val ofMargin = ValueAnimator.ofInt(12f.toPX, 6f.toPX).apply {
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int

                    val layoutParams =
                        mBinding.flInterPhoneFloatingAvatar.layoutParams as ViewGroup.MarginLayoutParams

                    layoutParams.topMargin = animatedValue
                    layoutParams.marginStart = animatedValue

                    mBinding.flInterPhoneFloatingAvatar.layoutParams = layoutParams
                }
            }

            AnimatorSet().apply {
                duration = showDuration
                playTogether(ofSize0, ofSize, ofMargin)
                startDelay = 50L
            }.start()

        } else {
            // For expanding, the window takes the full panel size at once. isBottom means the
            // panel would overflow the bottom. The window then moves up by mViewRootH - mSmallSize
            // and the root is drawn that far down, leaving the bubble in place until ofRootY
            // slides it to 0. Example: height 2000, panel 624, bubble 216, padding 24, y 1500 >
            // 1352, so window y becomes 1092 and root y starts at 408.
            val isBottom = (wLayoutParams?.y ?: 0) > (ScreenUtils.getAppScreenHeight() - mViewRootH - padding)
            val y = wLayoutParams?.y ?: 0
            if (isRight) {
                // On the right, the avatar is hidden until the first grow frame shows it again.
                mBinding.ivInterPhoneFloatingBg.isInvisible = true
                mBinding.flInterPhoneFloatingAvatar.isInvisible = true
            }
            wLayoutParams?.width = mViewRootW
            wLayoutParams?.height = mViewRootH
            onUpdateViewLayout()
            if (isBottom) {
                mBinding.flInterPhoneRootView.y = mViewRootH - mSmallSize.toFloat()
                if (isRight) {
                    mBinding.flInterPhoneRootView.x = mViewRootW - mSmallSize.toFloat()
                }
                wLayoutParams?.y = y - mViewRootH + mSmallSize
            }

            // Runs after 50 ms, the AnimatorSet's start delay, and puts the window's right edge
            // padding px from the screen edge.
            mBinding.flInterPhoneRootView.postDelayed({
                if (isRight) {
                    wLayoutParams?.x = ScreenUtils.getScreenWidth() - mViewRootW - padding
                }
                onUpdateViewLayout()
            }, 50L)

            val ofSize = ValueAnimator.ofInt(mSmallSize, mViewRootW).apply {
                addUpdateListener {
                    if (!mBinding.flInterPhoneFloatingAvatar.isVisible) {
                        mBinding.ivInterPhoneFloatingBg.isVisible = true
                        mBinding.flInterPhoneFloatingAvatar.isVisible = true
                    }
                    val animatedValue = it.animatedValue as Int
                    val layoutParams = mBinding.flInterPhoneRootView.layoutParams
                    layoutParams.width = animatedValue
                    mBinding.flInterPhoneRootView.layoutParams = layoutParams

                    if (isRight) {
                        mBinding.flInterPhoneRootView.x = mViewRootW - animatedValue.toFloat()
                    }
                }
            }
            val ofSize0 = ValueAnimator.ofInt(mSmallSize, mViewRootH).apply {
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    val layoutParams = mBinding.flInterPhoneRootView.layoutParams
                    layoutParams.height = animatedValue
                    mBinding.flInterPhoneRootView.layoutParams = layoutParams
                }
            }
            // Avatar margins grow from 6 dp to 12 dp.
            val ofMargin = ValueAnimator.ofInt(6f.toPX, 12f.toPX).apply {
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int

                    val layoutParams =
                        mBinding.flInterPhoneFloatingAvatar.layoutParams as ViewGroup.MarginLayoutParams

                    layoutParams.topMargin = animatedValue
                    layoutParams.marginStart = animatedValue

                    mBinding.flInterPhoneFloatingAvatar.layoutParams = layoutParams
                }
            }
            var ofRootY: ValueAnimator? = null
            if (isBottom) {
                //如果底部溢出,往上移
                ofRootY = ValueAnimator.ofFloat(mViewRootH - mSmallSize.toFloat(), 0F).apply {
                    addUpdateListener {
                        val animatedValue = it.animatedValue as Float
                        mBinding.flInterPhoneRootView.y = animatedValue
                    }
                }
            }

            AnimatorSet().apply {
                duration = showDuration
                if (isBottom) {
                    playTogether(ofSize, ofSize0, ofMargin, ofRootY)
                } else {
                    playTogether(ofSize, ofSize0, ofMargin)
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                    // After the grow, the panel children are shown (message text only without
                    // auto-play) and faded in, then isOpen is set and animations unlock. The
                    // status icon stays hidden here.
                    override fun onAnimationEnd(animation: Animator) {
                        mBinding.flInterPhoneFloatingSend.isVisible = true
                        if (!isAutoPlayVoice) {
                            mBinding.tvInterPhoneFloatingMessage.isVisible = true
                        }
                        mBinding.ivInterPhoneFloatingMore.isVisible = true
                        mBinding.tvInterPhoneFloatingName.isVisible = true
                        mBinding.tvInterPhoneFloatingTime.isVisible = true
                        //打开布局展示so
                        ValueAnimator.ofFloat(0f, 1f).run {
                            addUpdateListener {
                                val f = it.animatedValue as Float
                                mBinding.flInterPhoneFloatingSend.alpha = f
                                mBinding.tvInterPhoneFloatingMessage.alpha = f
                                mBinding.ivInterPhoneFloatingMore.alpha = f
                                mBinding.tvInterPhoneFloatingName.alpha = f
                                mBinding.tvInterPhoneFloatingTime.alpha = f
                            }
                            duration = rootViewAlphaDuration
                            start()
                        }
                        isOpen = true
                        animationRunning = false
                    }
                })
                startDelay = 50L
            }.start()

        }

    }

    /**
     * Switches between the send button and the hide/open-app panel over 200 ms. With isShowMore
     * true, the more icon turns 90° and becomes the close icon, the send button shrinks and fades
     * out, and the panel fades in. The other branch restores the send button and sets the panel
     * GONE. isShowMore flips and moreAnimationRunning clears only in the end action.
     */
    private fun showMoreAnimate() {
        moreAnimationRunning = true
        if (isShowMore) {
            mBinding.ivInterPhoneFloatingMore.run {
                rotation = 0f
                animate().setDuration(200).rotation(90f).setUpdateListener {
                    // ViewPropertyAnimator reports its fraction from 0 to 1 here, so the icon
                    // swaps once past halfway.
                    if ((it.animatedValue as Float) > 0.5f) {
                        setImageResource(R.mipmap.ic_im_inter_phone_fw_close)
                    }
                }.start()
            }
            mBinding.flInterPhoneFloatingSend.run {
                scaleY = 1f
                scaleX = 1f
                alpha = 1f
                animate().setDuration(200).scaleY(0.5f).scaleX(0.5f).alpha(0.2f).withEndAction {
                    mBinding.flInterPhoneFloatingSend.isInvisible = true
                    isShowMore = false
                    moreAnimationRunning = false
                }.start()
            }
            mBinding.tvInterPhoneFloatingHide.run {
                scaleY = 0.5f
                scaleX = 0.5f
                alpha = 0.2f
                animate().setDuration(200).scaleY(1f).scaleX(1f).alpha(1f).start()
            }
            mBinding.tvInterPhoneFloatingOpenApp.run {
                scaleY = 0.5f
                scaleX = 0.5f
                alpha = 0.2f
                animate().setDuration(200).scaleY(1f).scaleX(1f).alpha(1f).start()
            }
            mBinding.clInterPhoneFwAction.run {
                visibility = VISIBLE
                alpha = 0.2f
                animate().alpha(1f).setDuration(200).start()
            }
        } else {
            mBinding.ivInterPhoneFloatingMore.run {
                rotation = 90f
                animate().setDuration(200).rotation(0f).setUpdateListener {
                    if ((it.animatedValue as Float) > 0.5f) {
                        setImageResource(R.mipmap.ic_im_inter_phone_fw_more)
                    }
                }.start()
            }
            mBinding.flInterPhoneFloatingSend.run {
                scaleY = 0.5f
                scaleX = 0.5f
                alpha = 0.2f
                visibility = VISIBLE
                animate().setDuration(200).scaleY(1f).scaleX(1f).alpha(1f).start()
            }
            mBinding.tvInterPhoneFloatingHide.run {
                scaleY = 1f
                scaleX = 1f
                alpha = 1f
                animate().setDuration(200).scaleY(0.5f).scaleX(0.5f).alpha(0.2f).start()
            }
            mBinding.tvInterPhoneFloatingOpenApp.run {
                scaleY = 1f
                scaleX = 1f
                alpha = 1f
                animate().setDuration(200).scaleY(0.5f).scaleX(0.5f).alpha(0.2f)
                    .withEndAction {
                        mBinding.clInterPhoneFwAction.visibility = GONE
                        isShowMore = true
                        moreAnimationRunning = false
                    }.start()
            }
            mBinding.clInterPhoneFwAction.run {
                visibility = VISIBLE
                alpha = 1f
                animate().alpha(0.2f).setDuration(200).start()
            }
        }
    }

    /**
     * Logs send_message_upal for a voice message sent from the floating window, with the session's
     * groupId as upal_id.
     */
    private fun sendMessageAnalyze(userId: Long, friendType: String) {
        val args = linkedMapOf<String, Any>()
        args["upal_id"] = userId
        args["upal_message_type"] = "voice_outapp"
        args["friend_type"] = friendType
        Analyze.event("send_message_upal", args)
    }

    private fun getAnalyzeFriendType(): String {
        // Without an owner, the relationship falls back to -1 and star counts only when it equals
        // 1; Analyze.getAnalyzeFriendType maps the three values to a label.
        val contactRelationShip = mSession?.owner?.relationShip ?: -1
        return Analyze.getAnalyzeFriendType(
            mSession?.owner?.star == 1, mSession?.owner?.relation, contactRelationShip
        )
    }

}
