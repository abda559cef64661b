package io.telnonor.lite.bbs.release

import android.content.Context
import com.luck.picture.lib.config.PictureMimeType
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.PostRequest
import io.telnonor.lite.bbs.ResourcesMedia
import io.telnonor.lite.bbs.Vote
import io.telnonor.lite.net.UploadRepo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.task.core.ITask
import io.cybezo.core.task.core.TaskResult

/**
 * One post release: uploads the media of taskModel, publishes the post, then swaps model for the
 * published post. model starts as the local preview (negative postId); after success oldModel
 * keeps that preview so screens can find the item they showed. Runs on the task manager's scope
 * (main thread), so the listener is called on the main thread.
 */
class BbsTask(
    var model: ChatBoardData,
    val taskModel: TaskBbsModel,
    var bbsTaskListener: BbsTaskListener?
) : ITask<ChatBoardData> {

    enum class State {
        AWAIT, UPLOADING, ERROR, SUCCEED
    }

    var state = State.AWAIT
        private set

    var oldModel: ChatBoardData? = null
        private set

    private var autoRetryCount = 0

    /**
     * Each task gets its own key, so results of two posts never share an entry.
     */
    override fun taskKey(): String {
        return "BbsTask_${model.postId}"
    }

    override suspend fun execute(): TaskResult<ChatBoardData> {
        state = State.UPLOADING
        bbsTaskListener?.onStart(this)
        return try {
            val resources = uploadMedia()
            // The upload takes 90 %, the publish the rest.
            onProgress(0.9f)
            val request = PostRequest(
                taskModel.content,
                resources,
                taskModel.voteTitle,
                taskModel.votes.mapTo(ArrayList()) { Vote(it.itemName) },
                taskModel.lon,
                taskModel.lat,
                taskModel.topicId.takeIf { it != -1L }
            )
            val result = BBSReleaseRepo.api.releasePost(request)
            if (result !is ApiResult.Success) {
                throw RuntimeException("release failed: $result")
            }
            val postId = result.data.postId
            // The published post as the server shows it; without it the preview takes the new id.
            val published = when (val details = BBSReleaseRepo.api.chatBoardDetails(postId)) {
                is ApiResult.Success -> details.data
                else -> model.copy(postId = postId)
            }
            onProgress(1f)
            oldModel = model
            model = published
            state = State.SUCCEED
            bbsTaskListener?.onSucceed(this)
            TaskResult.success(published)
        } catch (e: Exception) {
            state = State.ERROR
            model.isError = true
            bbsTaskListener?.onError(this, e)
            TaskResult.failed(model, e)
        }
    }

    /**
     * Images go up one by one, a video as one file; the returned ids become the post's resources.
     * Progress moves by an equal share per file.
     */
    private suspend fun uploadMedia(): ArrayList<ResourcesMedia> {
        val resources = ArrayList<ResourcesMedia>()
        val media = taskModel.media
        media.forEachIndexed { index, localMedia ->
            val mimeType = PictureMimeType.getMimeType(localMedia.mimeType)
            if (mimeType == 2) {
                val ret = UploadRepo.uploadVideo(localMedia.path, localMedia.size, localMedia.duration)
                val videoId = when (ret) {
                    is ApiResult.Success -> ret.data.video?.videoId
                    else -> null
                }
                if (videoId.isNullOrBlank()) {
                    throw RuntimeException("video upload failed: $ret")
                }
                resources.add(ResourcesMedia(videoId, mimeType))
            } else {
                val ret = UploadRepo.uploadImg(localMedia.path, null)
                val imgId = when (ret) {
                    is ApiResult.Success -> ret.data.img?.imgId
                    else -> null
                }
                if (imgId.isNullOrBlank()) {
                    throw RuntimeException("image upload failed: $ret")
                }
                resources.add(ResourcesMedia(imgId, mimeType))
            }
            onProgress(0.9f * (index + 1) / media.size)
        }
        return resources
    }

    private fun onProgress(progress: Float) {
        model.progress = (progress * 100).toInt()
        bbsTaskListener?.onProgress(this, progress)
    }

    /**
     * Readies the task to run again; the manager submits it afterwards.
     */
    fun retry() {
        autoRetryCount = 0
        model.isError = false
        state = State.AWAIT
    }

    /**
     * A retry the user asks for: the manager finds this task by its model and runs it again.
     */
    fun retry(context: Context): Boolean {
        return BbsReleaseTaskManager.releasePost(taskModel)
    }

    /**
     * Only a failed task retries by itself, at most MAX_AUTO_RETRY times in a row. Returns true
     * when the task is ready to be submitted again.
     */
    fun autoRetry(): Boolean {
        if (state != State.ERROR || autoRetryCount >= MAX_AUTO_RETRY) {
            return false
        }
        autoRetryCount++
        model.isError = false
        state = State.AWAIT
        return true
    }

    override fun toString(): String {
        return "BbsTask(postId=${model.postId}, state=$state)"
    }

    companion object {
        private const val MAX_AUTO_RETRY = 3
    }
}
