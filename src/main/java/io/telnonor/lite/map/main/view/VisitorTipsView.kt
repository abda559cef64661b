/*
 * Draws a blue shape with inward-curving top corners and rounded bottom corners behind a row of up
 * to three visitor avatars, and animates it open and closed. show() and animHide() build a
 * sequence of four animators that drive the "ratio" property through setRatio, which rebuilds the
 * shared path, scales the view horizontally and fades and shifts the content. onDraw fills that
 * path and dispatchDraw clips the children to it. Touches are consumed only between show() and
 * reset(), and are reduced to swipe up, swipe down or click on the callback.
 */
package io.telnonor.lite.map.main.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.isVisible

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.VisitorInfo
import io.telnonor.lite.modules.map.databinding.MapLayoutVisitorContentBinding
import io.telnonor.lite.utils.ex.getStatusBarHeight
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.user.UserCenter

import java.util.ArrayList

import kotlin.math.abs

/**
 * The width is fixed at 269dp. The measured height is the base height plus extraHeight, so the
 * overshoot frames of the open animation fit inside the view.
 */
class VisitorTipsView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface VisitorGestureCallback {
        fun onSwipeUp()
        fun onSwipeDown()
        fun onClick()
    }

    /**
     * One animation frame. widthRatio becomes the whole view's scaleX, heightRatio multiplies
     * viewHeight for the path's bottom edge, and the last three go to the content root's alpha,
     * scaleX and translationY.
     */
    inner class RatioInfo(
        val widthRatio: Float = 0f,
        val heightRatio: Float = 0f,
        val contentAlpha: Float = 0f,
        val contentWidthScale: Float = 1f,
        val contentTransY: Float = 0f
    )

    inner class RatioEvaluator : TypeEvaluator<RatioInfo> {

        /**
         * Each field is interpolated on its own, so halfway from a content scale of 1.4 to 1.07
         * gives 1.235.
         */
        override fun evaluate(fraction: Float, startValue: RatioInfo, endValue: RatioInfo): RatioInfo {
            val widthRatio = evaluateValue(fraction, startValue.widthRatio, endValue.widthRatio)
            val heightRatio = evaluateValue(fraction, startValue.heightRatio, endValue.heightRatio)
            val contentAlpha = evaluateValue(fraction, startValue.contentAlpha, endValue.contentAlpha)
            val contentScaleX = evaluateValue(fraction, startValue.contentWidthScale, endValue.contentWidthScale)
            val contentTransY = evaluateValue(fraction, startValue.contentTransY, endValue.contentTransY)
            return RatioInfo(widthRatio, heightRatio, contentAlpha, contentScaleX, contentTransY)
        }

        private fun evaluateValue(fraction: Float, startValue: Float, endValue: Float): Float {
            return startValue + fraction * (endValue - startValue)
        }
    }

    companion object {
        /**
         * Milliseconds per frame at 60 fps. Durations are frame counts times this, truncated by
         * toLong, so 11 frames give 183 ms.
         */
        private const val STABLE = 16.666666f // 单帧时长
    }

    private var viewWidth = 0
    private var viewHeight = 0
    private var downX = 0f
    private var downY = 0f
    private var isMove = false
    private var isShow = false
    private var minSlop = 0
    private var callback: VisitorGestureCallback? = null
    private var visitorList: ArrayList<VisitorInfo>? = null

    private val shapeColor by lazy { Color.parseColor("#3586F7") }
    private val topConcaveDepth by lazy { getDp(24f) } // 凹陷深度
    private val bottomCornerRadius by lazy { getDp(24f) } // 底部圆角半径
    private val extraHeight by lazy { getDp(40f) } // 增加的高度

    private lateinit var contentLayout: MapLayoutVisitorContentBinding
    private var showAnim: AnimatorSet? = null
    private var hideAnim: AnimatorSet? = null
    private var ratio = RatioInfo()

    private val path by lazy { Path() }
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    init {
        // FrameLayout skips onDraw by default; without this call the shape would never be filled.
        setWillNotDraw(false)
        initViewSize(context)
        initPaint()
        addContent()
    }

    /**
     * The base height is the status bar plus 64dp, raised to at least 108dp. With a 60px status
     * bar at density 3, 60 + 192 = 252px is below 324px, so the height becomes 324px.
     */
    private fun initViewSize(context: Context) {
        viewWidth = getDp(269f).toInt()
        val topMargin = context.getStatusBarHeight() + getDp(64f)
        viewHeight = topMargin.toInt()
        if (topMargin < getDp(108f)) {
            viewHeight = getDp(108f).toInt()
        }
        // The distance a finger must travel before the gesture counts as a swipe rather than a
        // click.
        minSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun initPaint() {
        paint.color = shapeColor
    }

    private fun addContent() {
        contentLayout = MapLayoutVisitorContentBinding.inflate(LayoutInflater.from(context))
        // The content starts transparent and only appears once the animation raises contentAlpha.
        contentLayout.root.alpha = 0f
        addView(contentLayout.root, getContentParams())
    }

    private fun getContentParams(): LayoutParams {
        // The 48dp row sits below the status bar plus 8dp, but never higher than 52dp from the
        // top, which keeps it inside the shape below the concave top.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, getDp(48f).toInt())
        params.gravity = Gravity.CENTER_HORIZONTAL
        val topMargin = (context.getStatusBarHeight() + getDp(8f)).toInt()
        params.topMargin = topMargin
        if (topMargin < getDp(52f)) {
            params.topMargin = getDp(52f).toInt()
        }
        return params
    }

    // 显示小岛效果
    fun show() {
        // isShow is set before the animation starts, so touches are handled while the shape is
        // still growing.
        isShow = true
        val anim = getAnim()
        anim.start()
        showAnim = anim
    }

    // 隐藏小岛效果
    fun animHide(animEnd: () -> Unit) {
        // Builds the same sequence as show() and reverses it, so it runs from the settled frame
        // back to zero width and height. When it ends, reset() clears the path and content before
        // the caller's callback runs.
        val anim = getAnim()
        anim.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                reset()
                animEnd.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        anim.reverse()
        hideAnim = anim
    }

    fun cancelShowAnim() {
        // Listeners are removed before cancel because cancelling still dispatches onAnimationEnd,
        // which would otherwise run reset and the hide callback.
        showAnim?.removeAllListeners()
        showAnim?.cancel()
    }

    fun cancelHideAnim() {
        hideAnim?.removeAllListeners()
        hideAnim?.cancel()
    }

    fun reset() {
        isShow = false
        // An empty path makes onDraw draw nothing and makes dispatchDraw clip to nothing, so the
        // children disappear as well.
        path.reset()
        contentLayout.root.alpha = 0f
        invalidate()
    }


    private fun getAnim(): AnimatorSet {
        // 增加后的高度与原高度之比
        val addHeightRatio = (viewHeight + extraHeight) / viewHeight
        val pre30p = addHeightRatio - 1f
        // "ratio" is resolved through setRatio and getRatio by name. Segment 1 (11 frames) grows
        // the width from 0 to 1 and the height to about 1.37 while the content stays hidden,
        // scaled 1.4 and pushed down 80dp.
        val anim1 =
            ObjectAnimator.ofObject(this, "ratio", RatioEvaluator(), RatioInfo(0f, 0f, 0f, 1.4f, getDp(80f)), RatioInfo(1f, addHeightRatio, 0f, 1.4f, getDp(80f)))
        anim1.duration = (11 * STABLE).toLong()

        // Segment 2 (3 frames) settles the height to about 1.185, fades the content fully in, and
        // brings its scale to 1.07 and its offset to 40dp.
        val anim2 =
            ObjectAnimator.ofObject(this, "ratio", RatioEvaluator(), RatioInfo(1f, addHeightRatio, 0f, 1.4f, getDp(80f)), RatioInfo(1f, addHeightRatio - pre30p / 2, 1f, 1.07f, getDp(40f)))
        anim2.duration = (3 * STABLE).toLong()

        // Segment 3 (4 frames) undershoots the height to about 0.9075 and lifts the content 20 raw
        // pixels above its resting position.
        val anim3 =
                ObjectAnimator.ofObject(this, "ratio", RatioEvaluator(), RatioInfo(1f, addHeightRatio - pre30p / 2, 1f, 1.07f, getDp(40f)), RatioInfo(1f, 1f - pre30p / 4, 1f, 1f, -20f))
        anim3.duration = (4 * STABLE).toLong()

        // Segment 4 (6 frames) settles at full height with no content offset.
        val anim4 =
                ObjectAnimator.ofObject(this, "ratio", RatioEvaluator(), RatioInfo(1f, 1f - pre30p / 4, 1f, 1f, -20f), RatioInfo(1f, 1f, 1f, 1f, 0f))
        anim4.duration = (6 * STABLE).toLong()

        val showAnim = AnimatorSet()
        // An interpolator set on the AnimatorSet applies to every child, so all four segments run
        // linearly.
        showAnim.interpolator = LinearInterpolator()
        showAnim.playSequentially(anim1, anim2, anim3, anim4)
        return showAnim
    }

    fun clearVisitorInfo() {
        // This clears the same list object passed to setVisitorInfo, since that reference is
        // stored without copying. The first avatar slot is left visible.
        visitorList?.clear()
        if (contentLayout.imgAvatar2.isVisible) contentLayout.imgAvatar2.isVisible = false
        if (contentLayout.imgAvatar3.isVisible) contentLayout.imgAvatar3.isVisible = false
        if (contentLayout.imgAvatarBlur1.isVisible) contentLayout.imgAvatarBlur1.isVisible = false
        if (contentLayout.imgAvatarBlur2.isVisible) contentLayout.imgAvatarBlur2.isVisible = false
        if (contentLayout.imgAvatarBlur3.isVisible) contentLayout.imgAvatarBlur3.isVisible = false
    }

    fun setVisitorInfo(visitorList: ArrayList<VisitorInfo>) {
        this.visitorList = visitorList
        val showIndex = 3
        // Fills the first min(size, 3) slots. Five visitors fill three slots; two visitors fill
        // slots 0 and 1 and leave slot 2 as it was. An empty list changes nothing.
        var indexLen = visitorList.size
        if (indexLen > showIndex) {
            indexLen = showIndex
        }
        val isMember = UserCenter.getInstance(context).isMember()

        for (index in 0 until indexLen) {
            val visitorInfo = visitorList[index]
            val imgAvatar = getImgAvatar(index)
            setVisitorAvatar(visitorInfo, imgAvatar)
            // Each filled slot shows its blur overlay only when the user is not a member.
            val isShowBlur = !isMember
            val imgAvatarBlur = getImgAvatarBlur(index)
            if (isShowBlur != imgAvatarBlur.isVisible) {
                imgAvatarBlur.isVisible = isShowBlur
            }
        }

    }

    // 在列表头部插入一个新的访客，已存在的同一访客先移除
    fun newVisitors(visitor: VisitorInfo) {
        // Moves the visitor to the front, removing the entry with the same visitUserId first, then
        // re-renders. Adding B to [A, B, C] gives [B, A, C].
        if (visitorList == null) {
            visitorList = ArrayList()
        }
        val temp: VisitorInfo? = visitorList?.firstOrNull {
            it.visitUserId == visitor.visitUserId
        }
        if (temp != null) {
            visitorList?.remove(temp)
        }
        visitorList?.add(0, visitor)
        visitorList?.let {
            setVisitorInfo(it)
        }
    }

    private fun setVisitorAvatar(visitorInfo: VisitorInfo, imgAvatar: AvatarImageView) {
        if (!imgAvatar.isVisible) imgAvatar.isVisible = true
        // A null name is passed as an empty string.
        imgAvatar.showAvatar(visitorInfo.visitName ?: "", visitorInfo.avatar, round = 20f)
    }

    private fun getImgAvatar(pos: Int): AvatarImageView {
        return when (pos) {
            0 -> {
                contentLayout.imgAvatar1
            }
            1 -> {
                contentLayout.imgAvatar2
            }
            2 -> {
                contentLayout.imgAvatar3
            }
            else -> contentLayout.imgAvatar1
        }
    }

    private fun getImgAvatarBlur(pos: Int): ImageView {
        return when (pos) {
            0 -> {
                contentLayout.imgAvatarBlur1
            }
            1 -> {
                contentLayout.imgAvatarBlur2
            }
            2 -> {
                contentLayout.imgAvatarBlur3
            }
            else -> contentLayout.imgAvatarBlur1
        }
    }

    // 设置当前效果
    fun setRatio(ratioInfo: RatioInfo) {
        // Called on each animation frame. The path keeps the full viewWidth, and the horizontal
        // growth comes from the view's scaleX.
        ratio = ratioInfo
        val w = viewWidth * 1.0f
        // At a heightRatio of about 1.37 the bottom edge reaches viewHeight + extraHeight, the
        // measured height.
        val h = viewHeight * ratioInfo.heightRatio
        scaleX = ratioInfo.widthRatio
        contentLayout.root.alpha = ratioInfo.contentAlpha
        contentLayout.root.scaleX = ratioInfo.contentWidthScale
        contentLayout.root.translationY = ratioInfo.contentTransY

        // 从左上角开始，逆时针绘制
        path.reset()
        path.moveTo(0f, 0f) // 左上角
        // The top corners start at the view edges and curve inward by topConcaveDepth, so the body
        // is inset by that amount on each side.
        path.quadTo(topConcaveDepth, 0f, topConcaveDepth, topConcaveDepth) //  上边缘左端 凹陷贝塞尔
        path.lineTo(topConcaveDepth, h - bottomCornerRadius) // 左边缘
        path.quadTo(topConcaveDepth, h, topConcaveDepth + bottomCornerRadius, h) // 左下角
        path.lineTo(w - topConcaveDepth - bottomCornerRadius, h) // 底边
        path.quadTo(w - topConcaveDepth, h, w - topConcaveDepth, h - bottomCornerRadius) // 右下角
        path.lineTo(w - topConcaveDepth, topConcaveDepth) // 右边缘
        path.quadTo(w - topConcaveDepth, 0f, w, 0f) // 上边缘右端 凹陷贝塞尔
        path.close()
        invalidate()
    }

    fun getRatio(): RatioInfo {
        return ratio
    }

    fun setCallback(callback: VisitorGestureCallback) {
        this.callback = callback
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While shown, this returns true for every event so the view receives the whole gesture.
        if (!isShow) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isMove = false
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = event.x - downX
                val offsetY = event.y - downY
                if (abs(offsetX) > minSlop || abs(offsetY) > minSlop) {
                    isMove = true
                }
            }
            // After any movement past the slop, the sign of the vertical offset picks the
            // direction, so a mostly horizontal drag with no downward offset reports a swipe up. A
            // cancelled gesture with no movement also reports onClick.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val offsetY = event.y - downY
                if (isMove) {
                    if (offsetY > 0) {
                        callback?.onSwipeDown()
                    } else {
                        callback?.onSwipeUp()
                    }
                } else {
                    callback?.onClick()
                }
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent's measure specs are ignored; the size comes only from the values computed in
        // init plus extraHeight.
        setMeasuredDimension(viewWidth, (viewHeight + extraHeight).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        // Clips the avatar row to the shape so it is cut off while the shape grows. Restoring in
        // finally keeps the clip from leaking into later drawing.
        canvas.clipPath(path)

        try {
            super.dispatchDraw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling both stops the animators from calling setRatio after detach, and removing
        // their listeners keeps the hide callback from running.
        cancelShowAnim()
        cancelHideAnim()
    }
}
