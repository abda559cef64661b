/*
 * Fills the reactions section from a loaded emoji result. It saves the user count, sets the title,
 * gives the emoji adapter at most seven reply users, adds or clears its footer, then shows the
 * list and hides the placeholder.
 */
package io.cybezo.ui.now.comment

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.NowCommentEmoji
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

internal class InitEmojiList(
  private val model: CommentFragmentViewModel,
  private val result: ApiResult<NowCommentEmoji>,
  private val emojiTitle: UTTextView,
  private val view: View,
  private val baseFragment: BaseFragment,
  private val emojiList: RecyclerView,
  private val emojiDefRootView: View,
) {
  fun run() {
    // result must be an ApiResult.Success, or this cast throws ClassCastException.
    model.emojiCount = (result as ApiResult.Success).data.userCount.toInt()
    // 设置标题
    if (model.emojiCount == 0) {
      emojiTitle.text = i18n("now_reacts_title")
    } else {
      // The title uses userCount, not the list size, so it can show more users than the seven
      // icons.
      emojiTitle.text = i18nArgs("now_reacts_title1", model.emojiCount)
    }

    // 只显示7个Emoji
    if ((result as ApiResult.Success).data.replyUsers.size >= 7) {
      model.emojiAdapter.addData(
        (result as ApiResult.Success).data.replyUsers.subList(
          0,
          7
        )
      )
    } else {
      model.emojiAdapter.addData((result as ApiResult.Success).data.replyUsers)
    }

    // 判断是否显示
    if ((result as ApiResult.Success).data.replyUsers.size >= 1) {
      model.emojiAdapter.addFooterView(
        model.getEmojiFooterView(view.context, baseFragment),
        orientation = 0
      )
    } else {
      model.emojiAdapter.removeAllFooterView()
    }
    emojiList.isVisible = true
    emojiDefRootView.isGone = true
  }
}
