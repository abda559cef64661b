/*
 * A press-and-drag voice recording control: a touch listener on the bubble, or touches forwarded
 * through updateTouch, drive handleTouch, which drags the bubble and reports VOICE_RECORDING,
 * VOICE_RECORD_END or VOICE_RECORD_CANCEL to the single registered listener. During a drag,
 * dragStatus reads the bubble's position to decide the lock and cancel zones. Releasing in the
 * lock zone switches to a hands-free mode where sendBtn ends the recording. onVisibilityChanged
 * records the resting geometry on the first show and resets the UI on every hide.
 * transferRecordData shows elapsed seconds and scales the bubble by loudness.
 */
package io.cybezo.ui.im.audio

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlin.math.abs

class VoiceRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Status codes passed to recordStatusListener; the view only reports them and never starts
         * or stops recording itself.
         */
        const val VOICE_RECORDING = 0
        const val VOICE_RECORD_END = 1
        const val VOICE_RECORD_CANCEL = 2
    }

    private var vibrate = false
    /**
     * False while a press-and-drag is in progress; updateClick(false) sets tap mode, and fontLay's
     * cancel click is ignored in long-press mode unless locked.
     */
    var isLongClick = false
    private var downX = 0f
    private var downY = 0f
    /**
     * Sum of per-move leftward deltas since ACTION_DOWN, so a finger moving left makes it
     * positive; it is reset on each down and used as the return distance in backToTheStart.
     */
    private var horizontalTotalVa = 0
    private val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
    private var pagingSlop = viewConfiguration.scaledTouchSlop
    private var verticalTotalVa = 0
    private var scrollingVertical = false
    /**
     * Set by dragStatus when the bubble reaches the very top (y at most forceLockedArea);
     * updateTouch then locks without waiting for the finger to lift.
     */
    private var forceLocked = false
    private var locked = false
    private var isShowSticker = false
    private var isCancel = false
    private var originalX = 0f
    /**
     * Resting y of the bubble, captured once after the first show; backToTheStart animates y back
     * to it, and a positive value stops the capture from running again.
     */
    private var resetEndY = 0f
    private var resetStartY = 0f
    private var rotianVa = 0f
    /**
     * Once set by a forced lock, updateTouch ignores all events until the view is hidden.
     */
    private var blockDrag = false
    private var forceLockedArea = 1.dp
    /**
     * Starts as a distance but is rewritten in onVisibilityChanged into an absolute y threshold,
     * e.g. resting y 600px minus 210px (70dp at 3x) gives 390, so dragging up to y ≤ 390 locks.
     */
    private var lockedArea = 70.dp
    /**
     * Compared against the bubble's x, so dragging the bubble within 70dp of the parent's left
     * edge arms cancel.
     */
    private var cancelArea = 70.dp
    /**
     * Downward shift applied to the bubble on ACTION_DOWN and added to the horizontal return
     * distance on release.
     */
    private val offset = 40.dp

    // status
    private var recordStatusListener: ((Int) -> Unit)? = null

    // animate
    private var lottieAnimationView: LottieAnimationView? = null

    // countDown
    private var hintTxt: TextView? = null
    private var timeTxt: TextView? = null
    private var measureTxt: TextView? = null
    private var countDownTxt: UTTextView? = null

    // 记录宽度，复位还原到最初的宽度
    private var slideWid: Int = 0
    /**
     * Hint width for locked or tap mode, captured with slideWid after the first show; zero until
     * then, which the width-restoring branches check.
     */
    private var measureWid: Int = 0

    // lock
    private var lockedAnimate: LottieAnimationView? = null
    lateinit var voiceLayout: ConstraintLayout
    /**
     * Captured bubble size; not read anywhere else in this class.
     */
    private var wd = 0
    private var hei = 0

    // send
    private var sendBtn: ImageView? = null
    private var sendIm: ImageView? = null

    // cancel
    private var cancelArrow: ImageView? = null

    // finger hint
    private var fingerTxt: UTTextView? = null
    private var fingerShowEnd = false

    private var sendTxt: UTTextView? = null

    private var fontLay: LinearLayout? = null

    private var dragTouchListener: OnTouchListener? = null

    init {
        // Inflating into this and disabling child clipping lets the bubble be dragged and scaled
        // beyond its own bounds without being cut off.
        LayoutInflater.from(context).inflate(R.layout.voice_record_lay, this)
        clipChildren = false
        lottieAnimationView = findViewById(R.id.animateView)
        lockedAnimate = findViewById(R.id.lockedIm)
        hintTxt = findViewById(R.id.hintTxt)
        timeTxt = findViewById(R.id.voiceTimeTxt)
        measureTxt = findViewById(R.id.mesureTxt)
        countDownTxt = findViewById(R.id.countdownTxt)
        voiceLayout = findViewById(R.id.animateViewLay)
        sendIm = findViewById(R.id.voiceOrSendIm)
        sendBtn = findViewById(R.id.sendBtn)
        cancelArrow = findViewById(R.id.cancelArrow)
        fontLay = findViewById(R.id.fontLay)
        fingerTxt = findViewById(R.id.fingerHintTxt)
        sendTxt = findViewById(R.id.sendHintTxt)
        lottieAnimationView?.repeatCount = LottieDrawable.INFINITE

        // Starts the looping animation after a short delay instead of during construction.
        lottieAnimationView?.postDelayed({
            lottieAnimationView?.playAnimation()
        }, 300)

        // Consumes every event so the bubble receives the whole gesture; it is installed in
        // onAttachedToWindow and removed once recording locks.
        dragTouchListener = OnTouchListener { _, event ->
            handleTouch(event)
            true
        }
    }

    fun addRecordStatusListener(recordStatusListener: ((Int) -> Unit)?) {
        this.recordStatusListener = recordStatusListener
    }

    /**
     * On show the geometry is read 300ms later so layout has finished; on hide every per-recording
     * flag and text is restored so the next recording starts in drag mode.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (visibility == VISIBLE) {
            fingerShowEnd = false
            // Geometry is captured only once; without this guard lockedArea would be subtracted
            // from the bubble's y again on each show.
            if (resetEndY > 0f)
                return
            voiceLayout.postDelayed({
                originalX = voiceLayout.x
                resetEndY = voiceLayout.y
                lockedArea = (voiceLayout.y - lockedArea).toInt()
                wd = voiceLayout.width
                hei = voiceLayout.height
                measureWid = measureTxt?.width ?: 0
                slideWid = hintTxt?.width ?: 0
                Log.e("VoiceRecordView", "yyyx-> ${voiceLayout.y} $measureWid $slideWid")
            }, 300)
        } else {
            sendIm?.setPadding(0, 0, 0, 0)
            fingerTxt?.handler?.removeCallbacks(delayRunnable)
            fingerTxt?.text = i18n("im_audio_send")
            timeTxt?.text = "00"
            hintTxt?.setTextColor(Color.parseColor("#FFFFFF"))
            cancelArrow?.visibility = VISIBLE
            hintTxt?.text = i18n("im_audio_cancel")
            locked = false
            forceLocked = false
            blockDrag = false
            lockedAnimate?.frame = 1
            lockedAnimate?.visibility = INVISIBLE
            countDownTxt?.visibility = GONE
            sendTxt?.visibility = INVISIBLE
            // Restores the drag-mode hint width that locked or tap mode replaced, but only after
            // it has been measured.
            if (slideWid > 0) {
                val layoutParams = hintTxt?.layoutParams
                layoutParams?.width = slideWid
                hintTxt?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Tap mode (false) skips dragging: the bubble's touch listener is removed, recording is
     * reported started, and the send button finishes it; true only stores the flag.
     */
    fun updateClick(isLongClick: Boolean) {
        this.isLongClick = isLongClick
        Log.e("VoiceRecordView", "clickType-> $isLongClick")
        if (!isLongClick) {
            if (measureWid > 0) {
                val layoutParams = hintTxt?.layoutParams
                layoutParams?.width = measureWid
                hintTxt?.layoutParams = layoutParams
            }
            recordStatusListener?.invoke(VOICE_RECORDING)
            voiceLayout.setOnTouchListener(null)
            hintTxt?.setTextColor(Color.parseColor("#A280FF"))
            hintTxt?.text = i18n("common_cancel_button")
            cancelArrow?.visibility = GONE
            fingerTxt?.visibility = VISIBLE
            fingerTxt?.text = i18n("im_audio_ing")
            sendTxt?.visibility = VISIBLE
            sendIm?.setImageResource(R.mipmap.ic_im_voice_send)
            sendBtn?.setOnClickListener {
                recordStatusListener?.invoke(VOICE_RECORD_END)
            }
        }
    }

    /**
     * Pads seconds to two digits, e.g. 7 → "07"; above 50 seconds it shows the remaining count
     * from 60, e.g. 55 → "5".
     */
    fun transferRecordData(audioData: AudioRecordeView.AudioEntity) {
        val s = if (audioData.time >= 10) audioData.time.toString() else "0${audioData.time}"
        timeTxt?.text = s
        if (audioData.time > 50) {
            countDownTxt?.visibility = VISIBLE
            countDownTxt?.text = (60 - audioData.time).toString()
        }
        val originSize = 1f
        // Maps the level onto a scale of 1 and up, capped at 1.3, e.g. db 3277 → about 1.1 and db
        // 16384 → 1.5, clamped to 1.3; the 90ms animation smooths the jumps between updates.
        var size = audioData.db / 32768f + originSize
        if (size > 1.3f)
            size = 1.3f
        voiceLayout.animate()
            .scaleX(size)
            .scaleY(size)
            .setInterpolator(FastOutLinearInInterpolator())
            .setDuration(90)
            .start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addTouch()
    }

    fun setShowSticker(isShowSticker: Boolean) {
        this.isShowSticker = isShowSticker
    }

    private fun handleTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                Log.e("VoiceRecordView", "ACTION_DOWN ${event.rawX} ${event.rawY}")
                scrollingVertical = false
                horizontalTotalVa = 0
                downX = event.rawX
                downY = event.rawY
                // The navigation bar height is taken off the downward shift only when neither the
                // keyboard nor the sticker panel is open; e.g. 120px offset minus a 130px bar
                // moves the bubble up 10px.
                val offsetSoftBar = if (KeyboardUtils.isSoftShowing(ActivityUtils.getTopActivity()) || isShowSticker) 0 else ImmersionBar.getNavigationBarHeight(
                    context
                )
                sendIm?.setPadding(0, 20.dp, 0, 0)
                voiceLayout.y += (offset - offsetSoftBar)
                voiceLayout.x += 0
                recordStatusListener?.invoke(VOICE_RECORDING)
                fingerTxt?.visibility = VISIBLE
                // If the finger hint is still showing after five seconds, delayRunnable hides it
                // for the rest of this recording.
                fingerTxt?.postDelayed(delayRunnable, 5000)
            }
            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from the previous event, not the initial press, because
                // downX and downY are overwritten on each move; positive values mean left or up.
                val offX = (downX - event.rawX).toInt()
                val offY = (downY - event.rawY).toInt()
                moveView(offX, offY)
                horizontalTotalVa += offX
                verticalTotalVa += offY
                dragStatus(offX, offY)
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                // Cancel takes priority over lock, because dragStatus sets both flags from the
                // last move and the bubble may be in both zones.
                if (isCancel) {
                    isCancel = false
                    recordStatusListener?.invoke(VOICE_RECORD_CANCEL)
                } else if (locked) {
                    Analyze.event("voice_lock")
                    sendTxt?.visibility = VISIBLE
                    fingerTxt?.visibility = VISIBLE
                    fingerTxt?.text = i18n("im_audio_ing")
                    fingerTxt?.handler?.removeCallbacks(delayRunnable)
                    cancelArrow?.visibility = GONE
                    lockedAnimate?.visibility = VISIBLE
                    lockedAnimate?.postDelayed({
                        lockedAnimate?.visibility = INVISIBLE
                    }, 2000)
                    lockedAnimate?.playAnimation()
                    // Locked mode stops dragging and turns the bubble into a send button, so the
                    // recording continues after the finger lifts until sendBtn is clicked.
                    voiceLayout.setOnTouchListener(null)
                    changeHintWid(true)
                    sendIm?.setImageResource(R.mipmap.ic_im_voice_send)
                    sendBtn?.setOnClickListener {
                        recordStatusListener?.invoke(VOICE_RECORD_END)
                    }
                } else {
                    recordStatusListener?.invoke(VOICE_RECORD_END)
                }
                // The offset is added only for the return animation and then removed; the bubble
                // moves right by the accumulated leftward drag plus offset while y animates back
                // to resetEndY.
                horizontalTotalVa += offset
                backToTheStart(horizontalTotalVa, voiceLayout.y.toInt())
                horizontalTotalVa -= offset
                // Runs right after the animation starts, so the x update listener overwrites this
                // value from its next frame until onAnimationEnd sets originalX again.
                voiceLayout.x = originalX
            }
            // A system-cancelled gesture always reports cancel, whatever zone the bubble was in.
            MotionEvent.ACTION_CANCEL -> {
                isCancel = false
                locked = false
                lockedAnimate?.visibility = INVISIBLE
                fingerTxt?.handler?.removeCallbacks(delayRunnable)
                recordStatusListener?.invoke(VOICE_RECORD_CANCEL)
                horizontalTotalVa += offset
                backToTheStart(horizontalTotalVa, voiceLayout.y.toInt())
                horizontalTotalVa -= offset
                voiceLayout.x = originalX
            }
        }
    }

    private fun addTouch() {
        voiceLayout.setOnTouchListener(dragTouchListener)
        // Tapping the text area cancels a recording only in tap mode or once locked; during a live
        // drag the tap is ignored.
        fontLay?.setOnClickListener {
            if (isLongClick && !locked) {
                return@setOnClickListener
            }
            locked = false
            lockedAnimate?.frame = 1
            lockedAnimate?.visibility = INVISIBLE
            recordStatusListener?.invoke(VOICE_RECORD_CANCEL)
        }
    }

    /**
     * Entry point for touches forwarded from outside. After a forced lock it runs the locked-mode
     * setup once and then blocks every later event until the view is hidden.
     */
    fun updateTouch(event: MotionEvent) {
        if (blockDrag) {
            return
        }
        if (forceLocked) {
            blockDrag = true
            Analyze.event("voice_lock")
            sendTxt?.visibility = VISIBLE
            fingerTxt?.visibility = VISIBLE
            fingerTxt?.text = i18n("im_audio_ing")
            fingerTxt?.handler?.removeCallbacks(delayRunnable)
            cancelArrow?.visibility = GONE
            lockedAnimate?.visibility = VISIBLE
            lockedAnimate?.postDelayed({
                lockedAnimate?.visibility = INVISIBLE
            }, 2000)
            lockedAnimate?.playAnimation()
            voiceLayout.setOnTouchListener(null)
            changeHintWid(true)
            sendIm?.setImageResource(R.mipmap.ic_im_voice_send)
            sendBtn?.setOnClickListener {
                recordStatusListener?.invoke(VOICE_RECORD_END)
            }
            horizontalTotalVa += offset
            backToTheStart(horizontalTotalVa, voiceLayout.y.toInt())
            horizontalTotalVa -= offset
            voiceLayout.x = originalX
        } else {
            sendIm?.setImageResource(R.mipmap.ic_im_voice_ing)
            handleTouch(event)
        }
    }

    /**
     * Checks visibility because the callback can fire after the view was hidden and reset.
     */
    private val delayRunnable = Runnable {
        if (visibility == VISIBLE) {
            fingerShowEnd = true
            fingerTxt?.visibility = GONE
        }
    }

    private fun dragStatus(mX: Int, mY: Int) {
        // Both zones are recomputed on each move from the bubble's current y, so moving back down
        // clears the lock before release.
        forceLocked = voiceLayout.y <= forceLockedArea
        locked = voiceLayout.y <= lockedArea
        if (locked) {
            try {
                fingerTxt?.visibility = VISIBLE
                fingerTxt?.text = i18n("im_audio_lock")
                // Vibrates once per entry into the lock zone; the flag is cleared when the bubble
                // leaves it, so re-entering vibrates again.
                if (!vibrate) {
                    context.vibrate(80)
                    vibrate = true
                }
            } catch (e: Exception) {
                Log.e("VoiceRecordView", "vibrator error")
            }
            lockedAnimate?.visibility = VISIBLE
        } else {
            if (!fingerShowEnd) {
                fingerTxt?.text = i18n("im_audio_send")
                fingerTxt?.visibility = VISIBLE
            } else {
                fingerTxt?.visibility = INVISIBLE
            }
            vibrate = false
            lockedAnimate?.visibility = INVISIBLE
        }
        // In the cancel zone the hint is hidden even if the lock text was just shown; otherwise
        // the send hint is restored unless locked or already timed out.
        isCancel = voiceLayout.x <= cancelArea
        if (isCancel) {
            fingerTxt?.visibility = GONE
        } else {
            if (!locked) {
                if (!fingerShowEnd) {
                    fingerTxt?.text = i18n("im_audio_send")
                    fingerTxt?.visibility = VISIBLE
                } else {
                    fingerTxt?.visibility = INVISIBLE
                }
            }
        }
    }

    private fun ifMoveHorizontal(offsetX: Int): Boolean {
        return abs(offsetX) > pagingSlop
    }

    private fun ifMoveVertical(offsetY: Int): Boolean {
        return abs(offsetY) > pagingSlop
    }

    /**
     * The bubble follows the finger horizontally without limit, but vertical moves apply only
     * while y is not negative, so once it passes above zero further vertical drag is ignored.
     */
    private fun moveView(mX: Int, mY: Int) {
        val mTotalX = voiceLayout.x
        val mTotalY = voiceLayout.y
        voiceLayout.x = (mTotalX - mX)
        if (voiceLayout.y >= 0)
            voiceLayout.y = (mTotalY - mY)
    }

    /**
     * mTotalX is a relative distance added to the current x, while y animates to the absolute
     * resetEndY; both run together for 300ms.
     */
    private fun backToTheStart(mTotalX: Int, mTotalY: Int) {
        val translateX = ValueAnimator.ofFloat(voiceLayout.x, voiceLayout.x + mTotalX)
        translateX.duration = 300
        translateX.interpolator = DecelerateInterpolator()
        resetStartY = voiceLayout.y
        translateX.addUpdateListener {
            val value = it.animatedValue as Float
            voiceLayout.x = value
        }
        translateX.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                voiceLayout.x = originalX
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        val translateXY = ValueAnimator.ofFloat(voiceLayout.y, resetEndY)
        translateXY.duration = 300
        translateXY.interpolator = DecelerateInterpolator()
        translateXY.addUpdateListener {
            val value = it.animatedValue as Float
            voiceLayout.y = value
        }
        val animSet = AnimatorSet()
            .apply {
                playTogether(translateX, translateXY)
            }
        animSet.start()
    }

    /**
     * In the shown code this is only called with true, which animates the hint to measureWid;
     * while the width changes the text is blanked and faded out, then the cancel label fades back
     * in.
     */
    private fun changeHintWid(isCancel: Boolean) {
        val animator = if (isCancel) ValueAnimator.ofInt(
            hintTxt?.width ?: 0,
            measureWid
        ) else ValueAnimator.ofInt(hintTxt?.width ?: 0, slideWid)
        hintTxt?.text = ""
        animator.duration = 300
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val curValue = animator.animatedValue as Int
                val layoutParams = hintTxt?.layoutParams
                layoutParams?.width = curValue
                hintTxt?.layoutParams = layoutParams
                hintTxt?.alpha = 1 - animator.animatedFraction
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                hintTxt?.setTextColor(Color.parseColor("#A280FF"))
                hintTxt?.text = i18n("common_cancel_button")
                hintTxt?.animate()?.alpha(1f)?.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

}
