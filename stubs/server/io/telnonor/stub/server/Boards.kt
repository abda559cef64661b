// Stands in for the app server's message boards: topics, posts (published with uploaded media and an
// optional vote), likes and treads, shares, banners, topic subscriptions, the feed, a user's posts (and deleting them), a topic's newest, post details and comments, all in memory.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Boards(private val files: Files) {
    private class Post(
        val id: Long, val userId: Long, val content: String, val images: List<String>, val video: String?,
        val voteTitle: String, val votes: List<String>, val lat: Double, val lon: Double, val topicId: Long?,
        val createTime: Long, var replyTime: Long, var replyCount: Int = 0, var shareCount: Int = 0,
        /** uid -> 0 liked, 1 trodden. */
        val likes: HashMap<Long, Int> = HashMap(),
        /** uid -> the vote item they chose (1-based). */
        val ballots: HashMap<Long, Long> = HashMap()
    )

    private class Comment(
        val id: Long, val postId: Long, val userId: Long, val rootId: Long?, val parentId: Long?,
        val content: String, val contentType: Int, val imgId: String?, val createTime: Long,
        /** uid -> 0 liked, 1 trodden. */
        val likes: HashMap<Long, Int> = HashMap()
    )

    private class Topic(val id: Long, val type: Int, val name: String, val desc: String)

    private val posts = LinkedHashMap<Long, Post>()
    private val comments = ArrayList<Comment>()
    private val topics = listOf(
        Topic(1, 1, "campus", "Life around school"),
        Topic(2, 1, "weekend", "Plans for the weekend"),
        Topic(3, 4, "ask", "Questions for people nearby"),
    )
    /** The banners placed in the feed: where they lead (a path of the app's links) and at which feed position. */
    private val banners = listOf(Triple(1L, "/app/post-publish?from=bbs_banner", 0))
    /** uid -> the topics whose news they subscribed to. */
    private val subscriptions = HashMap<Long, HashSet<Long>>()
    private var nextPost = 1L
    private var nextComment = 1L
    private var clock = 0L

    /** Times keep growing even within one millisecond, so feed order and paging are exact. */
    private fun now(): Long {
        clock = maxOf(clock + 1, System.currentTimeMillis())
        return clock
    }

    /** GET /app/bbs/content/topic/list: the topics grouped by type (TopicData). */
    @Synchronized
    fun topicList(): List<Map<String, Any>> = topics.groupBy { it.type }.map { (type, list) ->
        mapOf("type" to type, "content" to list.map { topicJson(it) })
    }

    /** POST /app/cybezo-biz/bbs-banner/list: the feed's banners (BannerData); they have no picture here. */
    @Synchronized
    fun bannerList(baseUrl: String): List<Map<String, Any>> = banners.map { (id, link, position) ->
        mapOf("id" to id, "jumpType" to 1, "weight" to 0, "url" to "", "jumpPage" to "$baseUrl$link", "position" to position)
    }

    /** GET /app/bbs/content/topic/detail: the topic as [uid] sees it, with whether they get its news. */
    @Synchronized
    fun topicDetails(uid: Long, topicId: Long): Map<String, Any?> =
        topicJson(topics.firstOrNull { it.id == topicId } ?: throw ApiException(400, 30001, "no such topic")) +
            ("subscribeSwitch" to if (isSubscribed(uid, topicId)) 1 else 0)

    /** POST /app/bbs/content/topic/subscribe: switches [uid]'s subscription to the topic's news on or off. */
    @Synchronized
    fun subscribe(uid: Long, body: JsonObject): Boolean {
        val topicId = body.get("topicId")?.asLong ?: throw ApiException(400, 30001, "no such topic")
        if (topics.none { it.id == topicId }) throw ApiException(400, 30001, "no such topic")
        val mine = subscriptions.getOrPut(uid) { HashSet() }
        if (!mine.remove(topicId)) mine.add(topicId)
        return true
    }

    @Synchronized
    fun isSubscribed(uid: Long, topicId: Long): Boolean = topicId in subscriptions[uid].orEmpty()

    private fun topicJson(t: Topic) = mapOf(
        "topicId" to t.id, "type" to t.type, "topicName" to t.name, "topicDesc" to t.desc,
        "displayNum" to posts.values.count { it.topicId == t.id }
    )

    /** POST /app/bbs/content/post/publish (PostRequest) → PostResult. */
    @Synchronized
    fun publish(uid: Long, body: JsonObject): Map<String, Any> {
        val content = body.get("content")?.asString?.trim() ?: ""
        val images = ArrayList<String>()
        var video: String? = null
        body.getAsJsonArray("resources")?.forEach {
            val res = it.asJsonObject
            val id = res.get("content").asString
            val stored = files.get(id) ?: throw ApiException(400, 30002, "unknown resource $id")
            if (stored.owner != uid) throw ApiException(400, 30002, "resource $id is not yours")
            when (res.get("contentType").asInt) {
                2 -> if (video == null && images.isEmpty()) video = id else throw ApiException(400, 30003, "one video and nothing else")
                else -> if (video == null) images += id else throw ApiException(400, 30003, "one video and nothing else")
            }
        }
        val voteTitle = body.get("voteTitle")?.takeIf { !it.isJsonNull }?.asString ?: ""
        val votes = body.getAsJsonArray("votes")?.map { it.asJsonObject.get("itemName").asString } ?: emptyList()
        if (voteTitle.isNotBlank() && votes.size < 2) throw ApiException(400, 30004, "a vote needs two items")
        if (content.isEmpty() && images.isEmpty() && video == null && voteTitle.isBlank()) {
            throw ApiException(400, 30005, "empty post")
        }
        val topicId = body.get("topicId")?.takeIf { !it.isJsonNull }?.asLong
        if (topicId != null && topics.none { it.id == topicId }) throw ApiException(400, 30001, "no such topic")
        val time = now()
        val post = Post(
            nextPost++, uid, content, images, video, voteTitle, votes,
            body.get("lat")?.asDouble ?: 0.0, body.get("lon")?.asDouble ?: 0.0, topicId, time, time
        )
        posts[post.id] = post
        StubServer.log("user $uid published post ${post.id}")
        return mapOf("postId" to post.id, "authPass" to true)
    }

    /** GET /app/bbs/content/post/info → ChatBoardData as [uid] sees it. */
    @Synchronized
    fun info(uid: Long, postId: Long, baseUrl: String): Map<String, Any?> =
        postJson(uid, posts[postId] ?: throw ApiException(400, 30006, "post not found"), baseUrl)

    /** POST /app/bbs/content/post/feed: newest replies first, 20 a page, older than replyTime if given. */
    @Synchronized
    fun feed(uid: Long, body: JsonObject, baseUrl: String): List<Map<String, Any?>> {
        val before = body.get("replyTime")?.asLong ?: Long.MAX_VALUE
        return posts.values.filter { it.replyTime < before }.sortedByDescending { it.replyTime }
            .take(PAGE).map { postJson(uid, it, baseUrl) }
    }

    /** POST /app/bbs/content/post/user-list: one user's posts, newest first, below postId if given. */
    @Synchronized
    fun userPosts(uid: Long, body: JsonObject, baseUrl: String): Map<String, Any> {
        val owner = body.get("userId")?.asLong ?: uid
        val below = body.get("postId")?.asLong ?: Long.MAX_VALUE
        val all = posts.values.filter { it.userId == owner }
        return mapOf(
            "totalSize" to all.size,
            "postInfos" to all.filter { it.id < below }.sortedByDescending { it.id }.take(PAGE).map { postJson(uid, it, baseUrl) }
        )
    }

    /** How many posts the user has published and not deleted (TotalSizeData's totalSize, the drawer's post count). */
    @Synchronized
    fun count(userId: Long): Int = posts.values.count { it.userId == userId }

    /** DELETE /app/bbs/content/post: [uid] deletes a post of theirs, with its comments. */
    @Synchronized
    fun delete(uid: Long, postId: Long): Boolean {
        val post = posts[postId] ?: throw ApiException(400, 30006, "post not found")
        if (post.userId != uid) throw ApiException(403, 30012, "not your post")
        posts.remove(postId)
        comments.removeAll { it.postId == postId }
        return true
    }

    /** POST /app/bbs/content/post/world-list {userId}: the user's posts set on the map (with a place), newest first, for their personal world. */
    @Synchronized
    fun worldPosts(uid: Long, body: JsonObject, baseUrl: String): List<Map<String, Any?>> =
        posts.values.filter { it.userId == body.get("userId").asLong && (it.lat != 0.0 || it.lon != 0.0) }
            .sortedByDescending { it.id }.map { postJson(uid, it, baseUrl) }

    /** GET /app/bbs/content/topic/post-list: a topic's posts, newest first. */
    @Synchronized
    fun topicPosts(uid: Long, topicId: Long, lastPostId: Long?, baseUrl: String): List<Map<String, Any?>> =
        posts.values.filter { it.topicId == topicId && it.id < (lastPostId ?: Long.MAX_VALUE) }
            .sortedByDescending { it.id }.take(PAGE).map { postJson(uid, it, baseUrl) }

    /** GET /app/bbs/content/topic/latest-post-list: a topic's newest posts, [size] a page, published before latestCreateTime if given. */
    @Synchronized
    fun latestTopicPosts(uid: Long, topicId: Long, before: Long?, size: Int, baseUrl: String): List<Map<String, Any?>> =
        posts.values.filter { it.topicId == topicId && it.createTime < (before ?: Long.MAX_VALUE) }
            .sortedByDescending { it.createTime }.take(size).map { postJson(uid, it, baseUrl) }

    /** POST /app/bbs/interaction/post/like: likedType 0 likes, 1 treads; the same again takes it back, the other switches. */
    @Synchronized
    fun like(uid: Long, body: JsonObject): Boolean {
        val post = posts[body.get("postId")?.asLong ?: -1] ?: throw ApiException(400, 30006, "post not found")
        val type = body.get("likedType")?.asInt ?: 0
        if (post.likes[uid] == type) post.likes.remove(uid) else post.likes[uid] = type
        return true
    }

    /** POST /app/bbs/interaction/post/share: a share of the post went out; it counts one more. */
    @Synchronized
    fun share(body: JsonObject): Boolean {
        (posts[body.get("postId")?.asLong ?: -1] ?: throw ApiException(400, 30006, "post not found")).shareCount++
        return true
    }

    /** POST /app/bbs/interaction/post/vote: [uid] chooses one item of the post's vote, once → ChatBoardVoteResult. */
    @Synchronized
    fun vote(uid: Long, body: JsonObject): Map<String, Any> {
        val post = posts[body.get("postId")?.asLong ?: -1] ?: throw ApiException(400, 30006, "post not found")
        val item = body.get("voteItemId")?.asLong ?: 0L
        if (item !in 1..post.votes.size.toLong()) throw ApiException(400, 30009, "no such vote item")
        if (uid in post.ballots) throw ApiException(400, 30010, "already voted")
        post.ballots[uid] = item
        return mapOf("postId" to post.id, "voteItems" to voteItems(uid, post))
    }

    private fun voteItems(uid: Long, p: Post) = p.votes.mapIndexed { i, v ->
        mapOf("voteItemId" to i + 1L, "voteContent" to v, "voted" to (p.ballots[uid] == i + 1L), "count" to p.ballots.values.count { it == i + 1L })
    }

    /** POST /app/bbs/interaction/comment/send-comment → CommentResult. */
    @Synchronized
    fun comment(uid: Long, body: JsonObject): Map<String, Any> {
        val post = posts[body.get("postId")?.asLong ?: -1] ?: throw ApiException(400, 30006, "post not found")
        val content = body.get("content")?.asString?.trim() ?: ""
        val imgId = body.get("imgId")?.asString?.takeIf { it.isNotEmpty() }
        if (imgId != null && files.get(imgId) == null) throw ApiException(400, 30002, "unknown resource $imgId")
        if (content.isEmpty() && imgId == null) throw ApiException(400, 30007, "empty comment")
        val rootId = body.get("rootId")?.asLong
        val parentId = body.get("parentId")?.asLong
        if (rootId != null && comments.none { it.id == rootId && it.postId == post.id }) {
            throw ApiException(400, 30008, "no such comment")
        }
        val c = Comment(nextComment++, post.id, uid, rootId, parentId, content, body.get("contentType")?.asInt ?: 1, imgId, now())
        comments += c
        post.replyCount++
        post.replyTime = c.createTime
        return mapOf("success" to true, "comment" to commentJson(uid, c, post))
    }

    /** POST /app/bbs/interaction/comment/list-comment → CommentData with the post's root comments. */
    @Synchronized
    fun commentList(uid: Long, body: JsonObject): Map<String, Any> {
        val post = posts[body.get("postId")?.asLong ?: -1] ?: throw ApiException(400, 30006, "post not found")
        val roots = comments.filter { it.postId == post.id && it.rootId == null }.sortedByDescending { it.createTime }
        val list = roots.map { root ->
            val replies = comments.filter { it.rootId == root.id }
            // The first reply comes with its comment (the page shows it under the comment); "view more" asks for the rest.
            mapOf("comment" to commentJson(uid, root, post), "replyComment" to mapOf("replyCount" to replies.size, "list" to replies.take(1).map { commentJson(uid, it, post) }))
        }
        // The count is of all the post's comments, replies with them, as the page counts them.
        return mapOf("limitFlag" to false, "mainCommentInfo" to mapOf("count" to comments.count { it.postId == post.id }, "list" to list))
    }

    /** POST /app/bbs/interaction/comment/list-reply-comment → CommentItemReplyData: a root comment's replies, oldest first. */
    @Synchronized
    fun replyList(uid: Long, body: JsonObject): Map<String, Any> {
        val post = posts[body.get("postId")?.asLong ?: -1] ?: throw ApiException(400, 30006, "post not found")
        val rootId = body.get("rootId")?.asLong
        val replies = comments.filter { it.postId == post.id && it.rootId != null && it.rootId == rootId }
        return mapOf("replyCount" to replies.size, "list" to replies.map { commentJson(uid, it, post) })
    }

    /** POST /app/bbs/interaction/comment/like: likedType 0 likes, 1 treads; the same again takes it back, the other switches. */
    @Synchronized
    fun likeComment(uid: Long, body: JsonObject): Boolean {
        val c = comments.firstOrNull { it.id == body.get("commentId")?.asLong } ?: throw ApiException(400, 30008, "no such comment")
        val type = body.get("likedType")?.asInt ?: 0
        if (c.likes[uid] == type) c.likes.remove(uid) else c.likes[uid] = type
        return true
    }

    /** POST /app/bbs/interaction/comment/del-comment: [uid] deletes their own comment, or any under their post, with the replies under it. */
    @Synchronized
    fun deleteComment(uid: Long, body: JsonObject): Boolean {
        val c = comments.firstOrNull { it.id == body.get("id")?.asLong } ?: throw ApiException(400, 30008, "no such comment")
        if (c.userId != uid && posts[c.postId]?.userId != uid) throw ApiException(403, 30011, "not your comment")
        val gone = comments.filter { it === c || it.rootId == c.id }
        comments.removeAll(gone)
        posts[c.postId]?.let { it.replyCount -= gone.size }
        return true
    }

    /** How many like a comment, less those who tread on it. */
    private fun score(c: Comment) = c.likes.values.count { it == 0 } - c.likes.values.count { it == 1 }

    /** The score of the post's comment that reads [content], if there is one. */
    @Synchronized
    fun commentScore(postId: Long, content: String): Int? = comments.firstOrNull { it.postId == postId && it.content == content }?.let { score(it) }

    private fun commentJson(uid: Long, c: Comment, post: Post) = mapOf(
        "id" to c.id, "rootId" to c.rootId, "userId" to c.userId, "content" to c.content,
        "contentType" to c.contentType, "isAuthorComment" to (c.userId == post.userId),
        "createTime" to c.createTime, "topNum" to score(c), "likeType" to c.likes[uid]
    )

    /** POST /app/bbs/content/post/nearby-list: the posts published in the asked circle, newest first (ChatBoardData). */
    @Synchronized
    fun near(uid: Long, query: JsonObject, baseUrl: String) =
        posts.values.filter { query.holds(it.lat, it.lon) }.reversed().map { postJson(uid, it, baseUrl) }

    private fun postJson(uid: Long, p: Post, baseUrl: String): Map<String, Any?> = mapOf(
        "postId" to p.id,
        "userId" to p.userId,
        "postType" to when { p.video != null -> 1; p.images.isNotEmpty() -> 0; else -> 2 },
        "sourceType" to 0,
        "content" to p.content,
        "createTime" to p.createTime,
        "updateTime" to p.createTime,
        "replyTime" to p.replyTime,
        "owned" to (p.userId == uid),
        "visibleType" to 1,
        "interaction" to mapOf(
            "likeCount" to p.likes.values.count { it == 0 } - p.likes.values.count { it == 1 },
            "shareCount" to p.shareCount, "replyCount" to p.replyCount, "likedType" to p.likes[uid]
        ),
        "component" to if (p.voteTitle.isBlank()) null else mapOf(
            "voteMainId" to p.id, "componentType" to 1, "voteTitle" to p.voteTitle,
            "votes" to voteItems(uid, p)
        ),
        "imgContent" to p.images.map { "$baseUrl/files/$it" },
        "videoContent" to p.video?.let { mapOf("videoUrl" to "$baseUrl/files/$it", "cover" to "") },
        "topic" to topics.firstOrNull { it.id == p.topicId }?.let { topicJson(it) },
        "resourceLen" to if (p.video != null) 1 else p.images.size,
        "lat" to p.lat,
        "lon" to p.lon,
    )

    companion object {
        private const val PAGE = 20
    }
}
