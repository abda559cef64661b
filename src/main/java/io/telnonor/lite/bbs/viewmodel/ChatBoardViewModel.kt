package io.telnonor.lite.bbs.viewmodel

import android.content.Context
import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ClipboardUtils
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.ChatBoardSizeData
import io.telnonor.lite.bbs.ChatBoardVoteResult
import io.telnonor.lite.bbs.MenuData
import io.telnonor.lite.bbs.MenuResult
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.net.BBSRepo
import io.telnonor.lite.picture.PicturePreviewManager
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * Post lists and post details: loading, likes and treads, votes, shares, the post menu and the
 * media preview. Results go out through the live data below; failed requests post their code on
 * errorData.
 */
class ChatBoardViewModel : BaseBBSViewModel() {

    val chatBoardListData = MutableLiveData<ArrayList<ChatBoardData>?>()
    val chatBoardUserList = MutableLiveData<ChatBoardSizeData?>()
    val chatBoardDetailsData = MutableLiveData<ChatBoardData?>()
    val chatBoardRemoveData = MutableLiveData<Long>()
    val chatBoardLikeOrTreadData = MutableLiveData<HashMap<String, Any>?>()
    val chatBoardVoteData = MutableLiveData<ChatBoardVoteResult?>()
    val errorData = MutableLiveData<Int>()

    /**
     * The recommended feed around the user; replyTime pages on from the last post shown.
     */
    fun loadChatBoardList(lat: Double, lng: Double, replyTime: Long? = null) {
        launch {
            val param = hashMapOf<String, Any>()
            param["lat"] = lat
            param["lon"] = lng
            if (replyTime != null) {
                param["replyTime"] = replyTime
            }
            when (val response = BBSRepo.api.chatBoardList(param)) {
                is ApiResult.Success -> chatBoardListData.postValue(response.data)
                else -> {
                    postError(response)
                    chatBoardListData.postValue(null)
                }
            }
        }
    }

    /**
     * The posts of one user; postId pages on from the last post shown.
     */
    fun loadChatBoardListByUserId(userId: Long, postId: Long? = null) {
        launch {
            val param = hashMapOf<String, Any>()
            param["userId"] = userId
            if (postId != null) {
                param["postId"] = postId
            }
            when (val response = BBSRepo.api.chatBoardListByUserId(param)) {
                is ApiResult.Success -> chatBoardUserList.postValue(response.data)
                else -> {
                    postError(response)
                    chatBoardUserList.postValue(null)
                }
            }
        }
    }

    /**
     * The hot posts of a topic; score, lastPostId and interactionNum of the last post page on.
     */
    fun loadBBSListByTopicId(topicId: Long, score: Float?, lastPostId: Long?, interactionNum: Int?) {
        launch {
            when (val response = BBSRepo.api.chatBoardListByTopicId(topicId, score, lastPostId, interactionNum)) {
                is ApiResult.Success -> chatBoardListData.postValue(response.data)
                else -> {
                    postError(response)
                    chatBoardListData.postValue(null)
                }
            }
        }
    }

    /**
     * The newest posts of a topic, older than latestCreateTime when given.
     */
    fun loadBBSNewListByTopicId(topicId: Long, latestCreateTime: Long?) {
        launch {
            when (val response = BBSRepo.api.chatBoardNewListByTopicId(topicId, latestCreateTime)) {
                is ApiResult.Success -> chatBoardListData.postValue(response.data)
                else -> {
                    postError(response)
                    chatBoardListData.postValue(null)
                }
            }
        }
    }

    /**
     * One post; null on chatBoardDetailsData when it cannot be loaded (deleted, hidden, offline).
     */
    fun loadChatBoardDetails(postId: Long, lat: Double, lng: Double, source: String = "") {
        launch {
            when (val response = BBSRepo.api.chatBoardDetails(postId, lat, lng, source)) {
                is ApiResult.Success -> chatBoardDetailsData.postValue(response.data)
                else -> {
                    postError(response)
                    chatBoardDetailsData.postValue(null)
                }
            }
        }
    }

    /**
     * Metres from location to the post; a post without a location keeps 0.
     */
    fun calculateDistance(data: ChatBoardData, location: LatAndLng) {
        if (data.isNotLocation() || (location.lat == 0.0 && location.lng == 0.0)) {
            data.distanceValue = 0.0
            return
        }
        val result = FloatArray(1)
        Location.distanceBetween(location.lat, location.lng, data.getLatValue(), data.getLngValue(), result)
        data.distanceValue = result[0].toDouble()
    }

    fun likeOrTreadChatBoard(postId: Long, isLike: Boolean) {
        launch {
            val param = hashMapOf<String, Any>()
            param["postId"] = postId
            //1=踩 0 = 赞
            param["likedType"] = if (isLike) 0 else 1
            // Posted before the request so the list updates at once, as for comments.
            chatBoardLikeOrTreadData.postValue(param)
            val response = BBSRepo.api.likeOrTreadChatBoard(param)
            postError(response)
        }
    }

    /**
     * Applies a like (0) or tread (1) to the post: the first vote sets it, the same vote again takes
     * it back, the other vote switches. likeCount is the net count (likes less treads).
     */
    fun changeLikeOrTreadData(data: ChatBoardData, likedType: Int, autoFrom: String?, onEnd: () -> Unit) {
        val interaction = data.interaction ?: return
        var cancel = false
        val old = interaction.likedType
        if (old == null) {
            interaction.likedType = likedType
            interaction.likeCount += if (likedType == 0) 1 else -1
        } else if (old == likedType) {
            cancel = true
            interaction.likedType = null
            interaction.likeCount += if (likedType == 0) -1 else 1
        } else {
            interaction.likedType = likedType
            interaction.likeCount += if (likedType == 0) 2 else -2
        }
        BBSAnalyzeUtils.bbsLikeUnlike(data, autoFrom, likedType, cancel, "post", data.getAnalyzeTextValue())
        onEnd.invoke()
    }

    /**
     * Votes for the option at position of the post's vote; only once per post.
     */
    fun onVoteItemClick(data: ChatBoardData, position: Int, owner: LifecycleOwner) {
        val votes = data.component?.votes ?: return
        if (votes.any { it.isVoteValue }) return
        val vote = votes.getOrNull(position) ?: return
        launch {
            val param = hashMapOf<String, Any>()
            param["postId"] = data.postId
            param["voteItemId"] = vote.voteItemId
            when (val response = BBSRepo.api.voteChatBoard(param)) {
                is ApiResult.Success -> chatBoardVoteData.postValue(response.data)
                else -> postError(response)
            }
        }
    }

    /**
     * Takes the counts and the user's choice from the vote result into the post's options.
     */
    fun changeVoteData(data: ChatBoardData, result: ChatBoardVoteResult, onEnd: () -> Unit) {
        val votes = data.component?.votes ?: return
        result.voteItems?.forEach { item ->
            votes.firstOrNull { it.voteItemId == item.voteItemId }?.let {
                it.count = item.count
                it.voted = item.voted
            }
        }
        // Counts show from now on, as for a post already voted.
        votes.forEach { it.isVoted = true }
        onEnd.invoke()
    }

    /**
     * Opens the post's pictures (or its video) at position.
     */
    fun onMediaItemClick(data: ChatBoardData, position: Int) {
        val video = data.videoContent
        val sourceList = if (video != null && video.isVideo) {
            arrayListOf(IMPreviewInfo("", 1004, video.videoUrl))
        } else {
            data.imgContent?.mapTo(ArrayList()) { IMPreviewInfo("", 1002, it) } ?: return
        }
        PicturePreviewManager.Builder(sourceList)
            .setImageIndex(position)
            .setSlideClose(true)
            .setShowTitle(true)
            .setShowType(PicturePreviewManager.ShowType.DOWN)
            .build()
    }

    fun shareChatBoard(postId: Long) {
        launch {
            val param = hashMapOf<String, Any>()
            param["postId"] = postId
            BBSRepo.api.shareChatBoard(param)
        }
    }

    /**
     * The post's menu: copy when it has text, delete for the author, report for everyone else. The
     * choice comes back as a MenuResult on key.
     */
    fun routeMenu(data: ChatBoardData, key: String) {
        val list = ArrayList<MenuData>()
        if (data.getContentValue().isNotBlank()) {
            list.add(MenuData(i18n("common_copy_hover_notice"), MenuData.TYPE_COPY))
        }
        if (data.owned == true) {
            list.add(MenuData(i18n("common_delete_title"), MenuData.TYPE_DELETE))
        } else {
            list.add(MenuData(i18n("common_report_title"), MenuData.TYPE_REPORT))
        }
        NavService.nowNav.startMenu(data.postId, list, key = key)
    }

    /**
     * What the post's menu answered: report opens the report page, delete asks first and then
     * removes the post, copy puts its text on the clipboard.
     */
    fun handleMenuClickResult(context: Context, result: Any?, data: ChatBoardData, owner: LifecycleOwner) {
        val menuResult = result as? MenuResult ?: return
        if (menuResult.targetId != data.postId) return
        when (menuResult.type) {
            MenuData.TYPE_REPORT -> NavService.appNav.startReport(data)
            MenuData.TYPE_DELETE -> DialogUtils.removeChatBoardTips(context, owner, {
                removeChatBoard(data.postId)
            }, {})
            MenuData.TYPE_COPY -> {
                ClipboardUtils.copyText(data.getContentValue())
                i18n("common_copied_notice").toast()
            }
        }
    }

    private fun removeChatBoard(postId: Long) {
        launch {
            when (val response = BBSRepo.api.removeChatBoard(postId)) {
                is ApiResult.Success -> chatBoardRemoveData.postValue(postId)
                else -> postError(response)
            }
        }
    }

    /**
     * A refusal of the server posts its code; a failed connection posts -1.
     */
    private fun postError(response: ApiResult<*>) {
        when (response) {
            is ApiResult.Success -> {}
            is ApiResult.ApiError -> errorData.postValue(response.code ?: -1)
            else -> errorData.postValue(-1)
        }
    }
}
