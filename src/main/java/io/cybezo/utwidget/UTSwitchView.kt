/*
 * Builds a toggle switch inside one FrameLayout, optionally with a title and subtitle read from
 * XML attributes. Construction reads the attributes, adds a rounded track holding a square thumb,
 * and then adds the text views, so every layout choice depends on whether a title was given. A
 * click on the track, whether a real tap or one triggered by open or close, goes through offsetX.
 * offsetX flips mState, starts a ValueAnimator that slides the thumb, and reports the new state to
 * the registered callback. Each animation frame blends the track's two gradient ends between
 * offColor and the on colours, and mIsRunning blocks further clicks until the animation reaches
 * its end.
 */
package io.cybezo.utwidget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.cybezo.utwidget.utils.getToPx
import io.cybezo.widget.lib.R

/*
 * View Container / TitleBar/ SubTitle / LinearLayout(Switch in it)
 * Switch has a pair of gradient start color and end color
 * the left side is gradient color start,
 * the right side is gradient color end.(Not pure color)
 */
class UTSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The track; it is the click target and owns the gradient background.
     */
    private var mLinearLayout: LinearLayout?=null
    /**
     * true means on, with the thumb translated to the right end of the track; it is flipped before
     * the animation starts, not when it ends.
     */
    private var mState = false
    private val mToggleDefaultWidth = getToPx(20)
    private val mToggleDefaultHeight = getToPx(20)
    private lateinit var mToggleView: View
    /**
     * Set while a thumb animation runs; the click listener ignores taps while it is true.
     */
    private var mIsRunning = false
    private var lastAnimator: ValueAnimator? = null
    private val mArgbEvaluator = ArgbEvaluator()
    private var mTitleView: TextView?=null
    private var mSubTitleView: TextView?=null
    private var mTitle: String = ""
    private var mSubTitle: String = ""
    private var mSwitchStateCallback: ((Boolean)->Unit)?=null
    /**
     * Cleared only by open or close for a single programmatic toggle; offsetX sets it back to true
     * after each toggle.
     */
    private var mPerformCallback: Boolean = true

    val offColor: Int = Color.parseColor("#66FFFFFF")
    val onStartColor: Int = Color.parseColor("#FF48DDD5")
    val onEndColor: Int = Color.parseColor("#FFB788FF")
    /**
     * Replaces any earlier callback rather than adding one, and passing null stops notifications.
     * The callback receives the state after the toggle.
     */
    fun addStateCallback(switchStateCallback: ((Boolean)->Unit)?) {
        mSwitchStateCallback = switchStateCallback
    }
    init {
        // Title and subtitle must be read before the views are built, because addLinearLayout and
        // addTitleView both branch on whether mTitle is empty.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UTSwitchView)
        mTitle = typedArray.getString(R.styleable.UTSwitchView_sv_title)?:"";
        mSubTitle = typedArray.getString(R.styleable.UTSwitchView_sv_subtitle)?:"";

        typedArray.recycle()
        addLinearLayout()
        addTitleView()
    }
    private fun addTitleView() {
        // With no title the view holds only the track, and setTitle and setSubTitle then have no
        // view to update.
        if (mTitle.isEmpty()) return
        mTitleView = TextView(context)
        mTitleView?.text = mTitle
        mTitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        mTitleView?.setTextColor(ContextCompat.getColor(context,R.color.dark_90))
        val titleParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // Without a subtitle the title is centred by gravity; with one it stays at the top and
        // addSubTitleView positions it after layout.
        if (mSubTitle.isEmpty()) {
            titleParams.gravity = Gravity.CENTER_VERTICAL
            titleParams.leftMargin = getToPx(16)
        }else {
            titleParams.leftMargin = getToPx(16)
        }
        mTitleView?.layoutParams = titleParams
        addView(mTitleView)
        if (mSubTitle.isNotEmpty()) {
            addSubTitleView()
        }
    }

    private fun addSubTitleView() {
        mSubTitleView = TextView(context)
        mSubTitleView?.text = mSubTitle
        mSubTitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        mSubTitleView?.setTextColor(ContextCompat.getColor(context,R.color.dark_30))
        val titleParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        titleParams.leftMargin = getToPx(16)
        mSubTitleView?.layoutParams = titleParams
        addView(mSubTitleView)
        // Posted so the heights are known after layout. It centres the title and subtitle as one
        // block: a 60 px view with a 20 px title and a 16 px subtitle gives the title y 12 and the
        // subtitle y 32.
        mSubTitleView?.post{
            val titleHeight = mTitleView?.height?:0
            val subTitleHeight = mSubTitleView?.height?:0
            mTitleView?.y = (height - (titleHeight + subTitleHeight)) / 2f
            mSubTitleView?.y = (mTitleView?.y?:0f) + titleHeight
        }

    }

    /**
     * add LinearLayout to control child Switch View
     */
    private fun addLinearLayout() {
        mLinearLayout = LinearLayout(context)
        val layoutParams = LayoutParams(
            getToPx(48), getToPx(26)
        )
        // With a title the track sits at the right, vertically centred; without one it keeps the
        // default top-left position and fills the 48 by 26 dp size set in onMeasure.
        if (mTitle.isNotEmpty()) {
            layoutParams.apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                marginEnd = getToPx(16)
            }
        }
        mLinearLayout?.layoutParams = layoutParams
        val gradientDrawable = GradientDrawable()
        // Same colour as offColor, so the first animation frame starts where the idle track looks.
        gradientDrawable.setColor(Color.parseColor("#66FFFFFF"))
        gradientDrawable.cornerRadius = getToPx(8).toFloat()
        gradientDrawable.gradientRadius = 270f
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        mLinearLayout?.background = gradientDrawable
        addChild()
        setListener()
        addView(mLinearLayout)
    }

    /**
     * If mTitle is empty,the UTView need to measure by self.
     * the default width is 48dp, and height is 26dp
     * regard the widthMeasureSpec as input is not vaild.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call still measures the children before the view's own size is overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mTitle.isEmpty()) {
            setMeasuredDimension(getToPx(48), getToPx(26))
        }
    }

    private fun addChild() {
        mToggleView = View(context)
        val layoutParams = LayoutParams(
            mToggleDefaultWidth, mToggleDefaultHeight
        )
        mToggleView.setBackgroundResource(R.drawable.shape_toggle_bk)
        layoutParams.apply {
            // A 3 dp top margin centres the 20 dp thumb in the 26 dp track. With the 2 dp left
            // margin and the 4 dp subtracted in offsetX, the thumb stops 2 dp from either end.
            topMargin = getToPx(3)
            leftMargin = getToPx(2)
        }
        mToggleView.layoutParams = layoutParams
        mLinearLayout?.addView(mToggleView)
    }

    private fun setListener() {
        mLinearLayout?.setOnClickListener {
            // A tap during an animation is dropped, not queued.
            if (!mIsRunning) {
                offsetX(mState)
            }
        }
    }

    fun close(performCLick: Boolean) {
        if (mState) {
           // mState is checked now and again when the click fires 200 to 400 ms later.
           postDelayed({
               if (mState) {
                   mPerformCallback = performCLick
                   mLinearLayout?.performClick()
               }
           },(200..400).random().toLong())
        }
    }

    /**
     * Thumb travel distance, cached after the first toggle.
     */
    private var mNeedOffsetX = 0f
    private fun offsetX(state: Boolean) {
        // Computed on the first toggle, once the track has a width: track width minus thumb width
        // minus 4 dp, for example 48 - 20 - 4 = 24 dp of travel.
        if (mNeedOffsetX == 0f) {
            mNeedOffsetX = ((mLinearLayout?.width?:0) - mToggleView.width - getToPx(4)).toFloat()
        }
        // mState true means the switch is on, so the thumb moves left to turn it off; false moves
        // it right to turn it on.
        if (state) {
            offsetLeft(mNeedOffsetX)
        } else {
            offsetRight(mNeedOffsetX)
        }
        // The callback sees mState after offsetLeft or offsetRight has flipped it.
        if (mPerformCallback) mSwitchStateCallback?.invoke(mState)
        mPerformCallback = true
    }

    private fun offsetLeft(offset: Float = ((mLinearLayout?.width?:0) - mToggleView.width - getToPx(4)).toFloat()) {
        // Returning early keeps a repeated call from moving the thumb past the left end.
        if (!mState) {
            return
        }
        mState = false
        val translateX: Float = mToggleView.translationX - offset
        ValueAnimator.ofFloat(mToggleView.translationX, translateX).also {
            moveView(it, mToggleView.translationX)
        }
    }

    private fun offsetRight(offset: Float = ((mLinearLayout?.width?:0) - mToggleView.width - getToPx(4)).toFloat()) {
        // The same guard for the right end.
        if (mState) {
            return
        }
        mState = true
        val translateX: Float = mToggleView.translationX + offset
        ValueAnimator.ofFloat(mToggleView.translationX, translateX).also {
            moveView(it, translateX)
        }
    }

    private fun moveView(animator: ValueAnimator, endValue: Float) {
        if (lastAnimator != null) {
            lastAnimator?.cancel()
            lastAnimator?.removeAllListeners()
            lastAnimator = null
            return
        }
        mIsRunning = true
        lastAnimator = animator
        // Each toggle picks a duration between 200 and 300 ms.
        animator.duration = (200..300).random().toLong()
        animator.addUpdateListener { valueAnimator ->
            mToggleView.translationX = valueAnimator.animatedValue as Float
            // For a move right the ratio runs from 0 to 1, fading both ends from offColor to
            // onStartColor and onEndColor; for a move left endValue is the start position, so it
            // runs from 1 back to 0 and both ends return to offColor.
            val gradientColorStart = mArgbEvaluator.evaluate(mToggleView.translationX / endValue, offColor, onStartColor) as Int
            val gradientColorEnd = mArgbEvaluator.evaluate(mToggleView.translationX / endValue, offColor, onEndColor) as Int
            // Assigning colors turns the background into a two-colour linear gradient, replacing
            // the solid colour set in addLinearLayout.
            val gradientDrawable = mLinearLayout?.background as GradientDrawable
            gradientDrawable.colors = intArrayOf(gradientColorStart, gradientColorEnd)
            mLinearLayout?.background = gradientDrawable

            // On the last frame the animator drops its listeners and frees lastAnimator, and
            // clearing mIsRunning lets the next click through.
            if (valueAnimator.animatedFraction == 1f) {
                mIsRunning = false
                lastAnimator?.removeAllListeners()
                animator.cancel()
                lastAnimator = null
            }
        }
        animator.start()
    }

    /**
     * true means on.
     */
    fun getCurrentState(): Boolean {
        return mState
    }

    /**
     * The delayed click here always suppresses the callback, unlike close, which lets the caller
     * choose.
     */
    fun open() {
        if (!mState) {
            postDelayed({
                if (!mState) {
                    mPerformCallback = false
                    mLinearLayout?.performClick()
                }
            },(200..400).random().toLong())
        }
    }

    /**
     * Disabling the track stops taps from reaching its click listener, and the alpha dims the
     * whole view, text included.
     */
    fun disabled() {
        mLinearLayout?.isEnabled = false
        alpha = 0.4f
    }

    fun enable() {
        mLinearLayout?.isEnabled = true
        alpha = 1.0f
    }

    /**
     * Changes the text only if a title view was created at construction; otherwise the call does
     * nothing.
     */
    fun setTitle(str: String) {
        mTitleView?.apply {
            text = str
        }
    }

    /**
     * Works the same way for the subtitle, whose view exists only when both the title and subtitle
     * attributes were set.
     */
    fun setSubTitle(str: String) {
        mSubTitleView?.apply {
            text = str
        }
    }
}
