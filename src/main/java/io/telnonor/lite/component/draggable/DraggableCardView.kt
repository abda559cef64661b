/*
 * A FrameLayout card dragged vertically by touch between translationY minDragY and maxDragY,
 * snapping to one end on release. maxDragY is derived once in onSizeChanged from the view height
 * minus minHeight. The direction of the last move step, kept in down, picks the snap target, and a
 * reused 200 ms ValueAnimator runs the snap while isAnimating makes onTouchEvent swallow input. A
 * second animator runs a timed fling phase whose end also triggers the snap.
 */
package io.telnonor.lite.component.draggable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import io.telnonor.lite.ext.getDp
import io.cybezo.core.log.CTLog
import kotlin.math.abs

@Deprecated("see DragLayout")
class DraggableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    private val log = CTLog("DraggableCardView -> ")

    private var velocityTracker: VelocityTracker? = null

    /**
     * True while the snap runs; onTouchEvent ignores all events until the animator ends or is
     * cancelled.
     */
    private var isAnimating: Boolean = false

    private var startY: Float = 0f   // Drag start Y position
    private var currentY: Float = 0f // Drag current Y position
    private var lastTransY: Float = 0F // 上次平移的位置

    /**
     * setMinHeight only matters before the first size change, since maxDragY is computed once.
     */
    private var minHeight = getDp(124f)


    // 用来判断视图当前是重力下降还是重力上升
    private var down: Boolean = true

    /**
     * One animator reused for every snap; animateToY resets its endpoints each time.
     */
    private val animator = ValueAnimator.ofFloat(0f, 0f)

    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity

    private var flingAnimator = ValueAnimator.ofFloat(0f, 0f)

    private var offsetDragY : Int = 0

    private var minDragY = 0F

    private var maxDragY = 0F

    private val damp: Float = 0.95f


    init {
        initUI()
    }

    private fun initUI() {
        initAnimator()
        initFlingAnimator()
    }

    fun setMinHeight(value: Float) {
        minHeight = value
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Computed only while zero: h 800 and minHeight 124 give maxDragY 676, and offsetDragY 676
        // since minDragY is 0.
        if (maxDragY == 0F) {
            maxDragY = h - minHeight
            offsetDragY = (maxDragY - minDragY).toInt()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isAnimating) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // event.y is in the card's own coordinates, which move with translationY, so
                // startY stays fixed and offsetY is the finger's shift relative to the card since
                // the last update.
                val offsetY = event.y - startY
                currentY = translationY + offsetY
                // 滑动
                translationY = currentY.coerceIn(minDragY, maxDragY)
                // 判断重力
                down = translationY > lastTransY
                        || (translationY == lastTransY && translationY == maxDragY)
                // 保存上次平移位置
                lastTransY = translationY
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Perform snap animation here
                showAnim()
            }
        }
        return true
    }

    private fun initAnimator() {
        animator.duration = 200
        animator.addUpdateListener {
            translationY = animator.animatedValue as Float
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Both end and cancel clear the flag so touch input resumes.
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    // 展示动画
    private fun showAnim() {
        animateToY(if (down) maxDragY else minDragY)
    }


    // 执行动画
    private fun animateToY(targetY: Float) {
        isAnimating = true
        animator.setFloatValues(translationY, targetY)
        animator.start()
    }


    private fun stopAnim() {
        animator.cancel()
        flingAnimator.cancel()
    }

    private fun initFlingAnimator() {
        flingAnimator.addUpdateListener {
            val v = (animator.animatedValue as Float) * damp
            val v1 = v * animator.animatedFraction
            log.d(" Fling ${v1} ${v} ${animator.animatedFraction}")
        }
        flingAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                showAnim()
            }
        })
    }

    // 处理滑动
    private fun handleFling(initialVelocity: Float) {
        isAnimating = true
        // 估算动画，单位：毫秒
        //时间 = 速度 * 1000 / 距离
        val length = offsetDragY * 0.8f
        // With offsetDragY 676, length is 540.8 and a velocity of 2000 gives about 3698 ms, which
        // the coerceIn below cuts to 200.
        val time = (abs(initialVelocity) / (length / 1000)).toLong()

        flingAnimator.setFloatValues(0f, initialVelocity)
        log.d(
            " handleFling ${initialVelocity}" +
                    " $time $minFlingVelocity $maxFlingVelocity"
        )
        flingAnimator.duration = time.coerceIn(100, 200)
        flingAnimator.start()
    }


    override fun onDetachedFromWindow() {
        // Stops both animators before detaching.
        stopAnim()
        super.onDetachedFromWindow()
    }
}
