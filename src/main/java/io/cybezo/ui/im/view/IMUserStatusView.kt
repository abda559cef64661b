/*
 * Shows a contact's statuses as UserStatusItemView entries inside a flipper, over a background
 * (flBg) whose width follows the entry being shown. showUserInfo, updateUserStatus and the
 * UserStatusManager callback all lead to showData. showData reads the contact's statuses from
 * UserStatusManager by uid, adds a placeholder entry when needed, and then either hides the view
 * or passes the list to showStatusInfo. showStatusInfo updates existing items matched by their Int
 * tag, creates new ones, removes stale ones and sizes the background after the next layout. When
 * the flipper's in-animation starts, showBg animates the background and text widths together; the
 * status listener is renewed on attach and dropped on detach.
 */
package io.cybezo.ui.im.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewUserStatusBinding
import io.telnonor.lite.view.BaseView
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.utwidget.utils.i18n

/**
 * Implements UserStatusCallback so UserStatusManager can push updates. It registers itself during
 * construction and again on each attach.
 */
class IMUserStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView(context, attrs, 0), UserStatusManager.UserStatusCallback {

    companion object {
        /**
         * Mode that hides flRootView and removes all flipper children. It is used when
         * userSysStatus is 1.
         */
        const val SHOW_UI_TYPE = 0
        /**
         * Mode that makes flRootView visible. It is applied on every call to showStatusInfo.
         */
        const val SHOW_UI_TYPE_ALL = 1
    }

    private var onStatusClick: OnStatusClick? = null

    private lateinit var mBinding: ViewUserStatusBinding
    private var isShowPop = false

    private var mShowUiType = SHOW_UI_TYPE//0-空白，默认值 1-全量的
    private var userInfo: ContactEntity? = null
    /**
     * Animates the flBg width from its current width to the target. It is reused across showBg
     * calls, and its old listeners are stripped each time.
     */
    private var mValueAnimator: ValueAnimator? = null
    /**
     * Animates the current item's mText width in step with mValueAnimator, ending 42f.toPX
     * narrower than the background.
     */
    private var mValueAnimatorTwo: ValueAnimator? = null
    /**
     * Plays both width animators together for 300 ms. It is created once and restarted on each
     * flipper transition.
     */
    private var mAnimatorSet: AnimatorSet? = null
    /**
     * True between the start and end of the in-animation. While it is set, showStatusInfo skips
     * its layout-time resize of the current item, so that resize does not overwrite the running
     * width animation.
     */
    private var animationStatus = false

    private var lastTime: Long = System.currentTimeMillis()

    /**
     * Upper bound in pixels for the background width. It defaults to the screen width minus
     * 16f.toPX on each side and can be replaced through setMaxWidth.
     */
    private var maxW: Int = ScreenUtils.getScreenWidth() - (16f.toPX) * 2

    private var statusList: MutableList<UserStatusManager.StatusInfo> = mutableListOf()

    init {
        // The binding is inflated without a parent and then added, so the root gets addView's
        // default layout params instead of the ones in its XML.
        mBinding = ViewUserStatusBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root)
        initView()
    }

    var isShowKeyboard: Boolean = false

    interface OnStatusClick {
        fun onStatusClick(status: Int, userId: Long)
    }

    private fun initView() {
        // Registers during construction so that updates can arrive before attach.
        // onAttachedToWindow later removes this registration and adds it again.
        UserStatusManager.instance.addListener(null, this)

        //切换动画开始时调整背景宽度，结束时启动旋转动画
        mBinding.userStatusFlipper.inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                animationStatus = true
                // The cast relies on the flipper holding only UserStatusItemView children, which
                // are the only views showStatusInfo ever passes to setViews.
                val view = mBinding.userStatusFlipper.getCurrentView() as UserStatusItemView
                showBg(view)
            }

            override fun onAnimationEnd(animation: Animation) {
                // Clearing the flag here lets later showStatusInfo calls resize the current item
                // again.
                animationStatus = false
                val view = mBinding.userStatusFlipper.getCurrentView() as UserStatusItemView
                view.startRotateAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        mBinding.userStatusFlipper.onItemClickListener = object : UserStatusViewFlipper.OnItemClickListener {
            override fun onItemClick(view: View) {
                // Reports the userStatus from the item's own mStatusInfo, not from its tag, which
                // merges STATUS_MOVING_FAST into STATUS_MOVING. Nothing is reported until both the
                // item's status info and a contact are set.
                if (view is UserStatusItemView) {
                    view.mStatusInfo?.let { info ->
                        userInfo?.let {
                            onStatusClick?.onStatusClick(info.userStatus, it.uid)
                        }
                    }
                }
            }
        }
    }

    fun setOnStatusClickListener(onStatusClick: OnStatusClick) {
        this.onStatusClick = onStatusClick
    }

    /**
     * Takes effect on the next resize only. Widths already applied to flBg are not recomputed.
     */
    fun setMaxWidth(width: Int) {
        maxW = width
    }

    /**
     * Stores the contact used by showData and by click reports, then renders its statuses
     * immediately.
     */
    fun showUserInfo(userInfo: ContactEntity) {
        this.userInfo = userInfo
        showData()
    }

    /**
     * Re-renders the current contact. It does nothing until showUserInfo has set one.
     */
    fun updateUserStatus() {
        showData()
    }

    override fun userStatusChang(
        userId: Long,
        status: List<UserStatusManager.StatusInfo>,
        info: FriendLocationInfoResult?,
    ) {
        // Ignores updates for other users. The pushed status list and location are not used,
        // because showData reads the statuses again from UserStatusManager by uid.
        if (userInfo != null && userId == userInfo?.uid) {
            showData()
        }
    }

    private fun showData() {
        userInfo?.let {
            // When userSysStatus is 1, the view hides and clears its items instead of showing
            // statuses.
            if (it.userSysStatus == 1) {
                showUIType(SHOW_UI_TYPE)
                return
            }
            val statusInfo: MutableList<UserStatusManager.StatusInfo> = UserStatusManager.instance.getStatusInfo(it.uid)

            // An empty list becomes just the placeholder. A single entry with userStatus 100 gets
            // the placeholder appended, so [100] becomes [100, placeholder], while [40] stays as
            // it is.
            if (statusInfo.size == 0) {
                statusInfo.add(unknownInfo)
            } else if (statusInfo.size == 1 && statusInfo[0].userStatus == 100) {
                statusInfo.add(unknownInfo)
            }

            showStatusInfo(statusInfo)
        }
    }

    /**
     * Placeholder status with userStatus 0, the unknown-location icon id as a string and a
     * localized label. One shared instance is reused on every call.
     */
    private val unknownInfo = UserStatusManager.StatusInfo(0, R.mipmap.ic_im_location_unknown.toString(), false, i18n("club_location_unknown_placeholder"), 0, 50)

    /**
     * Takes one of two paths. If the flipper already has children, it matches them to the new list
     * by tag; otherwise it builds every item from scratch. Both paths compute the tag the same
     * way, merging STATUS_MOVING_FAST into STATUS_MOVING.
     */
    private fun showStatusInfo(info: MutableList<UserStatusManager.StatusInfo>) {
        showUIType(SHOW_UI_TYPE_ALL)
        if (mBinding.userStatusFlipper.childCount > 0) {
            val list: MutableList<UserStatusItemView> = mutableListOf<UserStatusItemView>()
            val childCount = mBinding.userStatusFlipper.childCount
            for (i in 0 until childCount) {
                val child: View = mBinding.userStatusFlipper.getChildAt(i)
                list.add(child as UserStatusItemView)
            }

            val newItemViewList: MutableList<UserStatusItemView> = mutableListOf()
            info.let {
                for (status in info) {
                    var userStatus = status.userStatus

                    // 40 与 41 共用同一个条目
                    if (userStatus == UserStatusManager.STATUS_MOVING || userStatus == UserStatusManager.STATUS_MOVING_FAST) {
                        userStatus = UserStatusManager.STATUS_MOVING
                    }

                    // Matches an existing child by its Int tag. Because both moving codes share
                    // one tag, an existing moving item is updated for each of them, and the later
                    // entry wins.
                    val itemView = list.firstOrNull { child ->
                        val tag = child.tag
                        if (tag is Int) {
                             userStatus == tag
                        } else false
                    }
                    if (itemView != null) {
                        itemView.isShowMore(true)
                        itemView.showData(status)
                        itemView.tag = userStatus
                        // Only the item currently shown is resized after the next layout, and only
                        // when no flip is animating. Other items are sized by showBg when they
                        // flip in.
                        if (itemView.tag == mBinding.userStatusFlipper.currentView.tag && !animationStatus) {
                            mBinding.userStatusFlipper.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // Removing itself first makes the listener run once. Each
                                    // showStatusInfo call adds a new one-shot listener.
                                    mBinding.userStatusFlipper.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    // Example: if mTextTwo is 200 px and 42f.toPX is 84 px, flBg
                                    // becomes 284 px (capped at maxW) and mText gets 200 px.
                                    var width = itemView.mTextTwo().width + 42f.toPX
                                    if (width > maxW) {
                                        width = maxW
                                    }

                                    val layoutParams = mBinding.flBg.layoutParams
                                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                                    layoutParams.width = width
                                    mBinding.flBg.layoutParams = layoutParams

                                    val lp = itemView.mText().layoutParams
                                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                                    lp.width = width - 42f.toPX
                                    itemView.mText().layoutParams = lp

                                    mBinding.flBg.visibility = VISIBLE
                                }
                            })
                        }
                    } else {
                        // New items are collected here and passed to setViews after the stale
                        // children are removed.
                        val itemViewTemp = UserStatusItemView(context, null)
                        itemViewTemp.isShowMore(true)
                        itemViewTemp.showData(status)
                        itemViewTemp.tag = userStatus
                        newItemViewList.add(itemViewTemp)
                    }
                }
            }

            //需要删除的过期数据
            for (itemView in list) {
                // An existing child stays only if some entry in info maps to its tag. A child with
                // a non-Int tag never matches and is always removed.
                val value = info.firstOrNull {
                    status ->
                    var userStatus = status.userStatus
                    if (userStatus == UserStatusManager.STATUS_MOVING || userStatus == UserStatusManager.STATUS_MOVING_FAST) {
                        userStatus = UserStatusManager.STATUS_MOVING
                    }
                    val tag = itemView.tag
                    if (tag is Int) {
                        userStatus == tag
                    } else false
                }
                if (value == null) {
                    mBinding.userStatusFlipper.removeView(itemView)
                }
            }
            // Only newly created items are passed here; matched children were already updated in
            // place above.
            mBinding.userStatusFlipper.setViews(newItemViewList)

            // Resizes from child 0 only when exactly one item was added. This path uses the item's
            // full width plus 16f.toPX, not mTextTwo plus 42f.toPX.
            if (newItemViewList.size == 1) {
                mBinding.userStatusFlipper.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        mBinding.userStatusFlipper.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Returns early if the flipper was emptied before layout ran, for example
                        // by showUIType(SHOW_UI_TYPE).
                        if (mBinding.userStatusFlipper.childCount <= 0) {
                            return
                        }
                        val item = mBinding.userStatusFlipper.getChildAt(0) as UserStatusItemView
                        item.apply {
                            var width = this.width + 16f.toPX
                            if (width > maxW) {
                                width = maxW
                            }
                            val layoutParams = mBinding.flBg.layoutParams
                                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                            layoutParams.width = width
                            mBinding.flBg.layoutParams = layoutParams

                            val lp = mText().layoutParams
                                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                            lp.width = width - 42f.toPX
                            mText().layoutParams = lp

                            mBinding.flBg.visibility = VISIBLE
                        }
                    }
                })
            }
        } else {
            val list: MutableList<UserStatusItemView> = mutableListOf()
            for (status in info) {

                // Every status gets its own new item. On this path, a list holding both moving
                // codes yields two items with the same tag.
                val itemView = UserStatusItemView(context, null)
                itemView.isShowMore(true)
                itemView.showData(status)

                var userStatus = status.userStatus
                if (userStatus == UserStatusManager.STATUS_MOVING || userStatus == UserStatusManager.STATUS_MOVING_FAST) {
                    userStatus = UserStatusManager.STATUS_MOVING
                }
                itemView.tag = userStatus
                list.add(itemView)
            }
            mBinding.userStatusFlipper.setViews(list)
            //布局完成后按第一个条目调整背景宽度
            mBinding.userStatusFlipper.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    mBinding.userStatusFlipper.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (mBinding.userStatusFlipper.childCount <= 0) {
                        return
                    }
                    val item = mBinding.userStatusFlipper.getChildAt(0) as UserStatusItemView
                    item.apply {

                        // Example: a 300 px item with 16f.toPX of 32 px gives 332 px unless maxW
                        // is smaller. mText then gets that width minus 42f.toPX.
                        var width = this.width + 16f.toPX
                        if (width > maxW) {
                            width = maxW
                        }
                        val layoutParams = mBinding.flBg.layoutParams
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        layoutParams.width = width
                        mBinding.flBg.layoutParams = layoutParams

                        val lp = mText().layoutParams
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        lp.width = width - 42f.toPX
                        mText().layoutParams = lp

                        mBinding.flBg.visibility = VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Runs when the in-animation starts. The animators are reused, and any running animation is
     * cancelled and its listeners stripped, so quick successive flips do not stack update
     * listeners.
     */
    private fun showBg(view: UserStatusItemView) {
        if (mAnimatorSet == null) {
            mAnimatorSet = AnimatorSet()
        }

        mValueAnimator?.removeAllListeners()
        mValueAnimator?.removeAllUpdateListeners()
        mValueAnimator?.cancel()
        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator()
        }
        var width = view.mTextTwo().width + 42f.toPX
        if (width > maxW) {
            width = maxW
        }
        mBinding.flBg.visibility = VISIBLE
        // Starts from the current laid-out width of flBg, so an interrupted resize continues from
        // where the previous one stopped.
        mValueAnimator?.setIntValues(mBinding.flBg.width, width)
        mValueAnimator?.addUpdateListener {
            val animatedValue: Int = it.animatedValue as Int
            val layoutParams = mBinding.flBg.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            layoutParams.width = animatedValue
            mBinding.flBg.layoutParams = layoutParams
        }

        if (mValueAnimatorTwo == null) {
            mValueAnimatorTwo = ValueAnimator()
        }
        mValueAnimatorTwo?.removeAllListeners()
        mValueAnimatorTwo?.removeAllUpdateListeners()
        mValueAnimatorTwo?.cancel()
        // The text animates to the background target minus 42f.toPX, which matches the gap used by
        // the static resize in showStatusInfo.
        mValueAnimatorTwo?.setIntValues(view.mText().width, width - 42f.toPX)
        mValueAnimatorTwo?.addUpdateListener {
            val animatedValue: Int = it.animatedValue as Int
            val lp = view.mText().layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            lp.width = animatedValue
            view.mText().layoutParams = lp
        }
        mAnimatorSet?.play(mValueAnimator)?.with(mValueAnimatorTwo)
        // Setting the duration on the set applies it to both child animators.
        mAnimatorSet?.duration = 300
        mAnimatorSet?.start()
    }

    /**
     * SHOW_UI_TYPE drops every flipper child, so the next showStatusInfo call takes the
     * build-from-scratch path.
     */
    private fun showUIType(type: Int) {
        if (type == SHOW_UI_TYPE) {
            mShowUiType = type
            mBinding.flRootView.visibility = GONE
            mBinding.userStatusFlipper.removeAllViews()
        } else {
            mBinding.flRootView.visibility = VISIBLE
        }
    }

    /**
     * Cancels both width animators and drops their listeners. Update listeners stay attached until
     * showBg clears them before the next use.
     */
    private fun closeAnimator() {
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        mValueAnimatorTwo?.removeAllListeners()
        mValueAnimatorTwo?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removes any earlier registration of this view before adding it again, so re-attaching
        // goes through the same remove-then-add pair each time.
        UserStatusManager.instance.removeListener(this)
        UserStatusManager.instance.addListener(null, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the width animations so they no longer change layout params after detach. The
        // status listener is then dropped until the view is attached again.
        closeAnimator()
        UserStatusManager.instance.removeListener(this)
    }
}
