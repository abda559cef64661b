/*
 * Shows a list of BannerData as a swipeable, auto-advancing carousel made of two stacked full-size
 * ImageViews inside this FrameLayout. The top child slides sideways and fades while the bottom
 * child, loaded with the neighbouring image, shrinks from twice its size to normal. Once the slide
 * passes a quarter of the width, the bottom child is brought to the front, so the two views swap
 * roles. buildBannerData fills the views and resets paging. Touch handling drives manual swipes
 * and clicks, and a Timer posts pageScroll to the UI thread for automatic paging. All of these
 * paths share currentIndex, which is mapped onto the list with modulo, and each item's first
 * exposure is reported to Analyze.
 */
package io.telnonor.lite.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.bbs.BannerData
import io.telnonor.lite.ext.dp
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.utils.ext.load
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * Needs an Activity context, because the paging timer casts context to Activity to reach the UI
 * thread.
 */
class ActivityBannerViews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until buildBannerData runs. With one item or none, touch handling falls back to the
     * default FrameLayout behaviour and nothing slides.
     */
    private var dataList: List<BannerData>? = null

    /**
     * Set during ACTION_MOVE when the drag counts as horizontal. ACTION_UP reads it to choose
     * between committing a swipe, springing back or reporting a click, then clears it.
     */
    private var isScroll = false

    //阻止连续滑动用的
    private var block = false

    private val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)

    //用来判断是横向还是竖向滑动的阈值 (上下滑动时，容易有横向弯曲)
    private var pagingSlop = viewConfiguration.scaledTouchSlop / 5

    //初始值
    private val defScaleVal = 2f

    /**
     * Replaced on each buildTimer call; removeTimer cancels it and drops the reference.
     */
    private var timer: Timer? = null

    /**
     * setNumber receives the list size and setPosition the modulo position; it is hidden for
     * single-item lists.
     */
    private var pixIndicator: BannerIndicator? = null

    /**
     * Can briefly sit outside 0..size-1: wrapping sets it to -1 or to the list size before the
     * next increment or decrement brings it back.
     */
    private var currentIndex = 0

    /**
     * Drag distance that commits a page, set to a quarter of the view width once layout has run;
     * it stays 0 before that.
     */
    private var moveVal = 0

    private val velocityTracker: VelocityTracker

    private var downX = 0f
    private var downY = 0f
    /**
     * Raised while smoothScroll's spring-back runs and cleared when that animation ends.
     */
    private var handOff = false


    /**
     * Offsets from the ACTION_DOWN point at the latest ACTION_MOVE; at ACTION_UP a nonzero value
     * means the finger moved, so the release is not treated as a tap.
     */
    private var dx = 0
    private var dy = 0

    /**
     * Receives the tapped item and its list index.
     */
    private var bannerClickListener: ((BannerData?, Int) -> Unit)? = null

    fun setPixIndicator(pixIndicator: BannerIndicator) {
        this.pixIndicator = pixIndicator
    }


    fun addBannerClickListener(bannerClickListener: ((BannerData?, Int) -> Unit)?) {
        this.bannerClickListener = bannerClickListener
    }

    //缩放的，处于底层的views
    private var scaleView: ImageView? = null

    //移动的，处于顶层的view
    private var moveView: ImageView? = null


    init {
        // Touch clicks reach this listener when the list has at most one item, because
        // onTouchEvent then defers to the default handling; with more items, ACTION_UP reports
        // clicks itself.
        this.setOnClickListener {
            try {
                bannerClickListener?.invoke(dataList?.get(currentIndex), currentIndex)
            } catch (e: Exception) {
                // Any failure, such as an index outside the list, falls back to reporting item 0.
                currentIndex = 0
                bannerClickListener?.invoke(dataList?.get(currentIndex), currentIndex)
            }
        }
        this.isClickable = true
        // Creates the two image children once; later code finds them by child index rather than by
        // these instances.
        buildBannerImage()
        velocityTracker = VelocityTracker.obtain()
    }


    fun buildBannerData(dataList: List<BannerData>?) {
        this.dataList = dataList
        // The timer restarts here only while attached; otherwise onAttachedToWindow starts it.
        // This runs before the empty-list substitution, and buildTimer skips only a size of
        // exactly one, so null or empty input still gets a timer.
        removeTimer()
        if (isAttachedToWindow) buildTimer()

        Log.e("xwb", "填充数据了")
        // A null or empty list is replaced by a fixed list of five entries with id 0, which then
        // gets the same first-two-images setup as a longer list.
        if (dataList.isNullOrEmpty()) {
            this.dataList = listOf(
                BannerData(
                    0L,
                    url = "https://copyright.bdstatic.com/vcg/creative/cc9c744cf9f7c864889c563cbdeddce6.jpg@h_1280"
                ),
                BannerData(
                    0L,
                    url = "https://inews.gtimg.com/om_bt/OjPq2cnMN_-ivDKjxpCZ2kk_ab8YC5VMnL-0pQ21fUvd4AA/1000"
                ),
                BannerData(
                    0L,
                    url = "https://inews.gtimg.com/om_bt/OuevRi3lDJoCccAqM17UARGbNlk9CRf3pGPv7He7zA8yYAA/1000"
                ),
                BannerData(
                    0L,
                    url = "https://inews.gtimg.com/om_bt/OGlQWfsaAoKkuCcMZ2o9IVEPqd-72DQy5EAN02XBHUwfYAA/641"
                ),
                BannerData(
                    0L,
                    url = "https://img-blog.csdnimg.cn/img_convert/ad0711ef53f01e74e9e8c9a516f384bf.jpeg#pic_center"
                ),
            )

            pixIndicator?.setNumber(this.dataList?.size ?: 0)
            pixIndicator?.setPosition(0)
            currentIndex = 0
            // Child 1, the top layer, shows item 0, and child 0 holds item 1, the image the first
            // left swipe reveals.
            findMoveView()?.load(this.dataList?.get(0)?.url)
            findScaleView()?.load(this.dataList?.get(1)?.url)
            analyzeBannerVisible(0)
        } else {
            if (dataList.size >= 2) {
                //显示下标
                //赋值第一张和第二张图片
                Log.e("pixIndicator", pixIndicator.toString())
                pixIndicator?.visibility = VISIBLE
                findMoveView()?.load(dataList[0].url)
                findScaleView()?.load(dataList[1].url)
                pixIndicator?.visibility = VISIBLE
                currentIndex = 0
                pixIndicator?.setNumber(this.dataList?.size ?: 0)
                pixIndicator?.setPosition(0)
            } else {
                Log.e("pixIndicator", pixIndicator.toString())
                //不显示小下标
                pixIndicator?.visibility = GONE
                // With a single item only the top view is loaded, and touch paging and the timer
                // both stay off for this size.
                findMoveView()?.load(dataList[0].url)
            }
            analyzeBannerVisible(0)
        }

    }

    /*
     * 数据统计
     */
    private fun analyzeBannerVisible(position: Int) {
        // Reports an exposure at most once per BannerData object: the isSendAnalyze flag lives on
        // the item, so the same objects passed in again are not reported again.
        val banners = dataList ?: return
        if (banners.isEmpty()) return
        // Out-of-range positions fall back to 0; with five items, -1 and 5 both report item 0.
        val index = if (position < 0 || position > banners.size - 1) {
            0
        } else {
            position
        }
        val banner = banners[index]
        if (banner.isSendAnalyze) return
        Analyze.event("post_banner_exposure", mutableMapOf("id" to banner.id))
        banner.isSendAnalyze = true

    }


    //构建图片
    private fun buildBannerImage() {

        this.setRoundRect(8f.dp)


        // Both children fill the parent and crop the same way, so either one can act as the top or
        // the bottom layer.
        val scaleView = ImageView(context)
        scaleView.setRoundRect(8f.dp)
        val scaleParams: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        scaleView.scaleType = ImageView.ScaleType.CENTER_CROP
        scaleView.layoutParams = scaleParams


        val moveView = ImageView(context)
        moveView.setRoundRect(8f.dp)
        val moveParams: LayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        moveView.scaleType = ImageView.ScaleType.CENTER_CROP
        moveView.layoutParams = moveParams

        im1 = scaleView
        im2 = moveView

        // The children are added bottom then top, but bringing im1 forward swaps them, so the view
        // created as scaleView ends at index 1 and is the first one findMoveView returns.
        addView(scaleView)
        addView(moveView)

        //显示在最顶层
        im1?.bringToFront()

        // Runs after layout so the width is known: 1080 px gives a moveVal of 270. The local
        // moveView, which is the bottom child after the swap, starts at twice its size.
        scaleView.post {
            moveVal = (scaleView.width / 4f).toInt()
            moveView.scaleX = defScaleVal
            moveView.scaleY = defScaleVal
        }
    }

    /**
     * im1 is read only to perform the initial swap in buildBannerImage.
     */
    private var im1: ImageView? = null
    private var im2: ImageView? = null

    /**
     * With one item or none, interception is left to FrameLayout so clicks work normally.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if ((dataList?.size ?: 0) <= 1){
            return super.onInterceptTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                Log.e("xwb ACTION_DOWN onInterceptTouchEvent", "$downX $downY")
                removeTimer()

                // Asks ancestors not to take over the rest of this gesture.
                requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                ifMoveHorizontal((downX - event.x).toInt())
                Log.e("xwb ACTION_MOVE onInterceptTouchEvent", "拦截")
            }
        }
        // Returning true for every event routes the whole gesture, including ACTION_DOWN, to
        // onTouchEvent, so the image children never receive touches.
        return true
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if ((dataList?.size ?: 0) <= 1){
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                removeTimer()

                // Caches the current top and bottom children for this gesture; they are looked up
                // by index because bringToFront swaps them.
                moveView = findMoveView()
                scaleView = findScaleView()

            }

            MotionEvent.ACTION_UP -> {


                // Clearing block lets the next gesture drag again, and the restarted timer resumes
                // autoplay 3 s after release.
                block = false

                removeTimer()
                buildTimer()

                if (isScroll){
                    Log.e("xwbw","执行 scroll")
                    // Commits the page when the top view moved at least moveVal. The old top view
                    // is now underneath, so it is reset to x 0, full alpha and scale 2, ready to
                    // serve as the next bottom image.
                    if (abs(moveView?.x ?: 0f) >= moveVal) {
                        //滑动事件, 结束滑动
                        if ((moveView?.x ?: 0f) < 0) {
                            //向左移动
                            currentIndex++
                        } else {
                            currentIndex--
                        }

                        moveView?.x = 0f
                        moveView?.alpha = 1f
                        moveView?.scaleX = defScaleVal
                        moveView?.scaleY = defScaleVal

                        // Relies on ACTION_MOVE's wrap handling. A right swipe from item 0 with
                        // five items sets currentIndex to 5 there, the decrement gives 4, and pos
                        // is 4.
                        val pos: Int = currentIndex % (dataList?.size ?: 0)
                        pixIndicator?.setPosition(pos)

                        analyzeBannerVisible(pos)
                    } else {
                        // A drag that moved but stayed under moveVal animates back; no movement at
                        // all counts as a tap.
                        if (dx != 0 || dy != 0) {
                            Log.e("xwb", "不满足")
                            handOff = true
                            smoothScroll()
                        } else {
                            Log.e("xwb", "click-> 点击了")
                            try {
                                // shownIndex maps a negative or oversized currentIndex back into
                                // the list before indexing.
                                bannerClickListener?.invoke(
                                    dataList?.get(shownIndex()),
                                    shownIndex()
                                )
                            } catch (e: Exception) {
                                currentIndex = 0
                                bannerClickListener?.invoke(dataList?.get(currentIndex), currentIndex)
                            }
                        }
                    }
                }else{
                    Log.e("xwb", "click-> 点击了")
                    try {
                        bannerClickListener?.invoke(
                            dataList?.get(shownIndex()),
                            shownIndex()
                        )
                    } catch (e: Exception) {
                        currentIndex = 0
                        bannerClickListener?.invoke(dataList?.get(currentIndex), currentIndex)
                    }
                }

                isScroll = false
            }

            MotionEvent.ACTION_MOVE -> {

                dx = (event.x - downX).toInt()
                dy = (event.y - downY).toInt()
                // The drag counts as horizontal when the x offset reaches pagingSlop or there is
                // no vertical movement at all; otherwise ancestors may take over, for example to
                // scroll vertically.
                if (abs(dx) >= pagingSlop || dy == 0) {
                    isScroll = true
                    //拦截 防止重复滑动判定过快
                    requestDisallowInterceptTouchEvent(true)
                } else {
                    isScroll = false
                    //没有移动多少，交给子view处理
                    requestDisallowInterceptTouchEvent(false)
                }


                // Once the threshold is crossed the layers are already swapped, so later moves are
                // ignored until ACTION_UP clears block.
                if (block) {
                    return true
                }

                val scrollVal: Int = (event.x - downX).toInt()
                // The top view follows the finger one to one.
                moveView?.x = scrollVal.toFloat()
                val pos: Int = currentIndex % (dataList?.size ?: 0)
                if (scrollVal != 0) {
                    if ((moveView?.x ?: 0f) < 0) {
                        //像左边移动  后面的一张图开始渐变大小
                        //将后面的一张铺上图片
                        val arrSize = dataList?.size ?: 0
                        val nextPos = pos + 1

                        // Wrap example with five items: at currentIndex 4, nextPos is 5, so item 0
                        // is loaded and currentIndex becomes -1, which ACTION_UP increments to 0.
                        val nextIndex = if (nextPos >= arrSize) {
                            currentIndex = -1
                            0
                        } else {
                            nextPos
                        }
                        scaleView?.load(dataList?.get(nextIndex)?.url)
                    } else {//像右边移动
                        // At item 0, get(-1) throws. The catch then sets currentIndex to the list
                        // size and loads the last item: with five items that gives 5, which
                        // ACTION_UP decrements to 4.
                        try {
                            //将前面的一张铺上图片
                            scaleView?.load(dataList?.get(pos - 1)?.url)
                        } catch (e: Exception) {
                            currentIndex = dataList?.size ?: 0
                            scaleView?.load(dataList?.get((dataList?.size ?: 0) - 1)?.url)
                        }
                    }
                }

                val percent: Float = abs(moveView?.x ?: 0f) / moveVal
                // At the threshold the bottom view snaps to normal size and comes to the front. It
                // becomes child 1, so the next findMoveView returns it.
                if (percent >= 1) {
                    //准备结束事件
                    block = true

                    //此时可以直接把scale和内容已经搞定  所以下一次重新赋值就好啦

                    scaleView?.scaleX = 1f
                    scaleView?.scaleY = 1f

                    //再把scale的控件置为顶层
                    scaleView?.bringToFront()
                } else {
                    //改变透明度  处理控件缩放
                    moveView?.alpha = 1 - percent
                    // With a moveVal of 270, a 135 px drag gives a percent of 0.5. The top view
                    // fades to alpha 0.5 and the bottom one shrinks from 2 to 1.5.
                    scaleView?.scaleX = defScaleVal - percent
                    scaleView?.scaleY = defScaleVal - percent

                }
            }
            // Restores the resting layout and restarts autoplay when the gesture is taken away.
            MotionEvent.ACTION_CANCEL -> {
                Log.e("xwb", "ACTION_CANCEL")
                removeTimer()
                buildTimer()
                //处理cancel

                moveView?.x = 0f
                moveView?.alpha = 1f
                scaleView?.scaleX = defScaleVal
                scaleView?.scaleY = defScaleVal
            }
        }
        return true
    }


    /**
     * Returns child 1, the layer drawn on top; the catch yields null when that child is missing or
     * is not an ImageView.
     */
    private fun findMoveView(): ImageView? {
        var v: ImageView? = null
        try {
            v = getChildAt(1) as ImageView
        } catch (e: Exception) {
        }

        return v
    }


    /**
     * Returns child 0, the layer drawn underneath, with the same null fallback.
     */
    private fun findScaleView(): ImageView? {
        var v: ImageView? = null
        try {
            v = getChildAt(0) as ImageView
        } catch (e: Exception) {
        }

        return v
    }

    /**
     * Floor modulo, so negative indexes wrap: -1 with five items gives ((-1 % 5) + 5) % 5 = 4.
     * With an empty list the raw index is returned, which avoids division by zero.
     */
    private fun shownIndex(): Int {
        val size = dataList?.size ?: 0
        if (size == 0) return currentIndex
        return ((currentIndex % size) + size) % size
    }

    private fun ifMoveHorizontal(dx: Int): Boolean {
        return abs(dx) > pagingSlop
    }


    private fun smoothScroll() {

        moveView = this@ActivityBannerViews.findMoveView()
        scaleView = this@ActivityBannerViews.findScaleView()

        // Animates a bare int from the current distance down to 0 over 300 ms. ofInt without a
        // target only produces values for the update listener.
        val anim =
            ObjectAnimator.ofInt(*intArrayOf(abs(moveView?.x?.toInt() ?: 0), 0))

        anim.duration = 300

        anim.addUpdateListener {
            val x = it.animatedValue as Int
            // The sign is read from the view on each frame, so a view left of its origin returns
            // from the left.
            if ((this@ActivityBannerViews.moveView?.x ?: 0f) < 0) {
                //翻页
                this@ActivityBannerViews.moveView?.x = (-x).toFloat()

            } else {
                this@ActivityBannerViews.moveView?.x = x.toFloat()
            }

            // Each frame adds fixed steps to the bottom scale, with X taken from Y so both stay
            // equal, and to the top alpha. onAnimationEnd then sets the exact resting values.
            scaleView?.scaleX = scaleView?.scaleY?.plus(0.03f) ?: 0f
            scaleView?.scaleY = scaleView?.scaleY?.plus(0.03f) ?: 0f

            moveView?.alpha = moveView?.alpha?.plus(0.05f) ?: 0f


        }


        anim.addListener(object : Animator.AnimatorListener {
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
        anim.start()

    }

    /**
     * A single-item list gets no timer, since there is nothing to page to.
     */
    private fun buildTimer() {
        if ((dataList?.size ?: 0) == 1) {
            return
        }


        timer = Timer()


        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the page turn is posted to the UI
                // thread, where views may be changed.
                val runnable = Runnable {

                    pageScroll()

                }
                (context as Activity).runOnUiThread(runnable)
            }
        }

        // The first page turn comes 3000 ms after scheduling and later ones every 4000 ms.
        // Fixed-rate scheduling runs delayed turns in quick succession to catch up.
        timer?.scheduleAtFixedRate(task, 3000, 4000)
    }

    //自动运行的方法
    private fun pageScroll() {
        // The empty check also prevents the modulo below from dividing by zero.
        if (dataList.isNullOrEmpty()) return
        moveView = this@ActivityBannerViews.findMoveView()
        scaleView = this@ActivityBannerViews.findScaleView()

        // Slides the top view from 0 to -moveVal over 400 ms, the same distance a manual swipe
        // must cover.
        val anim =
            ObjectAnimator.ofInt(*intArrayOf(0, moveVal))

        anim.duration = 400

        anim.addUpdateListener {
            val x = it.animatedValue as Int

            // Because x is never positive here, every frame takes the next-image branch and loads
            // the following item into the bottom view, wrapping as in ACTION_MOVE.
            moveView?.x = (-x).toFloat()

            val pos: Int = currentIndex % (dataList?.size ?: 0)

            if ((moveView?.x ?: 0f) <= 0f) {
                val arrSize = dataList?.size ?: 0
                val nextPos = pos + 1
                val nextIndex = if (nextPos >= arrSize) {
                    currentIndex = -1
                    0
                } else {
                    nextPos
                }
                scaleView?.load(dataList?.get(nextIndex)?.url)
            } else {//像右边移动
                try {
                    //将前面的一张铺上图片
                    scaleView?.load(dataList?.get(pos - 1)?.url)
                } catch (e: Exception) {
                    currentIndex = dataList?.size ?: 0
                    scaleView?.load(dataList?.get((dataList?.size ?: 0) - 1)?.url)
                }
            }

            val percent: Float = abs(moveView?.x ?: 0f) / moveVal

            // On the last frame percent reaches 1 and the bottom view comes to the front, swapping
            // the layers for the next turn.
            if (percent >= 1) {
                scaleView?.bringToFront()
            } else {
                moveView?.alpha = 1 - percent

                try {
                    scaleView?.scaleX = defScaleVal - percent
                    scaleView?.scaleY = defScaleVal - percent
                } catch (e: Exception) {
                }

            }

        }

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                //结束之后重新把view归位
                moveView?.x = 0f
                moveView?.alpha = 1f
                moveView?.scaleX = defScaleVal
                moveView?.scaleY = defScaleVal


                // After a wrap, -1 becomes 0 here, so the indicator shows the first item.
                currentIndex++

                val pos: Int = currentIndex % (dataList?.size ?: 0)
                pixIndicator?.setPosition(pos)
                analyzeBannerVisible(pos)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        anim.start()
    }

    /**
     * Performs the same slide as pageScroll, but leaves the bottom image unchanged while
     * animating. It advances the index and preloads the following item into the old top view only
     * when the animation ends.
     */
    private fun pageScroll2() {
        moveView = this@ActivityBannerViews.findMoveView()
        scaleView = this@ActivityBannerViews.findScaleView()

        val anim =
            ObjectAnimator.ofInt(*intArrayOf(0, moveVal))

        anim.duration = 400

        anim.addUpdateListener {
            val x = it.animatedValue as Int

            moveView?.x = (-x).toFloat()

            val percent: Float = abs(moveView?.x ?: 0f) / moveVal

            if (percent >= 1) {
                scaleView?.bringToFront()
            } else {
                moveView?.alpha = 1 - percent

                try {
                    scaleView?.scaleX = defScaleVal - percent
                    scaleView?.scaleY = defScaleVal - percent
                } catch (e: Exception) {
                }

            }

        }

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                //结束之后重新把view归位

                moveView?.x = 0f
                moveView?.alpha = 1f
                moveView?.scaleX = defScaleVal
                moveView?.scaleY = defScaleVal

                // The index resets to 0 when it equals the list size and otherwise increments.
                if (currentIndex == dataList?.size ?: 0) {
                    currentIndex = 0
                } else {
                    currentIndex++
                }

                Log.e("xwb", "滑动:$currentIndex")


                val pos: Int = currentIndex % (dataList?.size ?: 0)

                pixIndicator?.setPosition(pos)

                analyzeBannerVisible(pos)

                // Preloads item pos + 1. With five items at pos 4, get(5) throws, so item 0 is
                // loaded and currentIndex becomes -1.
                try {
                    //将前面的一张铺上图片
                    moveView?.load(dataList?.get(pos + 1)?.url)
                } catch (e: Exception) {
                    currentIndex = -1
                    moveView?.load(dataList?.get(0)?.url)
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        anim.start()
    }

    /**
     * Paging runs only while attached; onDetachedFromWindow stops it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.e("xwb", "add window")
        buildTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.e("xwb", "remove window")
        removeTimer()
    }

    /**
     * Cancels pending page turns and discards the Timer; with no timer it does nothing.
     */
    fun removeTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }
}
