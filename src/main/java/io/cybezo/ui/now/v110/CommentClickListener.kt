/*
 * Debounced click handler that opens the comment screen for one item, then runs a 300 ms animation
 * from -1 to 0 whose frames drive the preview fragment's media scale. The fragment's scene type is
 * set before CommentFragment starts, and each animated value goes to MediaScaleAnimatorListener.
 */
package io.cybezo.ui.now.v110

import android.animation.ValueAnimator
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.now.comment.CommentFragment

class CommentClickListener(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: NowPreviewFragmentV110,
    private val data: NowLocationResult
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        // A click passes only when more than time ms have gone by since the last accepted one;
        // with time 500, a click 300 ms later is dropped. Checkable views always pass.
        if (currentClickTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentClickTime
            // singleClickView must be an AppCompatImageView, or this cast throws
            // ClassCastException.
            val imageView = singleClickView as AppCompatImageView
            fragment.sceneType = BaseSceneFragment.SceneType.FullScreenAnimate
            CommentFragment.start(
                fragment,
                data.emotionDataId,
                fragment.form,
                0,
                true
            )
            val animator = ValueAnimator.ofFloat(-1f, 0F)
            animator.duration = 300
            animator.addUpdateListener(MediaScaleAnimatorListener(fragment))
            animator.start()
        }
    }
}
