/*
 * A floating view that the user can drag inside its parent and that snaps to the nearer side edge
 * when released. dispatchTouchEvent claims every gesture, and onTouchEvent handles it in three
 * steps. On down it snapshots the parent's size and window top. On move it shifts the view and
 * clamps it inside the parent. On up or cancel it animates the snap. Taps that never became drags
 * reach super.onTouchEvent, so the click listener fires; that listener throttles clicks to one per
 * 800 ms and forwards them to onClick. Subclasses hook onEvent, onEventCancel and onClick.
 */
package io.cybezo.ui.bonus.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.view.BaseView
import kotlin.math.sqrt

open class BaseBonusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {
    /**
     * Reset on each down and set once a single move step reaches 2 px. It decides whether the
     * gesture counts as a drag or may still end as a click.
     */
    private var isDrug = false
    private val customIsDrag = true
    private val customIsAttach = true
    private var mLastRawX = 0f
    private var mLastRawY = 0f
    /**
     * Window y of the parent's top, compared with raw screen y in the move bounds check.
     */
    private var mRootTopY = 0
    private var mRootMeasuredHeight = 0
    private var mRootMeasuredWidth = 0
    open val isSingleClick = true
    init {
        isClickable = true
        // Runs during construction, so an override executes before subclass property initializers.
        initView()
    }

    open fun initView() {
        forbidSimulateClick()
        this.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            // 忽略 800ms 内的重复点击
            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                // lastClickTime only changes on accepted clicks. Taps at 1000, 1500 and 1800 ms
                // fire at 1000 and 1800 only.
                if (now - lastClickTime >= 800) {
                    lastClickTime = now
                    this@BaseBonusView.onClick()
                }
            }
        })
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Returning true whatever super returns keeps later MOVE and UP events coming to this
        // view.
        super.dispatchTouchEvent(event)
        return true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        onEvent(ev)
        if (customIsDrag) {
            val rawX = ev.rawX
            val rawY = ev.rawY
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDrug = false
                    mLastRawX = rawX
                    mLastRawY = rawY
                    // The parent must be a ViewGroup. Its size is captured once here and reused
                    // for the whole gesture.
                    val root = parent as ViewGroup
                    val location = IntArray(2)
                    root.getLocationInWindow(location)
                    mRootMeasuredHeight = root.measuredHeight
                    mRootMeasuredWidth = root.measuredWidth
                    mRootTopY = location[1]
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves are applied only while the finger lies in the parent's rectangle. x is
                    // tested against 0 to parent width, not the parent's window x.
                    if (rawX >= 0 && rawX <= mRootMeasuredWidth && rawY >= mRootTopY && rawY <= mRootTopY + mRootMeasuredHeight) {
                        val dx = rawX - mLastRawX
                        val dy = rawY - mLastRawY
                        if (!isDrug) {
                            val sqrt =
                                sqrt((dx * dx + dy * dy).toDouble())
                            // The threshold is measured per step from the last recorded point, not
                            // from the down point. A step of dx=1, dy=1 gives about 1.41 and is
                            // not a drag, but the view still moves.
                            isDrug = sqrt >= 2
                        }
                        var nowX = this.x
                        var nowY = this.y
                        //移动中的 x y轴坐标
                        val tranX = nowX + dx
                        val tranY = nowY + dy
                        //父布局内可移动的最大坐标
                        val right = (mRootMeasuredWidth - this.width).toFloat()
                        val bottom = (mRootMeasuredHeight - this.height).toFloat()
                        if (tranX < 0) {
                            nowX = 0f
                        } else if (tranX > right) {
                            nowX = right
                        } else {
                            nowX = tranX
                        }
                        if (tranY < 0) {
                            nowY = 0f
                        } else if (tranY > bottom) {
                            nowY = bottom
                        } else {
                            nowY = tranY
                        }
                        //移动
                        this.x = nowX
                        this.y = nowY
                        //记录上次的坐标
                        mLastRawX = rawX
                        mLastRawY = rawY
                        logi("mLastRawY = $rawY", "sdsadasdsdasdasda")
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    onEventCancel()
                    if (customIsAttach && isDrug) {
                        // The side is chosen by the finger's last x against half the parent width.
                        // Vertically, with screen height 2100 the band is 300 to 1800, so a finger
                        // at y 200 sends the view's y to 300.
                        if (mLastRawX <= (mRootMeasuredWidth / 2).toFloat()) {
                            val screenHeight = ScreenUtils.getAppScreenHeight()
                            if (mLastRawY < screenHeight / 7f) {
                                this.animate().setDuration(500).x(0f).y(screenHeight / 7f).start()
                            } else if (mLastRawY > screenHeight / 7f * 6) {
                                this.animate().setDuration(500).x(0f)
                                    .y(screenHeight / 7f * 6).start()
                            } else {
                                // Inside the band only x animates and y stays where the drag left
                                // it.
                                this.animate().setDuration(500).x(0f).start()
                            }
                        } else {
                            val screenHeight = ScreenUtils.getAppScreenHeight()
                            if (mLastRawY < screenHeight / 7f) {
                                this.animate()
                                    .setDuration(500)
                                    .x((mRootMeasuredWidth - this.width).toFloat())
                                    .y(screenHeight / 7f)
                                    .start()
                            }else if(mLastRawY > screenHeight / 7f * 6){
                                this.animate()
                                    .setDuration(500)
                                    .x((mRootMeasuredWidth - this.width).toFloat())
                                    .y(screenHeight / 7f * 6)
                                    .start()
                            } else {
                                this.animate()
                                    .setDuration(500)
                                    .x((mRootMeasuredWidth - this.width).toFloat())
                                    .start()
                            }
                        }

                    }
                }
            }
        }
        return if (!isDrug) {
            super.onTouchEvent(ev)
        } else {
            // After a drag, super is skipped and the pressed state cleared, so no click follows.
            isPressed = false
            isDrug
        }
    }


    /**
     * Reached through the throttled listener, at most once per 800 ms.
     */
    open fun onClick() {
        //to be  overrode
    }

    /**
     * Receives every touch event before drag handling, including moves outside the parent.
     */
    open fun onEvent(ev: MotionEvent) {
        //to be  overrode
    }

    /**
     * Called on every up or cancel, whether or not the gesture was a drag.
     */
    open fun onEventCancel() {
        //to be  overrode
    }

}
