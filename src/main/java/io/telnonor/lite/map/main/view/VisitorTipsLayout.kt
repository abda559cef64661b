/*
 * Hosts a VisitorTipsView and frames it with a blue outline that grows from the bottom centre,
 * around both sides, to the top centre. Showing and hiding happen in two stages: show draws the
 * outline over 300 ms and then shows the tips view, while hide lets the tips view animate out
 * first and only then retracts the outline. The isShow flag keeps repeated visitor updates from
 * restarting the show animation. The tips view's gesture callbacks send taps and downward swipes
 * to the visitor list and upward swipes to hide.
 */
package io.telnonor.lite.map.main.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.VisitorInfo
import io.telnonor.lite.nav.NavService
import java.util.ArrayList

/**
 * 访客提示浮层
 */
class VisitorTipsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VisitorTipsView.VisitorGestureCallback {

    //指示圈绘制画笔
    private val paint = Paint()

    //路径
    private val leftShowPath = Path()
    private val rightShowPath = Path()

    //路径测量
    private var leftPathMeasure: PathMeasure? = null
    /**
     * Both measures are created together from the view size at the first show call and are not
     * rebuilt afterwards, so the outline keeps that first width and height.
     */
    private var rightPathMeasure: PathMeasure? = null
    private var hideAnim: ValueAnimator? = null
    private var showAnim: ValueAnimator? = null

    //线条颜色
    private var shapeColor: Int = 0

    //是否展示中
    private var isShow = false

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        shapeColor = Color.parseColor("#3586F7")
        // FrameLayout skips onDraw by default; clearing this flag lets the outline paths be drawn.
        setWillNotDraw(false)
        paint.color = shapeColor
        paint.strokeWidth = getDp(12f)
        addTipsView()
    }

    private lateinit var tipsView: VisitorTipsView

    private fun addTipsView() {
        tipsView = VisitorTipsView(context)
        val params =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                // The negative margin lifts the tips view 2 dp above this layout's top edge.
                topMargin = -getDp(2f).toInt()
            }
        addView(tipsView, params)
        // This layout receives the tips view's click and swipe gestures through the callback
        // methods below.
        tipsView.setCallback(this)
    }

    fun setVisitorInfo(visitorList: ArrayList<VisitorInfo>) {
        // An empty list returns before logging or showing anything; newVisitors has no such check.
        if (visitorList.isEmpty()) return

        Analyze.event("map_new_visitors_show")
        tipsView.setVisitorInfo(visitorList)
        // While already shown, new data only updates the tips view.
        if (isShow) return
        show()
    }

    fun newVisitors(visitor: VisitorInfo) {
        Analyze.event("map_new_visitors_show")

        tipsView.newVisitors(visitor)
        if (isShow) return
        show()
    }

    fun show() {
        isShow = true
        tipsView.cancelHideAnim()
        // Cancelling this view's hide animation also drops its end listener, so a pending animEnd,
        // such as clearing the visitor list, does not run.
        cancelHideAnim()

        if (leftPathMeasure == null || rightPathMeasure == null) {
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            val cornerSize = getDp(32f)
            initLeftPathMeasure(viewWidth, viewHeight, cornerSize)
            initRightPathMeasure(viewWidth, viewHeight, cornerSize)
        }

        // Both visible paths are cleared once here; each frame of the show animation then appends
        // the segment from 0 to the current distance.
        leftShowPath.reset()
        rightShowPath.reset()
        tipsView.reset()

        leftPathMeasure?.let {
            // The left path's length drives both sides, and the right path mirrors the left, so
            // the lengths match. With linear timing over 300 ms, half of each outline is drawn at
            // 150 ms.
            val animator = ValueAnimator.ofFloat(0f, it.length)
            animator.duration = 300
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener { animation ->
                val distance = animation.animatedValue as Float
                leftPathMeasure?.getSegment(0f, distance, leftShowPath, true)
                rightPathMeasure?.getSegment(0f, distance, rightShowPath, true)
                invalidate()
            }
            animator.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    // The tips view appears only after the outline finishes; a cancelled show
                    // never reaches here because cancelShowAnim removes the listeners first.
                    tipsView.show()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}

            })
            animator.start()
            showAnim = animator
        }

    }

    private fun initRightPathMeasure(
        viewWidth: Float, viewHeight: Float, cornerSize: Float
    ) {
        val rightPath = Path()
        // Mirrors initLeftPathMeasure across the vertical centre line.
        rightPath.moveTo(viewWidth / 2, viewHeight)
        rightPath.lineTo(viewWidth - cornerSize, viewHeight)
        rightPath.quadTo(viewWidth, viewHeight, viewWidth, viewHeight - cornerSize)
        rightPath.lineTo(viewWidth, viewHeight)
        rightPath.lineTo(viewWidth - cornerSize, viewHeight)
        rightPath.quadTo(
            viewWidth, viewHeight, viewWidth, viewHeight - cornerSize
        )
        rightPath.lineTo(viewWidth, cornerSize)
        rightPath.quadTo(viewWidth, 0f, viewWidth - cornerSize, 0f)
        rightPath.lineTo(viewWidth, 0f)
        rightPath.lineTo(viewWidth, cornerSize)
        rightPath.quadTo(viewWidth, 0f, viewWidth - cornerSize, 0f)
        rightPath.lineTo(viewWidth / 2, 0f)
        rightPathMeasure = PathMeasure(rightPath, false)
    }

    private fun initLeftPathMeasure(
        viewWidth: Float, viewHeight: Float, cornerSize: Float
    ) {
        val leftPath = Path()
        leftPath.moveTo(viewWidth / 2, viewHeight)
        leftPath.lineTo(cornerSize, viewHeight)
        leftPath.quadTo(0f, viewHeight, 0f, viewHeight - cornerSize)
        // After the rounded corner, the path runs out to the square corner point and back, then
        // traces the curve again, so the 12 dp stroke also covers the square corner area.
        leftPath.lineTo(0f, viewHeight)
        leftPath.lineTo(cornerSize, viewHeight)
        leftPath.quadTo(0f, viewHeight, 0f, viewHeight - cornerSize)
        leftPath.lineTo(0f, cornerSize)
        leftPath.quadTo(0f, 0f, cornerSize, 0f)
        leftPath.lineTo(0f, 0f)
        leftPath.lineTo(0f, cornerSize)
        leftPath.quadTo(0f, 0f, cornerSize, 0f)
        leftPath.lineTo(viewWidth / 2, 0f)
        leftPathMeasure = PathMeasure(leftPath, false)
    }

    private fun hide(animEnd: (() -> Unit)? = null) {
        isShow = false
        cancelShowAnim()
        tipsView.cancelShowAnim()
        // The outline retracts only after the tips view's own hide animation calls back.
        tipsView.animHide {
            animHide(animEnd)
        }
    }

    private fun animHide(
        animEnd: (() -> Unit)? = null
    ) {
        leftPathMeasure?.let {
            val animator = ValueAnimator.ofFloat(it.length, 0F)
            animator.duration = 300
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener { animation ->
                val distance = animation.animatedValue as Float
                // Unlike show, each frame resets the paths so the drawn segment can shrink.
                leftShowPath.reset()
                rightShowPath.reset()
                leftPathMeasure?.getSegment(0f, distance, leftShowPath, true)
                rightPathMeasure?.getSegment(0f, distance, rightShowPath, true)
                invalidate()
            }
            animator.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    leftShowPath.reset()
                    rightShowPath.reset()
                    invalidate()

                    animEnd?.invoke()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}

            })
            animator.start()
            hideAnim = animator
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(leftShowPath, paint)
        canvas.drawPath(rightShowPath, paint)
    }

    override fun onClick() {
        openVisitorList()
    }

    override fun onSwipeUp() {
        hide()
    }

    override fun onSwipeDown() {
        openVisitorList()
    }

    private fun openVisitorList() {
        // Opening the list also hides the layout and clears its visitors once the hide animation
        // ends.
        Analyze.clickBtn("map_new_visitors","")
        clearVisitorList()
        NavService.commonNav.openVisitorList("new_visitors_show")
    }

    fun clearVisitorList() {
        hide {
            tipsView.clearVisitorInfo()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here removes the listeners, so a finished or cancelled animator cannot show
        // the tips view or run a hide callback after detachment.
        cancelShowAnim()
        cancelHideAnim()
    }

    private fun cancelShowAnim() {
        showAnim?.apply {
            // Listeners are removed before cancel because cancel still fires onAnimationEnd, which
            // would otherwise show the tips view or run the hide callback.
            removeAllListeners()
            cancel()
        }
    }

    private fun cancelHideAnim() {
        hideAnim?.apply {
            removeAllListeners()
            cancel()
        }
    }
}
