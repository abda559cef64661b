/*
 * Plays the outgoing side of emoji animations. A single send flies a pooled ImageView along a
 * curved path from the sender point to the target point while scaling and fading it, then removes
 * the view and releases it back to FullScreenAnimator. A group send first updates a shared count
 * label above the target and then fires one single send, so a burst is built from repeated
 * sendGroup calls with count rising from 1.
 */
package io.telnonor.lite.animator

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.ext.dp
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.UTTextView

class SendAnimator(private val container: ViewGroup) : IAnimator {

    /**
     * A single label shared by all sendGroup calls; each call repositions it, recolours it and
     * restarts its fade.
     */
    private var tvCount: UTTextView

    init {
        this.tvCount = UTTextView(container.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 32f.dp)
            setTextColor(Color.parseColor("#E5000000"))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL
            )
        }
        container.addView(tvCount)
    }

    /**
     * The curve's middle control point is the midpoint of from and to, jittered by up to 80 px on
     * each axis. For example, from (100, 1500) to (500, 300) gives about (300, 900) ± 80.
     */
    fun sendSingle(id: Int, fromPoint: Point, toPoint: Point) {
        val imageView = FullScreenAnimator.acquireImageView {
            ImageView(container.context)
        }

        imageView.x = fromPoint.x.toFloat();
        imageView.y = fromPoint.y.toFloat();
        imageView.layoutParams = FrameLayout.LayoutParams(52f.dp.toInt(), 52f.dp.toInt())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.alpha = 1f;

        imageView.load(EmojiMgr.createByEmojiId(id).imgUri)
        container.addView(imageView)


        val randomX = (-80..80).random()
        val randomY = (-80..80).random()
        val point = Point(
            (fromPoint.x + toPoint.x) / 2 + randomX,
            (fromPoint.y + toPoint.y) / 2 + randomY
        )

        // This ofFloat overload drives translationX and translationY together from the 2D path
        // that BezierUtils returns.
        val translation = ObjectAnimator.ofFloat(
            imageView, "translationX", "translationY",
            BezierUtils.getBezierPath(
                1000,
                PointF(fromPoint),
                PointF(point),  // 中间点的 Bézier 控制点
                PointF(toPoint)
            )
        )

        val scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.5f, 2f, 0.5f)
        val scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.5f, 2f, 0.5f)
        // Over 800 ms the emoji stays opaque until 400 ms, is at 0.5 by 600 ms and is invisible at
        // 800 ms, while the scale peaks at 2x mid-flight.
        val alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 1f, 1f, 0.5f,  0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translation, scaleX, scaleY, alpha)
        animatorSet.duration = 800
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                container.removeView(imageView)
                FullScreenAnimator.releaseImageView(imageView)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    fun sendGroup(
        res: Int,
        fromPoint: Point,
        toPoint: Point,
        count: Int,
        interval: Long,
        fromType: Int? = null
    ) {
        // Cancelling the label's pending property animation stops the fade started by the previous
        // call before this call restarts it.
        tvCount.animate().cancel()
        tvCount.text = count.toString()
        // The label settles 130dp above the target point.
        val endY: Float = toPoint.y - 130f.dp
        tvCount.y = endY
        if (fromType == 1) {
            tvCount.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            tvCount.setTextColor(Color.parseColor("#E5000000"))
        }
        // A count of 1 starts a new run. The label drops in from 300dp above the target to its
        // resting place while fading in over interval ms, and fades out over 1000 ms afterwards.
        if (count == 1) {
            //第一个先计数
            val startY: Float = toPoint.y - 300f.dp
            val translationAnim = ObjectAnimator.ofFloat(tvCount, "translationY", startY, endY)
            val fadeInAnim = ObjectAnimator.ofFloat(tvCount, "alpha", 0f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translationAnim, fadeInAnim)
            animatorSet.duration = interval
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    tvCount.animate().alpha(0f).setDuration(1000).start()
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animatorSet.start()
        } else {

            // Later counts make the label fully visible again with an instant jitter of up to 20
            // px and a tilt of up to 7 degrees, then fade it out over 1000 ms; each new tap resets
            // that fade.
            tvCount.alpha = 1f
            val randomX = (-20..20).random()
            val randomY = (-20..20).random()
            val rotation = (-7..7).random()
            tvCount.animate().translationX(randomX.toFloat()).translationY(endY + randomY)
                .rotation(rotation.toFloat()).setDuration(0).start()
            tvCount.animate().alpha(0f).setDuration(1000).start()
        }
        // Every call, whatever the count, also launches exactly one flying emoji.
        sendSingle(res, fromPoint, toPoint);
    }

    private fun initImageView() {

    }
}
