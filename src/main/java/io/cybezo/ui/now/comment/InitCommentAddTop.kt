/*
 * Sets isTop on the given comment object itself, then inserts it at position 0 so it heads the
 * list.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.cybezo.data.CommentInfoList
import io.cybezo.ui.im.adapter.BaseBindAdapter

internal class InitCommentAddTop(
  private val adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
  private val first: CommentInfoList,
) {
  fun run() {
    adapter.addData(0, first.apply {
      this.isTop = true
    })
  }
}
