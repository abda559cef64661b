package io.telnonor.lite.bbs

import java.util.ArrayList

/**
 * @Desc: PostRequest
 */
data class PostRequest(
    val content: String,
    val resources: ArrayList<ResourcesMedia>,
    val voteTitle: String,
    val votes: ArrayList<Vote>,
    val lon: Double,
    val lat: Double,
    val topicId:Long?
)
