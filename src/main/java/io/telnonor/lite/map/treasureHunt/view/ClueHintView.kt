/*
 * Shows a clue card that reveals itself in three chained animation stages, acting as its own
 * LifecycleOwner so it can start them from a coroutine. setHint fills in the clue text, reports it
 * through THAnalyzeUtils and calls showAnim one second later. showAnim collapses the card into a
 * narrow strip below its place and starts firstAnim. The end of firstAnim starts secondAnim, and
 * the end of secondAnim's text fade starts lastAnim. Every stage stores its animators in fields,
 * so that detaching from the window can cancel them through stopAnim and also cancel the pending
 * coroutine by destroying the lifecycle.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.modules.map.databinding.ViewClueHintBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.widget.lib.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClueHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), LifecycleOwner {

    private lateinit var lifecycleRegistry: LifecycleRegistry

    private lateinit var binding: ViewClueHintBinding

    /**
     * Read once at construction and used only for the start offset in showAnim.
     */
    private val screenHeight = ScreenUtils.getScreenHeight()

    /**
     * Each stage keeps its animators in these fields so that stopAnim can cancel them. A stage
     * that runs again replaces them.
     */
    private var firstSet: AnimatorSet? = null

    private var widthAnimator: ValueAnimator? = null
    private var roundAnimator: ValueAnimator? = null

    private var imgAlphaAnim: AnimatorSet? = null
    private var txtAlphaAnim: AnimatorSet? = null
    private var lastSet: AnimatorSet? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewClueHintBinding.inflate(inflater, this)
        initLifecycle()
        initUI()
    }

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // After ON_DESTROY the old registry and its lifecycleScope are finished, so a fresh
        // registry lets the view run setHint again if it is attached again.
        initLifecycle()
        stopAnim()
    }

    private fun initUI() {
        val hintTxt = "treasure_hunting_clue_8".i18n()
        val hintTf = context.resources.getFont(R.font.poppins_semibold)
        binding.tvHint.text = " $hintTxt "
        binding.tvHint.setStrokeTypeface(hintTf, null)
        binding.tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    /**
     * The label is the formatted clue number followed by the clue value. The one-second delay runs
     * on lifecycleScope, so if the view detaches first, the reveal never starts.
     */
    fun setHint(item: CoinData) {
        binding.tvClue.text =
            "treasure_hunting_clue_11".i18nArgs(item.getClueNoValue()) + item.getClueValue()
        THAnalyzeUtils .showClue(item)
        lifecycleScope.launch {
            delay(1000)
            showAnim()
        }
    }

    private fun showAnim() {
        var oldWidth = 0
        // post defers the work until after layout, so it.width and it.bottom are measured values.
        // The full width is captured before setLayoutWidth shrinks the card, and secondAnim later
        // uses it as the target width.
        binding.llLayout.let {
            it.post {
                if (oldWidth == 0) {
                    oldWidth = it.width
                }
                // Starting offset. For example, with screenHeight 2000, bottom 500 and
                // 100f.getDp() at 300, the result is 2000 - 920 - 500 - 300 = 280, so the card
                // starts 280 px below its place.
                val transY = screenHeight - screenHeight * 0.46 - it.bottom - 100f.getDp()
                it.translationY = transY.toFloat()
                setLayoutWidth(15f.getToPX())
                it.setRoundRect(4f.getDp())
                it.alpha = 0f
                it.rotation = -360f
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                firstAnim(it, it.translationY, oldWidth)
            }
            // These lines run at once, outside post, so the hint is hidden before the card
            // appears. lastAnim animates from these same values.
            binding.tvHint.translationY = 20f.getDp()
            binding.tvHint.alpha = 0f
        }
    }

    /**
     * Reassigning layoutParams makes the new width take effect. The cast requires llLayout to
     * carry RelativeLayout params.
     */
    private fun setLayoutWidth(width: Int) {
        val lp = binding.llLayout.layoutParams as LayoutParams
        lp.width = width
        binding.llLayout.layoutParams = lp
    }

    /**
     * Translation to 0, fade-in and a full turn all play together for 400 ms with acceleration.
     * Only the end callback chains on, and it carries the captured width into secondAnim.
     */
    private fun firstAnim(view: View, transValue: Float, oldWidth: Int) {
        firstSet = AnimatorSet()
        val translation = ObjectAnimator.ofFloat(
            view,
            "translationY",
            transValue,
            0f
        )
        val rotation = ObjectAnimator.ofFloat(
            view,
            "rotation",
            -360f,
            0f
        )
        val alpha = ObjectAnimator.ofFloat(
            view,
            "alpha",
            0f,
            1f
        )
        firstSet?.play(translation)?.with(alpha)?.with(rotation)
        firstSet?.duration = 400
        firstSet?.interpolator = AccelerateInterpolator()
        firstSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                secondAnim(oldWidth)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        firstSet?.start()
    }

    /**
     * The width grows from 15 to the captured width, the corners grow from 4 to 10 dp, and the
     * image and text fade in, all for 300 ms at the same time. Only the text fade has a listener,
     * so lastAnim is triggered once.
     */
    private fun secondAnim(oldWidth: Int) {
        widthAnimator = ValueAnimator.ofInt(15f.getToPX(), oldWidth)
        widthAnimator?.duration = 300
        widthAnimator?.addUpdateListener {
            val width = it.animatedValue as Int
            setLayoutWidth(width)
        }

        roundAnimator = ValueAnimator.ofFloat(4f.getDp(), 10f.getDp())
        roundAnimator?.duration = 300
        roundAnimator?.addUpdateListener {
            val value = it.animatedValue as Float
            binding.llLayout.setRoundRect(value)
        }

        imgAlphaAnim = alphaAnim(binding.ivClue)
        txtAlphaAnim = alphaAnim(binding.tvClue)
        txtAlphaAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.tvClue.maxLines = 20
                lastAnim()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        widthAnimator?.start()
        roundAnimator?.start()
        imgAlphaAnim?.start()
        txtAlphaAnim?.start()
    }

    /**
     * Returns a 300 ms fade-in set that has not been started; the caller starts it.
     */
    private fun alphaAnim(view: View): AnimatorSet {
        val set = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(
            view,
            "alpha",
            0f,
            1f
        )
        set.setDuration(300)
        set.play(alpha)
        return set
    }

    /**
     * The hint rises 20 dp and fades in over 500 ms after a 100 ms delay. This set has no
     * listener, so the chain ends here.
     */
    private fun lastAnim() {
        if (binding.tvHint.visibility != View.VISIBLE) binding.tvHint.visibility = View.VISIBLE
        lastSet = AnimatorSet()
        val translation = ObjectAnimator.ofFloat(
            binding.tvHint,
            "translationY",
            20f.getDp(),
            0f
        )
        val alpha = ObjectAnimator.ofFloat(
            binding.tvHint,
            "alpha",
            0f,
            1f
        )
        lastSet?.duration = 500
        lastSet?.play(translation)?.with(alpha)
        lastSet?.startDelay = 100
        lastSet?.start()
    }

    /**
     * Listeners are removed before cancel because cancelling an AnimatorSet also reports
     * onAnimationEnd, which would otherwise start the next stage after detach.
     */
    private fun stopAnim() {
        firstSet?.removeAllListeners()
        firstSet?.cancel()
        firstSet = null

        widthAnimator?.removeAllListeners()
        widthAnimator?.cancel()
        widthAnimator = null

        roundAnimator?.removeAllListeners()
        roundAnimator?.cancel()
        roundAnimator = null

        imgAlphaAnim?.removeAllListeners()
        imgAlphaAnim?.cancel()
        imgAlphaAnim = null

        txtAlphaAnim?.removeAllListeners()
        txtAlphaAnim?.cancel()
        txtAlphaAnim = null

        lastSet?.removeAllListeners()
        lastSet?.cancel()
        lastSet = null
    }
}
