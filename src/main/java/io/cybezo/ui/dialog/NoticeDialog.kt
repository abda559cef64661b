/*
 * Builds a centered notice popup whose title, OK text, background, cancel behavior and OK action
 * are set through chained setters that each return the same dialog. The constructor inflates the
 * layout and assigns the lateinit views, so the setters are usable as soon as the object exists.
 * Backdrop and OK taps are throttled to one per 800 ms. A backdrop tap closes the dialog only
 * after setCancelable(true). When shown, onShowing animates the dialog body and hides the soft
 * keyboard shortly afterwards.
 */
package io.cybezo.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class NoticeDialog(
    context: Context,
    val lifecycleOwner: LifecycleOwner
) : BasePopupWindow(context), LifecycleObserver {

    private lateinit var rootView: View
    private lateinit var dlgView: View
    private var isCancelable = false
    private lateinit var tvTitle: UTTextView
    private lateinit var tvOk: UTTextView


    init {
        lifecycleOwner.lifecycle.addObserver(this)

        setContentView(R.layout.layout_dialog_notice)
        setPopupGravity(Gravity.CENTER)
        setBackground(0)
        rootView = findViewById(R.id.rootView)
        dlgView = findViewById(R.id.dlgView)
        tvTitle = findViewById(R.id.tvTitle)
        tvOk = findViewById(R.id.tvOK)

        rootView.forbidSimulateClick()
        rootView.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp; it starts at zero, so the first tap always
            // passes because now minus 0 is far above 800.
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // ignore clicks within 800 ms of the previous one
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 800L) return
                lastClickTime = now
                if (isCancelable) {
                    dismiss()
                }
            }
        })

        setOverlayNavigationBarMode(805306368)

    }

    override fun onShowing() {
        super.onShowing()
        // The rotation swings 10 degrees each way twice and ends at 0 over 200 ms. Both scales
        // grow from 0 to 1 in the first 100 ms, and play().with() starts all three together.
        val aniY = ObjectAnimator.ofFloat(
            getDisplayAnimateView(), "rotationY",
            0.0f, 10f, 0.0f, -10f, 0.0f, 10f, 0.0f
        )
        aniY.duration = 200

        val aniX = ObjectAnimator.ofFloat(
            getDisplayAnimateView(), "scaleX",
            0.0f, 1.0f
        )
        aniX.duration = 100

        val aniY1 = ObjectAnimator.ofFloat(
            getDisplayAnimateView(), "scaleY",
            0.0f, 1.0f
        )
        aniY1.duration = 100

        AnimatorSet().apply {
            play(aniY).with(aniX).with(aniY1)
        }.start()

        // Posted on rootView's queue, so the keyboard is hidden 100 ms after the animation starts.
        rootView.postDelayed({
            KeyboardUtils.hideSoftInput(rootView)
        }, 100)
    }

    /**
     * Returns the dialog body rather than the root, so onShowing's animators rotate and scale only
     * the card.
     */
    override fun getDisplayAnimateView(): View {
        return dlgView
    }

    fun setDialogBackgroundResource(@DrawableRes res: Int): NoticeDialog {
        dlgView.setBackgroundResource(res)
        return this
    }

    fun setCancelable(isCancelable: Boolean): NoticeDialog {
        this.isCancelable = isCancelable
        return this
    }


    fun hideTitle(): NoticeDialog {
        tvTitle.visibility = View.GONE
        return this
    }

    fun setTitle(text: String): NoticeDialog {
        tvTitle.text = text
        return this
    }

    fun setOk(text: String): NoticeDialog {
        tvOk.text = text
        return this
    }

    fun setOkClick(onClick: (NoticeDialog) -> Unit): NoticeDialog {
        // Replaces any earlier listener on tvOk, so only the last callback stays and its throttle
        // starts fresh.
        tvOk.forbidSimulateClick()
        tvOk.setOnClickListener(
            object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    // ignore clicks within 800 ms of the previous one
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime < 800L) return
                    lastClickTime = now
                    // The dialog is passed in so the callback can dismiss it; an OK tap does not
                    // close the dialog by itself.
                    onClick(this@NoticeDialog)
                }
            }
        )
        return this
    }

    /**
     * Returns this without calling super, so only the owner given to the constructor is observed.
     */
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner?): BasePopupWindow {
        return this
    }

    /**
     * Removes the observer added in init, so the owner's lifecycle no longer references this
     * popup.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycleOwner.lifecycle.removeObserver(this)
    }


}
