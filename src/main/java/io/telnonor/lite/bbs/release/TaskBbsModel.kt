/*
 * Holds a post being composed, with picked media entries, an optional vote and a location. It can
 * become a path-only draft for saving, or a local board item built without any server data. The
 * first media entry's mime type alone decides what kind of post it is.
 */
package io.telnonor.lite.bbs.release

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.bbs.ChatBoardComponentData
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.ChatBoardVideoData
import io.telnonor.lite.bbs.ChatBoardVotesData
import io.telnonor.lite.bbs.TopicContentData
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.utils.ex.toArrayList

data class TaskBbsModel(
    val content: String,
    val media: ArrayList<LocalMedia>,
    val voteTitle: String,
    val votes: ArrayList<TaskBbsModelVote>,
    val lon: Double,
    val lat: Double,
    val form: String = "",
    val is_picture: String = "",
    val is_vote: String = "",
    val is_video: String = "",
    val topicId: Long = -1,
    val topicData: TopicContentData? = null
) {
    /**
     * Only media paths are kept; form flags and topic data are dropped.
     */
    fun toDraft(): TaskBbsDraft {
        return TaskBbsDraft(content, media.map { it.path }.toArrayList(), voteTitle, votes, lon, lat, topicId)
    }

    fun toChatBoardData(): ChatBoardData {
        // mime type 1 = image, 2 = video
        val medisList: ArrayList<String> = if (media.isNotEmpty() && PictureMimeType.getMimeType(media.first().mimeType) == 1) {
            media.map { it.path }.toArrayList()
        } else {
            arrayListOf()
        }
        val video: ChatBoardVideoData? = if (media.isNotEmpty() && PictureMimeType.getMimeType(media.first().mimeType) == 2) {
            // The same path is passed for both video fields.
            ChatBoardVideoData(media.first().path, media.first().path)
        } else null
        // postId is the current millis negated, e.g. 1700000000000 gives -1700000000000; a vote
        // component with -1 ids is added only when the vote title is not blank.
        val chatBoardData = ChatBoardData(
            postId = -System.currentTimeMillis(),
            userId = UserCenter.currUid,
            // 2 = text only, 1 = video, 0 = images
            postType = if (medisList.isEmpty() && video == null) {
                2
            } else if (medisList.isEmpty() && video != null) {
                1
            } else {
                // medisList and video are never both set, so this branch means images.
                0
            },
            sourceType = 0,
            content = content,
            createTime = System.currentTimeMillis(),
            updateTime = System.currentTimeMillis(),
            replyTime = System.currentTimeMillis(),
            owned = true,
            visibleType = 1,
            interaction = null,
            user = null,
            component = if (voteTitle.isNotBlank()) ChatBoardComponentData(-1,
                -1, voteTitle, votes.map { ChatBoardVotesData(-1, it.itemName) }.toArrayList()) else null,
            imgContent = medisList,
            videoContent = video,
            schoolInfo = null,
            resourceLen = if (medisList.size == 0) {
                // With no images, the length is 1 for a video and 0 for text only.
                if (video != null) {
                    1
                } else {
                    0
                }
            } else {
                // e.g. three picked images give 3.
                medisList.size
            },
            lat = lat,
            lon = lon
        )
        return chatBoardData
    }

}
