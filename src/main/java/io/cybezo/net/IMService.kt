/*
 * Declares the instant-messaging HTTP endpoints as a Retrofit interface: chat backgrounds, emotion
 * entries, contact phone checks, groups and their members, the whats-up messages, system message
 * acks, timeline-status permission requests, nearby groups, group tags and wake-up stickers.
 * Retrofit builds the implementation at runtime, and TelnonorRepo exposes it as imApi, created on
 * first access. Every method is a suspend function, so it must be called from a coroutine, and
 * every response is wrapped in ApiResult. Each path starts with a slash, so Retrofit resolves it
 * against the host of the base URL instead of appending it to the base path.
 */
package io.cybezo.net

import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.IMBackgroundSettingRet
import io.telnonor.lite.im.conn.data.resp.NearbyGroupsRet
import io.telnonor.lite.im.conn.data.resp.UserStatusRequestPermissionRet
import io.telnonor.lite.nav.IMNavInterface
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.AddUserToGroupRequest
import io.cybezo.data.AddUserToGroupResult
import io.cybezo.data.ContactPhoneInfo
import io.cybezo.data.CreateGroupRequest
import io.cybezo.data.CreateGroupResult
import io.cybezo.data.EmotionEntryInfo
import io.cybezo.data.ReleaseDynamicRes
import io.cybezo.data.UpdateGroupInfoRequest
import io.cybezo.data.UpdateGroupInfoResult
import io.cybezo.data.im.ClubUserInfo
import io.cybezo.data.im.GroupTagItem
import io.cybezo.data.im.WakeUpStickerObjRet
import io.cybezo.data.im.WhatsUpRet
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IMService {

    @GET("/app/im/web/friend/exquisite-background-config")
    suspend fun getImBackgroundConfig(): ApiResult<List<IMNavInterface.Companion.ImBackgroundPicData>>

    @POST("/app/im/web/friend/setting-chat-background")
    suspend fun setImBackground(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<IMBackgroundSettingRet>

    /**
     * Calling with no argument sends an empty map as the request body.
     */
    @POST("/app/im/biz/pg/emotion-entry")
    suspend fun uPalEmotionEntry(@Body params: Map<String, @JvmSuppressWildcards Any> = HashMap()): ApiResult<EmotionEntryInfo>


    @POST("/app/im/web/user/check/phone/list")
    suspend fun contactList(@Body param: HashMap<Any, Any>): ApiResult<List<ContactPhoneInfo>>

    // create group
    @POST("/app/im/web/group/create")
    suspend fun createGroupByUserList(@Body param: CreateGroupRequest): ApiResult<CreateGroupResult>

    @POST("/app/im/web/group/add-user")
    suspend fun addUserToGroup(@Body param: AddUserToGroupRequest): ApiResult<AddUserToGroupResult>

    @POST("/app/im/web/group/list-user")
    suspend fun groupMemberList(@Body param: HashMap<String, Long>): ApiResult<List<ClubUserInfo>>

    @POST("/app/im/web/group/update-info")
    suspend fun updateGroupInfo(@Body param: UpdateGroupInfoRequest): ApiResult<UpdateGroupInfoResult>


    /**
     * sendWhatsUp and whatsUpCountDown share the WhatsUpRet response type, while readWhatsUp takes
     * String values and returns only a SuccessRet.
     */
    @POST("/app/im/web/msg/whats-up")
    suspend fun sendWhatsUp(@Body param: Map<String, Long>): ApiResult<WhatsUpRet>

    @POST("/app/im/web/msg/read-whats-up")
    suspend fun readWhatsUp(@Body param: Map<String, String>): ApiResult<SuccessRet>

    @POST("/app/im/web/msg/whats-up-count-down")
    suspend fun whatsUpCountDown(@Body param: Map<String, Long>): ApiResult<WhatsUpRet>

    // System Msg

    @POST("/app/im/web/msg/v2/ack-system-msg")
    suspend fun ackSystemMsg(@Body param: Map<String, Long>): ApiResult<String>

    @POST("/app/im/web/pg/update-emotion-img")
    suspend fun releaseDynamic(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<ReleaseDynamicRes>

    /**
     * These three timeline-status calls cover sending, withdrawing and handling a request. Only
     * sending returns a dedicated result type; the other two return SuccessRet.
     */
    @POST("/app/im/web/friend/timeline-status-request")
    suspend fun sendUserStatusPermissionRequest(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<UserStatusRequestPermissionRet>

    @POST("/app/im/web/friend/withdraw-timeline-status-request")
    suspend fun recallUserStatusPermissionRequest(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    @POST("/app/im/web/friend/handle-timeline-status-request")
    suspend fun handleUserStatusPermission(@Body param: Map<String, @JvmSuppressWildcards Any>): ApiResult<SuccessRet>

    @POST("/app/im/web/group/nearby-groups")
    suspend fun nearbyGroups(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<NearbyGroupsRet>

    /**
     * categoryId is appended to the URL as a query parameter. The GET calls here carry no body.
     */
    @GET("/app/im/web/group-tag/info-list")
    suspend fun getGroupTagList(@Query("categoryId") categoryId: Long): ApiResult<List<GroupTagItem>>

    @GET("/app/im/web/sticker/list-wake-up-sticker")
    suspend fun wakeUpStickerList(): ApiResult<WakeUpStickerObjRet>

    @GET("/app/im/web/friend/list-timeline-status-perm")
    suspend fun getUserStatusPermissionList(): ApiResult<List<Long>>
}
