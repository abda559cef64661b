/*
 * Fetches the emoji reactions for the current now item, using the given type and its
 * emotionDataId. On success with at least one reply user, it switches to the main thread and
 * builds the list with InitEmojiList. On an empty or failed result, it shows the default emoji
 * view instead.
 */
package io.cybezo.ui.now.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView

suspend fun loadEmojiList(
    type: Int,
    model: CommentFragmentViewModel,
    emojiTitle: UTTextView,
    view: View,
    fragment: BaseFragment,
    mEmojiList: RecyclerView?,
    emojiDefRootView: View?
) {
    val dataMap: MutableMap<String, Any> = HashMap()
    dataMap["dataId"] = model.nowInfo!!.emotionDataId
    dataMap["size"] = 10000
    dataMap["type"] = type
    // Requires model.nowInfo to be set; if it is null, the call throws before any request is made.
    val apiResult = TelnonorRepo.discoverApi.getNowCommentEmojiList(
        type, model.nowInfo!!.emotionDataId
    )
    if (apiResult is ApiResult.Success) {
        if (apiResult.data.replyUsers.size > 0) {
            model.switchMainThread {
                // On this path both views must be non-null, or the call throws.
                InitEmojiList(
                    model,
                    apiResult,
                    emojiTitle,
                    view,
                    fragment,
                    mEmojiList!!,
                    emojiDefRootView!!
                ).run()
            }
        } else {
            model.switchMainThread {
                showDefaultEmojiList(mEmojiList, emojiDefRootView)
            }
        }
    } else {
        model.switchMainThread {
            showDefaultEmojiList(mEmojiList, emojiDefRootView)
        }
    }
}
