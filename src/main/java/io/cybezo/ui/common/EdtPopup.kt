/*
 * A centered popup with a title, a text field and two buttons, set up through chained setters that
 * each return the same popup. Construction inflates the layout and looks up every view once. It
 * also makes a tap on the root view dismiss the popup unless cancelling has been turned off. On
 * showing, the dialog view is hidden, then after a short delay it drops in from above with a
 * slight tilt, and the soft keyboard is hidden. The optional LifecycleOwner is observed from
 * construction until onDestroy, in place of the base class's own lifecycle binding.
 */
package io.cybezo.ui.common

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.EditText

import androidx.annotation.DrawableRes
import androidx.core.animation.addListener
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.KeyboardUtils

import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.RainbowBKView
import io.cybezo.utwidget.UTTextView

import razerdp.basepopup.BasePopupWindow

/**
 * lifecycleOwner may be null; then no observer is registered, and onDestroy skips removing one as
 * well.
 */
class EdtPopup constructor(context: Context, val lifecycleOwner: LifecycleOwner?) :
    BasePopupWindow(context) {

    companion object {
        const val TYPE_OK = 1
        const val TYPE_OPTION = 2
    }

    //是否允许关闭弹窗
    private var isCancelable = true

    private lateinit var rainbowView: RainbowBKView
    private lateinit var tvTitle: UTTextView
    /**
     * Public so callers can use the field directly; getContent reads its current text.
     */
    lateinit var edtContent: EditText
    private lateinit var tvLeft: UTTextView
    private lateinit var tvRight: UTTextView
    private lateinit var dlgView: View
    private lateinit var rootView: View

    private lateinit var typeOption: View

    init {
        // Registering here, instead of through bindLifecycleOwner, pairs with the removeObserver
        // call in onDestroy.
        lifecycleOwner?.lifecycle?.addObserver(this)
        setContentView(R.layout.content_edt_popup)
        popupGravity = Gravity.CENTER
        setBackground(0)
        rainbowView = findViewById(R.id.rainbow_view)
        tvTitle = findViewById(R.id.tvTitle)
        edtContent = findViewById(R.id.edtContent)
        tvLeft = findViewById(R.id.tvLeft)
        tvRight = findViewById(R.id.tvRight)
        dlgView = findViewById(R.id.dlgView)
        rootView = findViewById(R.id.rootView)
        typeOption = findViewById(R.id.typeOption)
        // isCancelable is read at tap time, so setCancelable still takes effect when called after
        // construction.
        rootView.singleClick {
            if (isCancelable) {
                this@EdtPopup.dismiss()
            }
        }

        setOverlayNavigationBarMode(0x30000000)
    }

    private fun getScaleAnim(endView: View, startFrom: Boolean): Animation {
        return if (startFrom) {
            ScaleAnimation(
                0.0f,
                1.0f,
                0.0f,
                1.0f,
                endView.width / 2f,
                endView.height / 2f
            ).apply {
                duration = 5000
            }
        } else {
            ScaleAnimation(
                1.0f,
                0.0f,
                1.0f,
                0.0f,
                endView.width / 2f,
                endView.height / 2f
            ).apply {
                duration = 5000
            }
        }
    }


    override fun onShowing() {
        super.onShowing()
        getDisplayAnimateView().apply {
            ObjectAnimator.ofFloat(this, "rotationY", 0f, 10f, 0f, -10f, 0f, 10f, 0f)
                .setDuration(200)
            ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f).setDuration(100)
            ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f).setDuration(100)
            // Turns from 30 degrees back to upright in 100 ms, so the tilt ends well before the
            // 300 ms drop finishes.
            val rotation = ObjectAnimator.ofFloat(this, View.ROTATION, 30f, 0f)
            rotation.duration = 100
            // Starts 500 dp above its resting place (dp converts to pixels) and, with overshoot
            // tension 2, passes the target before settling.
            val translation = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -500f.dp, 0f)
            translation.duration = 300
            translation.interpolator = OvershootInterpolator(2f)
            //动画集合
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translation, rotation)
            // The view stays GONE during the 200 ms delay, and the start listener makes it VISIBLE
            // only as the animation begins. This way it is never seen at its final position before
            // dropping in.
            visibility = View.GONE
            postDelayed({
                animatorSet.addListener(onStart = {
                    this@EdtPopup.getDisplayAnimateView().visibility = View.VISIBLE
                })
                animatorSet.playTogether(translation, rotation)
                animatorSet.start()
            }, 200)
        }
        // The keyboard is hidden 100 ms after showing, before the drop animation starts at 200 ms.
        rootView.postDelayed({
            KeyboardUtils.hideSoftInput(rootView)
        }, 100)
    }


    /**
     * BasePopupWindow animates this view, so animations play on the dialog card and not on
     * rootView, whose taps dismiss the popup.
     */
    override fun getDisplayAnimateView(): View {
        return dlgView
    }

    //@param res background resource
    fun setDialogBackgroundResource(@DrawableRes res: Int): EdtPopup {
        dlgView.setBackgroundResource(res)
        return this
    }

    fun setCancelable(cancelable: Boolean): EdtPopup {
        isCancelable = cancelable
        return this
    }

    /**
     * Only changes visibility. A later setTitle updates the text but leaves the title hidden.
     */
    fun hideTitle(): EdtPopup {
        tvTitle.visibility = View.GONE
        return this
    }

    fun setTitle(content: String): EdtPopup {
        tvTitle.text = content
        return this
    }


    fun setContentHint(hint: String): EdtPopup {
        edtContent.hint = hint
        return this
    }

    /**
     * Returns the text at the moment of the call, for example inside a setLeftClick or
     * setRightClick callback, which receives this popup.
     */
    fun getContent(): String {
        return edtContent.text.toString()
    }

    fun setLeftText(text: String): EdtPopup {
        tvLeft.text = text
        return this
    }

    fun setRightText(text: String): EdtPopup {
        tvRight.text = text
        return this
    }

    private fun setRightColor() {
        val shader = LinearGradient(
            0f, 0f, 0f, tvRight.paint.textSize, Color.parseColor("#4EE9CA"),
            Color.parseColor("#A989FF"), Shader.TileMode.CLAMP
        )

        tvRight.paint.shader = shader
        tvRight.invalidate()
    }

    /**
     * The callback receives this popup so it can read getContent or dismiss it; nothing here
     * dismisses the popup after the click.
     */
    fun setLeftClick(onClick: (EdtPopup) -> Unit): EdtPopup {
        tvLeft.singleClick {
            onClick(this@EdtPopup)
        }
        return this
    }

    fun setRightClick(onClick: (EdtPopup) -> Unit): EdtPopup {
        tvRight.singleClick {
            onClick(this@EdtPopup)
        }
        return this
    }

    /**
     * Hides the rainbow view only if it is visible; calling it again has no effect.
     */
    fun hideRainbowView(): EdtPopup {
        if (rainbowView.visibility == View.VISIBLE) {
            rainbowView.visibility = View.GONE
        }
        return this
    }

    /**
     * Returns without calling super, so the base class never binds a lifecycle owner. The observer
     * added in init is the only lifecycle link.
     */
    @SuppressLint("RestrictedApi")
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner?): BasePopupWindow {
        return this
    }


    /**
     * Removes the observer added in init, after the base cleanup has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }
}
