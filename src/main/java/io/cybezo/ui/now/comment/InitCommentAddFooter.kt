/*
 * Adds the view model's default view as a footer only when the comment adapter has no rows. The
 * fragment must be attached, because requireContext throws otherwise.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.cybezo.core.base.BaseFragment
import io.cybezo.data.CommentInfoList
import io.cybezo.ui.im.adapter.BaseBindAdapter

internal class InitCommentAddFooter(
  private val adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
  private val model: CommentFragmentViewModel,
  private val commentFragment: BaseFragment,
) {
  fun run() {
    if (adapter.data.size == 0) {
      adapter.addFooterView(model.getCommentDefView(commentFragment.requireContext()))
    }
  }
}
