/*
 * Declares navigation calls for user, account, settings and chat-history screens in the same
 * pattern as NowNavInterface: a @NavFunc link per method and a @Param key per argument. The links
 * are companion constants, but the argument keys are mostly inline literals such as "autoFrom" or
 * "userId", so a rename on either side must keep the exact string.
 */
package io.telnonor.lite.nav

import io.telnonor.lite.data.Pops
import io.telnonor.lite.router.annotations.NavFunc
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource

interface UserNavInterface {

    companion object {
        const val QR_CODE_INTIMACY = "qr_code_intimacy"
        const val MINE_FRAGMENT_FR = "mine_me_fr"
        const val USE_ACCOUNT_FR = "user_account_fr"
        const val LINK_USER_HEALTH_INFO_EDIT = "LINK_USER_HEALTH_INFO_EDIT"
        const val LINK_USER_HEALTH_INFO_EDIT_IS_GOTO_RUNNING_MAIN =
            "LINK_USER_HEALTH_INFO_EDIT_IS_GOTO_RUNNING_MAIN"
        const val USER_STEPS_MAIN = "step-rank"
        const val SHARE_POPS_FR = "share_pops_fr_full"
        const val VERIFIED_FR = "VERIFIED_FR"
        const val PRIVATE_FR = "private_fr"
        const val PERSONAL_WORLD_CHOSE_FR = "personal_world_chose_fr"
        const val MINE_MESSAGE_SETTING = "mine_message_setting"
        const val USE_USER_INFO = "user-info"
        const val SHARE_RELATION_FR = "share_relation_fr"
        const val UNLOCK_FOOT_FR = "unlock_foot_fr"
        const val USER_COMPOSE_TEST = "user_compose_test"
        const val CHAT_HISTORY_FILTER = "chat_history_filter"
        const val CHAT_HISTORY_DETAIL_MANAGE = "chat_history_detail_manage"
        const val STORAGE_SETTING = "storage_setting"
        const val CHAT_STORAGE_SETTING = "chat_storage_setting"
    }

    /**
     * The Int named type is sent under the key "relationType", and all three arguments are
     * required.
     */
    @NavFunc(link = QR_CODE_INTIMACY)
    fun openIntimacyQrCode(
        @Param("autoFrom") autoFrom: String?,
        @Param("userId") userId: Long,
        @Param("relationType") type: Int,
    )

    @NavFunc(link = MINE_FRAGMENT_FR)
    fun openMineFr(@Param("autoFrom") autoFrom: String?)

    @NavFunc(link = USE_ACCOUNT_FR)
    fun openAccountFr(@Param("autoFrom") autoFrom: String?)

    @NavFunc(link = USER_STEPS_MAIN)
    fun openStepsMain(@Param("autoFrom") autoFrom: String?)

    @NavFunc(link = VERIFIED_FR)
    fun opeVerifiedFr(@Param("autoFrom") autoFrom: String?)

    /**
     * The list travels under "key_pops_list" and must be non-null.
     */
    @NavFunc(link = SHARE_POPS_FR)
    fun openPopsShare(
        @Param("autoFrom") autoFrom: String?,
        @Param("key_pops_list") pops: ArrayList<Pops>,
    )

    @NavFunc(link = PRIVATE_FR)
    fun openPrivateFr(@Param("autoFrom") autoFrom: String?)

    /**
     * fromType is sent under "key_from".
     */
    @NavFunc(link = PERSONAL_WORLD_CHOSE_FR)
    fun opePersonalWorldChoseFr(
        @Param("autoFrom") autoFrom: String?,
        @Param("key_from") fromType: Int,
    )

    @NavFunc(link = MINE_MESSAGE_SETTING)
    fun openMineMessageSetting(@Param("autoFrom") autoFrom: String?)

    /**
     * isGotoRunningMain has a default but comes before the required autoFrom, so relying on that
     * default means passing autoFrom by name.
     */
    @NavFunc(link = LINK_USER_HEALTH_INFO_EDIT)
    fun openUserHealthInfoEdit(
        @Param(LINK_USER_HEALTH_INFO_EDIT_IS_GOTO_RUNNING_MAIN) isGotoRunningMain: Boolean = false,
        @Param("autoFrom") autoFrom: String?,
    )

    /**
     * Sends "from" and "autoFrom" as separate keys; only friendRequestSource has a default, so the
     * other four arguments, nullable or not, must be given.
     */
    @NavFunc(link = USE_USER_INFO)
    fun openUserInfo(
        @Param("from") from: String?,
        @Param("userId") userId: Long,
        @Param("content") content: String?,
        @Param("autoFrom") autoFrom: String?,
        @Param("friend_request_source") friendRequestSource: FriendRequestSource? = null,
    )

    /**
     * Like openCustomTimeFilter, this call sends no autoFrom key.
     */
    @NavFunc(link = SHARE_RELATION_FR)
    fun openRelationShare(@Param("friendInfo") friendInfo: FriendInfo?)

    @NavFunc(link = UNLOCK_FOOT_FR)
    fun openUnlockFootFr(@Param("autoFrom") autoFrom: String?)

    @NavFunc(link = USER_COMPOSE_TEST)
    fun openComposeTest(@Param("test") test: String?, @Param("autoFrom") autoFrom: String?)

    /**
     * All three arguments are nullable but have no defaults, so each must be passed, with null
     * allowed; the time keys match those of openChatHistoryDetailManage.
     */
    @NavFunc(link = CHAT_HISTORY_FILTER)
    fun openCustomTimeFilter(
        @Param("resultType") resultType: String?,
        @Param("sortStartTime") sortStartTime: Long?,
        @Param("sortEndTime") sortEndTime: Long?,
    )

    /**
     * sessionId and name are required even though they are nullable, while the time range and
     * autoFrom default to null.
     */
    @NavFunc(link = CHAT_HISTORY_DETAIL_MANAGE)
    fun openChatHistoryDetailManage(
        @Param("sessionId") sessionId: String?,
        @Param("name") name: String?,
        @Param("sortStartTime") sortStartTime: Long? = null,
        @Param("sortEndTime") sortEndTime: Long? = null,
        @Param("autoFrom") autoFrom: String? = null,
    )

    /**
     * Every argument has a default, so this call and openChatStorageSetting can be made with no
     * arguments.
     */
    @NavFunc(link = STORAGE_SETTING)
    fun openStorageSetting(
        @Param("autoFrom") autoFrom: String? = null,
    )

    @NavFunc(link = CHAT_STORAGE_SETTING)
    fun openChatStorageSetting(
        @Param("autoFrom") autoFrom: String? = null,
    )
}
