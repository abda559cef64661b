/*
 * Sends a new comment or reply for the current now and, on success, inserts the returned comment
 * into the list. It reads nowId, clickRootId and clickParentId from the model: a null clickRootId
 * makes it a root comment, and anything else makes it a reply under that root. After insertion,
 * the comment is recorded with analyzeComment. Then, inside model.switchMainThread, the footer is
 * removed, onResult(true) is called and any bound header title is refreshed from commentCount. API
 * error codes map to toasts or a popup, and other failed responses report onResult(false).
 */
package io.cybezo.ui.now.comment

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.now.pops.UTFormatter
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.AddCommentRequest
import io.cybezo.data.CommentInfoList
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlin.coroutines.cancellation.CancellationException

/**
 * 发表评论
 */
internal suspend fun addCommentAction(
    type:Int ,
    model: CommentFragmentViewModel,
    content: String,
    adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    commentList: RecyclerView,
    from:String,
    pageName:String,
    editView:AppCompatEditText,
    onResult: (Boolean) -> Unit,
){
    // Any exception other than cancellation is printed, shown as a connection failure and
    // reported through onResult(false).
    try {
        // Only type 1 is sent unchanged, without the trailing nowId argument; any other value, for
        // example 3, is sent as 2 with nowId added.
        var requestBody: AddCommentRequest
        if(type==1){
            requestBody = AddCommentRequest(
                model.nowId,
                model.clickRootId,
                model.clickParentId,
                content,
                type
            )
        }else{
            // 其他类型一律按 2 提交，并带上 nowId
            requestBody = AddCommentRequest(
                model.nowId,
                model.clickRootId,
                model.clickParentId,
                content,
                2,
                model.nowId
            )
        }
        val response = TelnonorRepo.api.addComment(requestBody)
        // Success needs both an ApiResult.Success and data.success; a Success whose success flag
        // is false falls through to the last branch and reports false.
        if (response is ApiResult.Success && response.data.success) {
            if (model.clickRootId == null) {
                // The server's comment gets the locally cached user id, nickname, avatar, member
                // profile and the client's current time, so the row can be drawn straight away;
                // parentNickname is set to the user's own nickname too.
                val rootComment = response.data.comment
                rootComment.userId = KVUser.getUserId()
                rootComment.nickname = KVUser.getNikeName()
                rootComment.parentNickname = KVUser.getNikeName()
                rootComment.avatar = KVUser.getAvatar()
                rootComment.createTime = System.currentTimeMillis()
                rootComment.userMember = UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member
                model.insertRootComment(adapter, rootComment, commentList)
            } else {
                // Gets the same local user fields as a root comment but is inserted as a child,
                // positioned by the model.
                val replayComment = response.data.comment
                replayComment.userId = KVUser.getUserId()
                replayComment.nickname = KVUser.getNikeName()
                replayComment.parentNickname = KVUser.getNikeName()
                replayComment.avatar = KVUser.getAvatar()
                replayComment.createTime = System.currentTimeMillis()
                replayComment.userMember = UserCenter.getInstance(BaseApplication.appContext)
                    .currUser?.profile?.member
                model.insertChildComment(adapter, replayComment, commentList)
            }
            // Analytics receive the raw content and the caller's type, not the 2 that may have
            // been sent.
            model.analyzeComment(content,model.nowInfo,from,pageName,type)
            model.switchMainThread {
                adapter.removeAllFooterView()
                onResult(true)
                // 回来如果 绑定了head 就要更新 UI
                model.addHeadView?.findViewById<UTTextView?>(R.id.commentTitle)?.let {
                    // A count of 0 uses the zero-comments title; otherwise the count goes through
                    // toInt and formatPopsScore into the title argument.
                    if (model.commentCount == 0L) {
                        it.text = i18n("now_comments_0_title")
                    } else {
                        it.text = i18nArgs(
                            "now_comments_title",
                            UTFormatter.formatPopsScore(model.commentCount.toInt())
                        )
                    }
                }
            }
        } else if (response is ApiResult.ApiError) {
            // Each listed code picks its own message; any code not listed gets the generic
            // connection-failed toast.
            when(response.code){
                10017 -> {
                    // Code 10017 clears the typed text and shows a one-button popup whose OK
                    // button only dismisses it.
                    editView.setText("")
                    TipsPopup(commentList.context, null)
                        .setType(1)
                        .setTitle(i18n("now_comments_warning_title"))
                        .setContent(i18n("now_comments_warning_note"))
                        .setOk(i18n("common_button_ok"))
                        .hideRainbowView()
                        .setOkClick { popup ->
                            popup.dismiss()
                        }.showPopupWindow()
                }
                // now被删除了
                10009, 10016->{
                    i18n("now_send_fail_delete").toast()
                }
                15132->{
                    i18n("now_send_fail_nocontent").toast()
                }
                10007->{

                }
                15133->{
                    i18n("now_send_fail_nocontent").toast()
                }
                15105->{
                    i18n("now_send_fail_block").toast()
                }
                12018->{

                }
                12029->{
                    i18n("now_comments_restriction_toast").toast()
                }
                12020->{
                    "now作者注销账户 (无多语言)".toast();
                }
                else->{
                    i18n("common_connection_failed_toast").toast()
                }
            }

        } else {
            model.switchMainThread {
                onResult(false)
            }
        }
    } catch (err: Exception) {
        // Catching Exception would also catch coroutine cancellation, so it is rethrown to let
        // cancellation propagate instead of being shown as a failure.
        if (err is CancellationException) throw err
        err.printStackTrace()
        model.switchMainThread {
            i18n("common_connection_failed_toast").toast()
            onResult(false)
        }
    }
}
