/*
 * Shows a list of announcement titles one at a time in a ViewFlipper, sliding each in from the
 * bottom and out the top. startFlipper fills the flipper, and for two or more titles it starts a
 * coroutine that holds each title still, then scrolls it, then flips to the next. The view is its
 * own LifecycleOwner: attaching creates the lifecycle and detaching destroys it, which cancels the
 * loop and clears the children.
 */
package io.telnonor.lite.map.footstep.view.marquee

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MarqueeTextviewLayoutBinding
import io.telnonor.lite.utils.ex.setMarqueeText
import io.cybezo.utwidget.UTTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MarqueeTextView : FrameLayout, LifecycleOwner {

    private lateinit var lifecycleRegistry: LifecycleRegistry
    private lateinit var binding: MarqueeTextviewLayoutBinding
    /**
     * Handle of the running flip loop; it is cancelled before each new launch, for single-item
     * lists and on detach, so at most one loop runs.
     */
    private var job: Job? = null
    private var marqueeTextViewClickListener: MarqueeTextViewClickListener? = null
    /**
     * Kept so the loop can read the title of the shown child by index.
     */
    private var textArrays: List<Announce>? = null

    constructor(context: Context) : super(context) {
        initUI()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initUI()
    }

    private fun initUI() {
        binding = MarqueeTextviewLayoutBinding.inflate(LayoutInflater.from(context), this)
        initLifecycle()
        binding.viewFlipper.inAnimation =
            AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        binding.viewFlipper.outAnimation =
            AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
        // Flips come from the coroutine calling showNext, not from the flipper's own timer.
        binding.viewFlipper.setAutoStart(false)
    }

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Coroutines in lifecycleScope run from here until ON_DESTROY cancels that scope.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // A fresh registry gives a later attach a new lifecycle, and with it a new lifecycleScope,
        // instead of the destroyed one.
        initLifecycle()
        releaseResources()
    }

    fun setListener(marqueeTextViewClickListener: MarqueeTextViewClickListener?) {
        this.marqueeTextViewClickListener = marqueeTextViewClickListener
    }

    /**
     * Replaces all children with one item per announce; duration is the total time in ms each
     * title stays on screen.
     */
    fun startFlipper(textArrays: ArrayList<Announce>, duration: Int) {
        this.textArrays = textArrays
        binding.viewFlipper.removeAllViews()
        binding.viewFlipper.flipInterval = duration
        if (textArrays.isEmpty()) {
            return
        }
        textArrays.forEachIndexed { index, announce ->
            val view = LayoutInflater.from(context).inflate(R.layout.marquee_tv, null, false)
            if (view is UTTextView) {
                view.text = announce.title
                view.setOnClickListener {
                    // index is the announce's position in textArrays.
                    marqueeTextViewClickListener!!.onClick(it, index)
                }
            }
            binding.viewFlipper.addView(view)
        }
        if (textArrays.size > 1) {
            flipperLoop(duration)
        } else {
            // A single title never flips, so any loop left from an earlier list is stopped.
            job?.cancel()
            job = null
        }
    }

    private fun flipperLoop(duration: Int) {
        val space = 2000L
        job?.cancel()
        job = lifecycleScope.launch {
            // Show the plain text for [space] ms, then scroll it until the next flip.
            while (true) {
                // Children were added in list order, so displayedChild is also the index into
                // textArrays.
                val position = binding.viewFlipper.displayedChild
                val view = binding.viewFlipper.getChildAt(position)
                val title = textArrays?.get(position)?.title ?: ""
                resetTextView(view, title)
                delay(space)
                setMarquee(view, title)
                // For a duration of 5000, the title stays still for 2000 ms and scrolls for 3000
                // ms before the next child slides in; showNext wraps from the last child back to
                // the first.
                delay(duration - space)
                binding.viewFlipper.showNext()
            }
        }
    }

    private fun resetTextView(view: View, title: String) {
        if (view is TextView) {
            view.text = title
            // Clearing ellipsize and selection stops the marquee left from the previous pass, so
            // the title shows unscrolled.
            view.ellipsize = null
            view.isSingleLine = true
            view.isSelected = false
            view.isFocusable = false
            view.isFocusableInTouchMode = false
        }
    }

    private fun setMarquee(view: View, title: String) {
        if (view is TextView) {
            view.movementMethod = LinkMovementMethod.getInstance()
            view.setText(title, TextView.BufferType.SPANNABLE)
            view.setMarqueeText()
        }
    }

    /**
     * Runs on detach and removes every child, so startFlipper must be called again after
     * reattaching to show titles.
     */
    private fun releaseResources() {
        job?.cancel()
        job = null
        binding.viewFlipper.stopFlipping()
        binding.viewFlipper.removeAllViews()
    }
}
