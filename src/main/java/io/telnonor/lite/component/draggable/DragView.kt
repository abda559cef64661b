/*
 * A vertical LinearLayout that slides itself between fully shown (translationY 0) and folded
 * (translationY maxTransY), moved by direct touch drags and by nested scrolls from a scrolling
 * child. Every position change goes through the overridden setTranslationY, which clamps it and
 * reports it to transCallback. When a drag or nested scroll ends, checkTrans picks fold or expand,
 * by the halfway point or by the last drag direction, and a linear ObjectAnimator finishes the
 * move. maxTransY is computed lazily in onLayout, so resetConfig zeroes it and requests a layout
 * to apply new bounds.
 */
package io.telnonor.lite.component.draggable

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.ViewCompat
import io.telnonor.lite.ext.getDp

class DragView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    // Raw screen Y of the previous touch event, so each ACTION_MOVE adds only the delta since
    // then.
    private var lastY = 0f
    // Set when the latest nested scroll started as a fling (TYPE_NON_TOUCH), so onStopNestedScroll
    // waits for the fling's own stop before snapping.
    private var hasFling = false
    private var isDownward = true
    var transCallback : ((trans: Float, maxTrans: Float) ->Unit)? = null

    // 记录上一次平移的位置
    private var lastTransY: Float = 0F
    // Folded offset; 0 means not yet computed, which onLayout checks before deriving it from
    // maxDragY - minDragY.
    private var maxTransY = 0F

    private var expandAnim: ObjectAnimator? = null
    private var foldAnim: ObjectAnimator? = null

    private var needTrans = true
    private var resilience = true

    // With these defaults the view can slide down by the difference of the two values.
    private var maxDragY = getDp(300f)
    private var minDragY = getDp(100f)


    // Returns true for every event so the view keeps the whole gesture; ACTION_DOWN also cancels
    // any running snap so the finger takes over.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.rawY
                cancelAnim()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> checkTrans()
            MotionEvent.ACTION_MOVE -> {
                val d = event.rawY - lastY
                translationY += d
                // Equality with maxTransY counts as downward, so a drag pinned at the folded limit
                // still folds on release.
                isDownward = translationY > lastTransY
                        || translationY == maxTransY
                // 保存上次平移位置
                lastTransY = translationY
                lastY = event.rawY
            }

        }
        return true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs only while maxTransY is 0, so ordinary re-layouts keep the current position.
        if (maxTransY == 0F) {
            maxTransY = maxDragY - minDragY
            // needTrans chooses whether the view starts folded or fully shown.
            translationY = if (needTrans) maxTransY else 0F
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        hasFling = type == ViewCompat.TYPE_NON_TOUCH
        cancelAnim()
        // 只接收垂直方向的嵌套滚动
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        // After a fling started, only the non-touch stop snaps the view; otherwise any stop does.
        if (hasFling) {
            if (type == ViewCompat.TYPE_NON_TOUCH) {
                checkTrans()
            }
        } else {
            checkTrans()
        }
    }

    // 检查视图平移超过显示高度的一半
    private fun checkTrans() {
        if (!resilience) {
            checkTransByResilience()
            return
        }
        // With maxTransY 600, translationY 350 is past 300 and folds, while 200 expands.
        if (translationY > (maxTransY / 2)) {
            smoothFold()
        } else {
            smoothExpand()
        }
    }

    // 按最后的滑动方向折叠或展开
    private fun checkTransByResilience() {
        if (isDownward) { // 向下
            smoothFold()
        } else { //向上
            smoothExpand()
        }
    }

    //在滑动过程中，调整 DragView 的 translationY，使其跟随手指滑动的轨迹。
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Upward scrolls (dy > 0) are eaten by the view before the child: translationY 40, dy 100
        // gives consumed 40, translationY 0, and the child scrolls the remaining 60. Downward
        // scrolls only move the view when the child is at its top, taking the larger of dy and
        // translationY - maxTransY: translationY 500, maxTransY 600, dy -30 gives consumed -30 and
        // translationY 530; dy -150 is capped at -100, reaching 600.
        when {
            // 向上滚动，先消费滚动
            dy > 0 -> {
                // 判断是否有达成平移条件
                if (translationY >= 0) {
                    // 获得滑动后最小的变量
                    val trans = if (translationY.toInt() < dy) translationY else dy.toFloat()
                    consumed[1] = trans.toInt()
                    translationY -= consumed[1]
                }
            }
            // 向下滑动，
            dy < 0 -> {
                // 回到列表顶部，才可以让DragView执行下拉
                if (target.scrollY > 0) return
                if (translationY <= maxTransY) {
                    val trans = if ((translationY - maxTransY).toInt() < dy) {
                        dy.toFloat()
                    } else {
                        translationY - maxTransY
                    }
                    consumed[1] = trans.toInt()
                    translationY -= consumed[1]
                }
            }
        }
    }

    // Unconsumed scroll is ignored; all view movement happens in onNestedPreScroll.
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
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

    // Clamps to 0..maxTransY; the callback fires on every set, including each animation frame.
    override fun setTranslationY(translationY: Float) {
        val newTranslationY = when {
            translationY > maxTransY -> maxTransY
            translationY < 0 -> 0F
            else -> translationY
        }
        super.setTranslationY(newTranslationY)
        transCallback?.invoke(newTranslationY, maxTransY)
    }


    // 复原视图
    fun smoothExpand() {
        if (translationY == 0F) return
        expandAnim?.cancel()
        // Animating the TRANSLATION_Y property routes every frame through the clamping setter and
        // transCallback.
        expandAnim = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0F)
        expandAnim!!.interpolator = LinearInterpolator()
        // 动画时长
        expandAnim!!.duration = getAnimTime()
        expandAnim!!.start()
    }

    // 折叠视图
    private fun smoothFold() {
        if (translationY == maxTransY) return

        foldAnim?.cancel()
        foldAnim = ObjectAnimator.ofFloat(this, TRANSLATION_Y, maxTransY)
        foldAnim!!.interpolator = LinearInterpolator()
        // 动画时长
        foldAnim!!.duration = getAnimTime(false)
        foldAnim!!.start()
    }

    // Duration is proportional to the distance left, 250 ms for the full range: maxTransY 600 and
    // translationY 150 give 62 ms to expand and 187 ms to fold.
    private fun getAnimTime(isExpand: Boolean = true) : Long{
        return if (isExpand) {
            (translationY * 250 / maxTransY).toLong()
        } else {
            ((maxTransY - translationY) * 250 / maxTransY).toLong()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops both animators so they don't keep driving a detached view.
        cancelAnim()
    }

    private fun cancelAnim() {
        expandAnim?.cancel()
        foldAnim?.cancel()
    }

    fun resetConfig(
        maxDragY: Float,
        minDragY: Float,
        needTrans: Boolean = true,
        resilience: Boolean = true
    ) {
        this.maxDragY = maxDragY
        this.minDragY = minDragY

        // Zeroing maxTransY makes the next onLayout recompute it and reset translationY per
        // needTrans.
        this.maxTransY = 0F
        this.needTrans = needTrans

        this.resilience = resilience
        requestLayout()
    }
}
