/*
 * Shows a swipeable, self-advancing image banner built from two stacked full-size ImageViews. The
 * front child (index 1) is dragged or animated sideways and fades out. Meanwhile the back child
 * (index 0) shrinks from double scale toward normal size, already loaded with the neighbouring
 * item. When a page turns, the back child is brought to front, so the two swap roles and
 * currentIndex steps by one. Touch handling, the Timer-driven pageScroll and smoothScroll all
 * share currentIndex, moveVal and pageMoveSlop. The optional BannerIndicator follows the position,
 * and each item shown is reported once to Analyze.
 */
package io.telnonor.lite.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.bbs.BannerData
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.utils.ext.load
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class ActivityBannerView : FrameLayout {
    /**
     * Kept only to read scaledTouchSlop in the constructor.
     */
    private val viewConfiguration: ViewConfiguration
    /**
     * True once an ACTION_MOVE judged the gesture horizontal; ACTION_UP reads it to choose between
     * paging and a click, then clears it.
     */
    private var isScroll = false
    /**
     * Horizontal distance, in pixels, below which a move with any vertical component is handed
     * back to the parent for vertical scrolling.
     */
    private var pagingSlop = 0
    /**
     * Resting scale of the back image; it is enlarged to 2x so it can shrink to 1x as the front
     * image slides away.
     */
    private val defScaleVal: Float
    private var dx = 0
    private var dy = 0
    /**
     * Touch-down point, shared by onInterceptTouchEvent and onTouchEvent to compute drag offsets.
     */
    private var downX = 0f
    private var downY = 0f
    private var dataList: List<BannerData>? = null
    /**
     * Grows and shrinks without bound as pages turn and is read modulo the list size. During a
     * drag it is briefly set to -1 or to the list size to mark a wrap past either end.
     */
    private var currentIndex = 0
    private var timer: Timer? = null

    /**
     * Minimum |x| of the front image at release that turns the page; one fifth of the banner
     * width, 0 until first layout.
     */
    private var pageMoveSlop = 0
    private var moveView: ImageView? = null
    private var scaleView: ImageView? = null
    private var block = false
    private var pixIndicator: BannerIndicator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Builds both image children here, so findMoveView and findScaleView work before any data
     * arrives.
     */
    constructor(context: Context, attrs: AttributeSet?, def: Int) : super(context, attrs, def) {
        viewConfiguration = ViewConfiguration.get(context)
        // For example, a scaledTouchSlop of 40 px gives a pagingSlop of 8 px.
        pagingSlop = viewConfiguration.scaledTouchSlop / 5
        defScaleVal = 2f
        setOnClickListener {
            try {
                // If currentIndex is outside the list (for example -1 or the size after a wrap),
                // get throws and the catch below falls back to the first item.
                bannerClickListener?.invoke(dataList?.get(currentIndex), currentIndex)
            } catch (e: Exception) {
                currentIndex = 0
                bannerClickListener?.invoke(dataList?.get(currentIndex), currentIndex)
            }
        }
        // Clicks only reach the listener through FrameLayout's own touch handling, which runs when
        // onTouchEvent defers to super for a list of one item or no data.
        isClickable = true
        buildBannerImage()
    }

    fun setPixIndicator(pixIndicator: BannerIndicator) {
        this.pixIndicator = pixIndicator
    }

    private var bannerClickListener: ((BannerData?, Int) -> Unit)? = null

    fun addBannerClickListener(bannerClickListener: ((BannerData?, Int) -> Unit)?) {
        this.bannerClickListener = bannerClickListener
    }

    /**
     * 填充banner数据
     */
    fun buildBannerData(dataList: List<BannerData>?) {
        // Assigned before buildTimer so its single-item check sees the new list.
        this.dataList = dataList
        // Cancels any running autoplay; it restarts only when attached, otherwise
        // onAttachedToWindow starts it.
        removeTimer()
        if (isAttachedToWindow) buildTimer()
        // An empty or null list is replaced by placeholder items. The indicator shows their count,
        // the first image loads at once and the rest load through loadIm during paging.
        if (dataList.isNullOrEmpty()) {
            // 填充默认数据
            val mDataList = listOf(
                BannerData(
                    0L,
                    url = "https://copyright.bdstatic.com/vcg/creative/cc9c744cf9f7c864889c563cbdeddce6.jpg@h_1280",
                ),
                BannerData(
                    0L,
                    url = "https://inews.gtimg.com/om_bt/OjPq2cnMN_-ivDKjxpCZ2kk_ab8YC5VMnL-0pQ21fUvd4AA/1000",
                ),
                BannerData(
                    0L,
                    url = "https://inews.gtimg.com/om_bt/OuevRi3lDJoCccAqM17UARGbNlk9CRf3pGPv7He7zA8yYAA/1000",
                ),
                BannerData(
                    0L,
                    url = "https://inews.gtimg.com/om_bt/OGlQWfsaAoKkuCcMZ2o9IVEPqd-72DQy5EAN02XBHUwfYAA/641",
                ),
                BannerData(
                    0L,
                    url = "https://img-blog.csdnimg.cn/img_convert/ad0711ef53f01e74e9e8c9a516f384bf.jpeg#pic_center",
                ),
            )
            this.dataList = mDataList
            currentIndex = 0
            findMoveView()?.load(mDataList[0].url)
            pixIndicator?.setNumber(mDataList.size)
            pixIndicator?.position = 0
            analyzeBannerVisible(0)
            return
        }
        // From here the list is non-empty.
        currentIndex = 0
        // A single item gets no indicator; buildTimer already returned without scheduling and both
        // touch handlers defer to super, so it never pages.
        if (dataList.size < 2) {
            Log.e("pixIndicator", "${pixIndicator}")
            pixIndicator?.visibility = INVISIBLE
            findMoveView()?.load(dataList[0].url)
        } else {
            Log.e("pixIndicator", "${pixIndicator}")
            pixIndicator?.visibility = VISIBLE
            // Front image shows item 0 and the back image is preloaded with item 1, ready for the
            // first left swipe.
            findMoveView()?.load(dataList[0].url)
            findScaleView()?.load(dataList[1].url)
            pixIndicator?.visibility = VISIBLE
            pixIndicator?.setNumber(this.dataList?.size ?: 0)
            pixIndicator?.position = 0
        }
        analyzeBannerVisible(0)
    }

    /**
     * Sends the exposure event at most once per BannerData object, using its isSendAnalyze flag. A
     * new list of new objects is therefore reported again.
     */
    private fun analyzeBannerVisible(position: Int) {
        // 分析某一个进入可视范围
        val mDataList = dataList ?: return
        if (mDataList.isEmpty()) {
            return
        }
        // A position outside the list, such as a negative remainder of currentIndex, falls back to
        // item 0.
        val mPosition = if (position < 0 || position > mDataList.size - 1) {
            0
        } else {
            position
        }
        val bannerData = mDataList[mPosition]
        if (!bannerData.isSendAnalyze) {
            Analyze.event(
                "post_banner_exposure",
                mutableMapOf("id" to bannerData.id),
            )
            bannerData.isSendAnalyze = true
        }
    }

    /**
     * 构建子元素
     */
    private fun buildBannerImage() {
        // Rounds this container and each child with the same 8 dp radius.
        setRoundRect(8f.getDp())

        val fpIMMove = ImageView(context).apply {
            setRoundRect(8f.getDp())
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = lp
        }
        val fpIMScale = ImageView(context).apply {
            setRoundRect(8f.getDp())
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = lp
        }
        // Children end up in the order scale view (index 0), move view (index 1) after
        // bringToFront, which is what findMoveView and findScaleView rely on.
        im1 = fpIMMove
        im2 = fpIMScale
        addView(fpIMMove)
        addView(fpIMScale)
        im1?.bringToFront()

        // 根据宽度计算滑动阈值
        fpIMMove.post {
            val tmpVal = fpIMMove.width
            moveVal = (tmpVal / 2.5f).toInt()
            pageMoveSlop = tmpVal / 5
            fpIMScale.scaleX = defScaleVal
            fpIMScale.scaleY = defScaleVal
        }
    }

    /**
     * Except for a single-item list, returns true for every event, so the children never receive
     * touches and all gestures go to onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!dataList.isNullOrEmpty() && dataList?.size == 1) {
            return super.onInterceptTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                Log.e("xwb ACTION_DOWN onInterceptTouchEvent", "$downX $downY")
                // Stops autoplay as soon as a finger lands; ACTION_UP or ACTION_CANCEL in
                // onTouchEvent starts it again.
                removeTimer()
                requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                ifMoveHorizontal((downX - event.x).toInt())
                Log.e("xwb ACTION_MOVE onInterceptTouchEvent", "拦截")
            }
        }
        return true
    }

    /**
     * A null, empty or single-item list gets FrameLayout's default handling, which fires the click
     * listener set in the constructor.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dataList.isNullOrEmpty() || dataList?.size == 1) {
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                removeTimer()
                // Captured once per gesture because page turns swap which child is in front.
                moveView = findMoveView()
                scaleView = findScaleView()
            }
            MotionEvent.ACTION_MOVE -> {
                dx = (event.x - downX).toInt()
                dy = (event.y - downY).toInt()
                // Mostly vertical movement lets the parent intercept, so the banner does not block
                // vertical scrolling around it.
                if (abs(dx) < pagingSlop && dy != 0) {
                    isScroll = false
                    requestDisallowInterceptTouchEvent(false)
                } else {
                    isScroll = true
                    requestDisallowInterceptTouchEvent(true)
                }
                if (!block) {
                    val moveX = (event.x - downX).toInt()
                    moveView?.setX(moveX.toFloat())
                    // Index of the current item, used to pick the neighbour for the back image.
                    val index = currentIndex % (dataList?.size ?: 0)
                    if (moveX != 0) {
                        // Dragging left shows the next item behind. For example, with 5 items at
                        // index 4, next wraps to 0 and currentIndex becomes -1, so the increment
                        // on release lands on 0.
                        if ((moveView?.x ?: 0f) < 0) {
                            // 左滑,当前tab顶着的view
                            var next = index + 1
                            if (next >= (dataList?.size ?: 0)) {
                                currentIndex = -1
                                next = 0
                            }
                            loadIm(scaleView, dataList?.get(next)?.url)
                        } else {
                            // 获取数据的位置
                            try {
                                // Dragging right shows the previous item. At index 0, get(-1)
                                // throws, so currentIndex is set to the size and the last item
                                // loads; the decrement on release then lands on size-1.
                                loadIm(scaleView, dataList?.get(index - 1)?.url)
                            } catch (e: Exception) {
                                currentIndex = dataList?.size ?: 0
                                loadIm(scaleView, dataList?.get((dataList?.size ?: 0) - 1)?.url)
                            }
                        }
                    }

                    // Fraction of moveVal dragged. With moveVal 400 and x at -200 it is 0.5: the
                    // front alpha is 0.5 and the back scale is 1.5.
                    val isTurnPageHint = abs(moveView?.x ?: 0f) / moveVal
                    moveView?.alpha = 1f - isTurnPageHint
                    val scaleVal: Float = defScaleVal - isTurnPageHint
                    scaleView?.scaleX = scaleVal
                    scaleView?.scaleY = scaleVal
                    // Past moveVal the back image stays at normal size instead of shrinking below
                    // 1.
                    if (isTurnPageHint >= 1f) {
                        scaleView?.scaleX = 1f
                        scaleView?.scaleY = 1f
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                block = false
                removeTimer()
                // Autoplay resumes 3 seconds after release.
                buildTimer()
                if (isScroll) {
                    Log.e("xwbw", "执行 scroll")
                    if (abs((moveView?.x ?: 0f)) >= pageMoveSlop) {
                        if ((moveView?.x ?: 0f) < 0) {
                            currentIndex++
                        } else {
                            currentIndex--
                        }
                        // Turns the page by moving the back child to the end of the child list; it
                        // becomes index 1, the new front.
                        scaleView?.bringToFront()
                        scaleView?.scaleY = 1f
                        scaleView?.scaleX = 1f
                        // findScaleView now returns the old front child; clearing its image and
                        // tag forces loadIm to reload it on the next drag.
                        findScaleView()?.setImageURI(null)
                        findScaleView()?.tag = null
                        moveView?.x = 0f
                        moveView?.alpha = 1f
                        // The old front becomes the back layer, so it takes the enlarged resting
                        // scale.
                        moveView?.scaleX = defScaleVal
                        moveView?.scaleY = defScaleVal
                        Log.e("xwbs", "当前的-> $currentIndex")
                        val same =
                            currentIndex % (dataList?.size ?: 0)
                        pixIndicator?.position = same
                        analyzeBannerVisible(same)
                    } else if (dx == 0 && dy == 0) {
                        Log.e("xwb", "click s-> 点击了 $currentIndex")
                        try {
                            bannerClickListener?.invoke(
                                dataList?.get(currentIndex),
                                currentIndex
                            )
                        } catch (e: Exception) {
                            currentIndex = 0
                            bannerClickListener?.invoke(dataList?.get(0), 0)
                        }
                    } else {
                        Log.e("xwb", "不满足")
                        // A drag short of pageMoveSlop undoes any wrap marker. For example, -1
                        // with 5 items becomes 4, and 5 becomes 0; the front image then animates
                        // back.
                        currentIndex = Math.floorMod(currentIndex, dataList?.size ?: 1)
                        handOff = true
                        smoothScroll()
                    }
                } else {
                    // click
                    Log.e("xwb", "click-> 点击了 $currentIndex")
                    try {
                        bannerClickListener?.invoke(dataList?.get(currentIndex), currentIndex)
                    } catch (e: Exception) {
                        currentIndex = 0
                        bannerClickListener?.invoke(dataList?.get(0), 0)
                    }
                }
                isScroll = false
            }
            // Restores both images to rest without changing currentIndex.
            MotionEvent.ACTION_CANCEL -> {
                Log.e("xwb", "ACTION_CANCEL")
                removeTimer()
                buildTimer()
                findMoveView()?.x = 0f
                findMoveView()?.alpha = 1f
                findScaleView()?.scaleX = defScaleVal
                findScaleView()?.scaleY = defScaleVal
            }
        }
        return true
    }

    /**
     * The front image is whichever child is last in the child list; any failure, such as a missing
     * child, yields null.
     */
    private fun findMoveView(): ImageView? {
        try {
            return this.getChildAt(1) as ImageView
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * The back image is child 0.
     */
    private fun findScaleView(): ImageView? {
        try {
            return this.getChildAt(0) as ImageView
        } catch (e: Exception) {
        }
        return null
    }

    private fun ifMoveHorizontal(ox: Int): Boolean {
        return abs(ox) > pagingSlop
    }

    private var moveVal = 0

    private var handOff = false

    private var correctVal = 0
    /**
     * Slides the front image back to x 0 over 300 ms, keeping the side it was dragged to. Each
     * frame adds 0.03 to the back scale and 0.05 to the front alpha, and the end listener sets
     * exact resting values.
     */
    private fun smoothScroll() {
        moveView = findMoveView()
        scaleView = findScaleView()
        ObjectAnimator.ofInt(abs((moveView?.x?.toInt() ?: 0)), 0).apply {
            duration = 300
            addUpdateListener {
                val value = it.animatedValue as Int
                if ((moveView?.x ?: 0f) < 0) {
                    moveView?.x = -value.toFloat()
                } else {
                    moveView?.x = value.toFloat()
                }

                val correct = (scaleView?.scaleY ?: 0f) + 0.03f
                moveView?.alpha = ((moveView?.alpha ?: 0f) + 0.05f)
                scaleView?.scaleX = correct
                scaleView?.scaleY = correct
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    handOff = false
                    moveView?.x = 0f
                    moveView?.alpha = 1f
                    scaleView?.scaleX = defScaleVal
                    scaleView?.scaleY = defScaleVal
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    private var im1: ImageView? = null
    private var im2: ImageView? = null

    /**
     * Each call makes a new Timer, so callers cancel the old one with removeTimer first. A null
     * list still schedules, because pageScroll checks the data at each tick.
     */
    private fun buildTimer() {
        if (dataList != null && dataList?.size == 1) {
            return
        }
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                (context as Activity).runOnUiThread {
                    pageScroll()
                }
            }
        }
        // First page turn after 3 seconds, then every 4 seconds.
        timer?.scheduleAtFixedRate(task, 3 * 1000, 4 * 1000)
    }

    /**
     * Turns one page to the left over 400 ms, moving the front image from x 0 to -moveVal. The
     * back image takes the next item, with the same wrap to -1 as a left drag. When the full
     * distance is reached, the back child is brought to front.
     */
    private fun pageScroll() {
        if (dataList.isNullOrEmpty()) return
        moveView = findMoveView()
        scaleView = findScaleView()
        ObjectAnimator.ofInt(0, moveVal).apply {
            duration = 400
            addUpdateListener {
                val value = it.animatedValue as Int
                moveView?.x = -value.toFloat()
                val index = currentIndex % (dataList?.size ?: 0)
                if ((moveView?.x ?: 0f) <= 0) {
                    // 左滑,当前tab顶着的view
                    var next = index + 1
                    if (next >= (dataList?.size ?: 0)) {
                        currentIndex = -1
                        next = 0
                    }
                    loadIm(scaleView, dataList?.get(next)?.url)
                } else {
                    // 获取数据的位置
                    try {
                        loadIm(scaleView, dataList?.get(index - 1)?.url)
                    } catch (e: Exception) {
                        currentIndex = dataList?.size ?: 0
                        loadIm(scaleView, dataList?.get((dataList?.size ?: 0) - 1)?.url)
                    }
                }

                // With moveVal still 0 before first layout, the animation has zero range.
                val isTurnPageHint: Float = abs(moveView?.x ?: 0f) / moveVal
                if (isTurnPageHint >= 1f) {
                    scaleView?.bringToFront()
                } else {
                    moveView?.alpha = 1f - isTurnPageHint
                    try {
                        val scaleVal = defScaleVal - isTurnPageHint
                        scaleView?.scaleX = scaleVal
                        scaleView?.scaleY = scaleVal
                    } catch (e: Exception) {
                    }
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // moveView is now child 0, the back layer, so it is reset to the enlarged
                    // resting state and its image is cleared for the next load.
                    moveView?.x = 0f
                    moveView?.alpha = 1f
                    moveView?.scaleX = defScaleVal
                    moveView?.scaleY = defScaleVal
                    findScaleView()?.setImageURI(null)
                    findScaleView()?.tag = null
                    // Completes the step. For example, currentIndex -1 from a wrap becomes 0,
                    // matching the indicator and the exposure event.
                    currentIndex++;
                    val position =
                        currentIndex % (dataList?.size ?: 0)
                    pixIndicator?.position = position
                    analyzeBannerVisible(position)
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
            start()
        }
    }

    /**
     * Starts autoplay whenever the view enters a window, including the first time after
     * buildBannerData ran while detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.e("xwb", "add window")
        buildTimer()
    }

    /**
     * Stops the Timer so no ticks post work to a view that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.e("xwb", "remove window")
        removeTimer()
    }

    /**
     * 仅当url地址与上一次load的地址不同时才加载
     */
    private fun loadIm(imageView: ImageView?, url: String?) {
        // The tag holds the last URL requested for that view, so repeated calls on every drag
        // frame do not reload the same image.
        val tag = imageView?.tag
        val oldUrl = if (tag is String) tag else ""
        if (oldUrl != url) {
            // 需要reload
            imageView?.load(url)
            imageView?.tag = url
        }
    }

    /**
     * Public so a host can stop autoplay; cancel discards scheduled runs and the field is cleared
     * so buildTimer can start afresh.
     */
    fun removeTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }
}
