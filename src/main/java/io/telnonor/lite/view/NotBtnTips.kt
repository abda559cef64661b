/*
 * Shows a centered popup with a Lottie animation, a title and optional content text, and dismisses
 * it when the animation finishes. setData either opens the popup or, if one is already up, cancels
 * the running animation and replays with the new data. isShow tracks whether the popup is up.
 * isCancel lets onAnimationEnd tell a cancelled run from a finished one, so replacing the data
 * does not close the popup.
 */
package io.telnonor.lite.view

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import io.telnonor.lite.modules.common.R
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class NotBtnTips(context: Context) : BasePopupWindow(context) {
    private val rootView: ConstraintLayout
    private val lottieView: LottieAnimationView
    private val titleTv: UTTextView
    private val contentTv: UTTextView
    /**
     * Set by setData and cleared when an animation ends without a prior cancel; it decides between
     * cancelling and showing.
     */
    private var isShow = false

    /**
     * Set by onAnimationCancel and consumed by the next onAnimationEnd.
     */
    private var isCancel = false

    init {
        setContentView(R.layout.not_btn_tips)
        popupGravity = Gravity.CENTER
        setBackground(0)
        setOverlayNavigationBarMode(805306368)
        rootView = findViewById(R.id.root)
        lottieView = findViewById(R.id.lottie_view)
        titleTv = findViewById(R.id.tv_title)
        contentTv = findViewById(R.id.tv_content)
        // A speed below 1 plays the animation slower, which keeps the popup up longer.
        lottieView.setSpeed(0.7f)
        lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (isCancel) {
                    isCancel = false
                    return
                }
                isShow = false
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
                isCancel = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Listeners are removed first, so the cancel below neither flips isCancel nor calls dismiss.
     */
    override fun onDestroy() {
        super.onDestroy()
        lottieView.removeAllAnimatorListeners()
        lottieView.cancelAnimation()
    }

    fun setData(json: String, title: String, content: String) {
        if (isShow) {
            lottieView.cancelAnimation()
        } else {
            showPopupWindow()
        }
        isShow = true
        lottieView.setAnimation(json)
        titleTv.text = title
        contentTv.text = content
        // Blank content, such as spaces only, hides the content view so the title shows alone.
        contentTv.visibility = if (content.isNotBlank()) View.VISIBLE else View.GONE
        lottieView.playAnimation()
    }
}
