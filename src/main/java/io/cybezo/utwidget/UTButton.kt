/*
 * A FrameLayout-based button that inflates content_btn, reads its XML attributes, and colours its
 * icon, text, background and progress bar by style and enabled state. A click set through
 * performClickWithAnimator runs startLoading, which squashes and fades the content and then hands
 * off to loadingBegin. loadingBegin chains three Lottie frame ranges, ending in a loop.
 * loadingFinish plays the tail of the loop, and restoreState puts the content back where
 * startLoading found it. The companion's bgBitmap and bgSize are shared by every instance.
 */
package io.cybezo.utwidget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView

import io.cybezo.utwidget.utils.getColor
import io.cybezo.utwidget.utils.toPX
import io.cybezo.widget.lib.R

import kotlin.math.abs

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UTButton @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr) {

    /**
     * The style constants are the int values read from the btn_style attribute; any other value
     * falls into updateView's primary branch.
     */
    companion object ButtonStyle {
        const val STYLE_PRIMARY: Int = 0
        const val STYLE_SECONDARY: Int = 1
        const val STYLE_WIREFRAME: Int = 2

        /**
         * Decoded by the first instance whose init finds it null; later instances reuse the same
         * bitmap.
         */
        var bgBitmap: Bitmap? = null

        /**
         * Height of the decoded bitmap taken from the decode options; startAnim uses it as the
         * travel limit on both axes.
         */
        var bgSize: Int = 0
    }

    private var bgAnimJob: Job? = null
    /**
     * Stops startAnim from launching a second coroutine while one was already started.
     */
    private var isAnimStarted: Boolean = false
    /**
     * Phase of the edge walk: 0 moves left, 1 moves up, 2 moves right, 3 moves down.
     */
    private var direction: Int = 0
    private val rootLayout by lazy {findViewById<ConstraintLayout>(R.id.root_layout)}
    val loadingAni by lazy {findViewById<LottieAnimationView>(R.id.loadingAnimate)}
    val textView by lazy {findViewById<UTTextView>(R.id.widget_btn_tv)}
    val iconView by lazy {findViewById<ImageView>(R.id.widget_btn_img)}
    val noiseBg by lazy {findViewById<View>(R.id.bg_noise)}
    private val contentLayout by lazy {findViewById<View>(R.id.widget_btn_content_layout)}
    /**
     * Content x saved by startLoading before it slides the content left, so restoreState can put
     * it back.
     */
    private var oldX = 0f

    private val progressBar by lazy { findViewById<ProgressBar>(R.id.widget_btn_progress) }
    /**
     * Changed only through setLoading; the animation methods neither read nor write it.
     */
    private var isLoading = false

    /**
     * With bgSize 1000 and width 300, the first phase-0 step takes xoffset to -701, and abs(-701)
     * >= 700 switches to phase 1 at once.
     */
    private var xoffset = -700f
    private var yoffset = -500f

    /**
     * The setter forwards the id to textView before storing it, so assigning textId immediately
     * updates the label.
     */
    var textId: String? = ""
        get() {
            return field
        }
        set(id) {
            textView.textId = id
            field = id

        }

    private var style: Int = STYLE_PRIMARY

    private var btnRound : Float = 0f

    private var txtStyle = 0

    init {
        if (bgBitmap == null) {
            val option = BitmapFactory.Options()
            bgBitmap = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.bg_main_btn1_new, option
            )
            // outHeight is filled in by decodeResource, so it must be read after the decode call.
            bgSize = option.outHeight
        }
        // Inflation must come before any lazy view property is touched, or findViewById would
        // return null and the lazy would cache it.
        inflate(context, R.layout.content_btn, this)

        // A failure to load the Lottie asset is ignored, so the button is still built without the
        // loading animation.
        try {
            loadingAni.setAnimation("lottie/btn_loading_large.json")
        } catch (_: Exception) {
        }

        isClickable = true
        // The typed array is recycled in finally, so it is released even if reading an attribute
        // throws.
        val ta = context.obtainStyledAttributes(attr, R.styleable.UTButton)
        try {
            textId = ta.getString(R.styleable.UTButton_textId)
            textView.text = ta.getString(R.styleable.UTButton_text)
            textId?.let {
                textView.textId = it
            }
            // Without btn_round the corner radius defaults to 16 converted through toPX.
            btnRound =
                ta.getDimension(R.styleable.UTButton_btn_round, 16f.toPX.toFloat())
            // The icon view's visibility is only changed when btn_icon supplies a drawable.
            val t = ta.getDrawable(R.styleable.UTButton_btn_icon)
            if (t != null) {
                iconView.isVisible = true
                iconView.setImageDrawable(t)
            }
            style = ta.getInt(R.styleable.UTButton_btn_style, STYLE_PRIMARY)
            // Without txt_style the text falls back to Btn1; updateView maps this int to a
            // UTTextView style.
            txtStyle = ta.getInt(
                R.styleable.UTButton_txt_style,
                UTTextView.UTStyle.Btn1.value
            )
        } finally {
            ta.recycle()
        }
        updateView()

        // During construction the button has no parent, so rootView is the button itself; its
        // outline becomes a rounded rectangle of radius btnRound.
        this.rootView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0, view.width, view.height, btnRound
                )
            }
        }
        // Clipping to the outline also clips the children, including the sliding content and the
        // Lottie view, to the rounded corners.
        this.rootView.clipToOutline = true
        // Copies minimumWidth, which View reads from android:minWidth, into the inner
        // ConstraintLayout so the content respects it.
        this.rootLayout.minWidth = this.minimumWidth
        if (style == STYLE_PRIMARY && isEnabled) {
        }
    }

    /**
     * Each assignment replaces the click listener; every click runs startLoading first and then
     * the callback, and even a null callback still triggers startLoading.
     */
    var performClickWithAnimator: (() -> Unit)? = null
        set(nClick) {
            field = nClick
            this.setOnClickListener {
                startLoading()
                nClick?.invoke()
            }
        }

    // Moves the background offset around the edges of the background bitmap, one step every 66 ms
    private fun startAnim() {
        if (isAnimStarted) {
            return
        }
        val offset = 1
        // LAZY start lets bgAnimJob be assigned before the loop runs. MainScope keeps invalidate
        // and the offset writes on the main thread.
        bgAnimJob = MainScope().launch(start = CoroutineStart.LAZY) {
            while (true) {
                invalidate()
                when (direction) {
                    0 -> {
                        xoffset -= offset
                        // The limit is the bitmap height minus the view width, so a wider view
                        // turns the corner sooner.
                        if (abs(xoffset) >= bgSize - getWidth()) {
                            direction = 1
                        }
                    }

                    1 -> {
                        yoffset -= offset
                        if (abs(yoffset) >= bgSize - getHeight()) {
                            direction = 2
                        }
                    }

                    2 -> {
                        xoffset += offset
                        // Phases 2 and 3 walk the offsets back up to 0, closing the loop at the
                        // starting corner.
                        if (xoffset >= 0) {
                            direction = 3
                        }
                    }

                    3 -> {
                        yoffset += offset
                        if (yoffset >= 0) {
                            direction = 0
                        }
                    }
                }
                delay(66)
            }
        }
        isAnimStarted = true
        bgAnimJob?.start()
    }

    /**
     * For primary style, disabling cancels the background coroutine; every style is then
     * recoloured through updateView.
     */
    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        if (style == STYLE_PRIMARY) {
            if (!enable) {
                bgAnimJob?.cancel()
            }
        }
        updateView()
    }

    fun setStyle(style: Int) {
        this.style = style
        updateView()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Enabled primary, or any unknown style, uses dark_100, and enabled secondary or wireframe
     * uses light_100. Disabled buttons use light_40 for text and icon in every style. The noise
     * layer is hidden first and shown again only in the enabled primary branch.
     */
    private fun updateView() {
        if (isEnabled) {
            if (style == STYLE_PRIMARY) {
                iconView.setColorFilter(
                    this.getColor(R.color.dark_100),
                    PorterDuff.Mode.SRC_IN
                )
                textView.setTextColor(this.getColor(R.color.dark_100))
            } else {
                iconView.setColorFilter(
                    this.getColor(R.color.light_100),
                    PorterDuff.Mode.SRC_IN
                )
                textView.setTextColor(this.getColor(R.color.light_100))
            }
        } else {
            textView.setTextColor(this.getColor(R.color.light_40))
            iconView.setColorFilter(
                this.getColor(R.color.light_40),
                PorterDuff.Mode.SRC_IN
            )
        }
        noiseBg.isVisible = false
        when (style) {
            STYLE_SECONDARY -> {
                background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_secondary)
                progressBar.indeterminateDrawable.setColorFilter(
                    this.getColor(R.color.light_100),
                    PorterDuff.Mode.SRC_IN
                )
            }

            STYLE_WIREFRAME -> {
                background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_wireframe)
                progressBar.indeterminateDrawable.setColorFilter(
                    this.getColor(R.color.light_100),
                    PorterDuff.Mode.SRC_IN
                )
            }

            else -> {
                if (isEnabled) {
                    this.noiseBg.isVisible = true
                }
                background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_primary)
                progressBar.indeterminateDrawable.setColorFilter(
                    this.getColor(R.color.dark_100),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        // A txtStyle that matches none of Btn1, Btn2 or Btn3 leaves the text view's style as it
        // is.
        if (txtStyle == UTTextView.UTStyle.Btn1.value){
            textView.setStyle(UTTextView.UTStyle.Btn1)
        }else if (txtStyle == UTTextView.UTStyle.Btn2.value){
            textView.setStyle(UTTextView.UTStyle.Btn2)
        }else if (txtStyle == UTTextView.UTStyle.Btn3.value){
            textView.setStyle(UTTextView.UTStyle.Btn3)
        }
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /**
     * Scales X 1 to 0.7 and back to 1 over 280 ms with overshoot. Alpha falls linearly with play
     * time, for example 140 ms gives 0.5. The content moves 10 px left on every update frame, so
     * the total shift depends on the frame count. Clicks are disabled as soon as the animation
     * starts.
     */
    private fun startLoading() {
        oldX = contentLayout.x
        val anim = ObjectAnimator.ofFloat(1f, 0.7f, 1f)
        anim.interpolator = OvershootInterpolator()
        anim.duration = 280
        anim.addUpdateListener {
            this.scaleX = it.animatedValue as Float
            // Y scale is pinned to 1, so the press effect is a horizontal squash only.
            this.scaleY = 1f
            var alpha = 1f - (it.currentPlayTime / 280f)
            if (alpha < 0) {
                alpha = 0f
            }
            Log.e("xwb", alpha.toString())
            contentLayout.alpha = alpha
            contentLayout.x -= 10
        }

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Loading starts only when the squash finishes, not when it is cancelled.
                loadingBegin()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        anim.start()
        isClickable = false
    }

    /**
     * Plays frames 0 to 3 once, then 4 to 12 once, then loops 13 to 61. Each stage's end listener
     * clears all listeners before adding the next one, so a finished stage cannot fire again. Once
     * the loop starts, no listener is left.
     */
    private fun loadingBegin() {

        // Cancelling first stops any earlier run, so the frame range and listeners below start
        // fresh.
        loadingAni.cancelAnimation()
        loadingAni.isVisible = true
        loadingAni.setMinAndMaxFrame(0, 3)
        loadingAni.removeAllUpdateListeners()
        loadingAni.addAnimatorUpdateListener {
        }
        loadingAni.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                loadingAni.setMinAndMaxFrame(4, 12)
                loadingAni.playAnimation()
                loadingAni.removeAllAnimatorListeners()
                loadingAni.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        loadingAni.repeatCount = -1
                        loadingAni.setMinAndMaxFrame(13, 61)
                        loadingAni.playAnimation()
                        loadingAni.removeAllAnimatorListeners()
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }

                })
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        loadingAni.playAnimation()
    }

    /**
     * Setting repeatCount to 0 ends the loop, and the range from the current frame to 80 plays the
     * closing frames once. Clicks come back at once, not when those frames end.
     */
    fun loadingFinish() {
        loadingAni.repeatCount = 0
        loadingAni.setMinAndMaxFrame(loadingAni.frame, 80)
        loadingAni.playAnimation()
        isClickable = true
    }

    /**
     * Undoes startLoading's fade and slide and hides the Lottie view; scale needs no reset because
     * the squash animation ends at 1.
     */
    fun restoreState() {
        loadingAni.isVisible = false
        contentLayout.alpha = 1f
        contentLayout.x = oldX
    }

    fun textIdWithFormat(id: String, vararg args: Any) {
        textView.textIdWithFormat(id, *args)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the background coroutine so it stops invalidating a view that has left the
        // window.
        bgAnimJob?.cancel()
    }
}
