/*
 * Declares the messaging backend API as a Retrofit interface, so none of these methods has a body:
 * UTIMRepo.api turns it into a live client, and each suspend call performs one HTTP request and
 * resumes with the decoded response. Every method except queryProfile returns an ApiResult
 * wrapper; queryProfile trades a raw RequestBody for a raw ResponseBody, leaving encoding and
 * parsing to its caller. Request bodies are mostly plain maps, so the JSON key names are chosen at
 * each call site. Every path begins with a slash, so Retrofit resolves it against the host of the
 * base URL and drops any path the base URL carries.
 */
package io.telnonor.lite.im.conn

import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.im.conn.data.AckMessageRet
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.CheckOfflineMsg
import io.telnonor.lite.im.conn.data.ClockCheckRet
import io.telnonor.lite.im.conn.data.ClockNoticeListRet
import io.telnonor.lite.im.conn.data.FreezeRest
import io.telnonor.lite.im.conn.data.FriendRequest
import io.telnonor.lite.im.conn.data.FriendRequestList
import io.telnonor.lite.im.conn.data.FriendsSyncList
import io.telnonor.lite.im.conn.data.GroupJoinRequestItem
import io.telnonor.lite.im.conn.data.NetWorkInfo
import io.telnonor.lite.im.conn.data.NotificationInfo
import io.telnonor.lite.im.conn.data.NotifyData
import io.telnonor.lite.im.conn.data.OfflineMsgRet
import io.telnonor.lite.im.conn.data.SessionRequestList
import io.telnonor.lite.im.conn.data.ShareLocationUserResult
import io.telnonor.lite.im.conn.data.ShareParamEntity
import io.telnonor.lite.im.conn.data.SparkInteractDaySyncList
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.UserContactsInfo
import io.telnonor.lite.im.conn.data.UserIntimacyInfo
import io.telnonor.lite.im.conn.data.WordEggConfigBen
import io.telnonor.lite.im.conn.data.resp.ConvBean
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.conn.data.resp.CreateSessionResp
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.conn.data.resp.ShareGroupRet
import io.telnonor.lite.im.conn.data.resp.UserBlockRet
import io.telnonor.lite.im.data.RobotConfig
import io.telnonor.lite.im.module.model.SyncLastAckMessage
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.UserStatusRequestInfo

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface IMService {
    /**
     * 用户屏蔽
     *
     * 用户屏蔽
     */
    @POST("/app/im/web/user/block-user")
    suspend fun blockUser(@Body param: HashMap<String, Long>): ApiResult<UserBlockRet>

    /**
     * 用户解除屏蔽
     *
     * 用户解除屏蔽
     */
    @POST("/app/im/web/user/unblock")
    suspend fun unBlockUser(@Body param: HashMap<String, Long>): ApiResult<UserBlockRet>

    /**
     * 用户冻结信息
     *
     */
    @POST("/app/im/web/social/list-freeze-me/time-fetch")
    suspend fun listFreeze(@Body param: Map<String, Long>): ApiResult<FreezeRest>

    /**
     * 好友列表增量同步
     *
     * 好友列表增量同步
     */
    @POST("/app/im/web/friend/list-incr")
    suspend fun syncFriendsList(@Body param: Map<String, Long>): ApiResult<FriendsSyncList>

    /**
     * 获取会话信息列表
     *
     * 获取会话信息列表
     */
    @POST("/app/im/web/friend/list-session")
    suspend fun getConversationList(): ApiResult<List<ConvBean>>

    /**
     * 获取会话信息增量列表
     *
     * 获取会话信息列表 only sessionlist
     */
    @POST("/app/im/web/session/list-incr")
    suspend fun syncGetConversationList(@Body param: Map<String, Long>): ApiResult<SessionRequestList>

    /**
     * 删除会话信息
     */
    @POST("/app/im/web/friend/del-session")
    suspend fun deleteConversation(@Body map: Map<String, List<String>>): ApiResult<String>

    /**
     * 群列表增量同步
     *
     * 群列表增量同步
     */
    @POST("/app/im/web/group/list")
    suspend fun syncGroupList(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<GroupRet.SyncGroupRet>

    /**
     *好友申请列表增量同步
     *
     *好友申请列表增量同步
     */
    @POST("/app/im/web/friend/list-request-incr")
    suspend fun syncFriendsRequestList(@Body param: Map<String, Long>): ApiResult<FriendRequestList>

    /**
     * 表情离线消息列表
     */
    @POST("/app/im/web/msg/list-emoJi-msg")
    suspend fun getEmojiOfflineMsg(@Body param: HashMap<String, Long>): ApiResult<List<ChatData>>

    /**
     * 恢复消息列表
     */
    @POST("/app/im/web/msg/list-resume-msg")
    suspend fun resumeMsg(@Body param: HashMap<String, Any>): ApiResult<List<ChatData>>

    /**
     * 会话信息 离线未读列表
     */
    @POST("/app/im/web/msg/list-offline-msg")
    suspend fun getOfflineMsg(@Body param: HashMap<String, Long>): ApiResult<List<ChatData>>

    /**
     * 统一获取 群离线消息列表
     *
     * 统一获取 群离线消息列表
     */
    @POST("/app/im/web/msg/list-group-msg")
    suspend fun getGroupOfflineMsg(@Body param: HashMap<String, Long>): ApiResult<OfflineMsgRet>

    /**
     * 统一获取 机器人 离线消息列表
     *
     */
    @POST("/app/im/web/msg/list-robot-msg")
    suspend fun getRobotOfflineMsg(@Body param: HashMap<String, Long>): ApiResult<OfflineMsgRet>

    /**
     * 创建会话信息
     *
     */
    @POST("/app/im/web/friend/create-conversation")
    suspend fun createConversation(@Body map: Map<String, @JvmSuppressWildcards Any>): ApiResult<CreateSessionResp>

    /**
     * 获取会话信息
     *
     */
    @POST("/app/im/web/friend/get-session")
    suspend fun getConversationInfo(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<CreateSessionResp>

    /**
     * 获取已读位置
     *
     */
    @POST("/app/im/web/msg/get-read-position")
    suspend fun getReadPosition(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<List<SyncLastAckMessage>>

    /**
     * 统一确认 群消息
     */
    @POST("/app/im/web/msg/ack-group-msg")
    suspend fun ackGroupMsg(@Body param: AckMessageRet): ApiResult<AckMessageRet>

    /**
     * 群聊 检测 未读消息
     */
    @POST("/app/im/web/msg/check-group-new-msg")
    suspend fun checkGroupOfflineMsg(@Body param: HashMap<String, List<CheckOfflineMsg>>): ApiResult<List<Long>>
    /**
     * 获取用户状态
     */
    @POST("/app/state/state-query")
    suspend fun queryProfile(@Body param: RequestBody): ResponseBody

    /**
     * 查询群分享详情
     */
    @GET("/app/im/web/group/share-detail")
    suspend fun queryShareDetail(@Query("groupId") path: Long, @Query("shareUserId") shareUserId: Long): ApiResult<ShareGroupRet>

    /**
     * 删除群
     *
     */
    @POST("/app/im/web/group/delete")
    suspend fun groupDelete(@Body param: Map<String, Long>): ApiResult<SuccessRet>

    /**
     * 入群申请列表
     *
     */
    @GET("/app/im/web/group/request-list")
    suspend fun getGroupRequestList(
        @Query("groupId") groupId: Long,
        @Query("lastId") lastId: Long?,
    ): ApiResult<List<GroupJoinRequestItem>>

    /**
     * 通过/拒绝 入群申请
     *
     */
    @POST("/app/im/web/group/deal-request")
    suspend fun dealGroupJoinRequest(@Body map: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    /**
     * 搜索群详情
     *
     */
    @POST("/app/im/web/group/detail")
    suspend fun getGroupInfoDetail(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<GroupRet.GroupInfoResult>

    /**
     * 修改群配置
     *
     */
    @POST("/app/im/web/group/update-group-config")
    suspend fun updateGroupConfig(@Body param: Map<String, @JvmSuppressWildcards Any?>): ApiResult<SuccessRet>

    /**
     * 加入群
     */
    @POST("/app/im/web/group/join")
    suspend fun groupJoin(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    /**
     *群加入邀请开关配置
     *
     */
    @POST("/app/im/web/group/set-permission")
    suspend fun updateGroupPermission(@Body param: HashMap<String, Any>): ApiResult<SuccessRet>

    /**
     *群成员删除
     *
     */
    @POST("/app/im/web/group/delete-user")
    suspend fun groupDeleteUser(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<GroupRet.GroupInfoResult>

    /**
     *退群
     *
     */
    @POST("/app/im/web/group/quit")
    suspend fun quitGroup(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<GroupRet.QuitGroupResult>

    /**
     * 用户主动扩群
     */
    @POST("/app/im/web/group/expand-group-limit")
    suspend fun expandGroup(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<Int>

    /**
     *获取群配置
     *
     */
    @GET("/app/im/web/group/get-permission-config")
    suspend fun getGroupPermissionConfig(@Query("groupId") userId: Long): ApiResult<GroupRet.PermissionConfig>

    /**
     *保存签约
     *
     */
    @POST("/app/im/web/group/save-contract")
    suspend fun saveGroupContract(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    /**
     *查询亲密度
     *
     */
    @GET("/app/im/web/friend/intimacy/query")
    suspend fun getIntimacy(@Query("userId") userId: Long): ApiResult<UserIntimacyInfo>

    /**
     *通讯录全量上传
     *
     */
    @POST("/app/user/contacts")
    suspend fun uploadUserContacts(@Body param: UserContactsInfo): ApiResult<Boolean>

    /**
     *获取推荐群列表
     *
     */
    @GET("/app/scene-support/group-recommend/list")
    suspend fun getRecommendClubList(@Query("target") target: Int = 1): ApiResult<String>

    /**
     *设置用户权限
     *
     */
    @POST("/app/im/web/friend/set-permission")
    suspend fun setUserPermission(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    /**
     *分享者信息
     */
    @GET("/public/cybezo-biz/share/get-share-param")
    suspend fun getShareParam(@Query("path") path: String, @Query("businessType") businessType: Int): ApiResult<ShareParamEntity>

    /**
     * 好友请求列表
     */
    @GET("/app/im/web/friend/list-friend-request")
    suspend fun getFriendRequestList(): ApiResult<FriendRequest>

    /**
     * 查询已经分享的列表
     */
    @POST("/app/im/biz/position/init")
    suspend fun getShareLocationUserList(@Body map: Map<String, Boolean>): ApiResult<ShareLocationUserResult>

    /**
     * 好友请求操作
     * 同意/拒绝
     */
    @POST("/app/im/web/friend/handle-add")
    suspend fun handleFriendRequest(@Body map: Map<String, @JvmSuppressWildcards Any>): ApiResult<String>

    /**
     * AI 相关配置
     */
    @POST("/app/cybezo-biz/guide/robot-config")
    suspend fun getRobotConfig(): ApiResult<RobotConfig>

    /**
     * Shares the /app/user/contact path family with uploadUserContacts, but is a GET that takes no
     * arguments, so nothing in the request comes from the caller and Retrofit builds the same URL
     * on every call. The token arrives as a plain String inside ApiResult, with no further
     * structure to parse.
     */
    @GET("/app/user/contact/token")
    suspend fun getContactToken(): ApiResult<String>

    /**
     * 系统消息 未读消息数量
     *
     */
    @POST("/app/im/web/msg/v2/list-unread-system-msg")
    suspend fun getSystemMsUnread(@Body param: HashMap<String, @JvmSuppressWildcards Any>): ApiResult<List<NotificationInfo>>

    /**
     * 系统消息 历史记录
     *
     */
    @GET("/app/im/web/msg/v2/list-system-msg")
    suspend fun getSystemMsg(@Query("lastId") lastId: Long, @Query("businessType") businessType: Int): ApiResult<List<NotifyData>>

    /**
     * 定位 打卡页面接口
     *
     */
    @POST("/app/im/web/clock/clock-check")
    suspend fun clockCheck(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<ClockCheckRet>

    /**
     * 用户打卡记录
     *
     */
    @POST("/app/im/web/clock/list-notice")
    suspend fun clockNoticeList(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<ClockNoticeListRet>

    /**
     * 获取文字蛋的打卡配置
     *
     */
    @GET("/app/im/web/egg/wordEgg-clock-config")
    suspend fun getWordEggConfig(): ApiResult<WordEggConfigBen>

    @POST("/app/im/web/friend/expand-friend-num")
    suspend fun expandFriend(): ApiResult<Int>

    /**
     * Spark 标记日增量同步
     */
    @GET("/app/im/web/friend/spark/incr-interaction-day")
    suspend fun syncSparkInteractDayList(@Query("dataTime") dataTime: Long): ApiResult<SparkInteractDaySyncList>

    /**
     * 查询活动群详情
     */
    @GET("/app/map/server/convenerGroup/detail")
    suspend fun getConvenerGroupDetail(@Query("id") eventId: Long): ApiResult<ConvenerGroup>

    /**
     * 获取用户最新网络信息
     *
     */
    @GET("/app/state/timeline-status/latest/net-info")
    suspend fun netInfo(@Query("userId") userId: Long): ApiResult<NetWorkInfo>

    /**
     * 获取当前群未读申请数量
     *
     */
    @GET("/app/im/web/group/request-count")
    suspend fun groupRequestCount(@Query("groupId") groupId: Long): ApiResult<Int>

    /**
     * 查询聊天板数据
     *
     */
    @GET("/app/bbs/content/post/info")
    suspend fun chatBoardDetails(@Query("postId") postId: Long): ApiResult<ChatBoardData>

    /**
     * 撤回消息
     *
     */
    @POST("/app/im/web/msg/withdraw-msg")
    suspend fun recallMsg(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    /**
     * 用户状态请求列表
     */
    @GET("/app/im/web/friend/list-timeline-status-request")
    suspend fun userStatusRequest(): ApiResult<List<UserStatusRequestInfo>>
}
