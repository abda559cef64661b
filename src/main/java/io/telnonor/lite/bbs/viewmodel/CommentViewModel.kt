/*
 * Backs a post's comment section: it loads comment and reply pages from BBSRepo, sends, deletes
 * and votes on comments, and hands each outcome to a MutableLiveData for the screen to observe.
 * Each network method builds a parameter map inside launch and reports through postValue, so
 * results reach observers after the call returns. Loaded pages go through mergeTopComment, which
 * pins top and hot items at the head of the main list and fills cacheSchoolInfo. mergeReplyData
 * and mergeReplyToReplySchoolInfo then read that cache to fill parent details on replies to
 * replies. changeLikeOrTreadData adjusts vote counts locally, apart from the request that
 * likeOrTread sends.
 */
package io.telnonor.lite.bbs.viewmodel

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.CommentCacheData
import io.telnonor.lite.bbs.CommentData
import io.telnonor.lite.bbs.CommentItemCommentData
import io.telnonor.lite.bbs.CommentItemData
import io.telnonor.lite.bbs.CommentItemReplyData
import io.telnonor.lite.bbs.CommentResult
import io.telnonor.lite.bbs.CommentTypeInterface
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.net.BBSRepo
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.picture.PicturePreviewManager
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.async

/**
 * Keeps state between calls (top and hot items, the last merged page, the school cache), so all
 * pages of one post should pass through the same instance.
 */
class CommentViewModel : BaseBBSViewModel() {

    private val log = CTLog("CommentViewModel->")

    /**
     * Where the campus join tip leads: the campus planet list, through the app's own link.
     */
    val planetLink: String
        get() = TelnonorRepo.shareUrl + "/app/campus-planet-list?from=post_comment"

    /**
     * Receives the page on success and null on any other result, so observers cannot tell error
     * kinds apart.
     */
    val commentData = MutableLiveData<CommentData?>()
    val replyData = MutableLiveData<CommentItemReplyData?>()

    /**
     * Set only when the send succeeds; failures go to commentErrorCode instead.
     */
    val commentResult = MutableLiveData<CommentResult>()
    /**
     * -99999 when the image upload fails, the server code on ApiError, and 0 on any other Failure.
     */
    val commentErrorCode = MutableLiveData<Int?>()
    /**
     * Holds the deleted id on success and null on failure, so the observer knows which row to
     * remove.
     */
    val deleteComment = MutableLiveData<Long?>()

    /**
     * Holds the exact request map sent by likeOrTread, posted before the request completes.
     */
    val commentLikeOrTreadData = MutableLiveData<HashMap<String, Any>?>()
    val likeErrorCode = MutableLiveData<Int?>()


    /**
     * postId is always sent; each optional argument is added only when non-null, so omitted
     * filters are left to the server.
     */
    fun loadComment(
        postId: Long,
        rootId: Long? = null,
        commentId: Long? = null,
        pageBreak: String? = null,
        needHotComment: Boolean? = null,
    ) {
        launch {
            val param = hashMapOf<String, Any>()
            param["postId"] = postId
            if (needHotComment != null) {
                param["needHotComment"] = needHotComment
            }
            if (null != rootId) {
                param["rootId"] = rootId
            }
            if (null != commentId) {
                param["commentId"] = commentId
            }
            if (null != pageBreak) {
                param["pageBreak"] = pageBreak
            }
            val response = BBSRepo.api.commentList(param)
            if (response is ApiResult.Success) {
                commentData.postValue(response.data)
            } else {
                commentData.postValue(null)
            }
        }
    }

    /**
     * postId and rootId are always sent; pageBreak and commentId only when given.
     */
    fun loadReply(
        postId: Long,
        rootId: Long,
        pageBreak: String? = null,
        commentId: Long? = null,
    ) {
        launch {
            val param = hashMapOf<String, Any>()
            param["postId"] = postId
            param["rootId"] = rootId
            if (null != pageBreak) {
                param["pageBreak"] = pageBreak
            }
            if (null != commentId) {
                param["commentId"] = commentId
            }
            val response = BBSRepo.api.replyList(param)
            if (response is ApiResult.Success) {
                replyData.postValue(response.data)
            } else {
                replyData.postValue(null)
            }
        }
    }


    /**
     * contentType follows the inputs: content "hi" with no image gives 1, empty content with an
     * image gives 2, and both give 3. Empty content with no image still sends 1.
     */
    fun comment(
        postId: Long, rootId: Long? = null, parentId: Long? = null, content: String,
        imPath: String = ""
    ) {
        launch {
            val param = hashMapOf<String, Any>()
            param["postId"] = postId
            param["content"] = content
            if (null != rootId) {
                param["rootId"] = rootId
            }
            if (null != parentId) {
                param["parentId"] = parentId
            }
            // 3 = text and picture, 2 = picture, 1 = text
            param["contentType"] = if (content.isNotEmpty() && imPath.isNotEmpty()) {
                3
            } else if (imPath.isNotEmpty()) {
                2
            } else {
                1
            }
            if (imPath.isNotEmpty()) {
                // The upload must finish before the comment request, because its result supplies
                // imgId.
                val temp = async {
                    UploadRepo.uploadImg(imPath)
                }
                val data = temp.await()
                if (data is ApiResult.Success) {
                    // A successful upload that carries no img still sends the comment, with an
                    // empty imgId.
                    param["imgId"] = data.data.img?.imgId ?: ""
                } else {
                    // The comment itself is not sent when the upload fails.
                    commentErrorCode.postValue(-99999)
                    return@launch
                }
            }
            val response = BBSRepo.api.comment(param)
            if (response is ApiResult.Success) {
                commentResult.postValue(response.data)
            }
            // A success posts nothing here, so observers of commentErrorCode see only failures.
            if (response is ApiResult.ApiError) {
                commentErrorCode.postValue(response.code)
            } else if (response is ApiResult.Failure) {
                // Any other failure posts 0, as a send without a network does.
                commentErrorCode.postValue(0)
            }
        }
    }


    /**
     * The server result decides what is posted; the id is echoed only on success.
     */
    fun deleteComment(id: Long) {
        launch {
            val param = hashMapOf<String, Any>()
            param["id"] = id
            val response = BBSRepo.api.deleteComment(param)
            if (response is ApiResult.Success) {
                deleteComment.postValue(id)
            } else {
                deleteComment.postValue(null)
            }
        }
    }

    /**
     * Sends only the new vote type; the local count change is handled by changeLikeOrTreadData.
     */
    fun likeOrTread(commentId: Long, isLike: Boolean) {
        launch {
            val param = hashMapOf<String, Any>()
            param["commentId"] = commentId
            //1=踩 0 = 赞
            param["likedType"] = if (isLike) 0 else 1
            // The map is posted before the request so observers can update at once. An ApiError
            // posts its code to likeErrorCode and any other failure 0; neither reverts this value.
            commentLikeOrTreadData.postValue(param)
            val res = BBSRepo.api.commentLikeOrTread(param)
            if (res is ApiResult.ApiError) {
                likeErrorCode.postValue(res.code)
            } else if (res is ApiResult.Failure) {
                likeErrorCode.postValue(0)
            }
        }
    }

    /**
     * With no earlier vote (likeType null), it stores the new type and moves topNum by 1 according
     * to isLiked or isTread as read after that assignment; otherwise changeLikeCount does the
     * update. like therefore stays false on a first vote and is true only when a vote is cleared.
     */
    fun changeLikeOrTreadData(
        data: ChatBoardData, itemData: CommentItemCommentData,
        likeType: Int, autoFrom: String?,
        onEnd: () -> Unit
    ) {
        var like = false
        if (itemData.likeType == null) {
            itemData.likeType = likeType
            if (itemData.isLiked == true) {
                itemData.topNum = itemData.topNum?.plus(1)
            }
            if (itemData.isTread == true) {
                itemData.topNum = itemData.topNum?.minus(1)
            }
        } else {
            like = changeLikeCount(
                itemData, likeType
            )
        }
        // Maps the same contentType codes that comment() sends into analytics labels.
        val type = when (itemData.contentType) {
            2 -> "picture"
            3 -> "all"
            else -> "text"
        }
        // Reports the vote with a source label that separates hot comments from normal ones.
        BBSAnalyzeUtils.bbsLikeUnlike(
            data,
            autoFrom,
            likeType,
            like,
            if (itemData.isHotComment) "post_comment_hot"
            else "post_comment_normal",
            type
        )
        // Runs synchronously after the counts and analytics are done, so the caller can redraw
        // with the new topNum.
        onEnd.invoke()
    }

    /**
     * Returns true only when the same type is tapped again, which clears the vote. Switching from
     * the opposite type moves topNum by 2 (undo the old vote, apply the new one); clearing moves
     * it by 1. Example: topNum 10, switching yields 12 or 8, clearing yields 11 or 9. isLiked is
     * read before likeType is reassigned.
     */
    private fun changeLikeCount(
        itemData: CommentItemCommentData,
        likeType: Int
    ): Boolean {
        val like: Boolean
        val number =
            if (itemData.likeType != likeType) {
                like = false
                val delta = if (itemData.isLiked == true) -2 else 2
                itemData.likeType = likeType
                delta
            } else {
                like = true
                val delta = if (itemData.isLiked == true) -1 else 1
                itemData.likeType = null
                delta
            }
        // A null topNum stays null; only the stored vote type changes then.
        itemData.topNum = itemData.topNum?.plus(number)
        return like
    }

    //-----------------Adapter数据处理-------------------//
    private var topCommentItemData: CommentItemData? = null
    /**
     * Kept across pages and replaced only when a page carries hot info, so later pages can still
     * drop a duplicate of it.
     */
    private var hotCommentItemData: CommentItemData? = null
    /**
     * The last merged page, whose main count mergeTopComment carries forward.
     */
    private var firstCommentData: CommentData? = null

    fun getTopComment(): CommentItemData? {
        return topCommentItemData
    }

    fun getFirstCommentData(): CommentData? {
        return firstCommentData
    }

    fun setFirstCommentData(commentData: CommentData?) {
        firstCommentData = commentData
    }

    /**
     * Null input returns null without touching any stored state.
     */
    fun mergeTopComment(commentData: CommentData?): CommentData? {
        if (commentData == null) {
            return null
        }
        //处理置顶数据
        val mergeTopItem = commentData.topCommentInfo?.list?.firstOrNull()
        if (null != mergeTopItem) {
            // Only a newly delivered top item is flagged for animation; a stored one from an
            // earlier page is not re-flagged.
            mergeTopItem.showAnim = true
            topCommentItemData = mergeTopItem
        }
        //处理热评数据
        val mergeHotItem = commentData.hotCommentInfo?.list?.firstOrNull()
        if (null != mergeHotItem) {
            mergeHotItem.comment?.isHotComment = true
            hotCommentItemData = mergeHotItem
        }
        // Compares commentId on the items, while the filters match on comment?.id.
        val hotSameTop = topCommentItemData != null && hotCommentItemData != null
                && topCommentItemData?.commentId == hotCommentItemData?.commentId
        if (hotSameTop) {
            topCommentItemData?.comment?.isHotComment = true
        }
        // Top is inserted first and hot second, so the hot item ends up ahead. Example: main
        // [A,B,T,H] with top T and hot H becomes [T,A,B,H], then [H,T,A,B]. When both are the same
        // comment, the hot pass is skipped so it appears once. On later pages without top or hot
        // info, the stored items are still removed, which stops them from repeating.
        filterTopComment(commentData)
        if (!hotSameTop) {
            filterHotComment(commentData)
        }
        // Each comment is cached before its replies are processed, so a reply to that comment's
        // author can be filled from the cache.
        commentData.mainCommentInfo?.list?.forEach {
            it.itemType = CommentTypeInterface.TYPE_COMMENT
            it.comment?.let { comment ->
                putCacheSchoolInfo(comment)
            }
            if (!it.replyComment?.list.isNullOrEmpty()) {
                it.replyComment?.list?.forEach { reply ->
                    reply.itemType = CommentTypeInterface.TYPE_REPLY
                    putCacheSchoolInfo(reply)
                }
            }
            mergeReplyToReplySchoolInfo(it.replyComment?.list)
        }
        // The count from the first page merged is kept. Example: page 1 reports 50 and page 2
        // reports 48, so 50 stays. setFirstCommentData(null) lets the next page's count stand.
        if (firstCommentData != null) {
            commentData.mainCommentInfo?.count =
                firstCommentData?.mainCommentInfo?.count
        }
        firstCommentData = commentData
        return commentData
    }


    private fun filterTopComment(data: CommentData) {
        if (null != topCommentItemData) {
            val topId = topCommentItemData?.comment?.id
            val listIds = data.mainCommentInfo?.list?.map { it.comment?.id }
            val index = listIds?.indexOf(topId) ?: -1
            if (index != -1) {
                data.mainCommentInfo?.list?.removeAt(index)
            }
        }
        val top = data.topCommentInfo?.list?.firstOrNull()
        if (null != top) {
            data.mainCommentInfo?.list?.add(0, top)
        }
    }

    private fun filterHotComment(data: CommentData) {
        if (null != hotCommentItemData) {
            val hotId = hotCommentItemData?.comment?.id
            val listIds = data.mainCommentInfo?.list?.map { it.comment?.id }
            val index = listIds?.indexOf(hotId) ?: -1
            if (index != -1) {
                data.mainCommentInfo?.list?.removeAt(index)
            }
        }
        val hot = data.hotCommentInfo?.list?.firstOrNull()
        if (null != hot) {
            data.mainCommentInfo?.list?.add(0, hot)
        }
    }

    //-----------------列表数据填充-----------------//
    fun mergeCommentData(
        oldList: ArrayList<CommentItemData>?,
        newList: ArrayList<CommentItemData>
    ): ArrayList<CommentItemData> {
        // A non-null oldList is changed in place and returned. New items are appended in order,
        // skipping any commentId already present. Example: old [1,2] and new [2,3] give [1,2,3].
        val mergeList = oldList ?: arrayListOf()
        newList.forEach { item ->
            if (mergeList.none { it.commentId == item.commentId }) {
                mergeList.add(item)
            }
        }
        return mergeList
    }

    fun mergeReplyData(
        oldList: ArrayList<CommentItemCommentData>?,
        newList: ArrayList<CommentItemCommentData>
    ): ArrayList<CommentItemCommentData> {
        // Every incoming reply is tagged TYPE_REPLY, including duplicates that are dropped by id.
        // The cache is then refreshed from the whole merged list before parent fields are filled.
        val mergeList = oldList ?: arrayListOf()
        newList.forEach { item ->
            item.itemType = CommentTypeInterface.TYPE_REPLY
            if (mergeList.none { it.id == item.id }) {
                mergeList.add(item)
            }
        }
        mergeList.forEach {
            putCacheSchoolInfo(it)
        }
        mergeReplyToReplySchoolInfo(mergeList)
        return mergeList
    }

    private fun mergeReplyToReplySchoolInfo(replyList: ArrayList<CommentItemCommentData>?) {
        if (replyList == null) {
            return
        }
        replyList.forEach {
            mergeReplyToReplySchoolInfo(it)
        }
    }

    fun mergeReplyToReplySchoolInfo(item: CommentItemCommentData) {
        // Only replies to replies with a known parentUserId are filled, and only from a cached
        // entry.
        if (item.isReplyToReply && item.parentUserId != null) {
            val info = cacheSchoolInfo[item.parentUserId!!]
            if (info != null) {
                // Only blank fields are filled; existing values are never overwritten.
                if (item.parentSchoolName.isNullOrBlank() && info.schoolName != null) {
                    item.parentSchoolName = info.schoolName
                }
                // A parentUserNum of 0 is treated as missing, the same as null.
                if ((item.parentUserNum == null || item.parentUserNum == 0) && info.userNum != null) {
                    item.parentUserNum = info.userNum
                }
                if (item.isParentAuthorComment == null && info.isAuthor != null) {
                    item.isParentAuthorComment = info.isAuthor
                }
            }
        }
    }

    //-----------------学校信息缓存-----------------//
    private var cacheSchoolInfo = HashMap<Long, CommentCacheData>()
    /**
     * A later comment by the same user replaces that user's entry; items without userId are
     * skipped. The map is private and never cleared, so it keeps every user seen while this view
     * model lives.
     */
    fun putCacheSchoolInfo(item: CommentItemCommentData) {
        item.userId?.let {
            cacheSchoolInfo[it] = CommentCacheData(
                item.schoolName,
                item.userNum,
                item.isAuthorComment
            )
        }
    }

    //-----------------媒体数据操作------------------//
    fun onMediaItemClick(item: CommentItemCommentData, position: Int) {
        // The preview list holds only this comment's image, with an empty string when the image is
        // missing.
        val sourceList = arrayListOf(
            IMPreviewInfo("", 1002, item.contentExt?.img ?: "")
        )
        // Copies the list before handing it to the builder.
        PicturePreviewManager.Builder(ArrayList(sourceList))
            .setImageIndex(position)
            .setSlideClose(true)
            .setShowTitle(true)
            .setShowType(PicturePreviewManager.ShowType.DOWN)
            .build()
    }

}
