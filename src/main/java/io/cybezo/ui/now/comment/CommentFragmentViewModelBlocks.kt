package io.cybezo.ui.now.comment

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.Comment
import io.cybezo.data.CommentInfoList
import io.cybezo.data.CommentRequest
import io.cybezo.data.CommentResult
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.now.EmoteData
import io.cybezo.utwidget.UTTextView
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import kotlinx.coroutines.CoroutineScope

/*
 * The steps CommentFragmentViewModel starts with launch, switchMainThread or launchOnIoTryCatch,
 * each as a block for that call; the work itself is in the step's own file.
 */

internal fun addCommentBlock(
    type: Int,
    model: CommentFragmentViewModel,
    content: String,
    adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    commentList: RecyclerView,
    from: String,
    pageName: String,
    editView: AppCompatEditText,
    onResult: (Boolean) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    addCommentAction(type, model, content, adapter, commentList, from, pageName, editView, onResult)
}

internal fun initCommentTopItem(
    adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    first: CommentInfoList,
): suspend CoroutineScope.() -> Unit = {
    InitCommentAddTop(adapter, first).run()
}

internal fun initCommentTail(
    model: CommentFragmentViewModel,
    result: ApiResult<CommentResult>,
    nowId: Long,
    titleView: UTTextView,
    adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    commentFragment: BaseFragment,
    type: Int,
): suspend CoroutineScope.() -> Unit = {
    InitCommentHeader(model, result, nowId, titleView, adapter, commentFragment, type).run()
}

internal fun initCommentFinish(
    adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    model: CommentFragmentViewModel,
    commentFragment: BaseFragment,
): suspend CoroutineScope.() -> Unit = {
    InitCommentAddFooter(adapter, model, commentFragment).run()
}

internal fun insertChildCommentBlock(
    commentInfoList: CommentInfoList,
    comment: Comment,
    adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    position: Int,
    model: CommentFragmentViewModel,
    commentList: RecyclerView,
): suspend CoroutineScope.() -> Unit = {
    insertChildCommentUpdate(commentInfoList, comment, adapter, position, model, commentList)
}

internal fun insertRootCommentBlock(
    comment: Comment,
    adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    model: CommentFragmentViewModel,
    commentList: RecyclerView,
): suspend CoroutineScope.() -> Unit = {
    insertRootCommentUpdate(comment, adapter, model, commentList)
}

/** The delete choice of a comment's menu. */
internal fun editCommentBlock(
    data: CommentInfoList,
    type: Int,
    adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    model: CommentFragmentViewModel,
): suspend CoroutineScope.() -> Unit = {
    DelNowCommentAction(data, type, adapter, model).run()
}

internal fun loadMoreCommentBlock(
    request: CommentRequest,
    adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    model: CommentFragmentViewModel,
): suspend CoroutineScope.() -> Unit = {
    model.loadMoreComment(request, adapter)
}

internal fun initEmojiListBlock(
    type: Int,
    model: CommentFragmentViewModel,
    emojiTitle: UTTextView,
    view: View,
    fragment: BaseFragment,
    emojiList: RecyclerView?,
    emojiDefRootView: View?,
): suspend CoroutineScope.() -> Unit = {
    loadEmojiList(type, model, emojiTitle, view, fragment, emojiList, emojiDefRootView)
}

internal fun initEmojiListErrorBlock(
    emojiList: RecyclerView?,
    emojiDefRootView: View?,
): suspend CoroutineScope.() -> Unit = {
    showDefaultEmojiList(emojiList, emojiDefRootView)
}

internal fun likeBlock(
    nowInfo: NowLocationResult,
    emojiId: Int,
    onResult: ((EmoteData) -> Unit)?,
    model: CommentFragmentViewModel,
    type: Int,
    from: String?,
    baseFragment: BaseFragment,
): suspend CoroutineScope.() -> Unit = {
    model.like(nowInfo, emojiId, onResult, type, from, baseFragment)
}
