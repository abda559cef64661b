/*
 * Plays a short fly-away effect: each showAnimation call places an image over a given view and
 * sends it along a curve toward the top centre while it grows and fades. Image views come from a
 * pool, return to it when the move ends, and the pool is emptied when this view leaves its window.
 */
package io.cybezo.ui.im.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.util.Pools
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.toPX

class MissYouView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val imageWidth = 60F.toPX
    /**
     * SimplePool keeps at most 50 released views; a release beyond that returns false and the view
     * is dropped.
     */
    private val imagePool = Pools.SimplePool<ImageView>(50)
    private var offsetX = 50F.toPX

    private fun acquireImageView(onNull: () -> ImageView): ImageView {
        return imagePool.acquire() ?: onNull.invoke()
    }

    private fun releaseImageView(imageView: ImageView) {
        imagePool.release(imageView)
    }

    private fun clearImagePool() {
        while (true) {
            imagePool.acquire() ?: break
        }
    }

    fun showAnimation(fromView: View, num: Int) {
        // A pooled view still has the 0.1 alpha its last fade left, so alpha is reset before
        // reuse.
        val imageView = acquireImageView { ImageView(context) }.apply {
            alpha = 1f
        }
        val location = IntArray(2)
        fromView.getLocationOnScreen(location)
        // 获取控件在屏幕中的x、y坐标
        val originX = location[0].toFloat()
        val originY = location[1].toFloat()

        val originImageView = imageView.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.mipmap.ic_im_chat_miss_you)
            layoutParams = LayoutParams(imageWidth, imageWidth)
            this@MissYouView.addView(this)
        }
        val animatorSet = AnimatorSet()


        val path = Path()
        path.moveTo(originX + fromView.width / 2 - imageWidth / 2, originY)
        path.quadTo(
            when (num % 3) {
                1 -> 0f - offsetX
                2 -> ScreenUtils.screenWidth.toFloat() / 2f
                else -> ScreenUtils.screenWidth.toFloat() + offsetX
            },
            originY / 2f,
            (ScreenUtils.screenWidth.toFloat()) / 2f - imageWidth / 2,
            100F.toPX.toFloat()
        )
        val accelerateInterpolator = AccelerateInterpolator(0.5f)
        val moveAnimator = ObjectAnimator.ofFloat(imageView, X, Y, path)
        val scaleAnimatorX =
            ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 2f)
        val scaleAnimatorY =
            ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 2f)
        val alphaAnimator =
            ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.1f)
        // The fade waits 500 ms, then runs 500 ms, and is started on its own outside the set.
        alphaAnimator.startDelay = 500
        alphaAnimator.duration = 500

        alphaAnimator.start()

        // 500 + 500 = 1000 ms, so the move and growth end as the fade does.
        animatorSet.duration = alphaAnimator.startDelay + alphaAnimator.duration
        animatorSet.interpolator = accelerateInterpolator
        animatorSet.play(moveAnimator).with(scaleAnimatorY).with(scaleAnimatorX)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // Android also calls onAnimationEnd after a cancel, so the image is detached and
            // pooled either way.
            override fun onAnimationEnd(p0: Animator) {
                this@MissYouView.removeView(originImageView)
                releaseImageView(originImageView)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops every pooled view by acquiring until the pool returns null.
        clearImagePool()
    }
}
