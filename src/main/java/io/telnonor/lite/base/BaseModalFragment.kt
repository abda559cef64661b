/*
 * Shows a fragment's content inside a draggable bottom sheet, with a dimmed or rainbow backdrop, a
 * close button and an optional header that tracks the sheet. initRootView inflates the shell and
 * calls the subclass's getContentView, then initBottomSheetView sizes the sheet from
 * mBaseModalStyle and slides it in. While a newer modal opens, it shrinks and fades the one or two
 * modals beneath it, and slideAnimator grows them back as this one is dragged down. Closing hides
 * the sheet through the behavior, and the hidden-state callback calls finish. The isClosing and
 * isPendingClose flags carry closing state across the callback, back presses and other modals'
 * onDestroy.
 */
package io.telnonor.lite.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.modules.common.R
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.GravityBackgroundView
import io.telnonor.lite.view.RainbowBKView
import io.telnonor.lite.view.ViewPagerBottomSheetBehavior
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.SoftKeyBoardListener
import io.cybezo.utwidget.utils.toDP
import io.cybezo.utwidget.utils.toPX

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Also listens for global layout passes, used to measure wrap-style content, and for soft keyboard
 * show and hide events, used to toggle the close button.
 */
open class BaseModalFragment : BaseSceneFragment(), ViewTreeObserver.OnGlobalLayoutListener,
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    /**
     * Integer ids for the layout styles read from mBaseModalStyle; the when block in
     * initBottomSheetView sends any other value, including ModalStyleCustomHeight, to its else
     * branch.
     */
    companion object {
        /**
         * Duration in milliseconds of the slide-in that showUIAnimation plays on the sheet
         * container.
         */
        const val EJECTION_TIME = 150L
        const val ModalStyleWrap = 1
        const val ModalStylePercentage46 = 2
        const val ModalStylePercentage70 = 3
        const val ModalStyleNoTitleBar = 4
        const val ModalStylePercentage100 = 5
        const val ModalStyleCustomHeight = 6
    }
    // 初始化节点
    private val animationManager = ModalAnimationManager()
    /**
     * Looks up the modals below this one in the activity's fragment manager and reports whether
     * this fragment is in that manager.
     */
    private val stackManager = ModalStackManager()

    // Fragment 状态管理
    private val isClosing = AtomicBoolean(false)
    /**
     * isClosing is set once by closeModalFragment and cleared only in cleanupResources, so
     * repeated close requests before the view is destroyed do nothing. isPendingClose marks a
     * fragment that should finish as soon as the hidden-state callback or another modal's
     * onDestroy allows it.
     */
    private val isPendingClose = AtomicBoolean(false)

    //展开背景
    private val mFlCloseBg by lazy { findViewById<FrameLayout>(R.id.fl_close_bg) }

    /**
     * Container for views added with addHeadView; updateHeadViewSlide moves its bottom margin so
     * it stays on top of the sheet.
     */
    internal val mFlHeadSheetRootView by lazy { findViewById<FrameLayout>(R.id.flHeadSheetRootView) }

    //修改阴影背景
    val bgView by lazy { findViewById<View>(R.id.view_bg) }

    //fl_bg 展开时关闭背景
    val mBaseFlBg by lazy {
        findViewById<FrameLayout>(R.id.fl_bg)
    }

    /**
     * When true, initRootView shows a rainbow or image backdrop in mBaseFlBg instead of the dimmed
     * bgView; rainbowViewType 1 picks the image.
     */
    open var isShowRainbowView = false
    open var rainbowViewType: Int = 0
    private var bgRainbowView: View? = null
    /**
     * isShowGravityBackground turns off clipping on the sheet containers and shows the gravity
     * background view. modalStyleWrapLazyDisplay holds back the backdrop and slide-in until
     * showModalStyleWrapLazyDisplay is called, and that call works only for the wrap style.
     */
    open var isShowGravityBackground = false
    open var modalStyleWrapLazyDisplay = false

    /**
     * isFirstExpanded lets the close button slide in only on the first reach of state 3.
     * isKeyboardOpen keeps the close button hidden while the soft keyboard is up.
     */
    private var isFirstExpanded = true
    private var isKeyboardOpen = false

    /**
     * Lazy so requireContext is only called once the fragment is attached; it is first read while
     * the style heights are set.
     */
    private val screenHeight by lazy {
        ScreenUtils.getScreenHeight(
            requireContext()
        )
    }

    /**
     * Every read makes the foreground container visible; onBottomViewWillHidden hides it again
     * when the sheet is about to hide.
     */
    val foregroundRootView: FrameLayout get() {
        return mRootView.findViewById<FrameLayout>(R.id.foregroundRootView).apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Subclasses override this to pick a layout style; it is read during initBottomSheetView, so
     * changing it later has no effect on sizing.
     */
    open val mBaseModalStyle: Int = ModalStylePercentage70

    open var isShowClose: Boolean = true
    /**
     * The getter is renamed on the JVM because the isInitAnimationFinish() function below would
     * otherwise clash with it in the same class. The flag becomes true when the sheet's slide-in
     * ends and gates updateHeadViewSlide.
     */
    @get:JvmName("initAnimationFinishFlag")
    var isInitAnimationFinish = false
    fun isInitAnimationFinish(): Boolean = isInitAnimationFinish
    lateinit var mClBottomSheetRootView: ConstraintLayout
    lateinit var mClSheetRootView: ConstraintLayout
    lateinit var mIvBar: ImageView
    lateinit var mIvClose: ImageView
    lateinit var mFlTopView: FrameLayout
    lateinit var mModalFlBottomView: FrameLayout

    lateinit var mLlBottomSheet: LinearLayout
    lateinit var mBottomSheetView: View
    /**
     * Sheet height in pixels; the 46%, 70%, no-title-bar and full-screen styles overwrite it, and
     * onGlobalLayout overwrites it for the wrap style. The else style branch and the header's
     * bottom margin after the slide-in both use it.
     */
    open var customHeight: Int = 400f.toPX
    /**
     * When true, the sheet keeps its layout height and only the peek height is set; when false,
     * the sheet root's layout height is pinned to the peek height. The wrap style sets it to
     * false.
     */
    open var isScreen: Boolean = true
    /**
     * Last offset from onSlide, read in state 1 to snap a wrap-style sheet back to collapsed.
     */
    private var mSlideOffset = 0f

    open lateinit var mBottomSheetBehavior: ViewPagerBottomSheetBehavior<ConstraintLayout>
    private val log = CTLog("BaseModalFragment")

    /**
     * Order matters here: mRootView must be inflated before initBottomSheetView looks up views
     * inside it, and the content view must exist before it is added to a container.
     */
    override fun initRootView(inflater: LayoutInflater, container: ViewGroup?) {
        mRootView = inflater.inflate(R.layout.fragment_base_modal, container, false)
        mFlRootView = mRootView
        mBottomSheetView = getContentView(inflater, container)
        initBottomSheetView()
        // With a lazy wrap display, the rainbow backdrop waits for showModalStyleWrapLazyDisplay;
        // without the rainbow, the plain dim layer fades in at once.
        if (isShowRainbowView) {
            if (!modalStyleWrapLazyDisplay) {
                showRainbowBKView()
            }
        } else {
            mBaseFlBg.visibility = View.GONE
            bgView.visibility = View.VISIBLE
            showBgAnimation()
        }
    }

    /**
     * Subclasses may override this to build the content view; by default it inflates getLayout()
     * with no parent, so the layout's root params are dropped and replaced in initBottomSheetView.
     */
    open fun getContentView(
        inflater: LayoutInflater, container: ViewGroup?,
    ): View {
        // Uses context, not inflater, so the layout is built with the fragment's current context.
        return LayoutInflater.from(context).inflate(getLayout(), null)
    }

    private fun showBgAnimation() {
        bgView.apply {
            startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.anim_modal_show_bg
                )
            )
        }
    }

    /**
     * Header views sit in a container outside the sheet; updateHeadViewSlide keeps them just above
     * the sheet edge while it moves.
     */
    fun addHeadView(view: View) {
        mFlHeadSheetRootView.addView(view)
    }

    /**
     * These three pass-throughs change how the custom behavior treats drags and nested scrolling;
     * each needs mBottomSheetBehavior to be set, so they are only valid after initBottomSheetView.
     */
    fun isScrolled(isScrolled: Boolean) {
        mBottomSheetBehavior.isScrolled = isScrolled
    }

    fun isDraggable(isDraggable: Boolean) {
        mBottomSheetBehavior.setDraggable(isDraggable)
    }

    //是否需要拦截RecyclerView的滚动事件
    fun setNeedInterceptRecyclerviewScroll(isNeedInterceptRecyclerviewScroll: Boolean) {
        // Passes the flag straight to the behavior; the behavior itself decides what intercepting
        // means.
        mBottomSheetBehavior.setNeedInterceptRecyclerviewScroll(isNeedInterceptRecyclerviewScroll)
    }

    /**
     * Finds the shell views, places the content, wires clicks and back handling, sizes the sheet
     * for its style, shrinks the modals beneath, registers the sheet callback, and finally starts
     * the slide-in. The sheet callback is added after the style sizing, so the peek changes made
     * above it do not reach onSlide.
     */
    open fun initBottomSheetView() {
        mModalFlBottomView = findViewById(R.id.modalFlBottomView)
        mClBottomSheetRootView = findViewById(R.id.cl_bottom_sheet_view)
        mClSheetRootView = findViewById(R.id.cl_bottom_sheet_root_view)
        mLlBottomSheet = findViewById(R.id.ll_bottom_sheet_root_view)
        mGravityBackgroundView = findViewById(R.id.view_gravity_bg)
        mFlTopView = findViewById(R.id.flTopView)
        // The behavior is attached to the inner sheet root; all state, peek and drag calls below
        // go through it.
        mBottomSheetBehavior = ViewPagerBottomSheetBehavior.from(mClSheetRootView)
        mIvBar = findViewById(R.id.iv_top_bar)
        // Content fills its container by default; the wrap style and the else branch replace these
        // params further down.
        mBottomSheetView.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // 根据样式类型将视图添加到不同容器：样式5添加到根容器，其他样式添加到LinearLayout
        if (mBaseModalStyle == ModalStylePercentage100) {
            // The full-screen style puts the content straight in the root container, so it is not
            // stacked under the top bar inside the linear layout.
            mClBottomSheetRootView.addView(mBottomSheetView)
        } else {
            mLlBottomSheet.addView(mBottomSheetView)
        }
        // The container starts invisible so that showUIAnimation, which skips views that are
        // already visible, will play the slide-in.
        mClBottomSheetRootView.visibility = View.INVISIBLE

        // Tapping the dim layer closes the modal; the rainbow backdrop only closes it when the
        // rainbow mode is on, since mBaseFlBg is hidden otherwise.
        bgView.forbidSimulateClick()
        bgView.singleClick {
            closeModalFragment()
        }

        mIvClose = findViewById(R.id.iv_close)
        mIvClose.forbidSimulateClick()
        mIvClose.singleClick {
            onCloseImageView()
        }

        mBaseFlBg.forbidSimulateClick()
        mBaseFlBg.singleClick {
            if (isShowRainbowView) {
                closeModalFragment()
            }
        }

        // The gravity background draws outside its parents' bounds, so clipping is turned off at
        // each level up to the coordinator root.
        if (isShowGravityBackground) {
            mGravityBackgroundView.hsvGravityOne.visibility = View.INVISIBLE
            mClBottomSheetRootView.clipChildren = false
            mClSheetRootView.clipChildren = false
            findViewById<CoordinatorLayout>(R.id.cl_base_root_view).clipChildren =
                false
            mGravityBackgroundView.visibility = View.VISIBLE
        } else {
            mGravityBackgroundView.visibility = View.GONE
        }

        // Only a top-level modal registers a back callback, bound to this fragment's lifecycle. On
        // back it takes the last BaseFragment in the activity's fragment manager: a modal is
        // closed with its animation, anything else is finished.
        if(parentFragment == null){
            activity?.onBackPressedDispatcher?.addCallback(this, true) {
                activity?.supportFragmentManager?.fragments?.filterIsInstance<BaseFragment>()
                    ?.let { fragments ->
                        if (fragments.isNotEmpty()) {
                            fragments[fragments.size - 1].apply {
                                if (this is BaseModalFragment) {
                                    closeModalFragment()
                                } else {
                                    finish()
                                }
                            }
                        }
                    }
            }

        }

        //设置样式
        when (mBaseModalStyle) {
            // Wrap style: the real height is only known after layout, so a global layout listener
            // on the linear layout measures it in onGlobalLayout. The close button is turned off
            // for this style.
            ModalStyleWrap -> {
                isScreen = false
                if (!modalStyleWrapLazyDisplay) {
                    mBottomSheetView.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    mLlBottomSheet.viewTreeObserver.addOnGlobalLayoutListener(this)
                }
                isShowClose = false
            }

            // Example: with a 2000 px screen, customHeight becomes 920 px and is used as the peek
            // height; the sheet's layout height is pinned to it only when isScreen is false.
            ModalStylePercentage46 -> {
                customHeight = ((screenHeight * 0.46).toInt())
                mBottomSheetBehavior.setPeekHeight(customHeight, true)
                if (!isScreen) {
                    val layoutParams =
                        mClSheetRootView.layoutParams
                    layoutParams.height = mBottomSheetBehavior.peekHeight
                    mClSheetRootView.layoutParams = layoutParams
                }
            }

            ModalStylePercentage70 -> {
                customHeight = ((screenHeight * 0.7).toInt())
                mBottomSheetBehavior.setPeekHeight(customHeight, true)
                if (!isScreen) {
                    val layoutParams =
                        mClSheetRootView.layoutParams
                    layoutParams.height = mBottomSheetBehavior.peekHeight
                    mClSheetRootView.layoutParams = layoutParams
                }
            }

            // Fills the screen below the status bar: a 2000 px screen with a 60 px status bar
            // gives a peek of 1940 px.
            ModalStyleNoTitleBar -> {
                customHeight =
                    screenHeight - ImmersionBar.getStatusBarHeight(this)
                mBottomSheetBehavior.setPeekHeight(customHeight, true)
                if (!isScreen) {
                    val layoutParams =
                        mClSheetRootView.layoutParams
                    layoutParams.height = mBottomSheetBehavior.peekHeight
                    mClSheetRootView.layoutParams = layoutParams
                }
            }

            // Full-screen style takes the content's background for the container and hides the
            // drag bar; the close button slides in at once instead of on first expansion.
            ModalStylePercentage100 -> {
                mClBottomSheetRootView.background = mBottomSheetView.background
                mIvBar.visibility = View.GONE
                customHeight = ScreenUtils.getScreenHeight()
                mBottomSheetBehavior.setPeekHeight(ScreenUtils.getScreenHeight(), true)
                if (isShowClose) {
                    showUIAnimation(mIvClose, 200)
                }
            }

            else -> {
                // Any other style, including ModalStyleCustomHeight, uses customHeight as is. When
                // isScreen is false the sheet root is pinned to customHeight and the content gets
                // that height less 32f.toPX.
                mBottomSheetBehavior.setPeekHeight(customHeight, true)
                if (isScreen) {
                    mBottomSheetView.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                } else {
                    val layoutParams =
                        mClSheetRootView.layoutParams
                    layoutParams.height = customHeight
                    mClSheetRootView.layoutParams = layoutParams
                    mBottomSheetView.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            customHeight - 32f.toPX
                        )
                }
            }
        }

        //设置双缩放系统 前一个的缩放比例
        getLastBaseModalFragment()
        // Must follow getLastBaseModalFragment, because the lookup for the modal two levels down
        // is given the modal found just above it.
        getBottomBaseModalFragment()
        // The deeper modal is shrunk first, then the one directly beneath; both run as parallel
        // 300 ms animator sets.
        if (mBottomBaseModalFragment != null) {
            shrinkBottomBaseModalFragment()
        }
        if (mLastBaseModalFragment != null) {
            shrinkLastBaseModalFragment()
        }
        if (!isShowClose) {
            mIvClose.visibility = View.GONE
        }
        // The peek is raised by 16f.toPX and then lowered back after 100 ms, or 200 ms for the 46%
        // style, so the sheet settles with a short overshoot.
        if (isScreen) {
            mBottomSheetBehavior.setPeekHeight(
                mBottomSheetBehavior.peekHeight + 16f.toPX,
                true
            )
            mBottomSheetView.postDelayed({
                mBottomSheetBehavior.setPeekHeight(mBottomSheetBehavior.peekHeight - 16f.toPX, true)
            }, (if (mBaseModalStyle != ModalStylePercentage46) 100 else 200).toLong())
        }

        // Each callback first tells subclasses through onBottomViewWillHidden, onBottomViewState
        // and onBottomViewSlide, then runs the base handling.
        mBottomSheetBehavior.addBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onWillHidden() {
                onBottomViewWillHidden()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                log.d("state change to:$newState")
                onBottomViewState(newState)

                when (newState) {
                    // State 3: for full-height sheets the close button slides in once, on the
                    // first time this state is reached, unless the keyboard is open. The drag bar
                    // is padded by the status bar height; fixed-height, wrap and full-screen
                    // styles return before that.
                    3 -> {
                        // A wrap-style sheet is pushed back to collapsed, so it never stays in
                        // this state.
                        if (!isScreen) return
                        if (mBaseModalStyle == ModalStyleWrap) {
                            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                            return
                        }
                        if (mBaseModalStyle == ModalStylePercentage100) {
                            return
                        }

                        // 第一次展开时启用关闭按钮动画
                        if (isFirstExpanded) {
                            isFirstExpanded = false
                            if (isShowClose && !isKeyboardOpen) {
                                showUIAnimation(mIvClose, 200)
                            }
                        }

                        // 设置状态栏边距
                        mIvBar.setPadding(
                            0,
                            0,
                            0,
                            ImmersionBar.getStatusBarHeight(this@BaseModalFragment).toFloat().toDP
                        )
                    }

                    // State 4 removes the status bar padding that state 3 added to the drag bar.
                    4 -> {
                        // 重置顶部栏边距
                        mIvBar.setPadding(0, 0, 0, 0)
                    }

                    // In state 1 a wrap-style sheet that was last seen above its collapsed
                    // position (positive offset) is snapped back to collapsed.
                    1 -> {
                        if (mBaseModalStyle == ModalStyleWrap && mSlideOffset > 0) {
                            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        }
                    }

                    // State 5 closes the fragment. A pending close, set by an animated
                    // closeModalFragment, finishes at once; otherwise the fragment finishes only
                    // if it is the last BaseFragment in the manager and is marked pending if not.
                    5 -> {
                        // Without this check finish would act on a fragment that is not in the
                        // activity's fragment manager, such as one hosted by a parent fragment.
                        if (!isAddToSupportFragmentManager()) return
                        
                        if (isPendingClose.get()) {
                            // 如果有待关闭状态，直接关闭
                            isPendingClose.set(false)
                            finish()
                            return
                        }

                        // 正常关闭逻辑
                        activity?.supportFragmentManager?.fragments?.filterIsInstance<BaseFragment>()?.let { fragments ->
                            if (fragments.isEmpty()) return
                            
                            // If another fragment was added on top, this one stays and is finished
                            // later by checkAndClosePendingFragments in some other modal's
                            // onDestroy.
                            if (fragments[fragments.size - 1] == this@BaseModalFragment) {
                                finish()
                            } else {
                                // 设置待关闭状态，等待合适的时机关闭
                                isPendingClose.set(true)
                                log.d("Fragment is not on top, setting pending close state")
                            }
                        }
                    }
                }
            }

            // Negative offsets are the sheet moving below its peek toward hidden; positive offsets
            // are the sheet rising above its peek toward expanded.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                mSlideOffset = slideOffset

                // 处理负向滑动偏移
                if (slideOffset < 0.0f) {
                    // Example: an offset of -0.25 sets the dim layer and backdrop alpha to 0.75,
                    // and slideAnimator grows the modal beneath by the same fraction.
                    bgView.alpha = 1 - (-1 * slideOffset)
                    mBaseFlBg.alpha = bgView.alpha
                    mIvBar.setPadding(0, 0, 0, 0)
                    slideAnimator(slideOffset)
                } else {
                    // 处理非屏幕展示或Wrap样式的情况
                    if (!isScreen) return
                    // A wrap-style sheet dragged more than a tenth of the way up is sent back to
                    // collapsed.
                    if (mBaseModalStyle == ModalStyleWrap && slideOffset > 0.1f) {
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        return
                    }

                    // 处理顶部栏动画
                    val barPadding =
                        (ImmersionBar.getStatusBarHeight(this@BaseModalFragment)
                            .toFloat().toDP * slideOffset).toInt()
                    // Example: with a padding base of 24 and an offset of 0.5, the bar gets 12 px
                    // of bottom padding and alpha 0.5, fading out as the sheet fills the screen.
                    mIvBar.setPadding(0, 0, 0, barPadding)
                    mIvBar.alpha = 1 - slideOffset

                    // 在展开后且键盘未打开时更新关闭按钮可见性
                    if (!isFirstExpanded && isShowClose && !isKeyboardOpen) {
                        // After the first expansion, the close button is shown only when fully
                        // expanded (offset exactly 1) and hidden at every other offset.
                        mIvClose.visibility = if (slideOffset == 1f) View.VISIBLE else View.GONE
                    }
                }

                // 调用回调
                onBottomViewSlide(slideOffset)
                // 更新headview的位置
                updateHeadViewSlide(slideOffset)
            }
        })
        // A lazy wrap display skips the slide-in here; showModalStyleWrapLazyDisplay starts it
        // later.
        if (!modalStyleWrapLazyDisplay) {
            showUIAnimation(mClBottomSheetRootView, EJECTION_TIME)
        }
        addSoftKeyBoardListener()
    }

    /**
     * Moves the header container by bottom margin so it rides on the sheet's top edge. Example
     * with a 1000 px peek on a 2000 px screen: offset 0.5 gives 1500, offset -0.5 gives 500 with
     * alpha 0.5, and offset 0 gives 1000 with alpha 1.
     */
    private fun updateHeadViewSlide(slideOffset: Float) {
        // Does nothing until a header has been added and the slide-in has finished, so the margin
        // set at the end of the slide-in is not overwritten first.
        if (mFlHeadSheetRootView.childCount <= 0 || !isInitAnimationFinish) {
            return
        }
        mFlHeadSheetRootView.layoutParams.let {
            (it as ViewGroup.MarginLayoutParams).let { params ->
                val peekHeight = mBottomSheetBehavior.peekHeight
                val bottomMargin = when {
                    slideOffset > 0 -> peekHeight + (ScreenUtils.getScreenHeight() - peekHeight) * slideOffset
                    slideOffset < 0 -> {
                        // 当 slideOffset 为负数时，逐渐减少 alpha 值
                        mFlHeadSheetRootView.alpha = 1 - (-1 * slideOffset)

                        // 计算底部边距，逐渐移动到屏幕底部
                        // 从 peekHeight 开始，逐渐增加边距
                        peekHeight * (1 + slideOffset)
                    }

                    else -> {
                        mFlHeadSheetRootView.alpha = 1f
                        peekHeight
                    }
                }
                params.setMargins(0, 0, 0, bottomMargin.toInt())
                mFlHeadSheetRootView.layoutParams = it
            }
        }
    }

    /**
     * The delayed half of the wrap style: shows the rainbow backdrop, sets the content to wrap its
     * height, starts the layout measurement and plays the slide-in. It returns without effect
     * unless both the lazy flag and the wrap style are set.
     */
    fun showModalStyleWrapLazyDisplay() {
        if (!modalStyleWrapLazyDisplay) return
        if (mBaseModalStyle != ModalStyleWrap) return
        if (isShowRainbowView) {
            showRainbowBKView()
        }
        mBottomSheetView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mLlBottomSheet.viewTreeObserver.addOnGlobalLayoutListener(this)
        showUIAnimation(mClBottomSheetRootView, EJECTION_TIME)
    }

    /**
     * The backdrop view is created and added once and reused on later calls; each call shows
     * mBaseFlBg and hides the plain dim layer.
     */
    private fun showRainbowBKView() {
        if (bgRainbowView == null) {
            if (rainbowViewType == 1) {
                bgRainbowView = context?.let { ImageView(it) }?.apply {
                    setImageResource(R.mipmap.bg_base_bg)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            } else {
                // Any rainbowViewType other than 1 uses the animated rainbow view, whose animation
                // is cancelled on close and in cleanupResources.
                bgRainbowView = context?.let { RainbowBKView(it) }
            }
            bgRainbowView?.visibility = View.VISIBLE
            // Sized to the full screen height even though it sits in a FrameLayout; the params
            // class only supplies the width and height here.
            bgRainbowView?.layoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight()
            )
            mBaseFlBg.addView(bgRainbowView)
        }
        mBaseFlBg.visibility = View.VISIBLE
        bgView.visibility = View.GONE
    }

    /**
     * mLastBaseModalFragment is the modal one level beneath and mBottomBaseModalFragment the one
     * two levels beneath; both are set once in initBottomSheetView and cleared in
     * cleanupResources.
     */
    private var mLastBaseModalFragment: BaseModalFragment? = null

    //获取前面的Modal
    private fun getLastBaseModalFragment(): Boolean {
        mLastBaseModalFragment = stackManager.getLastModalFragment(activity?.supportFragmentManager, this)
        return mLastBaseModalFragment != null
    }

    //获取后面一个
    private var mBottomBaseModalFragment: BaseModalFragment? = null
    /**
     * A deeper modal with the gravity background is not tracked, so it is neither shrunk nor moved
     * by slideAnimator.
     */
    private fun getBottomBaseModalFragment(): Boolean {
        val bottomModalFragment = stackManager.getBottomModalFragment(
            activity?.supportFragmentManager,
            this,
            mLastBaseModalFragment
        )
        if (bottomModalFragment?.isShowGravityBackground == true) return false
        mBottomBaseModalFragment = bottomModalFragment
        return bottomModalFragment != null
    }

    /**
     * Keyboard events reach onKeyBoardShow and onKeyBoardHide, which keep the close button out of
     * the way of typing.
     */
    private fun addSoftKeyBoardListener() {
        SoftKeyBoardListener.setListener(this, activity, this)
    }

    /**
     * The event is posted 200 ms later on a launched coroutine and carries this fragment's class
     * name as its payload.
     */
    override fun announcementAction() {
        super.announcementAction()
        launch {
            delay(200)
            LiveEventBus.get<String>("announcementAction").post(this@BaseModalFragment.javaClass.name)
        }
    }


    /**
     * Views here sit in the bottom container, which onBottomViewSlide hides once the sheet is
     * dragged past -0.7.
     */
    fun addCustomBottomView(view: View) {
        mModalFlBottomView.addView(view)
    }

    fun removeCustomBottomView() {
        mModalFlBottomView.removeAllViews()
    }

    /**
     * The top container is made visible on its first use and then keeps every view added to it.
     */
    fun addTopView(view: View) {
        if (mFlTopView.visibility != View.VISIBLE) mFlTopView.visibility = View.VISIBLE
        mFlTopView.addView(view)
    }

    /**
     * Subclasses may override this to run their own logic before or instead of closing.
     */
    open fun onCloseImageView() {
        closeModalFragment()
    }

    /**
     * 关闭 ModalFragment
     */
    fun closeModalFragment(isShowCloseAnimator: Boolean = true) {
        // Returns early if the root view was never built, and the compareAndSet lets only the
        // first call of a fragment's view lifetime go on.
        if (!isRootViewInitialized()) return
        if (!isClosing.compareAndSet(false, true)) return
        
        // The pending flag makes the state-5 callback finish the fragment at once, even if it is
        // not on top.
        if (isShowCloseAnimator) {
            isPendingClose.set(true)
        }
        
        if (::mIvClose.isInitialized) {
            mIvClose.visibility = View.GONE
        }
        
        // The rainbow animation is stopped and the backdrop hidden right away instead of fading
        // with the sheet.
        bgRainbowView?.let {
            if (it is RainbowBKView) {
                it.cancelAnimate()
            }
            it.visibility = View.GONE
        }

        // With the animation, hiding the sheet drives onSlide down to -1, which restores the
        // modals beneath, and the state-5 callback then finishes the fragment.
        if (isShowCloseAnimator && ::mBottomSheetBehavior.isInitialized) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        } else {
            // Without the animation, or before the behavior exists, slideAnimator(-1f) puts the
            // modal beneath back to full size and opacity at once, then the fragment finishes.
            slideAnimator(-1f)
            finish()
        }
    }

    /**
     * These pass states straight to and from the behavior and need initBottomSheetView to have
     * run.
     */
    fun setFragmentState(state: Int = 4) {
        mBottomSheetBehavior.setState(state)
    }

    fun getFragmentState(): Int {
        return mBottomSheetBehavior.state
    }

    //显示的动画
    private fun showUIAnimation(v: View, time: Long) {
        // A view that is already visible is left alone, so the animation plays only for views that
        // start hidden.
        if (v.visibility == View.VISIBLE) return
        // Moves the view from one full own height below its place up to its place, keeping the X
        // position.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Only the sheet container's slide-in places the header at customHeight, marks the
                // first animation done and calls openAnimFinish; the close button's slide-in does
                // none of this.
                if (v === mClBottomSheetRootView) {
                    mFlHeadSheetRootView.let {
                        it.layoutParams.let { params ->
                            (params as ViewGroup.MarginLayoutParams).let { param ->
                                param.setMargins(0, 0, 0, customHeight)
                                it.layoutParams = params
                                isInitAnimationFinish = true
                            }
                        }
                    }
                    openAnimFinish()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        translateAnimation.duration = time//设置动画持续时间
        v.clearAnimation()
        v.visibility = View.VISIBLE
        v.startAnimation(translateAnimation)
    }

    /**
     * Subclasses override this to start work after the sheet has finished sliding in; the base
     * does nothing.
     */
    open fun openAnimFinish() {

    }

    // 用于缩小前一个 BottomSheet
    private fun shrinkLastBaseModalFragment() {
        // Collapses the modal beneath, then over 300 ms scales it down, moves it up, fades it to
        // 0.6 alpha and fades its dim layer out, so it shows as a narrower card behind this one.
        mLastBaseModalFragment ?: return
        val lastFragmentBehavior = mLastBaseModalFragment?.mBottomSheetBehavior
        if (lastFragmentBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED) {
            lastFragmentBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        val animatorSet = AnimatorSet()

        // 计算缩放比例和移动距离
        val scaleFactor =
            (ScreenUtils.getScreenWidth() - 16f.toPX * 2).toFloat() / ScreenUtils.getScreenWidth()
        // Example: on a 1080 px screen with 16f.toPX as 48, the scale is 984/1080, about 0.911;
        // with a 1000 px peek the offset is -(48 + 89/2), about -92.5 px.
        val translationY =
            -(16f.toPX + (mLastBaseModalFragment!!.mBottomSheetBehavior.peekHeight - mLastBaseModalFragment!!.mBottomSheetBehavior.peekHeight * scaleFactor) / 2)

        // 创建缩放和位移动画
        val scaleUp = ObjectAnimator.ofFloat(
            mLastBaseModalFragment!!.mClSheetRootView,
            "translationY",
            0f,
            translationY
        )
        val scaleXUp = ObjectAnimator.ofFloat(
            mLastBaseModalFragment!!.mClSheetRootView,
            "scaleY",
            1f,
            scaleFactor
        )
        val scaleYUp = ObjectAnimator.ofFloat(
            mLastBaseModalFragment!!.mClSheetRootView,
            "scaleX",
            1f,
            scaleFactor
        )
        val animUp = ObjectAnimator.ofFloat(
            mLastBaseModalFragment!!.mClSheetRootView,
            "alpha",
            1f,
            0.6f
        )

        animatorSet.setDuration(300)
        animatorSet.playTogether(
            scaleUp,
            scaleYUp,
            scaleXUp,
            animUp
        )
        animatorSet.start()
        // The bar is hidden while the modal is behind, and slideAnimator shows it again past 20%
        // of the drag.
        mLastBaseModalFragment!!.bgView.animate().alpha(0f).setDuration(300).start()
        mLastBaseModalFragment!!.mIvBar.visibility = View.INVISIBLE
    }

    // 用于缩小更底层的 BottomSheet
    private fun shrinkBottomBaseModalFragment() {
        // Moves the modal two levels down from the first shrink step to a deeper one: narrower by
        // two 16f.toPX margins on each side, higher by twice the margin, and fading from 0.6 alpha
        // to fully clear.
        if (mBottomBaseModalFragment == null) return

        val animatorSet = AnimatorSet()
        // 计算缩放比例和移动距离
        val scaleFactor =
            (ScreenUtils.getScreenWidth() - 16f.toPX * 4).toFloat() / ScreenUtils.getScreenWidth()
        // Example: with a 1080 px screen and 16f.toPX as 48, the scale is 888/1080, about 0.822;
        // with a 1000 px peek the offset is -(96 + 178/2), about -185 px.
        val translationY =
            -(16f.toPX * 2 + (mBottomBaseModalFragment!!.mBottomSheetBehavior.peekHeight - mBottomBaseModalFragment!!.mBottomSheetBehavior.peekHeight * scaleFactor) / 2)

        // 计算初始缩放比例
        val bottomScaleFactor =
            (ScreenUtils.getScreenWidth() - 16f.toPX * 2).toFloat() / ScreenUtils.getScreenWidth()

        // 创建缩放和位移动画
        val scaleUp =
            ObjectAnimator.ofFloat(
                mBottomBaseModalFragment!!.mClSheetRootView,
                "translationY",
                translationY
            )
        // The start values equal the end values of the first shrink step, so this one picks up
        // where the modal's earlier shrink left it.
        val scaleXUp =
            ObjectAnimator.ofFloat(
                mBottomBaseModalFragment!!.mClSheetRootView,
                "scaleY",
                bottomScaleFactor,
                scaleFactor
            )
        val scaleYUp =
            ObjectAnimator.ofFloat(
                mBottomBaseModalFragment!!.mClSheetRootView,
                "scaleX",
                bottomScaleFactor,
                scaleFactor
            )
        val animUp =
            ObjectAnimator.ofFloat(
                mBottomBaseModalFragment!!.mClSheetRootView,
                "alpha",
                0.6f,
                0f
            )

        // Runs over the same 300 ms as the shrink of the modal above it, so both move together.
        animatorSet.setDuration(300)
        animatorSet.playTogether(
            scaleUp,
            scaleYUp,
            scaleXUp,
            animUp
        )
        animatorSet.start()

        mBottomBaseModalFragment!!.bgView.animate().alpha(0f).setDuration(300).start()
        mBottomBaseModalFragment!!.mIvBar.visibility = View.INVISIBLE
    }

    // 用于根据滑动偏移量更新动画
    private fun slideAnimator(slideOffset: Float) {
        // Called only with offsets of 0 or below; rangeOffset works out to the absolute offset,
        // from 0 (sheet at peek) to 1 (sheet hidden). It undoes the shrink steps in proportion to
        // that value.
        val absSlideOffset = -1 * slideOffset
        // Without a modal beneath there is nothing to restore, and the deeper modal is handled
        // only when one is beneath.
        val lastFragment = mLastBaseModalFragment ?: return

        // 动画过程保持透明度变化 1。只有结束时是 0.6f

        val rangeOffset = 1f - (1f - absSlideOffset)

        val scaleFactor =
            (ScreenUtils.getScreenWidth() - 16f.toPX * 2).toFloat() / ScreenUtils.getScreenWidth()
        // 计算缩放比例和移动距离
        val translateY =
            -(16f.toPX + (lastFragment.mBottomSheetBehavior.peekHeight - lastFragment.mBottomSheetBehavior.peekHeight * scaleFactor) / 2)

        // 更新第一个 BottomSheet 的动画
        lastFragment.mClSheetRootView.alpha = 0.6f + (1f - 0.6f) * rangeOffset
        // Example: at rangeOffset 0.5 with a start offset of -92.5, the modal beneath sits at
        // -46.25 px with alpha 0.8; at 1 it is back at 0 px, scale 1 and alpha 1.
        lastFragment.mClSheetRootView.translationY = translateY + (-(translateY)) * rangeOffset
        lastFragment.mClSheetRootView.scaleY =
            scaleFactor + (1f - scaleFactor) * rangeOffset
        lastFragment.mClSheetRootView.scaleX =
            scaleFactor + (1f - scaleFactor) * rangeOffset

        // 根据滑动偏移量更新标题栏可见性
        lastFragment.mIvBar.visibility =
            if (rangeOffset in (0f..0.2f)) View.INVISIBLE else View.VISIBLE
        // The modal beneath gets its dim layer back in step with the drag, fully restored at
        // rangeOffset 1.
        lastFragment.bgView.alpha = 1f * rangeOffset
        // 处理第三个 BottomSheet 的动画
        val bottomFragment = mBottomBaseModalFragment ?: return

        // 计算第三个 BottomSheet 的缩放比例和移动距离
        val bottomScaleFactor =
            (ScreenUtils.getScreenWidth() - 16f.toPX * 4).toFloat() / ScreenUtils.getScreenWidth()
        // The deeper modal is blended from its deeper pose toward the first shrink step's scale,
        // and its alpha rises from 0 to 0.6.
        val bottomTranslateY =
            -(16f.toPX * 2 + (bottomFragment.mBottomSheetBehavior.peekHeight - bottomFragment.mBottomSheetBehavior.peekHeight * bottomScaleFactor) / 2)

        // 更新第三个 BottomSheet 的位置
        bottomFragment.mClSheetRootView.alpha = 0.0F + (0.6f - 0.0F) * rangeOffset
        // Its move is measured from the deeper offset and adds the offset of the modal just above
        // it, scaled by rangeOffset.
        bottomFragment.mClSheetRootView.translationY =
            bottomTranslateY + (-(translateY)) * rangeOffset
        bottomFragment.mClSheetRootView.scaleX =
            bottomScaleFactor + (scaleFactor - bottomScaleFactor) * rangeOffset
        bottomFragment.mClSheetRootView.scaleY =
            bottomScaleFactor + (scaleFactor - bottomScaleFactor) * rangeOffset
    }

    /**
     * Measures the wrap-style content after each layout pass and sets the peek to fit it, capped
     * at the screen height less 16f.toPX and the status bar. It acts once, the first time the
     * content has a height above zero.
     */
    override fun onGlobalLayout() {
        var newHeight: Int =
            (ScreenUtils.getScreenHeight() - 16f.toPX - ImmersionBar.getStatusBarHeight(this))

        // Example: screen 2000, 16f.toPX as 48 and status bar 60 give a cap of 1892; content of
        // 800 plus 20f.toPX (60) gives 860, below the cap, so newHeight is 860.
        if (mBottomSheetView.height + 20f.toPX <= newHeight) {
            newHeight = mBottomSheetView.height + 20f.toPX
        }
        // The peek is first set 16f.toPX above newHeight (908 in the example), and the sheet
        // collapses to it.
        if (!isShowAnimation && mBottomSheetView.height > 0) {
            mBottomSheetBehavior.setPeekHeight(newHeight + 16f.toPX)
            customHeight = mBottomSheetBehavior.peekHeight
            if (isScreen) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)

                // The peek is then lowered to newHeight less 16f.toPX (812 in the example). The
                // delay is 200 ms when newHeight is between 45% of the screen and the full screen,
                // else 160 ms; 860 is below 900, so 160 ms.
                mBottomSheetView.postDelayed({
                    isShowAnimation = true
                    mBottomSheetBehavior.setPeekHeight(newHeight - 16f.toPX)
                }, (if (newHeight < screenHeight && newHeight >= screenHeight * 0.45f) 200 else 160).toLong())
            } else {
                // A fixed-height sheet has its root pinned to the new peek height with no bounce,
                // and the first measurement is marked done.
                isShowAnimation = true
                val layoutParams = mClSheetRootView.layoutParams
                layoutParams.height = mBottomSheetBehavior.peekHeight
                mClSheetRootView.layoutParams = layoutParams
            }
        } else if (isShowAnimation) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * The flag is set even before the views exist, so a later onSlide or first expansion still
     * knows the keyboard is up.
     */
    override fun onKeyBoardShow(height: Int) {
        isKeyboardOpen = true
        // Keyboard events can arrive before initBottomSheetView has set the behavior and close
        // button, in which case only the flag is stored.
        if (!::mBottomSheetBehavior.isInitialized || !::mIvClose.isInitialized) return

        if (mBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED && isShowClose) {
            mIvClose.visibility = View.GONE
        }
    }

    /**
     * The close button comes back only if the sheet is in the expanded state and the close button
     * is turned on.
     */
    override fun onKeyBoardHide() {
        isKeyboardOpen = false
        if (!::mBottomSheetBehavior.isInitialized || !::mIvClose.isInitialized) return

        if (mBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED && isShowClose) {
            mIvClose.visibility = View.VISIBLE
        }
    }

    /**
     * False until onGlobalLayout has used the first measured content height; after that it no
     * longer changes the peek.
     */
    private var isShowAnimation = false

    /**
     * These need initBottomSheetView to have set mIvClose; later slides, keyboard events and
     * closing may change the button's visibility again.
     */
    fun showCloseBtn() {
        mIvClose.visibility = View.VISIBLE
    }

    fun hideCloseBtn() {
        mIvClose.visibility = View.GONE
    }

    /**
     * Set in initBottomSheetView, and shown only when isShowGravityBackground is true.
     */
    private lateinit var mGravityBackgroundView: GravityBackgroundView

    open fun onBottomViewState(state: Int) {}
    /**
     * Both bottom containers are shown while the offset is above -0.7 and hidden once the sheet is
     * dragged further toward hidden; visibility is only written when it changes. Subclasses that
     * override this replace that behavior unless they call super.
     */
    open fun onBottomViewSlide(slideOffset: Float) {
        val isShowClose = slideOffset > -0.7f
        if (isShowClose != (mModalFlBottomView.visibility == View.VISIBLE)) {
            mModalFlBottomView.visibility = if (isShowClose) View.VISIBLE else View.GONE
        }
        if (isShowClose != (mFlCloseBg.visibility == View.VISIBLE)) {
            mFlCloseBg.visibility = if (isShowClose) View.VISIBLE else View.GONE
        }
    }

    /**
     * will hide bottomview witch show fragment
     */
    open fun onBottomViewWillHidden() {
        // Hides the foreground container right before the sheet hides, undoing the visibility that
        // reading foregroundRootView sets.
        mRootView.findViewById<View>(R.id.foregroundRootView).let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * bgId is a drawable resource id, loaded with no theme.
     */
    fun setCloseBg(bgId: Int) {
        mFlCloseBg.background = ResourcesCompat.getDrawable(resources, bgId, null)
    }

    /**
     * Before this modal is torn down, other modals still marked pending close are finished,
     * closing those that could not finish while another fragment was on top.
     */
    override fun onDestroy() {
        checkAndClosePendingFragments()
        super.onDestroy()
    }

    /**
     * View-bound state is cleared before the superclass destroys the view; this also resets the
     * closing flags, so a rebuilt view can be closed again.
     */
    override fun onDestroyView() {
        cleanupResources()
        super.onDestroyView()
    }

    /**
     * Looks at every BaseModalFragment in the activity's fragment manager and finishes each one,
     * other than this one, whose pending flag is set.
     */
    private fun checkAndClosePendingFragments() {
        // 检查是否有其他待关闭的 Fragment
        activity?.supportFragmentManager?.fragments?.filterIsInstance<BaseModalFragment>()?.forEach { fragment ->
            if (fragment.isPendingClose.get() && fragment != this) {
                // The log names only the class, not the instance.
                log.d("Closing pending fragment: ${fragment.javaClass.simpleName}")
                fragment.finish()
            }
        }
    }

    /**
     * Releases references to the modals beneath and to the backdrop view, so this fragment no
     * longer holds their views after its own view is gone.
     */
    private fun cleanupResources() {
        // 清理所有资源
        animationManager.cleanup()
        // Unregisters the global layout listener from the activity's decor view observer.
        activity?.let {
            it.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        (bgRainbowView as? RainbowBKView)?.cancelAnimate()
        // Clearing the backdrop makes showRainbowBKView build a new one if the view is created
        // again.
        bgRainbowView = null
        mLastBaseModalFragment = null
        mBottomBaseModalFragment = null
        // Resetting both flags lets a rebuilt view open and close as if it were new.
        isClosing.set(false)
        isPendingClose.set(false)
    }

    /**
     * Subclasses can override this; by default the stack helper checks the activity's fragment
     * manager, and a null activity is passed on as a null manager.
     */
    open fun isAddToSupportFragmentManager(): Boolean {
        return stackManager.isFragmentInManager(activity?.supportFragmentManager, this)
    }
}
