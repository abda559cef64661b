/*
 * Shows announcement titles one at a time in a ViewFlipper, sliding each new title in from the
 * bottom while the old one leaves at the top. The view acts as its own LifecycleOwner: it moves to
 * ON_CREATE when attached and ON_DESTROY when detached. The coroutine that advances the flipper
 * runs in that lifecycle's scope. startFlipper rebuilds the title views and starts the loop only
 * for two or more titles. Detaching cancels the loop, clears the views and installs a fresh
 * registry for the next attach.
 */
package io.telnonor.lite.map.footstep.view.marquee

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MarqueeTextviewLayoutBinding
import io.cybezo.view.StrokeTextView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MarqueeStrokeTextView : FrameLayout, LifecycleOwner {
    /**
     * This holds the running flip loop, or null when none is running. It is cancelled before a new
     * loop starts, so only one loop advances the flipper at a time.
     */
    private var job: Job? = null
    lateinit var binding: MarqueeTextviewLayoutBinding
    private var marqueeTextViewClickListener: MarqueeTextViewClickListener? = null
    private var textArrays: List<Announce>? = null
    /**
     * A registry that has reached DESTROYED cannot return to CREATED, so it is replaced on every
     * detach. This gives a re-attached view a fresh lifecycleScope.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    constructor(context: Context) : super(context) {
        initUI()
    }


    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initUI()
    }

    private fun initUI() {
        binding = MarqueeTextviewLayoutBinding.inflate(LayoutInflater.from(context), this)
        initLifecycle()
        binding.viewFlipper.inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        binding.viewFlipper.outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
        // Auto-start is off because flipping is driven by flipperLoop, not by the flipper's own
        // timer.
        binding.viewFlipper.isAutoStart = false
    }

    private fun initLifecycle(){
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // The new registry must replace the destroyed one before the view is attached again.
        initLifecycle()
        releaseResources()
    }

    fun setListener(marqueeTextViewClickListener: MarqueeTextViewClickListener?) {
        this.marqueeTextViewClickListener = marqueeTextViewClickListener
    }

    fun startFlipper(textArrays: ArrayList<Announce>, duration: Int) {
        this.textArrays = textArrays
        // Old title views are removed before the empty check, so an empty list leaves the flipper
        // blank.
        binding.viewFlipper.removeAllViews()
        binding.viewFlipper.flipInterval = duration
        if (textArrays.isEmpty()) return
        textArrays.forEachIndexed { position, announce ->
            val view = LayoutInflater.from(context).inflate(R.layout.marquee_stroke_tv, null,false)
            // Only a StrokeTextView root gets the text, font, size and click handler; any other
            // root is added without them.
            if (view is StrokeTextView){
                val typeFace = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
                // Each title is padded with one space on each side.
                view.text = " " + announce.title + " "
                view.setStrokeTypeface(typeFace, null)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                view.setOnClickListener {
                    // Taps report the title's index in textArrays. A listener must be set before
                    // any title is tapped, because a null listener throws here.
                    marqueeTextViewClickListener!!.onClick(
                        it,
                        position
                    )
                }
            }
            binding.viewFlipper.addView(view)
        }
        // A single title never flips, so any loop left from an earlier call is cancelled instead.
        if (textArrays.size > 1){
            flipperLoop(duration)
        }else{
            job?.cancel()
            job = null
        }
    }

    private fun flipperLoop(duration: Int){
        job?.cancel()
        job = lifecycleScope.launch {
            // The first delay keeps the first title up for a full interval. With a duration of
            // 3000, the next titles appear at 3 s, 6 s and so on.
            delay(duration.toLong())
            // The loop ends only on cancellation. That comes from releaseResources, a new
            // startFlipper, or the lifecycle reaching DESTROYED. showNext wraps from the last
            // title back to the first.
            while (true) {
                binding.viewFlipper.showNext()
                delay(duration.toLong())
            }
        }
    }

    /**
     * This cancels the loop, stops any built-in flipping and removes all title views. startFlipper
     * must be called again to show titles.
     */
    fun releaseResources(){

        job?.cancel()
        job = null
        binding.viewFlipper.stopFlipping()
        binding.viewFlipper.removeAllViews()
    }
}
