/*
 * Deletes a comment on the server and, only if the call succeeds, removes its rows from the
 * adapter, refreshes the list on the main thread, posts the now id on DEL_NOW_COMMENT and shows a
 * toast. Any failure shows a network-error toast and changes nothing.
 */
package io.cybezo.ui.now.comment

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.CommentInfoList
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter

internal class DelNowCommentAction(
  private val data: CommentInfoList,
  private val type: Int,
  private val adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
  private val model: CommentFragmentViewModel,
) {
  suspend fun run() {
    val result =
      TelnonorRepo.api.delNowComment(mutableMapOf("id" to data.comment.id, "type" to type))
    if (result !is ApiResult.Success || !result.data.success) {
      ToastUtils.showNetWorkError()
      return
    }
    // Filtering first makes a separate list to walk, so every row with this id is removed without
    // changing the list being iterated.
    adapter.data.filter { it.comment.id == data.comment.id }.forEach {
      adapter.data.remove(it)
    }
    model.switchMainThread { notifyAdapterChanged(adapter) }
    LiveEventBus.get<Long>("DEL_NOW_COMMENT").post(model.nowId)
    model.switchMainThread { showDeleteToast(data) }
  }
}
