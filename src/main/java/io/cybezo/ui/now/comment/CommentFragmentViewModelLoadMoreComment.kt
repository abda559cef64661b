/*
 * Fetches the next page of comments and appends it to a comment list adapter. Before adding rows,
 * it asks the contact module to refresh profiles for every author in the response. It also stores
 * the page cursor in the view model for the following request.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.CommentInfoList
import io.cybezo.data.CommentRequest
import io.cybezo.data.CommentResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter

suspend fun CommentFragmentViewModel.loadMoreComment(
    commentRequest: CommentRequest,
    baseBindAdapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>
) {
    val resultApi = TelnonorRepo.api.getNowComment(commentRequest)
    // Cleared before the result is checked, so a failed request still lets another preload start.
    baseBindAdapter.isPreloading = false
    if (resultApi is ApiResult.Success) {
        val uids = arrayListOf<Long>()
        // Authors of top comments, main comments and their replies are all collected, and
        // duplicates are removed below.
        resultApi.data.topCommentInfo.list?.forEach {
            uids.add(it.comment.userId)
            it.replyComment?.list?.forEach { subItem ->
                uids.add(subItem.userId)
            }
        }
        resultApi.data.mainCommentInfo.list?.forEach {
            uids.add(it.comment.userId)
            it.replyComment?.list?.forEach { subItem ->
                uids.add(subItem.userId)
            }
        }
        val distinctUids = uids.distinct()
        val moduleClass = ContactModule::class
        // With no registered ContactModule this throws, and pageBreak and the adapter stay as they
        // were.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
        contactModule.updateUserProfile(distinctUids)
        pageBreak = resultApi.data.mainCommentInfo.pageBreak
        // Only the first already-loaded top comment is compared, so a main comment repeating it is
        // not added twice.
        val firstTopInfo = this.topCommentInfo?.list?.firstOrNull()
        // Skip the comment already shown as the top comment
        resultApi.data.mainCommentInfo.list?.forEach { item ->
            if (firstTopInfo == null || firstTopInfo.comment.id != item.comment.id) {
                // Each remaining comment is posted to the main thread separately, in response
                // order.
                switchMainThread {
                    baseBindAdapter.addData(item)
                }
            }
        }
    }
}
