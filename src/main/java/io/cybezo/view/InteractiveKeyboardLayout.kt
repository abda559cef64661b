/*
 * A sliding panel that hosts two KeyboardContentLayout pages and acts as its own LifecycleOwner.
 * The constructor inflates the pages, gives each a reference to this layout, and places them side
 * by side, pushed down by the gap between the expanded and folded heights. setUser fills the pages
 * from a friend list. When the view is attached, the lifecycle moves to CREATED and LiveEventBus
 * observers update whichever page has isShow set. Closing runs either through onMapMoveStarted,
 * which slides the panel down and then removes it, or through removeNoAnimate, which removes it at
 * once. Either way, detaching saves the shown page's switch state, notifies event and moves the
 * lifecycle to DESTROYED.
 */
package io.cybezo.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.data.emoji.EmojiRe
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.data.im.SendWhatsUpMessageEvent
import io.cybezo.ui.map.EmojiKeyboardAndFootStep

class InteractiveKeyboardLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attributeSet, defStyle), LifecycleOwner {
    /**
     * Order matches construction: index 0 is page1 and index 1 is page2, which setUser and
     * setEmojiData rely on.
     */
    val pages = mutableListOf<KeyboardContentLayout>()

    var dynamicPage: KeyboardContentLayout? = null


    /**
     * setUser must run before an "update_user_star" event arrives, because that observer reads
     * this list.
     */
    lateinit var data: ArrayList<FriendLocationInfoResult>
    private lateinit var emojiList: EmojiRe
    var block = false
    private val mRegistry = LifecycleRegistry(this)

    private var fromType: Int = 1
    internal var from: String = ""
    private var page1: KeyboardContentLayout
    private var page2: KeyboardContentLayout

    var fra: IMapMarker? = null
    private var expandHeight = 0
    private var foldHeight = 0

    /**
     * Vertical distance the pages are pushed down. For example, an expanded height of 600 and a
     * folded height of 400 give 200. The navigation bar height is added to both heights, so it
     * cancels out here.
     */
    private var offsetY = 0
    private var closeAnim: ViewPropertyAnimator? = null
    private var isCloseByMove = false
    private var needCallback = false

    var parentC: EmojiKeyboardAndFootStep? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.interactive_kerboard_layout, this)
        page1 = findViewById(R.id.pager1)
        page2 = findViewById(R.id.pager2)
        page1.setRoot(this)
        page2.setRoot(this)
        pages.add(page1)
        pages.add(page2)
        expandHeight = resources.getDimension(R.dimen.expand_height).toInt() +
                ImmersionBar.getNavigationBarHeight(context)
        foldHeight = resources.getDimension(R.dimen.fold_height).toInt() +
                ImmersionBar.getNavigationBarHeight(context)

        offsetY = expandHeight - foldHeight
        // Copied into the companion so it can be read without an instance; the last constructed
        // layout sets it.
        ofY = offsetY
        offsetPager()
        // page1.whatGuide runs 700 ms after construction, whether or not data has been set yet.
        postDelayed({
            page1.whatGuide()
        }, 700L)

        // Defaults to true, so a detach not preceded by onMapMoveStarted still saves state and
        // notifies event.
        needCallback = true
    }


    fun setEmojiData(emojiList: EmojiRe) {
        this.emojiList = emojiList
        pages.get(0).stepData()
        pages.get(1).stepData()
    }

    fun getEmojiData(): EmojiRe {
        return emojiList
    }

    fun setUser(data: ArrayList<FriendLocationInfoResult>) {
        this.data = data
        // An empty list changes nothing. With one friend, page2 stays laid out but transparent.
        // With two or more, page2 shows only the second avatar, and maxPage counts every friend,
        // for example 5, although only two page views exist.
        if (data.isNotEmpty()) {
            if (data.size == 1) {
                pages[0].setUser(data[0])
                pages[0].setAvatar(0)
                pages[1].alpha = 0F
            } else if (data.size >= 2) {
                pages[0].setUser(data[0])
                pages[0].setAvatar(0)
                pages[1].setAvatar(1)
                pages[1].alpha = 1F
            }
            curPage = 0
            parentC?.curData = data.get(0)
            pages.get(0).isShow = true
            maxPage = data.size
        }
    }

    fun setFromType(fromType: Int = 1) {
        this.fromType = fromType
        page1.fromType = fromType
        page2.fromType = fromType
    }

    fun setFrom(from: String) {
        this.from = from
    }

    fun getFromStr(): String {
        return from
    }

    /**
     * Only a page with isShow set gets the marker. pageChange reports curPage unchanged.
     */
    fun setUserForMark(marker: FriendLocationInfoResult) {
        pages.forEach {
            if (it.isShow) {
                removeALlReceiveListener()
                it.setUser(marker, true)
                event?.pageChange(curPage, marker)
            }
        }
    }

    /**
     * Both pages take the full screen width. page2 starts at screenWidth - 2 × pager_margin +
     * pager_space; for example, 1080 - 32 + 8 = 1056 for a margin of 16 and a space of 8.
     */
    private fun offsetPager() {
        val screenWidth = resources.displayMetrics.widthPixels
        page1.setLayoutParams(page1.getLayoutParams()?.apply {
            width = screenWidth
        })
        page1.y = offsetY.toFloat()

        page2.setLayoutParams(page2.getLayoutParams()?.apply {
            width = screenWidth
        })
        page2.x =
            screenWidth - resources.getDimension(R.dimen.pager_margin) * 2 + resources.getDimension(
                R.dimen.pager_space
            )

        page2.y = offsetY.toFloat()
    }

    /**
     * Works only while the view is visible. The two flags are stored here for onDetachedFromWindow
     * to read. closeAnim is built only once, so repeated calls during the slide add nothing.
     */
    fun onMapMoveStarted(isCloseByMove: Boolean = false, needCallback: Boolean = true) {
        if (visibility == VISIBLE) {
            this.needCallback = needCallback
            this.isCloseByMove = isCloseByMove
            event?.followTheMove()?.forEach {
                it.y = 0F
            }
            if (closeAnim == null) {
                closeAnim = animate()
                    ?.translationY(SizeUtils.dp2px(324F).toFloat())?.setDuration(320)

                closeAnim?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {

                    }

                    // Ending or cancelling both remove the view, which in turn triggers
                    // onDetachedFromWindow.
                    override fun onAnimationEnd(p0: Animator) {
                        removeALlReceiveListener()
                        onDetached()
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        removeALlReceiveListener()
                        onDetached()
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }

                })
                closeAnim?.start()
            }
        }
    }

    var event: InteractiveEvent? = null
    var maxPage = 0
    var curPage = 0


    /**
     * Marks the close as by move but keeps the current needCallback, then removes the view without
     * any slide.
     */
    fun removeNoAnimate() {
        if (visibility == View.VISIBLE) {
            event?.followTheMove()?.forEach {
                it.y = 0F
            }
            removeALlReceiveListener()
            isCloseByMove = true
            onDetached()
        }
    }

    /**
     * Detaches this layout and parentC's footstepLayout from parentC's parentView; nothing happens
     * when parentC is null.
     */
    fun onDetached() {
        try {
            parentC?.parentView?.removeView(this@InteractiveKeyboardLayout)
            parentC?.parentView?.removeView(parentC?.footstepLayout)
        }catch (e:Exception){
        }

    }

    /**
     * event hears of the attach before the lifecycle reaches CREATED and the bus observers are
     * registered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        event?.onAttachedToParent()
        mRegistry.currentState = Lifecycle.State.CREATED
        LiveEventBus.get<FriendInfo>("update_user_star").observe(this, {
            // Matches friends by nickname and takes the first match. The boolean star becomes 1 or
            // 0 before the shown page redraws its avatar.
            val user = data.find { fly ->
                fly.nickname == it.nickname
            }
            user?.star = if (it.star) 1 else 0
            pages.forEach { page ->
                if (page.isShow && user != null) {
                    page.setOnlyAvatar(user)
                }
            }
        })
        LiveEventBus.get<FriendInfo>("update_user_remark").observe(this, {
            pages.forEach { page ->
                if (page.isShow) {
                    page.setRemark(it)
                }
            }
        })
        LiveEventBus.get<SendWhatsUpMessageEvent>("send_whats_up_message").observe(this, {
            pages.forEach { page ->
                if (page.isShow && it.userId == parentC?.curData?.userId) {
                    page.setWhatTime(it.time)
                    page.setWhatUp()
                }
            }
        })
        LiveEventBus.get<Any>("refresh_member_info").observe(this, {
            pages.forEach { page ->
                if (page.isShow) {
                    if (page.isShow) {
                        Log.e("xwb", "是否可见")
                        page.notifyItem()
                    }
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()


        removeALlReceiveListener()
        parentC?.emojiLay = null



        // Each shown page saves 1 if its currentPos is above 0, otherwise 0. If both pages were
        // shown, the second page's value wins.
        if (needCallback) {
            pages.forEach {
                if (it.isShow) {
                    val state = if (it.currentPos > 0) 1 else 0
                    Log.e("xwb", "state-> $state")
                    ConfigUtil.setShowSwitchEmojiInterphone(state)
                }
            }
            event?.onDetachedFromParent(isCloseByMove)
        }
        // Ends the lifecycle that the attach-time observers were registered against.
        mRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun removeALlReceiveListener() {
    }

    /**
     * When block is set, this view intercepts and consumes every event, so the pages receive no
     * touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!block)
            super.onInterceptTouchEvent(ev)
        else
            block
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (!block)
            super.onTouchEvent(event)
        else
            block
    }


    override val lifecycle: Lifecycle
        get() = mRegistry

    fun getPage1Layout(): KeyboardContentLayout {
        return page1
    }


    companion object {
        var ofY = 0
    }

    /**
     * Of the six methods, this class calls onAttachedToParent, onDetachedFromParent, followTheMove
     * and pageChange.
     */
    interface InteractiveEvent {
        fun alphaView(): View?
        fun onAttachedToParent()
        fun onDetachedFromParent(isCloseByMove: Boolean)

        fun followTheMove(): List<View>
        fun pageChange(pageIndex: Int, info: FriendLocationInfoResult)
        fun footstepRender(view: View)
    }
}
