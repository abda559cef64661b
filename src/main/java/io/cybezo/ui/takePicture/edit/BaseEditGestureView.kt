/*
 * A FrameLayout that wraps a subclass-supplied content view and lets the user drag it with one
 * finger or pinch it to scale and rotate with two. Init inflates base_edit_view, puts the content
 * view in editViewText and a rotation handle in editViewAngle, and passes the handle to
 * EditStickerAdjustHelper, whose touches come back through event(). onTouchEvent clamps each drag
 * step to bounds taken from the screen width and the parent height, and tracks whether a gesture
 * is a click. Every touch is forwarded to mBaseEditGestureCallBack. If isReMove is set when the
 * finger lifts, the view removes itself from its parent.
 */
package io.cybezo.ui.takePicture.edit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.blankj.utilcode.util.ScreenUtils

import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.loga

import kotlin.math.atan2
import kotlin.math.sqrt

abstract class BaseEditGestureView<T : View> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EditStickerAdjustHelper.OnTouch {
    /**
     * These shadow View's translation properties and hold the last computed drag position, which
     * can differ from the applied getTranslationX()/getTranslationY() when a step falls outside
     * the bounds.
     */
    private var translationX: Float = 0f
    private var translationY: Float = 0f
    /**
     * The cumulative scale factor, mirrored into scaleX and scaleY and capped at 7 during a pinch.
     */
    private var scale: Float = 1f
    private var rotation: Float = 0f
    private val rotationRoot: FrameLayout
    /**
     * Filled in by the post block in init; until then they stay 0, so the Y bounds shrink to half
     * the view's scaled height.
     */
    private var rootWidth: Int = 0
    private var rootHeight: Int = 0
    var mContentView: T? = null
    private var rotationView: AppCompatImageView
    private var rootViewLocation = IntArray(2)

    var mBaseEditGestureCallBack: BaseEditGestureCallBack? = null
    var onClick: ((View) -> Unit)? = null

    /**
     * Raw screen coordinates of the last pointer position, used for incremental drag deltas.
     */
    private var actionX = 0f
    private var actionY = 0f
    /**
     * The angle and distance between the fingers, captured when the second finger lands.
     */
    private var degree = 0f
    private var spacing = 0f
    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.base_edit_view, this)
        rotationRoot = rootView.findViewById(R.id.editViewAngle)
        isClickable = true
        mContentView = onCreateContentView(context)
        val contentParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        rootView.findViewById<FrameLayout>(R.id.editViewText).addView(mContentView, contentParams)
        mContentView!!.apply {
            this.layoutParams = (this.layoutParams as LayoutParams).apply {

            }
        }
        rotationView = AppCompatImageView(context).apply {
            this.setImageResource(R.drawable.edit_media_rotation)
        }
        val rotationParams = LayoutParams(
            20.dp, 20.dp
        ).apply {
            gravity = Gravity.CENTER
        }
        rootView.findViewById<FrameLayout>(R.id.editViewAngle).addView(rotationView, rotationParams)
        // The helper receives this view as its OnTouch listener, so touches it reports reach
        // event() at the end of the class.
        EditStickerAdjustHelper(this, rotationView, this)
        initUI()
        // Deferred so the parent has been laid out and has a size; if the parent is not a View,
        // rootWidth, rootHeight and the location stay at 0.
        post {
            val parentView = (this.parent as? View) ?: return@post
            rootWidth = parentView.width
            rootHeight = parentView.height
            parentView.getLocationOnScreen(rootViewLocation)
        }
    }

    abstract fun onCreateContentView(context: Context): T
    abstract fun initUI()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Keeps ancestors from stealing the gesture, for example a scrolling container during a
        // drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    open fun onSingleClick() {

    }

    var isReMove = false
    open fun remove() {
        synchronized(this) {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    private val mScreenWidth by lazy { ScreenUtils.getAppScreenWidth() }
    private val mScreenHeight by lazy { ScreenUtils.getAppScreenHeight() }

    private val currWidth get() = width * scale
    private val currHeight get() = height * scale
    /**
     * The X bound is half the screen width plus a quarter of the scaled width, e.g. screen 1080
     * and width 200 at scale 1 give ±590.
     */
    private fun maxTranslationX(): Double {
        return (mScreenWidth / 2).toFloat() + currWidth / 2 * 0.5
    }

    private fun minTranslationX(): Double {
        return -(mScreenWidth / 2).toFloat() - currWidth / 2* 0.5
    }

    /**
     * The Y bound uses the parent height captured in post, e.g. rootHeight 1600, height 100, scale
     * 2 give ±850.
     */
    private fun maxTranslationY(): Double {
        return (rootHeight / 2).toFloat() + currHeight / 2*  0.5
    }

    private fun minTranslationY(): Double {
        return -(rootHeight / 2).toFloat() - currHeight / 2 * 0.5
    }

    /**
     * 1 after down, 2 when a second finger lands, 3 once the finger moves more than 10 px; only 1
     * at lift counts as a click.
     */
    private var eventType = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A lift while isReMove is set is forwarded to the callback, then the view detaches;
        // returning false ends this gesture here.
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && isReMove && parent is ViewGroup) {
            // 已经移动到删除的位置了
            mBaseEditGestureCallBack?.onEvent(event, this)
            synchronized(this) {
                isReMove = false
                (parent as? ViewGroup)?.removeView(this)
            }
            return false
        }
        mBaseEditGestureCallBack?.onEvent(event, this)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                eventType = 1
                moveType = 1
                actionX = event.rawX
                actionY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // ACTION_POINTER_UP also lands here; after a pinch eventType is 2, so no click
                // fires, and moveType 0 stops the remaining finger from dragging until a new down.
                if (eventType == 1) {
                    onSingleClick()
                    onClick?.invoke(this)
                }
                moveType = 0
                eventType = 0
            }
            MotionEvent.ACTION_MOVE -> {
                // The threshold applies to either axis in raw pixels; it only cancels the click
                // and does not gate dragging.
                if (kotlin.math.abs(actionX - event.rawX) > 10 || kotlin.math.abs(actionY - event.rawY) > 10) {
                    eventType = 3
                }
                if (moveType == 1) {
                    // The new position is the applied translation plus the finger delta; each axis
                    // is set only when inside its bounds, so at an edge that axis freezes while
                    // the other keeps moving.
                    translationX = getTranslationX() + event.rawX - actionX
                    translationY = getTranslationY() + event.rawY - actionY
                    val minTranslationX = minTranslationX()
                    val maxTranslationX = maxTranslationX()
                    if (minTranslationX <= translationX && translationX <= maxTranslationX) {
                        setTranslationX(translationX)
                    }
                    val minTranslationY = minTranslationY()
                    val maxTranslationY = maxTranslationY()
                    if (minTranslationY <= translationY && translationY <= maxTranslationY) {
                        setTranslationY(translationY)
                    }
                    Log.i(
                        "sadasda3e2",
                        "translationX=$translationX" +
                                " translationY=$translationY" +
                                " minX-maxX=${minTranslationX()}-${maxTranslationX()}" +
                                " minY-maxY=${minTranslationY()}-${maxTranslationY()}"
                    )
                    actionX = event.rawX
                    actionY = event.rawY
                } else if (moveType == 2) {
                    val newDist = getSpacing(event)
                    // Compares the current finger distance with spacing from pointer down, e.g.
                    // 200 px then 300 px gives 1.5, multiplied into scale; only an upper cap
                    // applies.
                    val zoom = newDist / spacing
                    scale *= zoom
                    if (scale > 7f) {
                        scale = 7f
                    }
                    scaleX = scale
                    scaleY = scale
                    // Counter-scales the handle so it keeps its on-screen size, e.g. scale 2 gives
                    // the handle 0.5.
                    rotationView.run {
                        val scale = 1 / scale
                        this.scaleY = scale
                        this.scaleX = scale
                    }
                    // 3.计算旋转角度
                    val rotate = getDegree(event)
                    // 将两指之间的角度+到图片的角度上，这是两指一起转图片，不需要的话注释即可
                    rotation += (rotate - degree)
                    // 为了防止一圈一圈的转，对角度做限制
                    if (rotation > 360) {
                        rotation -= 360
                    }
                    if (rotation < -360) {
                        rotation += 360
                    }
                    // This goes through the override below, which also stores the value in the
                    // rotation field.
                    setRotation(rotation)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                eventType = 2
                moveType = 2
                // The baseline uses pointers 0 and 1 at the moment the second finger lands.
                spacing = getSpacing(event)
                degree = getDegree(event)
            }
        }
        // The view is made clickable in init, so super returns true and the rest of the gesture
        // keeps arriving here.
        return super.onTouchEvent(event)
    }

    // 移动，没有移动则为单击事件
    private var moveType = 0

    /**
     * Keeps the local rotation field in step with outside calls, so getMineRotation reflects them.
     */
    override fun setRotation(rotation: Float) {
        super.setRotation(rotation)
        this.rotation = rotation
    }

    open fun addScale(scale: Float) {
        // Only factors from 0.9 to 1.1 are applied and all others are ignored; the base is the
        // current scaleX, e.g. 2 × 1.05 = 2.1 with the handle at 1/2.1, and no cap of 7 applies
        // here.
        if (scale in 0.9..1.1) {
            val scaleX = getScaleX() * scale
            this.scale = scaleX
            setScaleX(scaleX)
            setScaleY(scaleX)
            val inverse = 1.0f / scaleX
            rotationView.scaleY = inverse
            rotationView.scaleX = inverse
        }
        "addScale$scale".loga("asdsadsadsadasd")
    }

    /**
     * These return the stored fields, not the View properties, so after a step outside the bounds
     * they can differ from the applied position.
     */
    fun getMineLocationX(): Float {
        return translationX
    }

    fun getMineLocationY(): Float {
        return translationY
    }

    fun getMineScale(): Float {
        return scale
    }

    fun getMineRotation(): Float {
        return rotation
    }


    private fun toLength(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        val dx = x1 - x2
        val dy = y1 - y2
        val result = (dx * dx + dy * dy).toDouble()
        return sqrt(result)
    }


    /**
     * 使用勾股定理，计算两点之间的距离
     *
     * @param event 多点事件。两只手指进行操作，所以这里就使用了多点触摸
     * @return 返回两点之间的距离
     */
    private fun getSpacing(event: MotionEvent): Float {
        // Needs at least two pointers and uses view-local coordinates of indices 0 and 1.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * 计算两点之间的旋转角度
     *
     * @param event 多点事件
     * @return 返回旋转的角度
     */
    private fun getDegree(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        // atan2 gives -180..180 degrees after conversion, e.g. x=100, y=100 gives 45.
        val radians = atan2(y, x)
        return Math.toDegrees(radians).toFloat()
    }

    /**
     * 隐藏除编辑框以外的其他视图
     */
    fun hideOtherView() {
        // Only the rotation handle is hidden; the content view stays visible.
        rotationView.visibility = GONE
    }

    fun showOtherView() {
        rotationView.visibility = VISIBLE
    }

    interface BaseEditGestureCallBack {
        fun onEvent(event: MotionEvent, view: BaseEditGestureView<*>?)
    }

    override fun event(event: MotionEvent?) {
        // Touches reported by the helper go to the same callback, and null events are dropped.
        event?.let { mBaseEditGestureCallBack?.onEvent(event, this) }
    }
}
