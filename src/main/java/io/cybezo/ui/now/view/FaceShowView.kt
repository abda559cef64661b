/*
 * Plays a burst reaction for an emoji. showEmoji plays its sound once and launches ten copies of
 * its image, which fly from near the centre to random points while growing and fading. Each copy
 * is taken from FullScreenAnimator's pool and added to this layout. When its animation ends, the
 * copy is removed and returned to the pool. The sound player is created on attach and released on
 * detach. Calling showEmoji before the first attach throws, because soundPlayer is lateinit.
 */
package io.cybezo.ui.now.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import io.telnonor.lite.animator.FullScreenAnimator
import io.telnonor.lite.animator.SoundPlayer
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.ext.getDp
import io.cybezo.core.utils.ext.load

class FaceShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private lateinit var soundPlayer : SoundPlayer
    private var animationSet: AnimatorSet? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        soundPlayer = SoundPlayer(context)
    }

    fun showEmoji(emojiId : Int) {
        val e = EmojiMgr.createByEmojiId(emojiId)
        soundPlayer.play(e.soundUri.path)
        (1..10).forEach {
            receiveGroup(emojiId)
        }
    }

    private fun receiveGroup(id: Int) {
        // The start point lies within 30 px of the centre. For example, a width of 400 gives an x
        // from 170 to 230.
        val targetStartX  = (width/2 - 30..width/2 + 30).random()
        val targetStartY  = (height/2 - 30..height/2 + 30).random()
        // The end x spans 20% beyond each side; a width of 400 gives -80 to 480. The end y spans
        // from 20% above the top down to the bottom edge.
        val targetEndX  = ((-width * 0.2).toInt() .. (width * 1.2).toInt()).random().toFloat()
        val targetEndY = (((-height * 0.2).toInt() ..height).random() ).toFloat()
        val image = FullScreenAnimator.acquireImageView { ImageView(context) }
        // Subtracting half of the 52dp size centres the icon on the start point.
        image.x = targetStartX - getDp(52f) / 2
        image.y = targetStartY - getDp(52f) / 2
        image.layoutParams = LayoutParams(getDp(52f).toInt(), getDp(52f).toInt())
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.alpha = 1F
        val e = EmojiMgr.createByEmojiId(id)
        image.load(e.imgUri)

        addView(image)

        val translationX = ObjectAnimator.ofFloat(image, "translationX", image.x, targetEndX)
        val translationY = ObjectAnimator.ofFloat(image, "translationY", image.y, targetEndY)
        val scaleX = ObjectAnimator.ofFloat(image, "scaleX", 0.2F, 2.0F)
        val scaleY = ObjectAnimator.ofFloat(image, "scaleY", 0.2F, 2.0F)
        // Six keyframes over 2500 ms give 500 ms steps. The icon fades in by 500 ms, holds until
        // 1500, drops to half by 2000 and reaches zero at 2500.
        val alpha = ObjectAnimator.ofFloat(image, "alpha", 0F, 1F, 1F, 1F, 0.5F, 0F)

        // Each call replaces this field, so only the most recently started set is kept for
        // cancelling on detach.
        animationSet = AnimatorSet()
        animationSet?.playTogether(translationX, translationY,scaleX, scaleY, alpha)
        animationSet?.duration = 2500
        animationSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Removing the image before releasing it returns it to the pool without a parent,
                // so a later addView can reuse it.
                removeView(image)
                FullScreenAnimator.releaseImageView(image)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animationSet?.start()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The sound is released first, then the last burst set is cancelled.
        soundPlayer.release()
        animationSet?.cancel()
    }
}
