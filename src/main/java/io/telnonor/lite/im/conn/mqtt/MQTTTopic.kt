/*
 * Builds MQTT topic strings for friend profiles, group chat, geo location, notifications and chat
 * messages. Constants hold fixed prefixes and topics. Functions fill in a group id, a friend uid,
 * or the current user's uid, which is read from UserCenter on each call. The friend profile
 * function returns a one-element list; for uid 42 it holds f/d/o/42/#.
 */
package io.telnonor.lite.im.conn.mqtt

import io.cybezo.core.user.UserCenter

/**
 * 模块名
 * f  联系人 friend 通信模块
 * i  群 im 通信模块
 * ***---->f/下的Topic
 * f/d/o/{UID}/#
 * f/u/{UID}/#
 * ***---->i/下的Topic
 * i/u
 * i/g/{gid}
 */
object MQTTTopic {
    /**
     * 好友profile上报和接收推送的topic前缀
     */
    const val TopicInfoPrefix = "f/"
    const val TopicGeoPrefix = "g/"

    /**
     * 发送消息专用topic
     */
    const val TopicSendChatMessage = "i/u"

    /**
     * 当前好友的基础信息profile  f/d/o/{UID}
     */
    fun getTopicFriendProfiles(uid: Long): ArrayList<String> {
        val arrays = ArrayList<String>()
        // The trailing # is the MQTT multi-level wildcard, so this one filter also covers stay,
        // placeInfo, moveEffect and any other subtopic under this uid.
        arrays.add("f/d/o/$uid/#")
        return arrays
    }

    /**
     * 群组消息通道 i/g/{gid}
     */
    fun GroupTopicMessage(groupId: Long): String {
        return "i/g/$groupId"
    }

    /**
     * 用户自己的位置上报
     * g/u/p/{UID}
     */
    fun getTopicGeo(): String {
        // With current uid 7 this yields g/u/p/7; the friend variant below uses d in place of u.
        return "$TopicGeoPrefix" + "u/p/${UserCenter.currUid}"
    }

    /**
     * 用户好友的位置
     */
    fun getTopicFriendGeo(uid: Long): String {
        return "$TopicGeoPrefix" + "d/p/${uid}"
    }

    /**
     * n/c/{UID}
     * 接收推送
     */
    fun getTopicNotify(): String {
        return "n/c/${UserCenter.currUid}"
    }

    /**
     * 广播，所有用户都会订阅
     */
    const val TopicNotifyAll = "n/a"


    /**
     *  f/u/{UID}/inapp
     */
    fun getTopicInApp(): String {
        return "f/u/${UserCenter.currUid}/inapp"
    }

    /**
     * 我的profile的stay
     */
    fun getTopicSelfStayId() : String {
       return "f/d/o/${UserCenter.currUid}/stay"
    }

    /**
     * 我的profile的placeInfo
     */
    fun getTopicSelfPlaceInfo() : String {
        return "f/d/o/${UserCenter.currUid}/placeInfo"
    }

    /**
     * 我的profile的moveEffect
     */
    fun getTopicSelfMoveEffect() : String {
        return "f/d/o/${UserCenter.currUid}/moveEffect"
    }

    /**
     * 聊天消息的Topic
     */
    fun getTopicChatMessage() : String {
        return "i/d/${UserCenter.currUid}"
    }
}
