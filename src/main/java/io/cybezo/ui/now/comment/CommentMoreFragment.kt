/*
 * Shows a modal action menu for one comment, with the comment's text placed above the menu.
 * `start` builds the fragment and hands it the click callback directly. It then navigates with the
 * comment and the author flag packed into the arguments. `initView` reads those arguments lazily
 * and places the text view in the modal background. It hides or shows the report and delete
 * entries by comparing the comment's `userId` with `KVUser.getUserId()`, and sends each tap to the
 * callback as a `CommentMorePop.ClickType`.
 */
package io.cybezo.ui.now.comment

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.PopCommentMoreLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.data.Comment
import io.cybezo.utwidget.UTTextView

class CommentMoreFragment : BaseBindModalFragment<PopCommentMoreLayoutBinding>() {

    companion object {
        const val COMMENT_TAG = "CommentMoreFragment_COMMENT_TAG"
        const val IS_AUTHOR_TAG = "CommentMoreFragment_IS_AUTHOR_TAG"

        /**
         * Only the comment and `isAuthor` go into the arguments bundle. `onClick` is held only on
         * this instance, so a fragment rebuilt from its arguments alone has a null `onClick`, and
         * its taps just close the modal.
         */
        fun start(
            baseFragment: BaseFragment,
            comment: Comment,
            isAuthor: Boolean,
            onClick: ((CommentMorePop.ClickType) -> Unit)
        ) {
            val fragment = CommentMoreFragment()
            fragment.onClick = onClick
            baseFragment.navToFrag(fragment) {
                putSerializable(COMMENT_TAG, comment)
                putBoolean(IS_AUTHOR_TAG, isAuthor)
            }
        }
    }

    private var onClick: ((CommentMorePop.ClickType) -> Unit)? = null

    override fun getLayout(): Int = R.layout.pop_comment_more_layout

    override val mBaseModalStyle: Int = 1

    /**
     * This is read on first use inside `initView`. `requireArguments` throws if the fragment was
     * created without the bundle that `start` supplies.
     */
    private val comment: Comment by lazy {
        requireArguments().getSerializable(COMMENT_TAG) as Comment
    }

    private val isAuthor: Boolean by lazy {
        requireArguments().getBoolean(IS_AUTHOR_TAG, false)
    }

    override var isShowRainbowView = true


    override fun initView() {
        super.initView()

        // init cancel textView
        TextViewUtils.setTextViewColorStyles(
            binding.cancelTv,
            Color.parseColor("#4EE9CA"),
            Color.parseColor("#A989FF")
        )

        // add comment text view above the menu
        val commentTextView = LayoutInflater
            .from(requireContext())
            .inflate(R.layout.comment_more_text_layout, null)
        commentTextView.findViewById<UTTextView>(R.id.contentTv)?.let {
            it.text = comment.content
        }

        // Bottom gravity plus a bottom margin equal to the menu's height stacks the text view
        // directly above the menu. At this point `rootView` may not be measured yet, so its height
        // can still be 0.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            bottomMargin = binding.rootView.height
        }

        mBaseFlBg.addView(commentTextView, layoutParams)

        // `post` runs after layout, when the real height is known, and then adds a 30dp gap. For
        // example, a measured height of 600px with 30.dp at 90px gives a margin of 690px.
        // Reassigning `layoutParams` triggers a new layout.
        binding.rootView.post {
            (commentTextView.layoutParams as FrameLayout.LayoutParams).apply {
                bottomMargin = binding.rootView.height + 30.dp
            }.also {
                commentTextView.layoutParams = it
            }
        }

        // A viewer never sees Report on their own comment. Delete appears for the comment's owner,
        // or for anyone when `isAuthor` is true. For example, a non-owner with `isAuthor` true
        // gets both entries.
        binding.reportTv.isVisible = comment.userId != KVUser.getUserId()
        binding.delTv.isVisible = comment.userId == KVUser.getUserId() || isAuthor

        binding.copyTv.singleClick {
            onClick?.invoke(CommentMorePop.ClickType.COPY)
            closeModalFragment()
        }

        // Report closes the screen with `finish()` before invoking the callback. Copy and delete
        // invoke the callback first and then call `closeModalFragment()`.
        binding.reportTv.singleClick {
            finish()
            onClick?.invoke(CommentMorePop.ClickType.REPORT)
        }

        binding.delTv.singleClick {
            onClick?.invoke(CommentMorePop.ClickType.EDL)
            closeModalFragment()
        }

        binding.cancelTv.singleClick {
            closeModalFragment()
        }
    }

}
