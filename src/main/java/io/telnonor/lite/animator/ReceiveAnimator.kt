/*
 * Plays the incoming side of emoji animations inside a container ViewGroup: a centred avatar pop,
 * a single emoji that blows up where it lands, or a burst of up to 100 emojis with a count label.
 * The avatar view and the count label are created once and reused, and each new call cancels and
 * replaces their animator sets. The short-lived emoji ImageViews come from FullScreenAnimator's
 * pool, are added to the container, and are removed and released back when their own animation
 * ends.
 */
package io.telnonor.lite.animator

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Point
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.ext.dp
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.UTTextView
import kotlin.math.min

/**
 * The container is assumed to lay children out like a FrameLayout, because every view added here
 * gets FrameLayout.LayoutParams.
 */
class ReceiveAnimator(private val container: ViewGroup) : IAnimator {

    /**
     * A 96dp avatar centred in the container that starts fully transparent; showAvatarAnim is the
     * only code that animates it.
     */
    private var avatarImage: AvatarOnlineImageView = AvatarOnlineImageView(container.context)
    private var tvCount: UTTextView
    /**
     * Each of these sets is replaced by a new instance on every use, so the field always holds the
     * latest sequence for cancel().
     */
    private var textAnimatorSet = AnimatorSet()
    private var avatarAnimatorSet = AnimatorSet()

    /**
     * The label and the avatar are added in this order, so the avatar is drawn above the count
     * text where they overlap.
     */
    init {
        this.tvCount = UTTextView(container.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 32f.dp)
            setTextColor(Color.parseColor("#E5000000"))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL
            )
            alpha = 0f
        }
        container.addView(tvCount)
        avatarImage.layoutParams =
            FrameLayout.LayoutParams(96f.dp.toInt(), 96f.dp.toInt(), Gravity.CENTER)
        avatarImage.alpha = 0f
        container.addView(avatarImage)
    }

    /**
     * Map-type data never shows the avatar. Otherwise it runs one 2500 ms sequence: grow for 500
     * ms, hold for 1500 ms, then shrink for 500 ms.
     */
    private fun showAvatarAnim(animaData: FullScreenAnimator.AnimData) {
        if (animaData.isMap()) {
            return
        }
        avatarImage.setData(
            0, animaData.avatar, animaData.userName, isOnline = false, isShowNow = false, 18f
        )
        // Cancelling the previous set and starting a fresh one makes a repeated receive restart the
        // avatar sequence instead of replaying the old one with it.
        avatarAnimatorSet.cancel()
        avatarAnimatorSet = AnimatorSet()
        val scaleXAnim = ObjectAnimator.ofFloat(avatarImage, "scaleX", 0f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(avatarImage, "scaleY", 0f, 1f)
        val bigAnimatorSet = AnimatorSet()
        bigAnimatorSet.duration = 500
        bigAnimatorSet.playTogether(scaleXAnim, scaleYAnim)

        // Animating alpha from 1 to 1 changes nothing visible; it only holds the full-size avatar
        // for 1500 ms between the grow and shrink steps.
        val dieAnim = ObjectAnimator.ofFloat(avatarImage, "alpha", 1f, 1f)
        dieAnim.duration = 1500

        val s0AnimX = ObjectAnimator.ofFloat(avatarImage, "scaleX", 1f, 0f)
        val s0AnimY = ObjectAnimator.ofFloat(avatarImage, "scaleY", 1f, 0f)
        val dieAnimatorSet = AnimatorSet()
        dieAnimatorSet.duration = 500
        dieAnimatorSet.playTogether(s0AnimX, s0AnimY)

        avatarAnimatorSet.playSequentially(bigAnimatorSet, dieAnim, dieAnimatorSet)
        avatarAnimatorSet.start()
    }

    /**
     * Pops one emoji at the container centre, or at toPoint when the data is map-type and has one.
     * For example, a 1080x1920 container gives the centre (540, 960).
     */
    fun receiveSingle(animaData: FullScreenAnimator.AnimData) {
        showAvatarAnim(animaData);
        var centerX = container.width / 2
        var centerY = container.height / 2
        if (animaData.isMap() && animaData.toPoint != null) {
            centerX = animaData.toPoint!!.x
            centerY = animaData.toPoint!!.y
        }

        val imageView = FullScreenAnimator.acquireImageView {
            ImageView(container.context)
        }
        // Subtracting half of the 52dp size puts the image's centre, not its corner, on the target
        // point.
        imageView.x = centerX - 52f.dp / 2
        imageView.y = centerY - 52f.dp / 2
        imageView.layoutParams = FrameLayout.LayoutParams(52f.dp.toInt(), 52f.dp.toInt())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.alpha = 1f;

        // If the emoji image fails to load, the default emoji mipmap is shown instead, so the pop
        // is never blank.
        imageView.load(EmojiMgr.createByEmojiId(animaData.id).imgUri) {
            error(R.mipmap.ic_emoji_animator_default)
        }
        container.addView(imageView)

        // Scaling from 0.2 to 8 around the view's centre over 400 ms makes a 52dp emoji grow to
        // roughly 416dp before it is removed.
        val scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 8f)
        val scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 8f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 400
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The view is removed only when the animation ends normally. It is then handed back to
            // the pool so later calls can reuse it.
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

    /**
     * In map mode only the vertical centre follows toPoint; the horizontal centre stays in the
     * middle of the container.
     */
    fun receiveGroup(animaData: FullScreenAnimator.AnimData) {
        showAvatarAnim(animaData);
        var centerX = container.width / 2
        var centerY = container.height / 2
        if (animaData.isMap() && animaData.toPoint != null) {
            centerY = animaData.toPoint!!.y
        }
        // fromType 1 switches the label to white; every other value uses the dark default colour.
        if (animaData.fromType == 1) {
            tvCount.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            tvCount.setTextColor(Color.parseColor("#E5000000"))
        }
        tvCount.text = animaData.count.toString()
        textAnimatorSet.cancel()
        textAnimatorSet = AnimatorSet()

        // The label slides from centerY to centerY / 2 while it fades in; both steps take 200 ms.
        val translationY = ObjectAnimator.ofFloat(tvCount, "translationY", centerY.toFloat(), centerY.toFloat()/ 2)
        translationY.duration = 200

        val showAnim = ObjectAnimator.ofFloat(tvCount, "alpha", 0f, 1f)
        showAnim.duration = 200

        // The keyframes 1, 1, 0 are evenly spaced, so the label stays opaque for 1000 ms and then
        // fades out over the last 1000 ms, after the slide.
        val hideAnim = ObjectAnimator.ofFloat(tvCount, "alpha", 1f, 1f, 0f)
        hideAnim.duration = 2000;
        textAnimatorSet.play(translationY).with(showAnim).before(hideAnim);
        textAnimatorSet.start()

        // The burst is capped at 100 views: a count of 250 launches 100 emojis, and a count of 0
        // or less launches none.
        val count = min(animaData.count, 100);
        for (i in 1..count) {
            receiveGroup(animaData.id, animaData)
        }
    }

    private fun countTextAnim() {

    }

    /**
     * Each call launches one emoji from a random point within 30 px of the centre. In map mode the
     * vertical start comes from toPoint's y instead.
     */
    private fun receiveGroup(id: Int, animaData: FullScreenAnimator.AnimData) {
        // 以容器中心生成表情, 半径的范围为30
        var startX = (container.width / 2 - 30..container.width / 2 + 30).random()
        var startY = (container.height / 2 - 30..container.height / 2 + 30).random()
        if (animaData.isMap() && animaData.toPoint != null) {
            startY =
                (animaData.toPoint!!.y - 30..animaData.toPoint!!.y + 30).random()
        }
        // 随机生成表情显示的目标坐标
        val targetX = (-container.width * 0.2).toInt()..(container.width * 1.2).toInt()
        // Targets may land off screen. With a 1000 px wide container, x is picked from -200 to
        // 1200; y runs from 20% above the top down to the bottom edge.
        val targetY = (-container.height * 0.2).toInt()..(container.height).toInt()

        // 获取一个 ImageView 实例
        val imageView = FullScreenAnimator.acquireImageView {
            ImageView(container.context)
        }

        imageView.x = startX - 52f.dp / 2;
        imageView.y = startY - 52f.dp / 2;
        imageView.layoutParams = FrameLayout.LayoutParams(52f.dp.toInt(), 52f.dp.toInt())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.alpha = 1f;

        imageView.load(EmojiMgr.createByEmojiId(id).imgUri)
        container.addView(imageView)

        val translationX =
            ObjectAnimator.ofFloat(imageView, "translationX", imageView.x, targetX.random().toFloat())
        val translationY =
            ObjectAnimator.ofFloat(imageView, "translationY", imageView.y, targetY.random().toFloat())
        val scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 2f)
        val scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 2f)
        // Six evenly spaced keyframes over 2500 ms: fade in during the first 500 ms, stay opaque
        // until 1500 ms, reach 0.5 at 2000 ms and 0 at the end.
        val alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f, 1f, 1f, 0.5f,  0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY, alpha)
        animatorSet.duration = 2500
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

    /**
     * Shows an FQView as a square as wide as the container. Its top is at toPoint.y minus
     * toPoint.x, so toPoint (300, 900) puts it at y = 600.
     */
    fun sendFQ(toPoint: Point, animData: FullScreenAnimator.AnimData) {
        val fqView = FQView(container.context)
        fqView.layoutParams = FrameLayout.LayoutParams(
            container.width,
            container.width
        )
        container.addView(fqView)
        fqView.y = (toPoint.y - toPoint.x).toFloat()
        fqView.start(object : FQView.OnListener {
            override fun onEnd() {
                container.removeView(fqView)
            }

            // The avatar pop is started from the FQView callback, so it appears when that view
            // signals rather than when sendFQ is called.
            override fun onShowFQ() {
                showAvatarAnim(animData);
            }

        })
    }

}
