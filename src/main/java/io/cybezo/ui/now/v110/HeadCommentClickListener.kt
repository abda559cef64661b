/*
 * Debounced click handler for the head text view. It sets the fragment's scene type and opens
 * CommentFragment for the item with isComment false. It then animates from -1 to 0 over 300 ms and
 * feeds each value to HeadMediaScaleAnimatorListener.
 */
package io.cybezo.ui.now.v110

import android.animation.ValueAnimator
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.now.comment.CommentFragment
import io.cybezo.utwidget.UTTextView

class HeadCommentClickListener(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: NowPreviewFragmentV110,
    private val data: NowLocationResult
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        // The debounce rule matches the comment icon: a click goes through only if it comes more
        // than time ms after the last accepted one, or if the view is Checkable.
        if (currentClickTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentClickTime
            // singleClickView must be a UTTextView, or this cast throws ClassCastException.
            val imageView = singleClickView as UTTextView
            fragment.sceneType = BaseSceneFragment.SceneType.FullScreenAnimate
            CommentFragment.start(
                fragment,
                data.emotionDataId,
                fragment.form,
                isComment = false
            )
            val animator = ValueAnimator.ofFloat(-1f, 0F)
            animator.duration = 300
            animator.addUpdateListener(HeadMediaScaleAnimatorListener(fragment))
            animator.start()
        }
    }

}
