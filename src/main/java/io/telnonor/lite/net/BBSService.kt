/*
 * Declares the forum endpoints as suspend Retrofit calls: topic lookups and subscription, topic
 * and recommended feeds, and post publishing, detail and deletion. It also covers likes, votes,
 * shares, comments with their replies, banners and a planet-join status. Feed paging takes cursors
 * from the last page the caller received: score, lastPostId and lastInteractionNum for the topic
 * feed, and latestCreateTime with a default size of 20 for newer posts. Retrofit drops null query
 * values, so passing nulls requests a page without cursor parameters.
 */
package io.telnonor.lite.net

import io.telnonor.lite.bbs.BannerData
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.ChatBoardSizeData
import io.telnonor.lite.bbs.ChatBoardVoteResult
import io.telnonor.lite.bbs.CommentData
import io.telnonor.lite.bbs.CommentItemReplyData
import io.telnonor.lite.bbs.CommentResult
import io.telnonor.lite.bbs.JoinedPlanetStatus
import io.telnonor.lite.bbs.PostRequest
import io.telnonor.lite.bbs.PostResult
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.TopicData
import io.cybezo.core.net.http.ApiResult

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Without this annotation Kotlin would compile the Map<String, Any> body parameters to Map<String,
 * ? extends Object>. Retrofit rejects parameter types that contain wildcards when it parses a
 * method, so the annotation keeps the generated signatures free of wildcards. The map bodies go to
 * the converter as given, so their key names and value types are not checked at compile time.
 */
@JvmSuppressWildcards
interface BBSService {

    /**
     * 获取话题详情
     */
    @GET("/app/bbs/content/topic/detail")
    suspend fun getTopicDetails(@Query("topicId") topicId: Long): ApiResult<TopicContentData>

    /**
     * 获取全部话题列表
     */
    @GET("/app/bbs/content/topic/list")
    suspend fun getTopicList(): ApiResult<ArrayList<TopicData>>

    /**
     * 获取话题列表
     *
     */
    @GET("/app/bbs/content/topic/list-by-country")
    suspend fun getRecommendTopicList(): ApiResult<ArrayList<TopicData>>

    /**
     * 订阅公告
     */
    @POST("/app/bbs/content/topic/subscribe")
    suspend fun subscribeTopicMsg(@Body params: Map<String, Any>): ApiResult<Boolean>


    /**
     * Feed流接口： topicId，内容列表，话题主理人模版
     */
    @GET("/app/bbs/content/topic/post-list")
    suspend fun chatBoardListByTopicId(
        @Query("topicId") topicId: Long,
        @Query("score") score: Float?,
        @Query("lastPostId") lastPostId: Long?,
        @Query("lastInteractionNum") lastInteractionNum: Int?
    ): ApiResult<ArrayList<ChatBoardData>>

    /**
     * 方式1，返回和上面一样，topicId，内容列表，话题主理人模版
     *
     * @param topicId 话题id
     * @param latestCreateTime 最新发帖时间（当前首条数据的时间）
     * @param size 取多少条
     */
    @GET("/app/bbs/content/topic/latest-post-list")
    suspend fun chatBoardNewListByTopicId(
        @Query("topicId") topicId: Long,
        @Query("latestCreateTime") latestCreateTime: Long?,
        @Query("size") size: Int = 20
    ): ApiResult<ArrayList<ChatBoardData>>

    /**
     * 发布(贴文)帖子
     */
    @POST("/app/bbs/content/post/publish")
    suspend fun releasePost(@Body release: PostRequest): ApiResult<PostResult>

    /**
     * 查询帖子的详细内容
     * @param postId 帖子id
     */
    @GET("/app/bbs/content/post/info")
    suspend fun chatBoardDetails(
        @Query("postId") postId: Long,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("source") source: String
    ): ApiResult<ChatBoardData>

    /**
     * 搜索用户帖子
     */
    @POST("/app/bbs/content/post/user-list")
    suspend fun chatBoardListByUserId(@Body params: Map<String, Any>): ApiResult<ChatBoardSizeData>


    /**
     * 搜索(推荐)帖子
     */
    @POST("/app/bbs/content/post/feed")
    suspend fun chatBoardList(@Body params: Map<String, Any>): ApiResult<ArrayList<ChatBoardData>>

    /**
     * 删除帖子
     */
    @DELETE("/app/bbs/content/post")
    suspend fun removeChatBoard(
        @Query("postId") postId: Long
    ): ApiResult<Any>

    /**
     * Likes or treads a post using a map body built by the caller; the payload is typed Any, so
     * none of its fields are decoded into a model.
     */
    @POST("/app/bbs/interaction/post/like")
    suspend fun likeOrTreadChatBoard(@Body params: Map<String, Any>): ApiResult<Any>


    /**
     * Casts a vote on a post from a map body built by the caller and decodes the reply as
     * ChatBoardVoteResult.
     */
    @POST("/app/bbs/interaction/post/vote")
    suspend fun voteChatBoard(@Body params: Map<String, Any>): ApiResult<ChatBoardVoteResult>

    /**
     * 评论
     */
    @POST("/app/bbs/interaction/comment/send-comment")
    suspend fun comment(@Body params: Map<String, Any>): ApiResult<CommentResult>


    /**
     * 搜索评论列表（分页）
     */
    @POST("/app/bbs/interaction/comment/list-comment")
    suspend fun commentList(@Body params: Map<String, Any>): ApiResult<CommentData>

    /**
     * 评论点赞/踩
     */
    @POST("/app/bbs/interaction/comment/like")
    suspend fun commentLikeOrTread(@Body params: Map<String, Any>): ApiResult<Any>

    /**
     * 分享
     */
    @POST("/app/bbs/interaction/post/share")
    suspend fun shareChatBoard(@Body params: Map<String, Any>): ApiResult<Boolean>

    /**
     * 删除评论
     */
    @POST("app/bbs/interaction/comment/del-comment")
    suspend fun deleteComment(@Body params: Map<String, Any>): ApiResult<Boolean>

    /**
     * 搜索评论回复列表（分页）
     */
    @POST("/app/bbs/interaction/comment/list-reply-comment")
    suspend fun replyList(@Body params: Map<String, Any>): ApiResult<CommentItemReplyData>

    /**
     * 判断是否加入过星球
     *
     */
    @GET("/app/im/biz/school/plant/join/status")
    suspend fun joinedPlanetStatus(): ApiResult<JoinedPlanetStatus>

    /**
     * 获取对应类型的 banner 列表
     */
    @POST("/app/cybezo-biz/bbs-banner/list")
    suspend fun getBannerList(@Body params: Map<String, Any>): ApiResult<ArrayList<BannerData>>

}
