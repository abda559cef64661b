/*
 * Provides an image button that, when clicked through the listener set here, replaces its image
 * with a looping Lottie loading animation until loadingFinish swaps it back. The three child views
 * come from an inflated layout and are looked up lazily.
 */
package io.cybezo.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.utils.getColor

class UTImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var performClickWithAnimator: (() -> Unit)? = null

    val mButtonView: FrameLayout by lazy { findViewById(R.id.ut_image_btn) }
    val mImageView: ImageView by lazy { findViewById(R.id.ut_image_btn_iv) }
    val mAnimationView: LottieAnimationView by lazy { findViewById(R.id.ut_image_btn_animation) }

    init {
        inflate(context, R.layout.view_image_button, this)

        // This must run after inflate, because the lazy lookups it triggers need the inflated
        // children.
        iniView()
    }

    private fun iniView() {
        mAnimationView.repeatCount = LottieDrawable.INFINITE
        mAnimationView.setAnimation("lottie/btn_loading_large.json")
        // Playback loops only between frames 14 and 61 of the animation asset.
        mAnimationView.setMinFrame(14)
        mAnimationView.setMaxFrame(61)
    }

    /**
     * This replaces any earlier click listener. Even with a null callback, clicks still start the
     * loading animation.
     */
    fun setPerformClickWithAnimator(performClickWithAnimator: (() -> Unit)?) {
        this.performClickWithAnimator = performClickWithAnimator
        setOnClickListener {
            playAnimation()
            performClickWithAnimator?.invoke()
        }
    }

    fun playAnimation() {
        mAnimationView.playAnimation()
        mAnimationView.visibility = View.VISIBLE
        mImageView.visibility = View.GONE
    }

    fun loadingFinish() {
        mAnimationView.visibility = View.GONE
        mImageView.visibility = View.VISIBLE
    }


    /**
     * Tints the image with light_100 when enabled and light_40 when disabled, using SRC_IN to
     * replace its colours.
     */
    private fun updateView() {
        if (isEnabled) {
            mImageView.setColorFilter(
                getColor(R.color.light_100),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            mImageView.setColorFilter(getColor(R.color.light_40), PorterDuff.Mode.SRC_IN)
        }

    }


}
