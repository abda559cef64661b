/*
 * Shows two square images stacked in a frame, and a vertical drag slides one out while the other
 * slides in, like a two-card carousel. Setup is posted to run after layout because both children
 * are sized to this view's height. onInterceptTouchEvent claims a vertical drag. onTouchEvent then
 * moves both children with the finger and, on release, either animates a full swap or snaps back.
 * viewList keeps the hidden view at index 0 and the shown one at index 1, and playerGuide plays
 * the same swap without touch, while taps on a child reach clickExecute with its type tag.
 */
package io.cybezo.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate
import kotlin.math.abs

class WhatUpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val IMAGE_VIEW = 0
        const val WHAT_UP_VIEW = 1
    }

    /**
     * Filled only by the posted setup in init; after that its two entries only trade places when a
     * swap animation ends.
     */
    val viewList = ArrayList<ImageView>()
    /**
     * Last pointer y seen in a drag; 0 means unset, so the first move of a gesture only records a
     * position.
     */
    private var oldEventY = 0F
    /**
     * Release threshold, 10% of the height: for a 200 px tall view a drag must leave the shown
     * image displaced by at least 20 px to complete a swap.
     */
    private var offsetY = 0F
    private lateinit var currentView: ImageView
    /**
     * Direction of the current drag, which picks the release branch in onTouchEvent.
     */
    private var isUp = false
    /**
     * Is 1 once init finishes; playerGuide repeats itself only while this is at most 1 and raises
     * it, so only its first call plays twice.
     */
    private var playerCount = 0
    /**
     * Set on the first nonzero move so the hidden view is placed above or below the frame once per
     * gesture.
     */
    private var haveBeenAdjusted = false
    /**
     * Set when a drag is claimed and cleared 220 ms after release, matching the settle animation,
     * so no new drag is intercepted mid-animation.
     */
    var isLock = false
    private var downY = 0F
    var clickExecute: ((Int) -> Unit)? = null
    private lateinit var imageView: ImageView
    private lateinit var whatUp: ImageView
    init {
        // Before layout height is 0, which would give zero-sized children, a zero threshold and no
        // off-screen position.
        post {
            imageView = generateImView(R.mipmap.ic_input_image, IMAGE_VIEW)
            whatUp = generateImView(R.mipmap.ic_what_up, WHAT_UP_VIEW)
            currentView = imageView
            // whatUp starts hidden at index 0 and is parked one height above the frame; imageView
            // starts shown at index 1.
            viewList.add(whatUp)
            viewList.add(imageView)
            addView(imageView)
            addView(whatUp)
            whatUp.y = -this.height.toFloat()
            offsetY = this.height * 0.1F
        }

        // Runs before the posted setup, so the guide's repeat counter starts at 1.
        playerCount++
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var isMove = false
        if (!isLock) {
            when(ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downY = ev.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // Positive when the finger moved up; only its magnitude decides whether the
                    // drag is vertical.
                    val offsetY = downY - ev.y
                    isMove = ifMoveVertical(offsetY.toInt())
                    if (isMove) {
                        // Re-basing downY avoids a jump in the first offset that onTouchEvent
                        // applies.
                        isLock = true
                        downY = ev.y
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
        // Returning true takes the rest of the gesture from the children, so later events arrive
        // in onTouchEvent.
        return isMove
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (oldEventY == 0F) oldEventY = ev.y
                val offY = ev.y - oldEventY
                // Dragging down parks the hidden view one height above, dragging up one height
                // below, so it enters from the side the finger pulls from.
                if (!haveBeenAdjusted && offY != 0F) {
                    if (offY > 0) {
                        viewList[0].y = -this.height.toFloat()
                        isUp = false
                    } else {
                        viewList[0].y = this.height.toFloat()
                        isUp = true
                    }
                    haveBeenAdjusted = true
                }
                // Both children move 1.2 times the finger travel, e.g. a 10 px move shifts each by
                // 12 px.
                whatUp.y = whatUp.y + offY * 1.2F
                imageView.y = imageView.y + offY * 1.2F
                oldEventY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isUp) {
//                    已经上滑
                    if (abs(viewList[1].y) >= offsetY) {
                        // Animates the distance travelled up to a full height; the hidden view
                        // stays one height below the shown one and reaches 0 as the shown one
                        // reaches -height.
                        val animator = ObjectAnimator.ofFloat(abs(viewList[1].y), this.height.toFloat()).apply {
                            duration = 220
                            interpolator = OvershootInterpolator()
                            addUpdateListener {
                                val prV = it.animatedValue as Float
                                viewList[0].y = this@WhatUpView.height - prV
                                viewList[1].y = -prV
                            }
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {
                                }

                                // The outgoing view is parked above the frame and the entries
                                // trade places, so index 1 is again the visible image for the next
                                // drag.
                                override fun onAnimationEnd(animation: Animator) {
                                    context.vibrate()
                                    val imageView = viewList[0]
                                    val whatUp = viewList[1]
                                    whatUp.y = -this@WhatUpView.height.toFloat()
                                    viewList[0] = whatUp
                                    viewList[1] = imageView
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationStart(animation: Animator) {
                                }

                            })
                            start()
                        }
                    } else {
                        // Too short: both views spring back, the hidden one staying one height
                        // below.
                        val animator = ObjectAnimator.ofFloat(viewList[1].y, 0F).apply {
                            duration = 220
                            interpolator = OvershootInterpolator()
                            addUpdateListener {
                                val prV = it.animatedValue as Float
                                viewList[0].y = this@WhatUpView.height + prV
                                viewList[1].y = prV
                            }
                            start()
                        }
                    }
                } else {
                    // Only a downward displacement of at least the threshold completes the swap.
                    if (viewList[1].y >= offsetY) {
                        val animator = ObjectAnimator.ofFloat(viewList[1].y, this.height.toFloat()).apply {
                            duration = 220
                            interpolator = OvershootInterpolator()
                            addUpdateListener {
                                val prV = it.animatedValue as Float
                                // The hidden view trails one height above the shown one and
                                // reaches 0 as the shown one reaches the height.
                                viewList[0].y = -(this@WhatUpView.height - prV)
                                viewList[1].y = prV
                            }
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    context.vibrate()
                                    val imageView = viewList[0]
                                    val whatUp = viewList[1]
                                    whatUp.y = -this@WhatUpView.height.toFloat()
                                    viewList[0] = whatUp
                                    viewList[1] = imageView
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationStart(animation: Animator) {
                                }

                            })
                            start()
                        }
                    } else {
                        val animator = ObjectAnimator.ofFloat(viewList[1].y, 0F).apply {
                            duration = 220
                            interpolator = OvershootInterpolator()
                            addUpdateListener {
                                val prV = it.animatedValue as Float
                                viewList[0].y = -(this@WhatUpView.height - prV)
                                viewList[1].y = prV
                            }
                            start()
                        }
                    }
                }
                // Clears per-gesture state so the next drag re-chooses its direction.
                oldEventY = 0F
                haveBeenAdjusted = false
                postDelayed({
                    isLock = false
                }, 220)
            }
        }
        return true
    }

    private fun ifMoveVertical(offset: Int): Boolean {
        // More than 8 px either way counts as a vertical drag.
        return abs(offset) > 8
    }

    /**
     * Plays the downward swap for 300 ms without threshold or vibration, posted so it runs after
     * layout.
     */
    fun playerGuide() {
        post {
            val animator = ObjectAnimator.ofFloat(viewList[1].y, this.height.toFloat()).apply {
                duration = 300
                addUpdateListener {
                    val prV = it.animatedValue as Float
                    viewList[0].y = -(this@WhatUpView.height - prV)
                    viewList[1].y = prV
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        val imageView = viewList[0]
                        val whatUp = viewList[1]
                        whatUp.y = -this@WhatUpView.height.toFloat()
                        viewList[0] = whatUp
                        viewList[1] = imageView
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
                start()
            }
            // With playerCount at 1 a second swap follows 600 ms later, bringing the first image
            // back; that call sees 2 and stops.
            if (playerCount <= 1) {
                postDelayed({
                    playerCount++
                    playerGuide()
                }, 600)
            }
        }
    }

    private fun generateImView(imId: Int, type: Int): ImageView {
        return ImageView(context).apply {
            // A square the frame's height, which is why children are made only from the posted
            // setup.
            val params = FrameLayout.LayoutParams(this@WhatUpView.height, this@WhatUpView.height)
            setImageResource(imId)
            layoutParams = params
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            tag = type
            forbidSimulateClick()
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // ignore repeated clicks within 800 ms
                    val time = System.currentTimeMillis()
                    // tag holds IMAGE_VIEW or WHAT_UP_VIEW, so the callback learns which image was
                    // tapped.
                    if (time - this@apply.lastClickTime > 800 || this@apply is Checkable) {
                        this@apply.lastClickTime = time
                        clickExecute?.invoke(this@apply.tag as Int)
                    }
                }
            })
        }
    }

    /**
     * The property is only set by the posted setup, so this must not be called before it has run.
     */
    fun getWhatUpView(): ImageView {
        return whatUp
    }
}
