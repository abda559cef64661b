/*
 * Shows a modal popup with a title, a message and one confirm view that closes it and then runs
 * the constructor's click callback. The title and message only become visible once their setters
 * get non-empty text. showPopupWindow restyles the message when no title is visible, so the
 * setters should be called before showing.
 */
package io.telnonor.lite.pop

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toColor
import io.telnonor.lite.view.RainbowBKView
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class SingleButtonPop(context: Context, val click: () -> Unit) :
    BasePopupWindow(context) {
    private lateinit var titleTv: UTTextView
    private lateinit var contentTv: UTTextView
    private lateinit var confirmTv: UTTextView
    private lateinit var rainbowView: RainbowBKView

    init {
        setContentView(R.layout.pop_leader_board)
        setBackground(Color.TRANSPARENT)
        setOverlayNavigationBarMode(805306368)
        // Taps outside do not close the popup, so only the two click handlers set in initView
        // dismiss it.
        setOutSideDismiss(false)
        initView()
    }

    private fun initView() {
        titleTv = findViewById(R.id.title_tv)
        contentTv = findViewById(R.id.content_tv)
        confirmTv = findViewById<UTTextView>(R.id.confirm_tv).apply {
            forbidSimulateClick()
            singleClick(800) {
                // The popup is dismissed before the callback runs, so the callback sees a popup
                // that is already closing.
                dismiss()
                click.invoke()
            }
        }

        rainbowView = findViewById<RainbowBKView>(R.id.rainbow_View).apply {
            forbidSimulateClick()
            singleClick(800) {
                // Tapping the rainbow view only closes the popup and never runs the click
                // callback.
                dismiss()
            }
        }
    }

    fun setTitle(text: String) {
        // Empty text is ignored, so the title keeps its previous visibility and text.
        if (TextUtils.isEmpty(text)) return

        if (titleTv.visibility != View.VISIBLE) {
            titleTv.visibility = View.VISIBLE
        }
        titleTv.text = text

    }

    fun setContent(text: String) {
        if (TextUtils.isEmpty(text)) return

        if (contentTv.visibility != View.VISIBLE) {
            contentTv.visibility = View.VISIBLE
        }
        contentTv.text = text
    }

    fun setConfirm(text: String) {
        confirmTv.text = text
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // The check runs after the base show. When setTitle never got non-empty text, the message
        // is drawn white in the H4_Medium style.
        if (titleTv.visibility != View.VISIBLE) {
            val context = getContext()
            contentTv.setTextColor(context.toColor(R.color.white))
            contentTv.setStyle(UTTextView.UTStyle.H4_Medium)
        }
    }

    override fun onShowing() {
        super.onShowing()
        // Over 200 ms the view tilts about the Y axis through 10, -10 and 10 degrees and back to
        // 0. In the first 100 ms it also scales from 0 to full size. All three animators start
        // together.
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
    }
}
