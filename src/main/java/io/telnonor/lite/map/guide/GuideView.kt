package io.telnonor.lite.map.guide

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng

/**
 * The first-run guide over the main map. It leads through the steps of GuideType with the robot
 * friend: touch the map to find the friend (START), the camera moves there (TOUCH), tap the
 * friend's marker (ZOOM_IN), send an emoji (EMOJI), then the input (END). Each gesture is passed
 * to the GuideListener, which does the real work on the map.
 */
class GuideView(context: Context) : FrameLayout(context) {

    private var listener: GuideListener? = null
    private var step = GuideType.DEFAULT
    private var robotUser: FriendLocationInfoResult? = null
    private var isOneMore = false
    private var touchAnim: ValueAnimator? = null

    /** A pulsing dot that shows where to touch. */
    private val angelTouchImg = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
        }
        alpha = 0.8f
        visibility = View.GONE
    }

    private val clickView = GuideClickView(context).apply {
        setListener(object : GuideClickListener {
            override fun onClick() = onGuideClick(false)
            override fun onLongClick() = onGuideClick(true)
            override fun onCancel() {
                if (step == GuideType.EMOJI) listener?.onGuideCancelEmoji()
            }
        })
    }

    init {
        setBackgroundColor(Color.parseColor("#99000000"))
        addView(clickView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val dot = getDp(48)
        addView(angelTouchImg, LayoutParams(dot, dot, Gravity.CENTER))
    }

    fun setListener(listener: GuideListener?) {
        this.listener = listener
    }

    /** Starts the guide from its first step with the robot friend [robotUser]. */
    fun start(robotUser: FriendLocationInfoResult) {
        this.robotUser = robotUser
        isOneMore = false
        changeStep(GuideType.START)
    }

    /** Plays the guide again from the marker step, the friend already on screen. */
    fun oneMore(robotUser: FriendLocationInfoResult) {
        this.robotUser = robotUser
        isOneMore = true
        changeStep(GuideType.ZOOM_IN)
    }

    private fun changeStep(type: GuideType) {
        step = type
        // The overlay lets touches through while the camera moves to the friend.
        clickView.visibility = if (type == GuideType.TOUCH) View.GONE else View.VISIBLE
    }

    private fun onGuideClick(isLongClick: Boolean) {
        when (step) {
            GuideType.START -> {
                changeStep(GuideType.TOUCH)
                listener?.onGuideStartTouch()
            }
            GuideType.ZOOM_IN -> {
                changeStep(GuideType.EMOJI)
                listener?.onGuideClickMarker()
            }
            GuideType.EMOJI -> {
                listener?.onGuideClickEmoji(isLongClick)
                if (!isLongClick) changeStep(GuideType.END)
            }
            GuideType.END -> {
                step = GuideType.DEFAULT
                listener?.onGuideClickInput()
                listener?.onGuideExist(!isOneMore)
            }
            else -> Unit
        }
    }

    /** The camera reached the friend: the next step asks for a tap on the marker. */
    fun onTouchEnd() {
        if (step == GuideType.TOUCH) changeStep(GuideType.ZOOM_IN)
    }

    /** The emoji panel has drawn [view]; the emoji step points the touch sign at it. */
    fun onFootstepRequestFinish(view: View) {
        if (step != GuideType.EMOJI) return
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val own = IntArray(2)
        getLocationInWindow(own)
        angelTouchImg.translationX = (location[0] - own[0] + view.width / 2 - width / 2).toFloat()
        angelTouchImg.translationY = (location[1] - own[1] + view.height / 2 - height / 2).toFloat()
        angelTouchImg.visibility = View.VISIBLE
    }

    /** Shows the touch sign while the camera moves from [from] to the friend at [to]. */
    fun showAngelTouchImg(from: LatAndLng, to: LatAndLng) {
        angelTouchImg.translationX = 0f
        angelTouchImg.translationY = 0f
        angelTouchImg.visibility = View.VISIBLE
        touchAnim?.cancel()
        touchAnim = ObjectAnimator.ofFloat(angelTouchImg, View.SCALE_X, 1f, 0.7f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { angelTouchImg.scaleY = angelTouchImg.scaleX }
            start()
        }
    }

    fun hideAngelTouchImg() {
        touchAnim?.cancel()
        touchAnim = null
        angelTouchImg.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideAngelTouchImg()
    }
}
