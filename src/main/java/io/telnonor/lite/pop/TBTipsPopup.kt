/*
 * Builds a centered dialog with title, content, OK and Cancel views, set up through chained
 * setters that each return the popup. In init the popup adds itself as an observer of the given
 * lifecycle owner, and onDestroy removes it. Tapping the root view closes it only after
 * setCancelable(true). OK and Cancel run their handlers with the popup as argument. On show,
 * dlgView wobbles and grows in, and the soft keyboard is hidden 100 ms later.
 */
package io.telnonor.lite.pop

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class TBTipsPopup(
    context: Context,
    val lifecycleOwner: LifecycleOwner
) : BasePopupWindow(context) {
    private lateinit var dlgView: View
    private lateinit var tvTitle: UTTextView
    private lateinit var tvContent: UTTextView
    private lateinit var tvOk: UTTextView
    private lateinit var tvCancel: UTTextView
    /**
     * This is false by default, so taps on rootView do nothing until setCancelable(true) is
     * called.
     */
    private var cancelable = false
    private lateinit var rootView: View

    init {
        // This registration is paired with removeObserver in onDestroy.
        lifecycleOwner.lifecycle.addObserver(this)
        setContentView(R.layout.layout_tb_tips_popup)
        setPopupGravity(Gravity.CENTER)
        setBackground(Color.TRANSPARENT)
        dlgView = findViewById(R.id.dlgView)

        rootView = findViewById<View>(R.id.rootView)
        rootView.forbidSimulateClick()
        rootView.singleClick(800) {
            if (cancelable) dismiss()
        }

        setOverlayNavigationBarMode(805306368)
        tvTitle = findViewById(R.id.tvTitle)
        tvContent = findViewById(R.id.tvContent)
        tvOk = findViewById(R.id.tvOk)
        tvCancel = findViewById(R.id.tvCancel)
    }


    /**
     * Returns a grow (isBig) or shrink scale animation around the view's centre. For example, a
     * 300x200 view pivots at (150, 100). A view with zero width and height pivots at its top-left
     * corner.
     */
    private fun getScaleAnim(view: View, isBig: Boolean): Animation {
        return if (isBig) {
            // 参数一代表X轴起始比例
            // 参数二代表X轴结束比例
            // 参数三代表Y轴起始比例
            // 参数四代表Y轴结束比例
            // 参数五代表X轴缩放的轴心点（绝对坐标，此处为View的中心点）
            // 参数六代表Y轴缩放的轴心点
            val anim = ScaleAnimation(
                0f, 1.0f,
                0f, 1.0f,
                view.width / 2f,
                view.height / 2f
            )
            // 设置持续时间
            anim.duration = 5000
            anim
        } else {
            val anim = ScaleAnimation(
                1.0f, 0f,
                1.0f, 0f,
                view.width / 2f,
                view.height / 2f
            )
            // 设置持续时间
            anim.duration = 5000
            anim
        }
    }

    override fun onShowing() {
        super.onShowing()
        val rotationAnimator = ObjectAnimator
            .ofFloat(
                getDisplayAnimateView(),
                "rotationY",
                0f,
                10f,
                0f,
                -10f,
                0f,
                10f,
                0f
            )
        rotationAnimator.duration = 200

        val animatorX = ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 0f, 1f)
        animatorX.duration = 100

        val animatorY = ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 0f, 1f)
        animatorY.duration = 100

        val animatorSet = AnimatorSet()
        animatorSet.play(rotationAnimator).with(animatorX).with(animatorY);
        animatorSet.start()
        // The 100 ms delay matches the scale-in duration, so the keyboard is hidden after the
        // dialog has reached full size.
        rootView.postDelayed({
            KeyboardUtils.hideSoftInput(rootView)
        }, 100)
    }

    /**
     * @return 返回用来做动画的View
     */
    override fun getDisplayAnimateView(): View {
        // onShowing animates the view returned here, so dlgView rotates and scales while rootView
        // does not.
        return dlgView
    }


    fun setDialogBackgroundResource(res: Int): TBTipsPopup {
        dlgView.setBackgroundResource(res)
        return this
    }

    fun setCancelable(isCancelable: Boolean): TBTipsPopup {
        this.cancelable = isCancelable
        return this
    }

    fun setTitle(text: String): TBTipsPopup {
        tvTitle.text = text
        return this
    }

    fun setContent(text: String): TBTipsPopup {
        tvContent.text = text
        return this
    }

    fun setOk(text: String): TBTipsPopup {
        tvOk.text = text
        return this
    }

    fun setCancelText(text: String): TBTipsPopup {
        tvCancel.text = text
        return this
    }

    /**
     * The handler receives this popup and must call dismiss itself if the dialog should close.
     * Nothing here closes it.
     */
    fun setOkClick(onClick: (TBTipsPopup) -> Unit): TBTipsPopup {
        tvOk.forbidSimulateClick()
        tvOk.singleClick(800) {
            onClick(this)
        }
        return this
    }

    /**
     * As with OK, the Cancel handler gets the popup and decides whether to dismiss it.
     */
    fun setCancelClick(onClick: (TBTipsPopup) -> Unit): TBTipsPopup {
        tvCancel.forbidSimulateClick()
        tvCancel.singleClick(800) {
            onClick(this)
        }
        return this
    }

    /**
     * This returns the popup without calling super, which skips the base binding. Lifecycle
     * tracking is left to the observer added in init.
     */
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner): BasePopupWindow {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer after super.onDestroy keeps the lifecycle owner from holding this
        // popup once it is destroyed.
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
