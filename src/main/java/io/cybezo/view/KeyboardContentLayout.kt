/*
 * Renders one friend's keyboard page over the map. The page is a horizontal pager whose first page
 * is a walkie-talkie recorder and whose later pages are emoji grids, plus indicator dots, an
 * expiry countdown and chat, What's Up and navigation entries. The parent
 * InteractiveKeyboardLayout keeps three of these views in root.pages[0], root.pages[1] and
 * root.dynamicPage. Horizontal drags move all three, computeScroll settles them through the
 * OverScroller, and fillPage rotates them and builds a new neighbour with stepData and then
 * setAvatar. Vertical drags move the page between folded (y = offsetY) and expanded (y = 0), or
 * drag root down to dismiss it.
 */
package io.cybezo.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.OverScroller
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.animator.EventButton
import io.telnonor.lite.animator.FullScreenAnimator
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.emoji.Emoji
import io.telnonor.lite.data.emoji.EmojiBean
import io.telnonor.lite.di.MapInterface
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.EmojiReceiveFromType
import io.telnonor.lite.im.IMEmojiReceive
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.nav.ex.findMapMainByActivity
import io.telnonor.lite.nav.ex.getBaseFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.println
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.vibrate
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.utils.UTSPStore
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.scope
import io.cybezo.ui.WhatExpireFragment
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.ui.im.WhatsUpManager
import io.cybezo.ui.takePicture.im.IMMediaSelectManger
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch
import java.util.ServiceLoader
import java.util.Timer
import java.util.TimerTask

class KeyboardContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Countdown for the selected page's expiry text. showCountDownExpireMsg replaces it on every
     * page change, and onDetachedFromWindow cancels it so no task keeps posting to a detached
     * view.
     */
    var timer: Timer? = null

    /**
     * Outer horizontal adapter: each EmojiBean becomes one page. fillPage points its view field at
     * the page that becomes current, so callbacks from bound pages reach that page's state.
     */
    val itemAdapter = ItemAdapter(this)


    /**
     * Built inside the post block of init, so it stays null until the first layout pass.
     * changgePoint writes its old field before it calls onPageSelected by hand.
     */
    private var itemPageHelper: RecyclerViewPageChangeListenerHelper? = null //辅助类辅助RecyclerView的滚动，并且回调滚动到的位置
    /**
     * Assigned by setUser and read later by the avatar and navigation click handlers, so those
     * handlers must not run before setUser.
     */
    lateinit var marker: FriendLocationInfoResult
    /**
     * Friend shown on this page. setUser writes it, and the voice-message analytics read it back
     * through getUserId.
     */
    internal var userId: Long = 0L
    internal var noRead: Int = 0
    /**
     * Shared parent of all pages. It is lateinit, so setRoot or a direct assignment (as
     * loadNextRight and loadNextLeft do) must come before stepData, setUser, setAvatar or any
     * touch event, because each of them reads it.
     */
    internal lateinit var root: InteractiveKeyboardLayout
    /**
     * Indicator dot that is highlighted now. Its tag holds its page index (set in stepData), so
     * the next page change can find the matching EmojiBean and restore that dot's normal icon.
     */
    private var oldPoint: ImageView? = null
    /**
     * Reference point for the current gesture. It is reset when the finger goes down and moved to
     * the interception point once a drag is claimed, and during the drag each move is measured
     * from it.
     */
    private var downX: Float = 0.0f
    private var downY: Float = 0.0f
    /**
     * root.y at ACTION_DOWN. When a downward dismiss drag is released short of the threshold, root
     * animates back to this value.
     */
    private var rootY: Float = 0.0f

    /**
     * Horizontal distance of one page step: window width minus pager_margin and pager_space.
     * Example: width 1080, margin 40, space 20 gives 1020. computeTargetPage compares drags
     * against fractions of it, and loadNextLeft places new pages at -offsetX.
     */
    private var offsetX: Float = 0.0f
    /**
     * Vertical travel between folded and expanded: expandHeight - foldHeight. A folded page sits
     * at y = offsetY and an expanded one at y = 0. It stays 0 until the post block in init has
     * run.
     */
    private var offsetY: Int = 0
    /**
     * Side padding in the folded state (pager_margin). The vertical drag code scales it by the
     * fold fraction, so an expanded page has 0 padding.
     */
    private var padding = 0.0f
    /**
     * Total downward distance root has been dragged in dismiss mode. On release it is compared
     * with offsetX / 4, and it is cleared only when the dismiss is abandoned.
     */
    private var downPadding = 0.0f

    /**
     * Height of the folded panel including the navigation bar. The dismiss animation runs over
     * this many pixels.
     */
    private var foldHeight = 0

    /**
     * True only for the page placed in root.pages[1] by fillPage. Horizontal interception requires
     * it, and switchEmoji uses it to pick the pages to update without animation.
     */
    var isShow = false
    /**
     * Animated y of the previous frame during a settle animation. Each frame moves the page and
     * the follow views by the difference from this value, not to an absolute position.
     */
    private var curVerticalOldVa = 0
    /**
     * OverScroller.currX from the previous frame. computeScroll moves the pages by the difference
     * and clears it 50 ms after a settle.
     */
    private var lastScrollX = 0
    /**
     * Sum of horizontal move offsets in the current drag. A positive value means the finger moved
     * left (toward the next page) and a negative value means it moved right. computeTargetPage
     * reads the sign and size.
     */
    private var horizontalTotalVa = 0
    private var pageWd = 0.0f


    var ac: BaseTelnonorActivity? = null

    private var avatar: AvatarOnlineImageView? = null

    companion object {


        /**
         * Views inflated inside a Hilt fragment get a FragmentContextWrapper, so the activity is
         * its base context. Any other context must itself be a BaseTelnonorActivity, or the cast
         * throws ClassCastException.
         */
        fun context2Activity(context: Context): BaseTelnonorActivity {
            return if (context is ViewComponentManager.FragmentContextWrapper) {
                context.baseContext as BaseTelnonorActivity
            } else {
                context as BaseTelnonorActivity
            }
        }

        /**
         * Shared by every instance through the companion object. Each onInterceptTouchEvent call
         * stores whether it claimed the gesture, and the navigation click clears it before
         * leaving.
         */
        var movelLock = false
    }

    /**
     * Set once a downward drag starts moving root itself. While set, the page's own vertical moves
     * and settle animations are skipped. It is cleared 280 ms after ACTION_UP.
     */
    private var isRemove = false

    /**
     * Chosen in onInterceptTouchEvent when a drag is claimed. It routes the moves in onTouchEvent
     * to verticalMovePage or horizontalMovePage, and it decides which settle runs on release.
     */
    private var scrollingVertical = false

    /**
     * Direction of the latest vertical move event. On release, true settles the page expanded at y
     * = 0 and false settles it folded at offsetY.
     */
    private var lastVerticalMoveUp = true

    /**
     * Drives the horizontal settle after release. computeTargetPage starts it and computeScroll
     * applies its progress to the pages frame by frame.
     */
    private val overScroller = OverScroller(context)
    private val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
    /**
     * Cleared on every ACTION_DOWN and fed by both onInterceptTouchEvent and onTouchEvent, so it
     * records the whole gesture even after interception.
     */
    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    /**
     * The fling velocities and touch slops are read once from ViewConfiguration in init. Of them,
     * pagingSlop sets both drag thresholds and pagingPagingSlop appears only in a log line.
     */
    private var minVelocity = 0
    private var maxVelocity = 0
    private var expandHeight = 0
    private var pagingSlop = 0
    private var pagingPagingSlop = 0
    private val tag = "xwb"
    /**
     * True while the page is expanded (y = 0). While it is true, onInterceptTouchEvent only
     * considers vertical drags, so the pages cannot be swiped sideways.
     */
    private var isPull = false
    /**
     * Set as a side effect of reading inputView, and exposed through isGuide().
     */
    private var isGuide = false
    /**
     * Time in epoch milliseconds when the What's Up cooldown ends. 0 means it has not been fetched
     * yet, so setUser requests it. A value later than now shows the disabled icons and routes taps
     * to WhatExpireFragment.
     */
    private var whatUpTime = 0L
    /**
     * Passed to the analytics events and the unlock jumps in ItemAdapter. It defaults to 1.
     */
    var fromType: Int = 1

    fun getUserId(): Long {
        return userId
    }

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    fun isGuide(): Boolean {
        return isGuide
    }

    fun setGuide(guide: Boolean) {
        isGuide = guide
    }

    private var interPhone: InterPhoneTouchVIew? = null

    val emojiRecyclerView: RecyclerView
        get() = rv


    /**
     * Reading this property also sets isGuide to true, so it is not a pure getter.
     */
    val inputView: UTTextView
        get() {
            isGuide = true
            return goChat
        }

    fun setWhatTime(time: Long) {
        whatUpTime = time
    }


    /**
     * Direction of the last committed horizontal settle: true advances to the next friend and
     * false goes back. computeScroll hands it to fillPage.
     */
    private var isLeft = true
    /**
     * Row of indicator dots. stepData adds exactly one ImageView per page in order, so child index
     * equals adapter position. onPageSelected and changgePoint rely on this.
     */
    private val pointLay: LinearLayout
    private var pointLayRoot: LinearLayout
    var expireTxt: UTTextView
    private val rv: RecyclerView
    private var itemFr: FrameLayout? = null
    private var goChat: UTTextView
    internal var goWhat: UTTextView
    private var whatView: WhatUpView
    internal var noReadMsg: UTButton
    private var layMsgLay: FrameLayout
    private var imgNavi: FrameLayout
    private var switchAnView: LottieAnimationView
    /**
     * Page index now selected: 0 is the walkie-talkie page and 1 is the first emoji page.
     * notifyItem rebinds this position.
     */
    var currentPos = 0
    /**
     * Set by switchEmoji, which already started the switch animation, so the onPageSelected call
     * that follows does not replay it. onPageSelected clears it again.
     */
    private var clickFirst = false
    /**
     * Name of the switch animation that matches the selected side. onPageSelected uses it to avoid
     * replaying the emoji animation when moving between two emoji pages.
     */
    private var anName: String = ""

    fun getAnName(): String {
        return anName
    }

    fun setAnName(anName: String) {
        this.anName = anName
    }

    /**
     * Field setup runs in this order: slops from ViewConfiguration, then inflation and view
     * lookup, then padding. Work that needs resources measured against the attached view waits for
     * the posted block.
     */
    init {
        //最小的滑动速率,滑动速度小于这个值就不会触发锯齿滑动，数值越大越难触发
        minVelocity = viewConfiguration.scaledMinimumFlingVelocity
        //最大的滑动速率
        maxVelocity = viewConfiguration.scaledMaximumFlingVelocity
        //最小滑动距离
        pagingSlop = viewConfiguration.scaledTouchSlop
        //最小滑动距离
        pagingPagingSlop = viewConfiguration.scaledPagingTouchSlop

        // Inflating with this as the parent attaches the layout's children directly to this
        // ConstraintLayout, so the lookups below search its own tree.
        val view = LayoutInflater.from(context).inflate(R.layout.keyboard_content_layout, this)
        pointLay = view.findViewById(R.id.pontLay)
        pointLayRoot = view.findViewById(R.id.indicatorPointView)
        expireTxt = view.findViewById(R.id.expireTxt)
        rv = view.findViewById(R.id.emojiRv)
        goChat = view.findViewById(R.id.goChat)
        goWhat = view.findViewById(R.id.goWhat)
        whatView = view.findViewById(R.id.whatView)
        noReadMsg = view.findViewById(R.id.noReadMsg)
        layMsgLay = view.findViewById(R.id.LayMsg)
        imgNavi = view.findViewById(R.id.img_navi)
        switchAnView = view.findViewById(R.id.switchAn)
        isClickable = true


        // Pads the indicator row by the navigation bar height so the dots stay above the system
        // bar.
        pointLayRoot.setPadding(0, 0, 0, ImmersionBar.getNavigationBarHeight(context))
        // Starts with pager_margin on both sides, which is the folded look. The vertical drag code
        // later scales this toward 0 as the page expands.
        setPadding(
            resources.getDimension(R.dimen.pager_margin).toInt(), 0,
            resources.getDimension(R.dimen.pager_margin).toInt(), 0
        )


        noReadMsg.setRoundRect(8.dp)
        noReadMsg.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        noReadMsg.textView.setStyle(UTTextView.UTStyle.H6_Bold)

        // Everything in this runnable runs after the view is attached. Before it runs, offsetY and
        // offsetX are 0, rv has no layout manager or adapter, and itemPageHelper is null.
        post {
            val windowWidth: Int = resources.displayMetrics.widthPixels
            // Example: expand_height 300 px, fold_height 150 px and a 100 px navigation bar give
            // expandHeight 400, foldHeight 250 and offsetY 150.
            expandHeight =
                resources.getDimension(R.dimen.expand_height).toInt() + ImmersionBar.getNavigationBarHeight(context)
            foldHeight =
                resources.getDimension(R.dimen.fold_height).toInt() + ImmersionBar.getNavigationBarHeight(context)
            offsetY = expandHeight - foldHeight
            padding = resources.getDimension(R.dimen.pager_margin)
            offsetX =
                windowWidth - (resources.getDimension(R.dimen.pager_margin) + resources.getDimension(R.dimen.pager_space))
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rv.adapter = itemAdapter
            // PagerSnapHelper settles the emoji pager on one page at a time. The listener helper
            // wraps it and reports the snapped position to pageChangeListener.onPageSelected.
            val snap = PagerSnapHelper()
            snap.attachToRecyclerView(rv)
            itemPageHelper = RecyclerViewPageChangeListenerHelper(snap, pageChangeListener)
            rv.addOnScrollListener(itemPageHelper!!)
            ac = context2Activity(context);
        }
    }

    /**
     * Milliseconds in one day (86,400,000). It is used for the day or clock choice of the
     * countdown.
     */
    val twentyFour = 24 * 60 * 60 * 1000

    private val pageChangeListener = object : RecyclerViewPageChangeListenerHelper.OnPageChangeListener {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        }

        // Keeps the switch animation, the stored side, the dot icons and the countdown in line
        // with the page the pager settled on. changgePoint also calls it by hand after a
        // programmatic scroll.
        override fun onPageSelected(position: Int) {
            currentPos = position;
            Log.e("xwb", "onPageSelected-> $position")
            // Page 0 plays the first animation and stores 0. Any later page stores 1, and the
            // anName check stops a replay when moving between emoji pages, for example from page 2
            // to page 3.
            if (currentPos == 0) {
                if (!clickFirst) {
                    switchAnView.setAnimation("lottie/an_emoji.json")
                    switchAnView.playAnimation();
                }
                anName = "an_emoji"
                ConfigUtil.setShowSwitchEmojiInterphone(0)
            } else if (anName != "an_interphone") {
                if (!clickFirst) {
                    switchAnView.setAnimation("lottie/an_interphone.json")
                    switchAnView.playAnimation();
                }
                anName = "an_interphone"
                ConfigUtil.setShowSwitchEmojiInterphone(1)
            }
            // Cleared here so that only the first selection after a switchEmoji call skips its
            // animation.
            clickFirst = false
            val item = itemAdapter.getItem(position);
            // Works because stepData added one dot per page in the same order. A position without
            // a matching dot would make the cast fail.
            val itemImg = pointLay.getChildAt(position) as ImageView;
            itemImg.scaleType = ImageView.ScaleType.CENTER_INSIDE;
            if (oldPoint != null) {
                // The previous dot's tag holds its page index, which locates both its EmojiBean
                // and its view.
                val oldItem = itemAdapter.getItem(oldPoint?.tag as Int);
                val oldImg = pointLay.getChildAt(oldPoint?.tag as Int) as ImageView;
                if (!oldItem.locked) {
                    // A non-highlighted dot has three states: locked, unlocked with an expiry
                    // time, or unlocked without one. A highlighted dot below uses the current
                    // variants of the same states.
                    oldImg.setImageResource(if ((oldItem.expireTime ?: 0L) > 0) R.mipmap.ic_emoji_point_n_time else R.mipmap.ic_emoji_point_l);
                } else {
                    oldImg.setImageResource(R.mipmap.ic_emoji_point)
                }
            }
            if (!item.locked) {
                itemImg.setImageResource(if ((item.expireTime ?: 0L) > 0) R.mipmap.ic_emoji_point_c_time else R.mipmap.ic_emoji_point_c);
            } else {
                itemImg.setImageResource(R.mipmap.ic_emoji_point_l_c);
            }
            oldPoint = itemImg
            // A missing expireTime counts as 0, which hides the countdown.
            showCountDownExpireMsg(item.expireTime ?: 0L, item.locked)
        }

    }

    /**
     * Conversation id of this page. Each walkie-talkie page bound in ItemAdapter passes it to
     * initAudio, and voice messages are sent to it.
     */
    var sessionId = ""
    var friendType = ""

    // 录音时延迟隐藏消息入口和导航按钮
    private val delayRunnable = Runnable {
        // Runs 400 ms after recording starts, once the alpha fade has had time to play. Stopping
        // the recording first removes it.
        layMsgLay.visibility = View.INVISIBLE
        imgNavi.visibility = View.INVISIBLE
    }

    /**
     * Any earlier countdown is cancelled first. More than a day left shows whole days, for example
     * 2.5 days shows 2. Otherwise a timer ticks every second. A time that has already passed
     * hides expireTxt and returns.
     */
    private fun showCountDownExpireMsg(time: Long, isLock: Boolean) {
        // Stops any earlier countdown so that two timers never write to expireTxt at once.
        timer?.cancel();
        if (time > 0 && !isLock) {
            // Remaining time in milliseconds. Locked pages and pages without an expiry skip this
            // and hide the text.
            val exp = time - System.currentTimeMillis()
            if (exp < 0) {
                expireTxt.visibility = View.INVISIBLE
                return
            }
            expireTxt.visibility = View.VISIBLE
            // Example: exp = 216,000,000 (2.5 days) shows 2 days, and no timer is started because
            // the day count does not change each second.
            if (exp > twentyFour) {
                expireTxt.text = i18nArgs("appicon_time_day", exp / twentyFour)
            } else {
                // Less than a day is left: tick every second from now on.
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        val left = time - System.currentTimeMillis()
                        // TimerTask runs on the timer's own thread, so the text is changed through
                        // post on the main thread.
                        expireTxt.post {
                            // At or past zero the timer stops and notifyItem hides the text 2 s
                            // later.
                            if (left <= 0) {
                                timer?.cancel()
                                notifyItem()
                            } else {
                                // Hours are not wrapped, because left is under one day here.
                                // Example: left = 3,725,000 ms gives 01:02:05.
                                expireTxt.text = String.format(
                                    "%02d:%02d:%02d",
                                    left / 3600000, left / 60000 % 60, left / 1000 % 60
                                )
                            }
                        }
                    }
                }, 0, 1000);
            }
        } else {
            expireTxt.visibility = View.INVISIBLE
        }
    }

    /**
     * Waits 2 s, then hides the countdown and rebinds the current page so ItemAdapter.convert
     * draws it again.
     */
    fun notifyItem() {
        expireTxt.postDelayed({
            expireTxt.visibility = View.INVISIBLE;
            itemAdapter.notifyItemChanged(currentPos)
        }, 2000)
    }

    /**
     * Stops the countdown so its task does not keep posting to a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel();
        timer = null;
    }

    fun setRoot(root: InteractiveKeyboardLayout) {
        this.root = root;
    }


    fun whatGuide() {
        // The key is per signed-in user (0 when there is no user), so the What's Up guide plays
        // once per account.
        val s = "keyboard_what_guide" + (UserCenter.getInstance(context).currUser?.id ?: 0L);
        if (!UTSPStore.getBoolean(
                s
            )
        ) {
            whatView.playerGuide()
            UTSPStore.put(s, true);
        }
    }

    /**
     * Updates only the avatar. It does nothing while avatar is null.
     */
    fun setOnlyAvatar(info: FriendLocationInfoResult) {
        avatar?.setData(
            info.userId,
            info.avatar,
            info.nickname,
            false,
            false,
            10f,
            isStar = info.isStarFriend
        );
    }

    fun setRemark(userInfo: FriendInfo) {
        // The remark wins unless it is null or empty. If the chosen name is null, goChat's text is
        // set to null.
        val name = if (userInfo.remark.isNullOrEmpty()) userInfo.nickname else userInfo.remark
        goChat.text = name?.let {
            i18nArgs("common_message_send_placeholder", it)
        }
    }


    /**
     * page indexes root.data. loadNextRight passes curPage + 1, which can be past the end. Any
     * exception from the index, the cast or an unset root is caught and ignored, and the page
     * keeps its default text.
     */
    fun setAvatar(page: Int) {
        try {
            val result = root.data[page] as FriendLocationInfoResult
            avatar?.setData(
                result.userId,
                result.avatar,
                result.nickname,
                false,
                false,
                10f,
                isStar = result.isStarFriend
            );
            goChat.text =
                i18nArgs("common_message_send_placeholder", BusinessUtils.getUserName(result.nickname, result.remark))
            // The callback gives the cooldown end time, which becomes whatUpTime before the icons
            // are refreshed.
            WhatsUpManager.whatsUpCountDown(result.userId) {
                whatUpTime = it.toLong();
                setWhatUp();
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Rebinds item 0 of the grid inside adapter position 1, so ContentAdapter reads the new
     * whatUpTime. A future whatUpTime means the What's Up cooldown is still running.
     */
    fun setWhatUp() {
        // Position 1 is the first emoji grid. When that holder is not bound, getViewByPosition
        // gives nothing usable, the as? casts yield null and only the header icon is refreshed.
        val rv = itemAdapter.getViewByPosition(1, R.id.page) as? RecyclerView
        val adapter = rv?.adapter as? ContentAdapter
        // Setting item 0 to itself makes the grid rebind its first cell, which ContentAdapter
        // draws from whatUpTime.
        adapter?.setData(0, adapter.getItem(0))
        if (whatUpTime > System.currentTimeMillis()) {
            whatView.getWhatUpView().setImageResource(R.mipmap.ic_what_disable)
        } else {
            whatView.getWhatUpView().setImageResource(R.mipmap.ic_what_up)
        }
    }


    /**
     * Binds this page to one friend. It stores marker and userId, wires every click handler to
     * userInfo, fetches the cooldown if needed and starts the unread, What's Up and session
     * coroutines on scope. fillPage calls it for each page that becomes current.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setUser(userInfo: FriendLocationInfoResult, setInfo: Boolean = true) {
        marker = userInfo
        userId = userInfo.userId
        avatar?.apply {
            forbidSimulateClick()
            singleClick {
                // Opens the friend detail screen with the page's marker, the close-friend flag
                // when the friend is known, and the unread display enabled.
                FanDetailFrg().start {
                    putParcelable(FanDetailFrg.PARAM_KEY, marker);
                    val info = UserCenter.getInstance(context).getFriend(marker.userId);
                    if (info != null) {
                        putBoolean("offline_tie", info.closeFriend ?: false)
                    }
                    putBoolean("show_un_read", true);
                    putInt("from_type", 1)
                }
            }
        }
        // Fetched only while whatUpTime is still 0, so a value set earlier through setWhatTime or
        // setAvatar is not fetched again.
        if (whatUpTime == 0L)
            WhatsUpManager.whatsUpCountDown(userInfo.userId) {
                whatUpTime = it.toLong();
                setWhatUp();
            }

        // setInfo = false leaves the avatar and the placeholder text as they are and only rewires
        // the handlers.
        if (setInfo) {
            avatar?.setData(
                userInfo.userId,
                userInfo.avatar,
                userInfo.nickname,
                false,
                false,
                10f,
                isStar = userInfo.isStarFriend
            );
            goChat.text = i18nArgs(
                "common_message_send_placeholder",
                BusinessUtils.getUserName(userInfo.nickname, userInfo.remark)
            )
        }

        // Argument 1 is the What's Up button and any other value sends an image. When the cooldown
        // has passed, a message is sent. While it runs, WhatExpireFragment opens with the end
        // time.
        whatView.clickExecute = {
            if (it == 1) {
                if (whatUpTime < System.currentTimeMillis()) {
                    val result = root.data[root.curPage] as FriendLocationInfoResult?;
                    WhatsUpManager.sendWhatUpMessage(userInfo.userId, "emoji") {
                        // -1 from sendWhatUpMessage ends the callback without animating or
                        // changing the cooldown.
                        if (it == -1L) return@sendWhatUpMessage;
                        // Read again inside the callback because the user may have swiped to
                        // another friend while the message was being sent.
                        val result = root.data[root.curPage] as FriendLocationInfoResult?;
                        val fullAnim = root.fra?.findZoomInMarkerByUserId(result?.userId ?: 0L)
                        fullAnim?.let {
                            context2Activity(context).mEmojiView?.sendFQ(fullAnim, FullScreenAnimator.AnimData())
                        }
                        // A successful send returns the new cooldown end, and the icons below are
                        // refreshed from it in the same way as in setWhatUp.
                        whatUpTime = it.toLong();
                        whatView.getWhatUpView().setImageResource(R.mipmap.ic_what_disable)
                        val rv = itemAdapter.getViewByPosition(1, R.id.page) as? RecyclerView
                        val adapter = rv?.adapter as? ContentAdapter
                        adapter?.setData(0, adapter.getItem(0))
                        if (whatUpTime > System.currentTimeMillis()) {
                            whatView.getWhatUpView().setImageResource(R.mipmap.ic_what_disable)
                        } else {
                            whatView.getWhatUpView().setImageResource(R.mipmap.ic_what_up)
                        }
                    }
                } else {
                    (root.fra as? BaseFragment)?.navToFrag(WhatExpireFragment()) {
                        putLong(
                            "what_up_expire", whatUpTime
                        )
                    }
                }
            } else {
                // Image sending goes through pickAndSendImages with this friend's id, nickname and
                // avatar.
                sendImage(userInfo.userId, userInfo.nickname, userInfo.avatar)
            }
        }
        // The message entry opens the same friend detail screen as the avatar, built from userInfo
        // rather than marker.
        layMsgLay.forbidSimulateClick()

        layMsgLay.singleClick {
            FanDetailFrg().start {
                putParcelable(FanDetailFrg.PARAM_KEY, userInfo);
                val info = UserCenter.getInstance(context).getFriend(userInfo.userId);
                if (info != null) putBoolean("offline_tie", info.closeFriend ?: false)
                putBoolean("show_un_read", true);
                putInt("from_type", 1)
            }

        }
        goChat.forbidSimulateClick()
        // goChat and noReadMsg open the chat normally, and goWhat opens it with isToWhatsUp set.
        goChat.singleClick {
            toChat(userInfo.userId, userInfo.nickname, userInfo.avatar, false)
        }
        noReadMsg.forbidSimulateClick()
        noReadMsg.singleClick {
            toChat(userInfo.userId, userInfo.nickname, userInfo.avatar, false)
        }
        goWhat.forbidSimulateClick()
        goWhat.singleClick {
            toChat(userInfo.userId, userInfo.nickname, userInfo.avatar, true)
        }
        imgNavi.forbidSimulateClick()
        imgNavi.singleClick {
            // Clears the shared lock before leaving for the navigation screen.
            movelLock = false;
            this.context.interphoneNav(UserNameFRGBean(marker.userId, marker));
        }
        // Unread count, latest What's Up and session data are each gathered in their own coroutine
        // on scope. While scope is null, none of them start.
        monitorWhatMsg(userInfo.userId)
        monitorNoReadMsg(userInfo.userId)
        scope?.launch {
            updateSession(userInfo)
        }
    }


    /**
     * Flips between the walkie-talkie page (0) and the first emoji page (1) based on the stored
     * side. changeVal = false moves without storing the choice. It then updates every hidden
     * sibling page without animation.
     */
    private fun switchEmoji(changeVal: Boolean = true) {
        clickFirst = true;
        Log.e("xwb", "isShowSwitchEmojiInterphone ${ConfigUtil.isShowSwitchEmojiInterphone()}")
        // Stored 0 means the walkie-talkie side is current, so this branch moves to page 1.
        if (ConfigUtil.isShowSwitchEmojiInterphone() == 0) {
            switchAnView.setAnimation("lottie/an_interphone.json")
            switchAnView.playAnimation();
            changgePoint(1)
            if (changeVal) {
                currentPos = 1;
                ConfigUtil.setShowSwitchEmojiInterphone(1)
            }
            Analyze.clickBtn("walkie_emoji_switch", "map", mutableMapOf("type" to "emoji"))
        } else {
            switchAnView.setAnimation("lottie/an_emoji.json")
            switchAnView.playAnimation();
            changgePoint(0)
            if (changeVal) {
                currentPos = 0;
                ConfigUtil.setShowSwitchEmojiInterphone(0)
            }
            Analyze.clickBtn("walkie_emoji_switch", "map", mutableMapOf("type" to "walkie_talkie"))

        }
        // Children that are not KeyboardContentLayout throw ClassCastException, which is caught
        // and skipped.
        for (i in 0 until root.childCount) {
            try {
                val view = root.getChildAt(i) as KeyboardContentLayout
                if (!view.isShow) {
                    view.switchEmojiInterphone(false);
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Collects this friend's unread count on scope.
     */
    private fun monitorNoReadMsg(userId: Long) {
        scope?.launch {
            this@KeyboardContentLayout.collectNoReadCount(userId)
        };
    }

    private fun monitorWhatMsg(userId: Long) {
        scope?.launch {
            this@KeyboardContentLayout.collectLastWhatsUp(userId)
        };
    }

    /**
     * Starts picking and sending images on scope. isToWhatsUp is not forwarded.
     */
    private fun sendImage(userId: Long, nickname: String?, avatar: String?, isToWhatsUp: Boolean = false) {
        scope?.launch {
            this@KeyboardContentLayout.pickAndSendImages(userId, nickname, avatar)
        };
    }

    /**
     * Opens the media picker on the top fragment of the activity with compression on. Each result
     * string from SelectPictureListener, which receives mCid, is passed to ret.
     */
    fun selectPictureSend(mCid: String, ret: (String) -> Unit) {
        val fragmentManager = context2Activity(context).supportFragmentManager
        val fra = fragmentManager.getBaseFragment();
        val manger = IMMediaSelectManger.create(context2Activity(context))
        manger.isCompress(true)
        manger.setFragment(fra)
        manger.beginSelect(SelectPictureListener(mCid) {
            ret.invoke(it)
        })
    }


    private fun toChat(userId: Long, nickname: String?, avatar: String?, isToWhatsUp: Boolean = false) {

        scope?.launch {
            this@KeyboardContentLayout.openChat(userId, nickname, avatar, isToWhatsUp)
        };
    }

    /**
     * Builds the pages and dots from root's emoji data. A copy of the first bean, unlocked and
     * without expiry, is put in front as the walkie-talkie page, so 3 emoji panels give 4 pages
     * and 4 dots. It then returns to the stored side.
     */
    fun stepData() {
        // A mutable copy, so inserting the walkie-talkie entry does not change root's list.
        val list = root.getEmojiData().list.toMutableList()
        if (list.size >= 1) {
            val emojiBean = list[0].copy()
            emojiBean.showInterPhone = true;
            emojiBean.locked = false;
            emojiBean.expireTime = 0L;
            list.add(0, emojiBean);
        }
        // Dots are 16 dp squares spaced 10 dp apart. Each tag holds its index for later lookups.
        list.forEachIndexed { index, emojiBean ->
            val img = ImageView(context)
            val params = LinearLayout.LayoutParams(
                SizeUtils.dp2px(16f), SizeUtils.dp2px(16f)
            )
            params.marginStart = SizeUtils.dp2px(10f);
            img.scaleType = ImageView.ScaleType.CENTER_INSIDE;

            // Dot 0 starts highlighted and decides the first countdown. For the inserted
            // walkie-talkie copy that means the plain highlighted icon and a hidden expiry text.
            if (index == 0) {
                if (!emojiBean.locked) {
                    img.setImageResource(
                        if ((emojiBean.expireTime ?: 0L) > 0) R.mipmap.ic_emoji_point_c_time else R.mipmap.ic_emoji_point_c
                    )
                } else {
                    img.setImageResource(R.mipmap.ic_emoji_point_l_c);
                }
                oldPoint = img
                showCountDownExpireMsg(emojiBean.expireTime ?: 0L, emojiBean.locked)
            } else {
                if (!emojiBean.locked) {
                    img.setImageResource(
                        if ((emojiBean.expireTime ?: 0L) > 0) R.mipmap.ic_emoji_point_n_time else R.mipmap.ic_emoji_point_l
                    );
                } else {
                    img.setImageResource(R.mipmap.ic_emoji_point)
                }
            }
            img.layoutParams = params;
            img.tag = index
            pointLay.addView(img)
        }
        // Replaces the adapter's list, so calling stepData twice on one page adds a second set of
        // dots while the pages are replaced.
        itemAdapter.setNewInstance(list)
        // Restores the side chosen last time and plays its animation.
        switchEmojiInterphone();
    }

    /**
     * Posted on rv so it runs after the new adapter data is in place. showAN = false skips the
     * animation, which switchEmoji uses for pages that are not shown.
     */
    private fun switchEmojiInterphone(showAN: Boolean = true) {
        rv.post {
            val showSwitchEmojiInterphone: Int = ConfigUtil.isShowSwitchEmojiInterphone()
            if (showSwitchEmojiInterphone == 0) {
                if (showAN) {
                    switchAnView.setAnimation("lottie/an_emoji.json")
                    switchAnView.playAnimation();
                }
                changgePoint(0)
                currentPos = 0
            } else {
                if (showAN) {
                    switchAnView.setAnimation("lottie/an_interphone.json")
                    switchAnView.playAnimation();
                }
                changgePoint(1)
                currentPos = 1
            }
        }
    }

    /**
     * Jumps to the first emoji page and plays its animation without calling onPageSelected, so the
     * stored side is left unchanged.
     */
    fun switchToEmoji() {
        switchAnView.setAnimation("lottie/an_interphone.json")
        switchAnView.playAnimation();
        changgePoint(1, false)
        currentPos = 1;
    }

    /**
     * Acts only when the stored side is 0. It returns the pager to the walkie-talkie page without
     * forwarding an event.
     */
    fun resetLastState() {
        val showSwitchEmojiInterphone: Int = ConfigUtil.isShowSwitchEmojiInterphone()
        if (showSwitchEmojiInterphone == 0) {
            switchAnView.setAnimation("lottie/an_emoji.json")
            switchAnView.playAnimation()
            changgePoint(0, false)
            currentPos = 0
        }
    }

    /**
     * Scrolls the pager to pos at once and updates the dots and countdown directly. With
     * forwardEvent, 50 ms later it syncs itemPageHelper.old and runs onPageSelected as if the user
     * had swiped there.
     */
    private fun changgePoint(pos: Int, forwardEvent: Boolean = true) {
        Log.e("xwb", "changgePoint-> $pos")
        rv.scrollToPosition(pos)
        if (forwardEvent) {
            rv.postDelayed({
                itemPageHelper?.old = pos;
                pageChangeListener.onPageSelected(pos)
            }, 50)
        }
        // Same dot bookkeeping as onPageSelected: restore the old dot, highlight the new one and
        // restart the countdown.
        val item = itemAdapter.getItem(pos);
        val itemImg = pointLay.getChildAt(pos) as ImageView;
        itemImg.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        if (oldPoint != null) {
            val oldItem = itemAdapter.getItem(oldPoint?.tag as Int);
            val oldImg = pointLay.getChildAt(oldPoint?.tag as Int) as ImageView;
            if (!oldItem.locked) {
                oldImg.setImageResource(if ((oldItem.expireTime ?: 0L) > 0) R.mipmap.ic_emoji_point_n_time else R.mipmap.ic_emoji_point_l);
            } else {
                oldImg.setImageResource(R.mipmap.ic_emoji_point)
            }
        }

        if (!item.locked) {
            itemImg.setImageResource(if ((item.expireTime ?: 0L) > 0) R.mipmap.ic_emoji_point_c_time else R.mipmap.ic_emoji_point_c);
        } else {
            itemImg.setImageResource(R.mipmap.ic_emoji_point_l_c);
        }
        oldPoint = itemImg
        showCountDownExpireMsg(item.expireTime ?: 0L, item.locked);
    }


    private fun getEmojiMessage(userId: Long) {
        // Shows this friend's unread emoji messages 400 ms later on the calling thread's Looper. A
        // thread without a Looper makes the !! throw.
        Handler(Looper.myLooper()!!).postDelayed({
            IMEmojiReceive.showUnReadEmojiMsgByUser(userId, EmojiReceiveFromType.MAP);
        }, 400);
    }


    private fun hasGuideView(): Boolean {
        // False when the top activity is not a BaseTelnonorActivity or has no map main view.
        return ActivityUtils.getTopActivity()?.let { if (it is BaseTelnonorActivity) it else null }?.let {
            it.findMapMainByActivity()
        }?.hasGuideView() ?: false
    }

    /**
     * 单个点击发送表情
     */
    private fun sendSingle(item: Emoji, typeName: String, panelId: Int) {
        // The friend comes from root.curPage when the tap happens, not from this page's userId.
        val result = root.data[root.curPage] as FriendLocationInfoResult?;
        scope?.launch {
            this@KeyboardContentLayout.sendEmojiByClick(result, item, typeName, panelId)
        };
    }

    /**
     *
     * 长按连续发送表情
     */
    private fun sendGroup(item: Emoji, count: Int, typeName: String, panelId: Int) {
        // Same friend lookup as sendSingle. count is the number of emojis sent so far in the long
        // press.
        val result = root.data[root.curPage] as FriendLocationInfoResult?;
        scope?.launch {
            this@KeyboardContentLayout.sendEmojiByPress(result, item, count, typeName, panelId)
        };
    }


    /**
     * Claims a drag only after it passes a slop threshold. While expanded (isPull), only vertical
     * drags count. While folded, a horizontal drag is claimed only when this page is the shown one
     * and sits exactly at y = offsetY, and otherwise a vertical drag is claimed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var isIntercept = false
        // Clearing on ACTION_DOWN gives each gesture a fresh velocity history.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) velocityTracker.clear()
        velocityTracker.addMovement(ev) //开始捕获event的位置
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrollingVertical = false
                rootY = root.y;
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                if (isPull) {
                    val mOffsetY = downY - ev.y
                    Log.e(
                        "xwbs",
                        "onInterceptTouchEvent->  $downY  ${ev.y} ${downY - ev.y}"
                    )
                    // Example with a touch slop of 16 px: vertical needs at least 18 px, and
                    // horizontal needs more than 16 px.
                    isIntercept = ifMoveVertical(mOffsetY.toInt())
                    if (isIntercept) {
                        // Moving the reference to the interception point makes onTouchEvent
                        // measure from where the drag was claimed.
                        downY = ev.y;
                        scrollingVertical = true

                    }
                } else {
                    Log.e(
                        "xwbs",
                        "onInterceptTouchEvent-> $downY  ${ev.y} ${downY - ev.y}"
                    )
                    val mOffsetX = downX - ev.x
                    val mOffsetY = downY - ev.y
                    val ifHorizontal = ifMoveHorizontal(mOffsetX.toInt())
                    val ifVertical = ifMoveVertical(mOffsetY.toInt())
                    // y == offsetY means the page is fully folded. Only then can it be swiped
                    // sideways.
                    if (ifHorizontal && y == offsetY.toFloat() && isShow) {
                        isIntercept = true
                        downX = ev.x;
                        scrollingVertical = false
                    } else {
                        if (ifVertical) {
                            isIntercept = true
                            downY = ev.y;
                            scrollingVertical = true
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // Lifting the finger cancels any pending task in the walkie-talkie view.
                interPhone?.cancelTask();
            }
        }
        // Published to every instance through the companion object.
        movelLock = isIntercept;
        return isIntercept;
    }

    /**
     * Always returns true so this view keeps the rest of the gesture. ACTION_DOWN arrives here
     * only when no child handled it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) velocityTracker.clear()
        velocityTracker.addMovement(event) //开始捕获event的位置
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x;
                downY = event.y;
            }

            MotionEvent.ACTION_MOVE -> {
                val mOffsetX = downX - event.x
                val mOffsetY = downY - event.y
                Log.e(
                    "xwbs",
                    "onTouchEvent  ${downY - event.y}  "
                )

                // downY is not updated while moving, so each vertical move works from the full
                // distance since the reference point.
                if (scrollingVertical) {
                    verticalMovePage(this, event, mOffsetY.toInt())
                } else {
                    // Each move shifts the three pages by downX - event.x and adds the same value
                    // to horizontalTotalVa, which computeTargetPage reads on release.
                    horizontalMovePage(mOffsetX.toInt())
                    horizontalTotalVa += mOffsetX.toInt();


                }
            }

            MotionEvent.ACTION_UP -> {
                // root.block stays set until 280 ms later, which covers the 180 ms and 230 ms
                // release animations below.
                root.block = true
                // A horizontal drag settles sideways. A vertical one settles expanded or folded
                // according to the last move direction.
                if (!scrollingVertical) {
                    computeTargetPage()
                } else {
                    // lastVerticalMoveUp records the direction of the last vertical move. True means
                    // the drag went up, so the page settles expanded at y = 0. False means it
                    // settles folded at offsetY.
                    if (lastVerticalMoveUp) {
                        // Expanding: animate from the current y to 0 over 180 ms. Already expanded
                        // (y = 0) and dismiss drags are skipped.
                        if (y > 0.0 && !isRemove) {
                            surplusY = offsetY - this.y
                            surplusPadding = paddingLeft;
                            curVerticalOldVa = y.toInt();
                            // Each frame moves the page and the follow views by the change in the
                            // animated value. Example: a frame from 90 to 60 moves each up by 30.
                            val animator = ValueAnimator.ofInt(y.toInt(), 0)
                            animator.duration = 180L
                            animator.interpolator = DecelerateInterpolator()
                            animator.addUpdateListener {
                                val withVa = (it.animatedValue as Int);
                                val pagVa = curVerticalOldVa - withVa;
                                // Example: surplusPadding 40 at fraction 0.25 gives 30, reaching 0
                                // at the end.
                                val paddingW = (surplusPadding - surplusPadding * it.animatedFraction).toInt();
                                setPadding(paddingW, 0, paddingW, 0)
                                if (y <= 0.0f) {
                                    y = 0.00f
                                } else {
                                    this.y -= pagVa
                                }
                                root.event?.followTheMove()?.forEach {
                                    it.y -= (pagVa)
                                }

                                curVerticalOldVa = withVa
                            }
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                // The end state is set exactly: follow views at -offsetY, the
                                // alpha view hidden, isPull on, y 0 and no padding.
                                override fun onAnimationEnd(animation: Animator) {
                                    root.event?.followTheMove()?.forEach {
                                        it.y = -offsetY.toFloat()
                                    }
                                    root.event?.alphaView()?.let {
                                        it.alpha = 0.00f;
                                    }
                                    isPull = true
                                    curVerticalOldVa = 0
                                    y = 0.00f;
                                    setPadding(0, 0, 0, 0)
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            animator.start();
                            // Sizes the walkie-talkie control for the expanded state.
                            interPhone?.resetTouchSizeForAnimate(false);
                        }
                    } else {
                        // Folding: animate from the current y to offsetY over 180 ms while padding
                        // grows back. Dismiss drags are skipped.
                        if (!isRemove) {
                            curVerticalOldVa = y.toInt();
                            surplusPadding = paddingLeft
                            val animator = ValueAnimator.ofInt(this.y.toInt(), offsetY)
                            animator.duration = 180L
                            animator.interpolator = DecelerateInterpolator()
                            animator.addUpdateListener {
                                val withVa = (it.animatedValue as Int);
                                val pagVa = withVa - curVerticalOldVa;
                                // Example: surplusPadding 10 and padding 40 at fraction 0.5 give
                                // 25.
                                val paddingW = (surplusPadding + (padding - surplusPadding) * it.animatedFraction).toInt();
                                setPadding(paddingW, 0, paddingW, 0)
                                if (this.y >= offsetY) {
                                    this.y = offsetY.toFloat()
                                } else {
                                    this.y += pagVa
                                }
                                root.event?.followTheMove()?.forEach {
                                    // Subtracting -pagVa moves the follow views down by the same
                                    // amount as the page.
                                    it.y -= (-pagVa)
                                }
                                curVerticalOldVa = withVa
                            }
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                // The end state is set exactly: the alpha view is shown, the
                                // follow views are back at 0, y is offsetY, padding is full and
                                // isPull is off.
                                override fun onAnimationEnd(animation: Animator) {
                                    root.event?.alphaView()?.let {
                                        it.alpha = 1.00f;
                                    }
                                    this@KeyboardContentLayout.curVerticalOldVa = 0
                                    root.event?.followTheMove()?.forEach {
                                        it.y = 0f
                                    }
                                    this@KeyboardContentLayout.y = offsetY.toFloat()
                                    setPadding(padding.toInt(), 0, padding.toInt(), 0)
                                    isPull = false
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                            animator.start();
                            // Sizes the walkie-talkie control for the folded state.
                            interPhone?.resetTouchSizeForAnimate(true);
                        }
                    }
                }
                downX = 0f
                downY = 0f
                // topToDown is false unless this gesture moved the page down within its folded
                // range. Only then, or after a dismiss drag, is root's position settled here.
                if (!topToDown) {
                    // Example: offsetX 1020 gives a threshold of 255 px of downward root movement
                    // to dismiss.
                    if (downPadding >= offsetX / 4) {
                        // This animator has no target. Each frame adds its full animated value,
                        // not a delta, to root.y, so root moves down faster than the value grows.
                        val animator = ObjectAnimator.ofFloat(0.0f, foldHeight.toFloat())
                        animator.duration = 230L
                        animator.addUpdateListener {
                            val value = it.animatedValue as Float
                            root.y += value;
                        }
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {

                            }

                            // At the end the follow views are reset, root's receive listeners are
                            // removed and root.onDetached runs.
                            override fun onAnimationEnd(animation: Animator) {
                                root.event?.followTheMove()?.forEach {
                                    it.y = 0f
                                }
                                root.removeALlReceiveListener();
                                root.onDetached();
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        animator.start()
                    } else {
                        // Only an abandoned dismiss clears downPadding.
                        downPadding = 0.0f;
                        // Returns root to where it was when the finger went down.
                        val animator = ObjectAnimator.ofFloat(root.y, rootY);
                        animator.duration = 230L;
                        animator.addUpdateListener {
                            val value = it.animatedValue as Float
                            root.y = value;
                        };
                        animator.start();
                    }
                }
                // Reset so the next gesture can start a dismiss again.
                topToDown = false;
                // Released after the settle animations have had time to finish, which re-enables
                // page moves and root input.
                postDelayed({
                    root.block = false;
                    isRemove = false
                }, 280)
            }
        }
        return true
    }

    private var surplusY: Float = 0.0f
    /**
     * Padding at release, the start point of the padding animation in both settle directions.
     */
    private var surplusPadding: Int = 0;


    /**
     * A strict comparison against the touch slop, measured from downX.
     */
    private fun ifMoveHorizontal(offsetX: Int): Boolean {
        return Math.abs(offsetX) > pagingSlop
    }

    /**
     * Vertical needs 2 px more than the touch slop, inclusive. pagingPagingSlop only appears in
     * the log.
     */
    private fun ifMoveVertical(offsetY: Int): Boolean {
        Log.e("pagingSlop", "Vertical ${Math.abs(offsetY)}    ${(pagingPagingSlop - pagingSlop / 1.7)}")
        return Math.abs(offsetY) >= pagingSlop + 2
    }

    /**
     * 界面内容跟随手指滑动
     * @param mX Int
     */
    private fun horizontalMovePage(mX: Int) {
        // A positive mX moves all three pages left. dynamicPage must exist here because of the !!.
        root.pages[0].x -= mX;
        root.pages[1].x -= mX;
        root.dynamicPage?.x = root.dynamicPage!!.x - mX
    }

    /**
     * 松手后计算并滚动到目标页面
     */
    private fun computeTargetPage() {
        // horizontalTotalVa below -1 means a move toward the previous page. -1, 0 and any positive
        // value count as a move toward the next page. At either end of root.data the scroll
        // returns to the starting position.
        velocityTracker.computeCurrentVelocity(3000, maxVelocity.toFloat())
        velocityTracker.xVelocity
        /**已在首页或末页时回到原来界面*/
        val atEdge = if (horizontalTotalVa < -1) root.curPage <= 0 else root.curPage == root.maxPage - 1
        // Undoes the whole drag: a positive dx of |total| moves the pages back right, and -total
        // moves them back left.
        if (atEdge) {
            isReset = true
            if (horizontalTotalVa < -1) {
                overScroller.startScroll(0, 0, Math.abs(horizontalTotalVa), 0);
            } else {
                overScroller.startScroll(0, 0, -horizontalTotalVa, 0);
            }
            postInvalidateOnAnimation()
            return
        }
        /**内容页滚动到指定位置*/
        isReset = false
        /**小于0代表方向向右*/
        if (horizontalTotalVa < -1) {
            isLeft = false;
            // The page changes when the drag passes an eighth of a step. Example: offsetX 1020
            // gives 127.5. A drag of -300 gives excessVal 720, scrolled as -720, so the pages
            // travel the remaining 720 px right.
            if (Math.abs(horizontalTotalVa) > offsetX / 8) {
                /**记录滑动超出界面部分*/
                excessVal = offsetX.toInt() - Math.abs(horizontalTotalVa)
                overScroller.startScroll(0, 0, -excessVal, 0);
                postInvalidateOnAnimation()
            } else {
                isReset = true
                overScroller.startScroll(0, 0, Math.abs(horizontalTotalVa), 0);
                postInvalidateOnAnimation()
            }
        } else {
            // Forward case: a drag of 300 with offsetX 1020 gives excessVal 720. A positive scroll
            // of 720 moves the pages the rest of the way left.
            isLeft = true;
            if (Math.abs(horizontalTotalVa) > offsetX / 8) {
                /**记录滑动超出界面部分*/
                excessVal = offsetX.toInt() - horizontalTotalVa
                overScroller.startScroll(0, 0, excessVal, 0);
                postInvalidateOnAnimation()
            } else {
                isReset = true
                /**回到原来界面*/
                overScroller.startScroll(0, 0, -horizontalTotalVa, 0);
                postInvalidateOnAnimation()
            }
        }
    }

    /**
     * Distance still left to a full page step when a change is committed.
     */
    private var excessVal = 0;
    /**
     * True when the settle returns to the current page. computeScroll then only clears the
     * counters instead of calling fillPage.
     */
    private var isReset = false;

    /**
     * Called for each frame requested by postInvalidateOnAnimation.
     */
    override fun computeScroll() {
        //true返回值指示滚动未结束
        if (overScroller.computeScrollOffset()) {
            // Only the change since the last frame is applied, so the pages end exactly
            // startScroll's dx away from where the settle began.
            val va = overScroller.currX - lastScrollX;
            root.pages[0].x -= va
            root.pages[1].x -= va
            root.dynamicPage?.x = root.dynamicPage!!.x - va
            lastScrollX = overScroller.currX;
            if (overScroller.isFinished) {
                // Counters are cleared 50 ms after a bounce back. A committed change lets fillPage
                // clear them instead.
                if (isReset) {
                    postDelayed({
                        lastScrollX = 0;
                        horizontalTotalVa = 0;
                    }, 50)
                } else {
                    fillPage(isLeft);
                }
            }
            // Asks for another frame while the scroller still reports progress.
            postInvalidateOnAnimation()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    class ItemAdapter(var view: KeyboardContentLayout) :
        BaseQuickAdapter<EmojiBean, BaseViewHolder>(R.layout.emoji_item) {
        /**
         * Binds one pager page. An entry flagged showInterPhone becomes the walkie-talkie
         * recorder. Any other entry becomes a 4-column emoji grid, greyed with an unlock panel
         * when it is locked and not usable through membership. This also sets the page's itemFr
         * and interPhone to the latest bound views.
         */
        override fun convert(holder: BaseViewHolder, item: EmojiBean) {
            view.itemFr = holder.getView(R.id.rvItemLay);
            val rv = holder.getView<DeathRV>(R.id.page)
            val addPerson = holder.getView<LinearLayout>(R.id.addFriend)
            addPerson.setRoundRect(SizeUtils.dp2px(12f))
            val animateAV = holder.getView<UTFrameAnimView>(R.id.animate)
            val interphone = holder.getView<InterPhoneTouchVIew>(R.id.itemInterPhone)
            if (item.showInterPhone) {
                view.interPhone = interphone;
                // The recorder uses its large size when the page is expanded (y <= 0) and its
                // small size when folded.
                if (view.y <= 0f) {
                    interphone.normalSizeForBord()
                } else {
                    interphone.normalSizeForBordSmall()
                }
                rv.visibility = View.INVISIBLE
                interphone.setBackgroundResource(R.drawable.keyboard_interphone_bk)
                // Bound to the page's sessionId at bind time, so it uses whatever sessionId held
                // at that moment.
                interphone.initAudio(view.sessionId);
                interphone.handleBusy()
                addPerson.visibility = View.GONE
                interphone.visibility = View.VISIBLE
                interphone.timeTxt().setPadding(0, 14.dp, 0, 0)
                // true means recording started: the message and navigation entries fade out and
                // are hidden 400 ms later. false cancels a pending hide and fades them back in.
                interphone.setRecordStatusListener {
                    if (it) {
                        view.layMsgLay.animate().alpha(0f);
                        view.imgNavi.animate().alpha(0f);
                        view.postDelayed(view.delayRunnable, 400);
                    } else {
                        view.handler.removeCallbacks(view.delayRunnable)
                        view.layMsgLay.visibility = View.VISIBLE
                        view.imgNavi.visibility = View.VISIBLE
                        view.layMsgLay.animate().alpha(1f);
                        view.imgNavi.animate().alpha(1f);
                    }

                };
                // The recorded file path fills every path field of LocalMedia, and second sets the
                // duration. On the callback the phone vibrates for 80 ms and the send is logged.
                interphone.setSendListener { path, second ->
                    val localMedia = LocalMedia();
                    localMedia.duration = second;
                    localMedia.originalPath = path;
                    localMedia.path = path;
                    localMedia.realPath = path
                    IMSendMessageHelper.sendVoiceMessage(
                        view.sessionId,
                        localMedia
                    ) {
                        context.vibrate(80L)
                        Analyze.event("send_message_upal", mutableMapOf<String, Any?>(
                            "upal_id" to view.getUserId(),
                            "upal_message_type" to "voice_inapp", "friend_type" to view.friendType, "from" to "map"));
                    }
                }
            } else {
                rv.visibility = View.VISIBLE
                interphone.visibility = View.GONE
                // Members may use panels with vipCanUse == 1. Example: a locked panel with
                // vipCanUse 1 opened by a member is drawn unlocked.
                val vipUsable = item.vipCanUse == 1 && KVUser.isMember()
                Log.e("xwb", "vipCanUse：${item.vipCanUse}  member: ${KVUser.isMember()}")
                val isLock = !vipUsable && item.locked
                if (isLock) {
                    // Saturation 0 on the hardware layer's paint draws the whole grid in
                    // greyscale.
                    val mPaint = Paint();
                    //新建一个颜色矩阵对象
                    val saturationMatrix = ColorMatrix();
                    saturationMatrix.setSaturation(0f);
                    //设置画笔的颜色过滤器
                    mPaint.colorFilter = ColorMatrixColorFilter(saturationMatrix);
                    rv.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
                    addPerson.visibility = View.VISIBLE
                    // Any exception while filling the unlock panel is caught and ignored, so the
                    // panel can stay partly filled.
                    try {
                        val addBtn = holder.getView<UTButton>(R.id.addBtn)
                        addBtn.visibility = View.VISIBLE
                        val emojiTV = holder.getView<UTTextView>(R.id.invite_progress)
                        emojiTV.visibility = View.VISIBLE
                        // Not yet unlocked: any type other than 3 whose progress is below the
                        // condition. Example: condition 5 and progress 2 show 3 remaining.
                        if (item.unlockType != 3 && item.unlockProgress < item.unlockCondition) {  //未达条件
                            val txt1 = unlockDesStr(item.unlockType, item.unlockCondition);
                            holder.setText(R.id.inviteTitle, txt1);
                            val propTV = holder.getView<UTTextView>(R.id.invite_progress)
                            propTV.visibility = View.VISIBLE
                            val progress = item.unlockCondition - item.unlockProgress;
                            // Clamped at 0, so a negative remaining count is never shown.
                            val progressVa = if (progress < 0) 0 else progress;
                            val txt = unlockHintStr(item.unlockType, progressVa);
                            holder.setText(R.id.invite_progress, txt);


                            val addBtn = holder.getView<UTButton>(R.id.addBtn)
                            val vipUnLock = holder.getView<UTButton>(R.id.vipUnlock)
                            vipUnLock.setRoundRect(12f.dp)
                            addBtn.setRoundRect(12f.dp)
                            addBtn.textView.ellipsize = TextUtils.TruncateAt.END
                            addBtn.textView.maxLines = 1;
                            val txt2 = unlockBtnStr(item.unlockType)
                            addBtn.visibility = View.VISIBLE
                            addBtn.textView.text = txt2;
                            addBtn.forbidSimulateClick()
                            addBtn.singleClick {
                                BusinessJump.jumpUnlockEmojiSourceAdaptor(context, item);
                            }
                            // Panels members can use get a secondary unlock button next to the
                            // membership button.
                            if (item.vipCanUse == 1) {
                                addBtn.setStyle(UTButton.STYLE_SECONDARY);
                                vipUnLock.visibility = View.VISIBLE;
                                vipUnLock.textView.ellipsize = TextUtils.TruncateAt.END
                                vipUnLock.textView.maxLines = 1;
                                vipUnLock.forbidSimulateClick()
                                vipUnLock.singleClick {
                                    BusinessJump.jumpVip(item)
                                }
                            }

                        } else {          //已达条件 或 限时活动不影响是否解锁
                            // Condition reached, or type 3, which is not gated by progress.
                            val txt1 = i18n("emoji_unlocked_note");
                            holder.setText(R.id.inviteTitle, txt1);
                            val propTV = holder.getView<UTTextView>(R.id.invite_progress)
                            propTV.visibility = View.GONE
                            val addBtn = holder.getView<UTButton>(R.id.addBtn)
                            addBtn.setRoundRect(12f.dp)
                            addBtn.textView.text = i18n("decorate_act_unlock_button")
                            addBtn.textView.ellipsize = TextUtils.TruncateAt.END
                            addBtn.textView.maxLines = 1;
                            val vipUnLock = holder.getView<UTButton>(R.id.vipUnlock)
                            vipUnLock.setRoundRect(12f.dp)
                            vipUnLock.textView.ellipsize = TextUtils.TruncateAt.END
                            vipUnLock.textView.maxLines = 1;
                            // A type 3 panel offers the join button only when it has a jump
                            // target, and its title uses a condition of 0.
                            if (item.unlockType == 3) {
                                if (!item.jumpTarget.isNullOrEmpty()) {
                                    addBtn.textView.text = i18n("common_join_now_button")
                                    addBtn.visibility = View.VISIBLE;
                                    if (item.vipCanUse == 1) {
                                        addBtn.setStyle(UTButton.STYLE_SECONDARY);
                                        vipUnLock.visibility = View.VISIBLE;
                                        vipUnLock.forbidSimulateClick()
                                        vipUnLock.singleClick {
                                            BusinessJump.jumpVip(item)
                                        }
                                    }
                                } else {
                                    addBtn.visibility = View.GONE;
                                }
                                holder.setText(R.id.inviteTitle, unlockDesStr(item.unlockType, 0))
                                propTV.visibility = View.GONE
                            }
                            addBtn.forbidSimulateClick()
                            // Maps unlockType to an analytics label (0 free, 1 invite_friend, 2
                            // add_friend, 3 activity, anything else now). Type 1 logs an invite
                            // click and jumps to the invite source. All other types use the
                            // adaptor jump with the event name and bizId.
                            addBtn.singleClick {
                                val title: String;
                                when (item.unlockType) {
                                    0 -> {
                                        title = "free";
                                    }

                                    1 -> {
                                        title = "invite_friend";
                                    }

                                    2 -> {
                                        title = "add_friend";
                                    }

                                    3 -> {
                                        title = "activity";
                                    }

                                    else -> {
                                        title = "now";
                                    }
                                }
                                // The panel title, or the event name when the title is empty.
                                val value: String = if (item.title.isEmpty()) getEventName(context) else item.title;
                                if (item.unlockType == 1) {
                                    Analyze.clickBtn(
                                        "emoji_get", "menu", mutableMapOf(
                                            "type" to "click_emoji_invite",
                                            "emoji_type" to title, "event_R" to view.fromType, "event_name" to value, "event_id" to item.bizId
                                        )
                                    )
                                    BusinessJump.jumpUnlockEmojiSource(context, item, view.fromType);
                                } else {
                                    Analyze.clickBtn(
                                        "emoji_get",
                                        "menu",
                                        mutableMapOf("type" to "click_emoji_invite_friend", "emoji_type" to title)
                                    )
                                    BusinessJump.jumpUnlockEmojiSourceAdaptor(context, item, view.fromType, value, item.bizId);
                                }

                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    // Removes any earlier greyscale paint and hides the unlock overlays.
                    rv.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    animateAV.visibility = View.GONE
                    addPerson.visibility = View.GONE
                }
                // The same unlockType labels, handed to ContentAdapter, which passes them on with
                // every sent emoji.
                val typeName = when (item.unlockType) {
                    0 -> {
                        "free"
                    }

                    1 -> {
                        "invite_friend"
                    }

                    2 -> {
                        "add_friend"
                    }

                    3 -> {
                        "activity"
                    }

                    else -> {
                        "now"
                    }
                }
                // A new grid adapter is built on every bind. It carries the label and slotId as
                // panelId for the send calls.
                rv.layoutManager = GridLayoutManager(context, 4)
                val contentAdapter = ContentAdapter(view);
                contentAdapter.typeName = typeName;
                contentAdapter.panelId = item.slotId;
                rv.adapter = contentAdapter;
                contentAdapter.setNewInstance(item.emojis.toMutableList());
            }
        }

        /**
         * Hint under the title. Types 1, 2 and 4 show the remaining count, type 3 a fixed text and
         * any other type an empty string.
         */
        private fun unlockHintStr(unlockType: Int, progressVa: Int): String {
            return when (unlockType) {
                1 -> {
                    i18nArgs("common_unlock_count_note", progressVa.toString())
                }

                2 -> {
                    i18nArgs("common_unlock_friends_note", progressVa.toString())
                }

                3 -> {
                    i18n("common_event_unlock")
                }

                4 -> {
                    i18nArgs("emoji_now_unlock_note", progressVa.toString())
                }

                else -> ""
            }
        }

        /**
         * Title of the unlock panel. Types 1, 2 and 4 include the required count.
         */
        private fun unlockDesStr(unlockType: Int, unlockCondition: Int): String {
            return when (unlockType) {
                1 -> {
                    i18nArgs("emoji_invite_unlock_prompt", unlockCondition.toString())
                }

                2 -> {
                    i18nArgs("emoji_add_unlock_prompt", unlockCondition.toString())
                }

                3 -> {
                    i18n("common_event_unlock")
                }

                4 -> {
                    i18nArgs("emoji_now_unlock_title", unlockCondition.toString())
                }

                else -> ""
            }
        }

        /**
         * Label of the unlock button. Type 3 and unknown types get an empty string.
         */
        private fun unlockBtnStr(unlockType: Int): String {
            return when (unlockType) {
                1 -> {
                    i18n("common_get_pops")
                }

                2 -> {
                    i18n("common_upal_add")
                }

                3 -> {
                    ""
                }

                4 -> {
                    i18n("now_post_button")

                }

                else -> ""
            }
        }
    }

    /**
     * Binds one emoji cell. A tap sends one emoji, a long press sends a stream, and the "what_up"
     * cell sends or explains the What's Up cooldown.
     */
    class ContentAdapter(val view: KeyboardContentLayout) :
        BaseQuickAdapter<Emoji, BaseViewHolder>(R.layout.emoji_page_item) {
        /**
         * Uses the first MapInterface provider found by ServiceLoader, loaded on first use. With
         * no provider, next() throws NoSuchElementException at the first emoji tap.
         */
        private val mapInterface: MapInterface by lazy {
            ServiceLoader
                .load(MapInterface::class.java)
                .iterator().next()
        };
        /**
         * Set by ItemAdapter after construction and forwarded with each send.
         */
        var typeName = "";
        var panelId = 0;

        override fun convert(holder: BaseViewHolder, item: Emoji) {
            val im = holder.getView<EventButton>(R.id.emojiIm);

            // The What's Up cell is drawn from a local resource that depends on whether the
            // cooldown has passed. Other cells load their icon URL with a default image as
            // placeholder and error.
            if (item.icon == "what_up") {
                if (view.whatUpTime < System.currentTimeMillis()) {
                    im.setImageResource(R.mipmap.ic_what_enable);
                } else {
                    im.setImageResource(R.mipmap.ic_what_disable_item);
                }
            } else
                (im as ImageView).load(item.icon) {
                    placeholder(R.mipmap.ic_emoji_default)
                    error(R.mipmap.ic_emoji_default)
                }

            // The listener reads the Emoji back from the tag, so every cell carries its own item.
            im.tag = item;
            im.setOnEventListener(object : EventButton.OnEventListener {
                override fun onClick(v: View?) {
                    val emoji = v?.tag as Emoji;
                    // The same flow as the page's What's Up button: send when the cooldown has
                    // passed, otherwise open WhatExpireFragment with the end time.
                    if (emoji.icon == "what_up") {
                        if (view.whatUpTime < System.currentTimeMillis()) {
                            val result = view.root.data[view.root.curPage] as FriendLocationInfoResult?;
                            WhatsUpManager.sendWhatUpMessage(result?.userId ?: 0L, "emoji") {
                                // -1 ends the callback without changing the cooldown.
                                if (it == -1L) return@sendWhatUpMessage;
                                val result = view.root.data[view.root.curPage] as FriendLocationInfoResult?;
                                val fullAnim = view.root.fra?.findZoomInMarkerByUserId(result?.userId ?: 0L)
                                fullAnim?.let {
                                    context2Activity(context).mEmojiView?.sendFQ(fullAnim, FullScreenAnimator.AnimData())
                                }

                                view.whatUpTime = it.toLong();
                                im.setImageResource(R.mipmap.ic_what_disable_item);
                                view.whatView.getWhatUpView().setImageResource(R.mipmap.ic_what_disable)
                            }
                        } else {
                            (view.root.fra as? BaseFragment)?.navToFrag(WhatExpireFragment()) {
                                putLong(
                                    "what_up_expire", view.whatUpTime
                                )
                            }
                        }
                    } else {
                        // Only emojis with a positive id whose friend marker is found on the map
                        // are animated and sent. If no marker is found, nothing is sent.
                        if (emoji.id > 0) {
                            val result = view.root.data[view.root.curPage] as FriendLocationInfoResult?;
                            val markerView = view.root.fra?.findZoomInMarkerByUserId(result?.userId ?: 0L);
                            if (markerView != null) {
                                context2Activity(context).mEmojiView?.sendSingle(v, markerView, emoji.id)
                                mapInterface.showEmojiDance(markerView);
                                view.sendSingle(emoji, typeName, panelId)
                            }
                        }
                    }
                }

                // ACTION_DOWN marks the start of a stream. The callback's first call only plays
                // the dance animation, and each later call sends the running count i.
                override fun onLongPress(v: View?, action: Int) {
                    val emoji = v?.tag as Emoji;
                    if (emoji.icon != "what_up") {
                        if (emoji.id > 0) {
                            val result = view.root.data[view.root.curPage] as FriendLocationInfoResult?;
                            val markerView = view.root.fra?.findZoomInMarkerByUserId(result?.userId ?: 0L);
                            if (markerView != null) {
                                context2Activity(context).mEmojiView?.let {
                                    it.sendGroup(v, markerView, emoji.id, action == MotionEvent.ACTION_DOWN) { i, firstClick ->
                                        if (firstClick)
                                            mapInterface.showEmojiDance(markerView);
                                        else
                                            view.sendGroup(emoji, i, typeName, panelId)
                                    }
                                }
                            }
                        }
                    }
                }

                // Double taps are ignored.
                override fun onDoubleClick(v: View?) {
                }
            })
        }
    }

    /**
     * Set when the current vertical drag moved the page down inside its folded range. It keeps the
     * drag from turning into a dismiss and is cleared on every release.
     */
    private var topToDown = false;

    /**
     * 横向切换完成后填充相邻页面
     * @param isLeft true 表示切换到下一页
     */
    private fun fillPage(isLeft: Boolean) {
        //填充其中一个index
        if (isLeft) {
            // Forward: curPage is capped at maxPage - 1, so a step past the last friend keeps the
            // same index.
            root.curPage++
            if (root.curPage >= root.maxPage) {
                root.curPage--
            }
            // The new page goes to the right for the friend after curPage.
            val rightLayout = loadNextRight(root.curPage)
            // On the last friend there is no next friend, so the new right page is made
            // transparent.
            if (root.curPage == root.maxPage - 1) {
                rightLayout.alpha = 0.0f
            }
            // With four children, the oldest page is removed and the others shift left: pages[1]
            // becomes pages[0] and the old dynamicPage becomes pages[1].
            if (root.childCount >= 4) {
                root.removeView(root.pages[0])
                root.pages[0] = root.pages[1]
                root.pages[1] = root.dynamicPage!!
            }
            root.dynamicPage = rightLayout;
            // The new page slides up from the bottom edge to the folded position over 200 ms,
            // starting 50 ms after the counters are cleared.
            val animator = ObjectAnimator.ofFloat(height.toFloat(), offsetY.toFloat())
            animator.duration = 200L
            animator.addUpdateListener { it ->
                val value = it.animatedValue as Float;
                rightLayout.y = value;
            }
            postDelayed({
                lastScrollX = 0;
                horizontalTotalVa = 0;
                animator.start()
            }, 50);
        } else {
            // Backward: curPage is capped at 0.
            root.curPage--
            if (root.curPage < 0) {
                root.curPage = 0
            }
            // The right-hand page is dropped first, then a new left page is built for the friend
            // before curPage.
            root.removeView(root.dynamicPage)
            val leftLayout = loadNextLeft(root.curPage)
            if (root.curPage == 0) {
                leftLayout.alpha = 0.0f
            }
            root.dynamicPage = leftLayout;
            val left: KeyboardContentLayout = root.pages[0]
            val right: KeyboardContentLayout = root.pages[1]

            // Rotates right: the new left page becomes pages[0], the old left becomes pages[1]
            // (current) and the old current becomes dynamicPage.
            root.pages[0] = root.dynamicPage!!;
            root.pages[1] = left;
            root.dynamicPage = right;
            val animator = ObjectAnimator.ofFloat(height.toFloat(), offsetY.toFloat())
            animator.duration = 200L
            animator.addUpdateListener { it ->
                val value = it.animatedValue as Float;
                leftLayout.y = value;
            }
            postDelayed({
                lastScrollX = 0;
                horizontalTotalVa = 0;
                animator.start()
            }, 50);
        }
        // In both directions pages[1] is now the current page: only it is marked shown and raised,
        // and it is bound to the friend at curPage. A null friend makes result!! throw, which is
        // caught and printed.
        try {
            val layout = root.pages[1];
            layout.isShow = true;
            root.pages[0].isShow = false;
            root.dynamicPage?.isShow = false;
            layout.bringToFront()
            val result = root.data[root.curPage] as FriendLocationInfoResult?;
            root.removeALlReceiveListener();
            layout.setUser(result!!);
            root.event?.pageChange(root.curPage, result!!)
            // Points the adapter at the current page so ContentAdapter callbacks read that page's
            // state.
            layout.itemAdapter.view = layout
            context2Activity(context).mEmojiView?.clearQueue()
        } catch (e: Exception) {
            e.println();
        }


    }

    /**
     * 往右边填充新的layout
     * @param page Int
     * @return KeyboardContentLayout
     */
    private fun loadNextRight(page: Int): KeyboardContentLayout {
        // Places the new page one step to the right. Example: width 1080, margin 40, space 20
        // gives x = 1080 - 80 + 20 = 1020.
        val windowWidth: Int = resources.displayMetrics.widthPixels
        val leftLayout = KeyboardContentLayout(context)
        leftLayout.root = root;
        leftLayout.x = windowWidth - (resources.getDimension(R.dimen.pager_margin) * 2) +
                (resources.getDimension(R.dimen.pager_space))
        // It starts below the visible area at y = height. fillPage animates it up to offsetY.
        leftLayout.y = height.toFloat()
        leftLayout.layoutParams = FrameLayout.LayoutParams(width, height)
        // Added to root before stepData, because stepData reads root's emoji data.
        root.addView(leftLayout);
        leftLayout.stepData()
        // page is already the new curPage, so this binds the friend after it.
        leftLayout.setAvatar(page + 1)
        return leftLayout
    }

    /**
     * 往左边填充新的layout
     * @param page Int
     * @return KeyboardContentLayout
     */
    private fun loadNextLeft(page: Int): KeyboardContentLayout {
        val leftLayout = KeyboardContentLayout(context)
        leftLayout.root = root;
        // One step to the left of the current page.
        leftLayout.x = (-offsetX)
        leftLayout.y = height.toFloat()
        leftLayout.layoutParams = FrameLayout.LayoutParams(width, height)
        root.addView(leftLayout)
        leftLayout.stepData()
        // Binds the friend before the new curPage.
        leftLayout.setAvatar(page - 1);
        return leftLayout
    }


    /**
     * Moves the page vertically during a claimed drag. Finger up moves it toward expanded (y = 0).
     * Finger down moves it toward folded (y = offsetY), and past folded it drags root down in
     * dismiss mode. percent = y / offsetY runs from 1 (folded) to 0 (expanded) and drives padding,
     * follow views, alpha and the recorder size.
     */
    private fun verticalMovePage(view: ConstraintLayout, motionEvent: MotionEvent, dy: Int) {
        if (motionEvent.actionMasked == MotionEvent.ACTION_MOVE) {
            if (motionEvent.y - downY < 0f) {
                if (!isRemove) {
                    // The step is 0.8 times the distance from downY, capped at offsetY.
                    var mOffsetY = Math.abs(motionEvent.y - downY).times(0.8f)
                    if (mOffsetY > offsetY) {
                        mOffsetY = offsetY.toFloat()
                    }
                    lastVerticalMoveUp = true;
                    // Already expanded: y is held at 0.
                    if (view.y <= 0f) {
                        view.y = 0.00f;
                        isPull = true
                    } else {
                        view.y = view.y - mOffsetY;
                        if (view.y <= 0f) {
                            view.y = 0.00f;
                            isPull = true
                        }
                        // Example: offsetY 150 and y 60 give percent 0.4, the follow views at -90
                        // and padding 0.4 × 40 = 16.
                        var percent = view.y / offsetY
                        if (percent >= 1.0) percent = 1f;
                        Log.e("interPhone", "key percent->$interPhone")
                        interPhone?.resetTouchSize(
                            percent,
                            lastVerticalMoveUp
                        )
                        // Moving up hides the alpha view once percent is above 0.3.
                        if (percent > 0.3) {
                            root.event?.alphaView()?.let {
                                it.alpha = 0.0f;
                            }
                        }
                        val deltaCount = -(offsetY - offsetY * percent);
                        root.event?.followTheMove()?.forEach {
                            it.y = deltaCount;
                        }
                        var yisPadding = percent * padding
                        if (yisPadding > 0f) {
                            if (yisPadding > padding)
                                yisPadding = padding;
                            view.setPadding(yisPadding.toInt(), 0, yisPadding.toInt(), 0)
                        } else
                            view.setPadding(0, 0, 0, 0)
                    }
                }
            } else {
                // Moving down, the same scaling and cap apply.
                lastVerticalMoveUp = false;
                var mOffsetY = Math.abs(motionEvent.y - downY).times(0.8f);
                if (mOffsetY > offsetY) {
                    mOffsetY = offsetY.toFloat()
                }
                if (view.y >= offsetY) {
                    // The page reached folded during this same drag, so it stops there. A dismiss
                    // can start only when the drag began while already folded.
                    if (topToDown) {
                        view.y = offsetY.toFloat();
                        isPull = false;
                    } else {
                        // Dismiss mode: root itself moves down and downPadding adds up the
                        // distance for the release check.
                        isRemove = true;
                        root.y = root.y + mOffsetY;
                        downPadding += mOffsetY;
                    }
                } else {
                    if (!isRemove) {
                        view.y = view.y + mOffsetY;
                        if (view.y >= offsetY) {
                            view.y = offsetY.toFloat();
                            isPull = false;
                        }
                        topToDown = true;
                        var percent = view.y / offsetY;
                        if (percent >= 1.0) percent = 1f;
                        interPhone?.resetTouchSize(
                            percent,
                            lastVerticalMoveUp
                        )
                        // Moving down shows the alpha view again once percent is above 0.8.
                        if (percent > 0.8) {
                            root.event?.alphaView()?.let {
                                it.alpha = 1.0f;
                            }
                        }
                        val deltaCount = -(offsetY - offsetY * percent);
                        root.event?.followTheMove()?.forEach {
                            it.y = deltaCount;
                        }
                        val yisPadding = (percent * padding).toInt();
                        // Fully folded: the follow views return to 0 and padding is restored in
                        // full.
                        if (yisPadding >= padding) {
                            root.event?.followTheMove()?.forEach {
                                it.y = 0f;
                            }
                            view.setPadding(padding.toInt(), 0, padding.toInt(), 0)
                        } else
                            view.setPadding(yisPadding, 0, yisPadding, 0)
                    }
                }
            }
        }

    }
}
