package io.telnonor.lite.bbs.utils

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.bbs.BBSMultiItemEntity
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.TopicData

/**
 * Analytics of the bbs screens: each call sends one event with the post or topic it concerns.
 */
object BBSAnalyzeUtils {

    /**
     * Time the current post detail page was entered, for the stay duration sent on leaving.
     */
    private var detailsEnterTime = 0L
    private var topicEnterTime = 0L

    private fun postParams(data: ChatBoardData, autoFrom: String? = null): LinkedHashMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        params["post_id"] = data.postId
        params["post_content"] = data.getAnalyzeTextValue()
        params["topic_id"] = data.getCurrTopicIdStr()
        params["topic_type"] = data.getCurrTopicTypeStr()
        if (autoFrom != null) {
            params["from"] = autoFrom
        }
        return params
    }

    private fun topicParams(topic: TopicContentData, autoFrom: String? = null): LinkedHashMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        params["topic_id"] = topic.topicId
        params["topic_type"] = topic.type ?: ""
        if (autoFrom != null) {
            params["from"] = autoFrom
        }
        return params
    }

    fun chatBoardRequest(tabIndex: Int?, count: Int) {
        Analyze.event("bbs_list_request", mapOf("tab" to tabIndex, "count" to count))
    }

    /**
     * A list row: a post, or a row of topics (each of its topics is reported).
     */
    fun bbsExposure(data: BBSMultiItemEntity, autoFrom: String?) {
        when (data) {
            is ChatBoardData -> bbsListExposure(data, autoFrom)
            is TopicData -> data.content?.forEach { bbsListTopicExposure(it, autoFrom) }
        }
    }

    /**
     * Sent once per post; the flag is kept on the post.
     */
    fun bbsListExposure(data: ChatBoardData, autoFrom: String?) {
        if (data.isSendAnalyze) return
        data.isSendAnalyze = true
        Analyze.event("bbs_list_exposure", postParams(data, autoFrom))
    }

    /**
     * Sent once per topic; the flag is kept on the topic.
     */
    fun bbsListTopicExposure(data: TopicContentData, autoFrom: String?) {
        if (data.isSendAnalyze) return
        data.isSendAnalyze = true
        Analyze.event("bbs_topic_exposure", topicParams(data, autoFrom))
    }

    fun bbsListScroll() {
        Analyze.event("bbs_list_scroll")
    }

    fun bbsListViewEnd(topic: TopicContentData? = null) {
        Analyze.event("bbs_list_end", topic?.let { topicParams(it) })
    }

    fun bbsListCommentClick(data: ChatBoardData) {
        Analyze.event("bbs_list_comment_click", postParams(data))
    }

    fun bbsListShareClick(data: ChatBoardData, autoFrom: String?) {
        Analyze.event("bbs_share_click", postParams(data, autoFrom))
    }

    /**
     * like is true when the tap took the vote back; likeType 0 is a like, 1 a tread.
     */
    fun bbsLikeUnlike(
        data: ChatBoardData,
        autoFrom: String?,
        likeType: Int,
        like: Boolean,
        position: String,
        type: String
    ) {
        val params = postParams(data, autoFrom)
        params["action"] = if (likeType == 0) "like" else "unlike"
        params["cancel"] = if (like) "yes" else "no"
        params["position"] = position
        params["type"] = type
        Analyze.event("bbs_like_unlike", params)
    }

    fun bbsDetailsEnter(data: ChatBoardData, autoFrom: String?) {
        detailsEnterTime = System.currentTimeMillis()
        Analyze.event("bbs_details_enter", postParams(data, autoFrom))
    }

    fun bbsDetailsExist(data: ChatBoardData) {
        val params = postParams(data)
        if (detailsEnterTime > 0) {
            params["duration"] = System.currentTimeMillis() - detailsEnterTime
        }
        detailsEnterTime = 0L
        Analyze.event("bbs_details_exit", params)
    }

    fun bbsCommentInputClick(data: ChatBoardData) {
        Analyze.event("bbs_comment_input_click", postParams(data))
    }

    fun bbsCommentSucceed(data: ChatBoardData, autoFrom: String?, contentType: String) {
        val params = postParams(data, autoFrom)
        params["type"] = contentType
        Analyze.event("bbs_comment_succeed", params)
    }

    /**
     * The campus-auth tip: shown, or cancelled when cancel is true.
     */
    fun bbsAuthTips(from: String, cancel: Boolean = false) {
        Analyze.event(if (cancel) "bbs_auth_tips_cancel" else "bbs_auth_tips_click", mapOf("from" to from))
    }

    fun bbsCommentAuthTipsExposure() {
        Analyze.event("bbs_comment_auth_tips_exposure")
    }

    fun bbsJoinPlanetDialogExposure() {
        Analyze.event("bbs_join_planet_dialog_exposure")
    }

    fun bannerClick(id: Long) {
        Analyze.event("bbs_banner_click", mapOf("banner_id" to id))
    }

    fun topicSelectList() {
        Analyze.event("bbs_topic_select_list")
    }

    fun topicDetails(topic: TopicContentData, autoFrom: String?) {
        topicEnterTime = System.currentTimeMillis()
        Analyze.event("bbs_topic_details", topicParams(topic, autoFrom))
    }

    fun topicDetailsExist(topic: TopicContentData) {
        val params = topicParams(topic)
        if (topicEnterTime > 0) {
            params["duration"] = System.currentTimeMillis() - topicEnterTime
        }
        topicEnterTime = 0L
        Analyze.event("bbs_topic_details_exit", params)
    }

    fun topicDescriptionDetails(topic: TopicContentData) {
        Analyze.event("bbs_topic_description", topicParams(topic))
    }

    fun topicMsgPop() {
        Analyze.event("bbs_topic_msg_pop")
    }

    fun topicMsgSwitch(topicId: Long, isSubscription: Boolean) {
        Analyze.event("bbs_topic_msg_switch", mapOf("topic_id" to topicId, "switch" to if (isSubscription) "on" else "off"))
    }
}
