/*
 * Builds a centered hint popup whose title, content and two optional buttons are set through
 * chained setters, each returning the popup itself. The constructor inflates the layout, looks up
 * every child view and registers the popup as an observer of the given lifecycle, and onDestroy
 * removes it again. Because the views are found in init, the setters can run right after
 * construction and before showPopupWindow. The button setters make their button visible and reveal
 * the divider once both buttons show, and showPopupWindow hides the content view when it has no
 * text. Opening plays a wobble-and-grow animation on the dialog container.
 */
package io.telnonor.lite.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.utwidget.UTTextView

import razerdp.basepopup.BasePopupWindow

/**
 * Hint popup with a title, a content text and up to two buttons.
 */
class CommonHintPopup(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
) : BasePopupWindow(context) {

    fun getLifecycleOwner(): LifecycleOwner = lifecycleOwner

    /**
     * Returns this without calling the base implementation, so an owner passed here is never
     * observed; only the owner given to the constructor is added in init.
     */
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner): BasePopupWindow {
        return this
    }

    /**
     * Runs the base teardown, then detaches from the constructor's lifecycle so the observer added
     * in init does not outlive the popup.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    private lateinit var right: UTTextView
    private lateinit var left: UTTextView
    private lateinit var title: UTTextView
    private lateinit var content: UTTextView
    private lateinit var line2: View
    private lateinit var dialogRootView: ConstraintLayout
    private lateinit var rootView: ConstraintLayout
    /**
     * Read only by onBackPressed. It is false by default, so the back key does not close the popup
     * unless setCancelable(true) is called.
     */
    private var cancelable: Boolean = false

    /**
     * setContentView must run before the findViewById calls, since they look up views inside the
     * inflated layout.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        setContentView(R.layout.common_hint_popup_layout)

        setPopupGravity(Gravity.CENTER)
        setBackground(0)

        title = findViewById(R.id.titleTv)
        content = findViewById(R.id.contentTv)
        left = findViewById(R.id.leftTv)
        right = findViewById(R.id.rightTv)
        line2 = findViewById(R.id.line2)
        dialogRootView = findViewById(R.id.dialogRootView)

        rootView = findViewById(R.id.bgRootView)
        // A tap on the outer background view dismisses the popup whatever cancelable holds,
        // because that flag is checked only for the back key.
        rootView.singleClick {
            dismiss()
        }
        setOverlayNavigationBarMode(0x30000000)
    }


    private fun getScaleAnim(view: View, isBig: Boolean): Animation {
        val curScaleAnimation: ScaleAnimation = if (isBig) {
            ScaleAnimation(
                0f,
                1f,
                0f,
                1f,
                view.width / 2.toFloat(),
                view.height / 2.toFloat()
            )
        } else {
            ScaleAnimation(
                1f,
                0f,
                1f,
                0f,
                view.width / 2.toFloat(),
                view.height / 2.toFloat()
            )
        }
        curScaleAnimation.duration = 5000
        return curScaleAnimation
    }

    /**
     * Only ever turns line2 on. It shows once both buttons are visible, so calling setLeftTxt and
     * then setRightTxt reveals it on the second call; nothing here hides it again.
     */
    private fun isShowLine2() {
        if (right.isVisible && left.isVisible) {
            line2.visibility = View.VISIBLE
        }
    }

    override fun onShowing() {
        super.onShowing()

        // rotationY swings 0→10→0→-10→0→10→0 degrees over 200 ms while scaleX and scaleY grow from
        // 0 to 1 in 100 ms. play(...).with(...) starts all three together, so the container
        // reaches full size halfway through the wobble.
        val animA = ObjectAnimator.ofFloat(getDisplayAnimateView(), "rotationY", 0f, 10f, 0f, -10f, 0f, 10f, 0f)
        animA.duration = 200

        val animB = ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 0f, 1f)
        animB.duration = 100

        val animC = ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 0f, 1f)
        animC.duration = 100

        val animatorSet = AnimatorSet()
        animatorSet.play(animA)
            .with(animB)
            .with(animC)
        animatorSet.start()
    }

    override fun onDismiss() {
        super.onDismiss()

    }

    /**
     * Both the opening animation and setDialogBackgroundResource act on dialogRootView, the dialog
     * container inside bgRootView.
     */
    override fun getDisplayAnimateView(): View {
        return dialogRootView
    }

    fun setDialogBackgroundResource(res: Int): CommonHintPopup {
        dialogRootView.setBackgroundResource(res)
        return this
    }

    fun setCancelable(isCancelable: Boolean): CommonHintPopup {
        this.cancelable = isCancelable
        return this
    }

    fun hideTitle(): CommonHintPopup {
        title.visibility = View.GONE
        return this
    }

    fun setTitleTxt(text: String): CommonHintPopup {
        title.text = text
        return this
    }

    fun setContentTxt(text: String): CommonHintPopup {
        content.text = text
        return this
    }

    fun setTitleTxtColor(color: Int): CommonHintPopup {
        title.setTextColor(color)
        return this
    }

    fun setContentTxtColor(color: Int): CommonHintPopup {
        content.setTextColor(color)
        return this
    }

    fun setLeftTxt(text: String): CommonHintPopup {
        left.visibility = View.VISIBLE
        // Runs after this button is made visible so that the check sees the new state.
        isShowLine2()

        left.text = text
        return this
    }

    fun setRightTxt(text: String): CommonHintPopup {
        right.visibility = View.VISIBLE
        isShowLine2()

        right.text = text
        setRightColor()
        return this
    }

    /**
     * Fills the right button's glyphs with a vertical gradient: the first color at y=0 and the
     * second at y=textSize. CLAMP keeps the second color for any pixel below textSize, such as
     * descenders. The shader goes on the view's own TextPaint, and invalidate() forces a redraw
     * with it.
     */
    private fun setRightColor() {
        // vertical gradient over the text height
        val lg: LinearGradient =
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    right.paint.textSize,
                    Color.parseColor("#4EE9CA"),
                    Color.parseColor("#A989FF"),
                    Shader.TileMode.CLAMP
                )
        val paint1: TextPaint = right.paint
        paint1.shader = lg
        right.invalidate()
    }

    fun setLeftTxtColor(color: Int): CommonHintPopup {
        left.setTextColor(color)
        return this
    }

    fun setRightTxtStyle(style: UTTextView.UTStyle): CommonHintPopup {
        right.setStyle(style)
        return this
    }
    fun setLeftTxtStyle(style: UTTextView.UTStyle): CommonHintPopup {
        left.setStyle(style)
        return this
    }

    /**
     * After setRightTxt has put the gradient shader on the paint, the shader decides the glyph
     * fill, so a plain color set here does not show while the shader stays.
     */
    fun setRightTxtColor(color: Int): CommonHintPopup {
        right.setTextColor(color)
        return this
    }

    /**
     * When cancelable is true the base handling runs; when false this returns false.
     */
    override fun onBackPressed(): Boolean {
        return if (cancelable) {
            super.onBackPressed()
        } else {
            false
        }
    }

    /**
     * Each call sets a new singleClick handler on the button. The callback receives this popup so
     * it can dismiss it, since the lambda itself does not call dismiss.
     */
    fun setLeftClick(onClick: (CommonHintPopup) -> Unit): CommonHintPopup {
        left.singleClick { onClick.invoke(this) }
        return this
    }

    fun setRightClick(onClick: (CommonHintPopup) -> Unit): CommonHintPopup {
        right.singleClick { onClick.invoke(this) }
        return this
    }

    override fun showPopupWindow() {
        // Runs just before showing: an empty, visible content view is set to GONE so the title and
        // buttons close up. setContentTxt never makes it visible again, so content must be set
        // before this call.
        if (content.text.isEmpty() && content.isVisible) {
            content.visibility = View.GONE
        }
        super.showPopupWindow()
    }

}
