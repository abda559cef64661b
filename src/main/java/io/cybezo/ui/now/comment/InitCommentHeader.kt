/*
 * Fills the comment panel header from a loaded comment result. It stores the main comment count in
 * the view model, posts the now id and count on UPDATE_COMMENT_COUNT, sets the title and builds
 * the header view through the view model. After a short delay it scrolls the list when the host
 * fragment has isComment set. Only CommentFragment and CommentWithEmojiAndTextFragment hosts reach
 * the scroll step.
 */
package io.cybezo.ui.now.comment

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.now.pops.UTFormatter
import io.telnonor.lite.sinkmodule.databinding.FragmentCommentLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.FragmentCommentWithEmojjiAndTextLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.CommentInfoList
import io.cybezo.data.CommentResult
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

internal class InitCommentHeader(
  private val model: CommentFragmentViewModel,
  private val nowComment: ApiResult<CommentResult>,
  private val nowId: Long,
  private val titleView: UTTextView,
  private val adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
  private val commentFragment: BaseFragment,
  private val type: Int,
) {
  fun run() {
    // nowComment must be an ApiResult.Success, or this cast throws ClassCastException.
    model.commentCount =
      (nowComment as ApiResult.Success).data.mainCommentInfo.count.toLong()

    // 更新数量
    LiveEventBus.get<Pair<Long, Long>>("UPDATE_COMMENT_COUNT")
      .post(Pair<Long, Long>(nowId, model.commentCount))
    // 设置标题
    if (model.commentCount == 0L) {
      // A count of zero uses its own title key with no number argument.
      titleView.text = i18n("now_comments_0_title")
    } else {
      titleView.text = i18nArgs(
        "now_comments_title",
        UTFormatter.formatPopsScore(model.commentCount.toInt())
      )
    }

    // 添加头部View
    model.addHeadView = model.addHeadView(
      titleView.context, adapter, commentFragment,
      type,
    )
    // 跳转到指定的位置
    model.addHeadView?.postDelayed({
      // Both fragment types get the same scroll to position 1. The 10 ms post runs it after the
      // header view has been added.
      if (commentFragment is CommentWithEmojiAndTextFragment) {
        if (commentFragment.isComment) {
          model.moveToPosition(1, commentFragment.binding.commentList)
        }
      }

      if (commentFragment is CommentFragment) {
        if (commentFragment.isComment) {
          model.moveToPosition(1, commentFragment.binding.commentList)
        }
      }

    }, 10)
  }
}
