/*
 * Keeps an unsent post with media as path strings, so it can be stored and rebuilt into the
 * editable model.
 */
package io.telnonor.lite.bbs.release

import com.luck.picture.lib.entity.LocalMedia
import io.cybezo.core.base.BaseApplication
import io.telnonor.lite.utils.ex.toArrayList

data class TaskBbsDraft(
    val content: String,
    val media: ArrayList<String>,
    val voteTitle: String,
    val votes: ArrayList<TaskBbsModelVote>,
    val lon: Double,
    val lat: Double,
    val topicId: Long
) {
    fun toModel(): TaskBbsModel {
        // Form flags and topic data are not kept, so they fall back to their defaults.
        return TaskBbsModel(content, media.map { LocalMedia.generateLocalMedia(BaseApplication.appContext, it) }
            .toArrayList(),
            voteTitle, votes, lon, lat, topicId = topicId)
    }
}
