/*
 * Declares navigation calls for the bbs and now screens: each method carries a @NavFunc link, and
 * each argument carries a @Param key that names the value it is sent under. The companion keeps
 * those strings as constants so callers and receiving screens can share them. Several methods
 * share one link and differ only in which keys they fill.
 */
package io.telnonor.lite.nav

import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.MenuData
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.router.annotations.NavFunc
import io.telnonor.lite.router.annotations.Param

interface NowNavInterface {

    companion object {
        const val LINK_CHAT_BOARD_RELEASE = "bbs/chat_board_release"
        const val LINK_CHAT_BOARD_RELEASE_DATA = "LINK_CHAT_BOARD_RELEASE_DATA"
        const val LINK_CHAT_BOARD_DETAILS = "bbs/chat_board_details"
        const val LINK_CHAT_BOARD_COMMENT = "bbs/chat_board_comment"
        const val CODE_TOPIC_RESULT = "code_topic_result"
        const val LINK_CHAT_BOARD_LIST = "bbs/chat_board_list"
        const val LINK_CHAT_BOARD_DISCOVER_LIST = "bbs/chat_board_discover_list"
        const val LINK_CHAT_BOARD_USER_LIST = "bbs/chat_board_user_list"
        /**
         * Unlike the bbs/ links, this one has no prefix and uses a hyphen, and startTopic uses it
         * exactly as written.
         */
        const val LINK_TOPIC = "topic-detail"
        const val LINK_TOPIC_SELECT = "bbs/topic_select"
        const val LINK_TOPIC_TEXT = "bbs/topic_text"
        const val LINK_BBS_TOPIC_HOT_LIST = "bbs/bbs_topic_hot_list"
        const val LINK_BBS_TOPIC_NEW_LIST = "bbs/bbs_topic_new_list"
        const val LINK_MENU = "bbs/menu"

        /**
         * All three startNowFeed overloads share this link and differ only in the keys they fill.
         */
        const val LINK_NOW_FEED = "now/feed"
        const val PARAM_LAT = "lat"
        const val PARAM_LNG = "lng"
        /**
         * Carries a different id depending on the call: a user id from startChatBoard, a now or
         * post id from startNowFeed, and a post id from startChatBoardDetails.
         */
        const val PARAM_ID = "id"
        const val PARAM_LIST = "list"
        const val PARAM_ID_TOPIC = "topicId"
        const val PARAM_IS_COMMENT = "is_comment"
        const val PARAM_KEY = "key"
        const val PARAM_TOP_ID = "top_id"

        const val PARAM_RADAR = "radar"


        const val LINK_NOW_UPLOAD = "now/upload"

        const val PARAM_ID_TARGET = "id_target"
        const val PARAM_DATA_TARGET = "data_target"

        const val RESULT_SHARE = "SUCCESS"

        const val PARAM_ID_MSG = "id_msg"
        const val PARAM_COPY = "copy"
        const val PARAM_UID = "uid"

        const val PARAM_DATA = "data"
        const val PARAM_TYPE = "type"
        const val PARAM_INDEX = "index"
    }

    @NavFunc(link = LINK_CHAT_BOARD_LIST)
    fun startChatBoard(@Param(PARAM_INDEX) tabIndex: Int, @Param(PARAM_ID) userId: Long? = null)

    @NavFunc(link = LINK_NOW_UPLOAD)
    fun startNowUpload()


    /**
     * Its non-null Boolean radar makes it more specific than the overload whose openComment is
     * Boolean?, so a positional fourth Boolean lands here. To reach the other overload, name
     * openComment or leave it out, and note that it sends lon under PARAM_LNG.
     */
    @NavFunc(link = LINK_NOW_FEED)
    fun startNowFeed(
        @Param(PARAM_ID) nowId: Long,
        @Param(PARAM_LAT) lat: Double,
        @Param(PARAM_LNG) lng: Double,
        @Param(PARAM_RADAR) radar: Boolean,
        @Param("autoFrom") autoFrom: String? = "map",
    )

    /**
     * This one sends the post's position and whether to open its comments.
     */
    @NavFunc(link = LINK_NOW_FEED)
    fun startNowFeed(
        @Param(PARAM_ID) postIds: Long,
        @Param(PARAM_LAT) lat: Double,
        @Param(PARAM_LNG) lon: Double,
        @Param(PARAM_IS_COMMENT) openComment: Boolean? = false,
        @Param("autoFrom") autoFrom: String? = "map",
    )

    /**
     * A single-argument call resolves here because only uid is required, and autoFrom defaults to
     * an empty string rather than "map".
     */
    @NavFunc(link = LINK_NOW_FEED)
    fun startNowFeed(
        @Param(PARAM_UID) uid: Long,
        @Param("autoFrom") autoFrom: String? = "",
        @Param(PARAM_ID) nowId: Long? = null,
        @Param(PARAM_TOP_ID) topId: Long? = null,
    )

    /**
     * Only postId, lat and lng are required; every other argument defaults to null or false,
     * except enterAnim, which defaults to true.
     */
    @NavFunc(link = LINK_CHAT_BOARD_DETAILS)
    fun startChatBoardDetails(
        @Param(PARAM_ID) postId: Long,
        @Param(PARAM_LAT) lat: Double,
        @Param(PARAM_LNG) lng: Double,
        @Param(PARAM_DATA) data: ChatBoardData? = null,
        @Param(PARAM_IS_COMMENT) isComment: Boolean? = false,
        @Param(PARAM_ID_TARGET) targetId: Long? = null,
        @Param(PARAM_ID_MSG) msgId: String? = null,
        @Param(PARAM_DATA_TARGET) topicData: TopicContentData? = null,
        @Param("autoFrom") autoFrom: String? = null,
        @Param("enterAnim") enterAnim: Boolean = true
    )

    @NavFunc(link = LINK_CHAT_BOARD_RELEASE)
    fun startReleaseChatBoard(@Param(LINK_CHAT_BOARD_RELEASE_DATA) data: ChatBoardData?)

    @NavFunc(link = LINK_TOPIC)
    fun startTopic(
        @Param(PARAM_ID_TOPIC) topicId: Long,
        @Param(PARAM_DATA) data: TopicContentData? = null,
        @Param("autoFrom") autoFrom: String? = null,
        @Param("enterAnim") enterAnim: Boolean = true
    )

    @NavFunc(link = LINK_TOPIC_SELECT)
    fun startTopicSelect(@Param("autoFrom") autoFrom: String? = null)

    @NavFunc(link = LINK_TOPIC_TEXT)
    fun startTopicText(
        @Param(PARAM_DATA) data: TopicContentData? = null,
        @Param("autoFrom") autoFrom: String? = null
    )

    /**
     * targetId and list have no defaults, so both must be given, though targetId may be passed as
     * null.
     */
    @NavFunc(link = LINK_MENU)
    fun startMenu(
        @Param(PARAM_ID_TARGET) targetId: Long?,
        @Param(PARAM_LIST) list: ArrayList<MenuData>,
        @Param(PARAM_COPY) copy: String? = null,
        @Param(PARAM_KEY) key: String? = null,
    )

    @NavFunc(link = "now-link")
    fun startNowFragment(@Param("aa") aa: String?)

    @NavFunc(link = "now-link1")
    fun startNowFragment1(@Param("aa") aa: String?, @Param("bb") bb: Boolean)
}
