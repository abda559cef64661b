/*
 * A vertical LinearLayout panel that slides between an expanded position (translationY 0) and a
 * folded position (translationY maxTransY) in response to direct drags and to nested vertical
 * scrolls from a child list. All movement goes through the overridden setTranslationY, which
 * clamps the offset and reports it to transCallback. maxTransY is computed on the first layout
 * with a measured parent. When a drag or fling ends, checkTrans picks fold or expand and animates
 * there. Any new touch, nested scroll start or detach cancels both animators.
 */
package io.telnonor.lite.map.place.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.ViewCompat

/**
 * 可拖拽折叠/展开的布局实现
 */
class DragLayout : LinearLayout, NestedScrollingParent3 {

    /**
     * Called on every translationY change, including animation frames, with the clamped offset and
     * the current maxTransY.
     */
    var transCallback: ((transY: Float, maxTransY: Float) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var lastY: Float = 0f
    /**
     * True when the current nested scroll phase is a fling, so the snap waits for the fling to
     * stop rather than the finger lift.
     */
    private var hasFling = false

    // ===================================Touch===================================
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.lastY = event.rawY
                cancelAnim()
            }

            MotionEvent.ACTION_MOVE -> {
                // Uses rawY, which is in screen coordinates, so the delta is not skewed by this
                // view's own translation.
                val d = event.rawY - this.lastY
                translationY += d
                // Compares clamped values, so dragging further down while already folded still
                // counts as downward. isDownward is only updated here, not by nested scrolls.
                isDownward = translationY > lastTransY || translationY == maxTransY
                lastTransY = translationY
                this.lastY = event.rawY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                checkTrans()
            }

            else -> {}
        }
        // Consumes every touch event so the gesture keeps coming here after ACTION_DOWN.
        return true
    }

    // ===================================Nested Scroll===================================
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // A touch scroll resets this to false, and a fling that follows sets it to true.
        hasFling = type == ViewCompat.TYPE_NON_TOUCH
        cancelAnim()
        // Only vertical nested scrolls are accepted, so horizontal ones pass to other parents.
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        if (hasFling) {
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                checkTrans()
            }
        } else {
            checkTrans()
        }
    }

    private var isDownward = true // 是否向下滑动
    private var needTrans = true // 初始布局时是否处于折叠位置
    private var lastTransY = 0f
    /**
     * With resilience on and maxTransY 480, an offset of 250 is past 240 and folds, while 200
     * expands.
     */
    private fun checkTrans() {
        if (!resilience) {
            checkTransByResilience()
            return
        }
        if (translationY > maxTransY / 2) {
            smoothFold()
        } else {
            smoothExpand()
        }
    }

    private fun checkTransByResilience() {
        if (isDownward) {
            smoothFold()
        } else {
            smoothExpand()
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
    }

    /**
     * For an upward scroll (dy > 0), the panel moves up before the child scrolls. At offset 30
     * with dy 50 it takes 30, reaching 0, and the child gets the remaining 20.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0) {
            if (translationY >= 0) {
                consumed[1] = if (translationY.toInt() < dy) {
                    translationY.toInt()
                } else {
                    dy
                }
                translationY -= consumed[1]
            }
        } else if (dy < 0) {
            // 列表内容未滚动到顶部时不处理，交由列表自身滚动
            if (target.scrollY > 0) {
                return
            }
            // For a downward scroll, the panel moves down toward maxTransY. At offset 400, max 480
            // and dy -100, it consumes -80 and ends folded, leaving -20 unconsumed.
            if (translationY <= maxTransY) {
                consumed[1] = if ((translationY - maxTransY).toInt() >= dy) {
                    (translationY - maxTransY).toInt()
                } else {
                    dy
                }
                translationY -= consumed[1]
            }
        }
    }

    private var maxTransY = 0f // 最大折叠位移
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs only while maxTransY is 0. resetConfig zeroes it so the next layout recomputes the
        // range and the start position.
        if (maxTransY != 0f) {
            return
        }
        val parent = parent as? ViewGroup ?: return
        val parentH = parent.measuredHeight
        // For example, a 2000 px parent with the default ratios gives 2000 × (0.54 − 0.30) = 480
        // px.
        maxTransY = parentH * (maxRadio - minRadio)
        translationY = if (needTrans) {
            maxTransY
        } else {
            0f
        }
    }

    /**
     * Every offset is clamped to [0, maxTransY]. This includes animator frames, because
     * TRANSLATION_Y writes through this setter. Before the first layout that range is just 0.
     */
    override fun setTranslationY(translationY: Float) {
        var trans = translationY
        if (trans > maxTransY) {
            trans = maxTransY
        } else if (trans < 0f) {
            trans = 0f
        }
        super.setTranslationY(trans)
        this.transCallback?.invoke(trans, maxTransY)
    }

    private var maxRadio = MAX_RADIO
    private var minRadio = MIN_RADIO

    private var resilience: Boolean = true // 为true时按位移是否过半决定折叠/展开，否则按滑动方向
    fun resetConfig(
        max: Float = MAX_RADIO,
        min: Float = MIN_RADIO,
        needTrans: Boolean = true,
        resilience: Boolean = true
    ) {
        this.maxRadio = max
        this.minRadio = min
        // Zeroing maxTransY lets onLayout run again, so the requestLayout below applies the new
        // ratios and the initial fold state.
        this.maxTransY = 0f
        this.needTrans = needTrans
        this.resilience = resilience
        requestLayout()
    }

    // 高度比例
    companion object {
        const val MAX_RADIO = 0.54f
        const val MIN_RADIO = 0.30f
    }

    private var expandAnim: ObjectAnimator? = null
    /**
     * This is public, unlike smoothFold. It does nothing if the panel is already expanded, and
     * replaces any running expand animation.
     */
    fun smoothExpand() {
        if (translationY == 0f) {
            return
        }
        this.expandAnim?.cancel()
        this.expandAnim = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0f)
        this.expandAnim?.interpolator = LinearInterpolator()
        this.expandAnim?.duration = getAnimTime()
        this.expandAnim?.start()
    }

    private var foldAnim: ObjectAnimator? = null
    private fun smoothFold() {
        if (translationY == maxTransY) {
            return
        }
        this.foldAnim?.cancel()
        this.foldAnim = ObjectAnimator.ofFloat(this, TRANSLATION_Y, maxTransY)
        this.foldAnim?.interpolator = LinearInterpolator()
        this.foldAnim?.duration = getAnimTime(false)
        this.foldAnim?.start()
    }

    /**
     * 根据剩余位移距离计算动画时长
     */
    private fun getAnimTime(isExpand: Boolean = true): Long {
        // Scales 250 ms by the share of maxTransY left to travel. Expanding from 120 of 480 takes
        // 62 ms, and folding from there takes 187 ms.
        return if (isExpand) {
            (translationY * 250 / maxTransY).toLong()
        } else {
            ((maxTransY - translationY) * 250 / maxTransY).toLong()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnim()
    }

    /**
     * Stops both directions so a new gesture is not fought by an animation still writing
     * translationY.
     */
    private fun cancelAnim() {
        this.expandAnim?.cancel()
        this.foldAnim?.cancel()
    }
}
