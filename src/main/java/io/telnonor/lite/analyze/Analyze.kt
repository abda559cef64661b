/*
 * Sends analytics events to both Firebase Analytics and Adjust. init must run first, since it sets
 * the lateinit firebaseAnalytics and loads a map from event id to Adjust token out of an asset
 * JSON file. clickBtn and openPage prefix the event name and add page fields before handing off to
 * event. event copies each parameter as a string into a Firebase Bundle and, only for ids that
 * have a token, into an Adjust event. The getAnalyzeFriendType overloads turn relation data into a
 * friend-type label used as an event parameter.
 */
package io.telnonor.lite.analyze

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.RelationShip
import io.cybezo.core.user.data.UserRelation

object Analyze {
    private val log = CTLog("Analyze")
    /**
     * Empty until init runs; an event id without an entry here is sent to Firebase only.
     */
    private var adjustEventTokenMap: Map<String, String> = LinkedHashMap()

    lateinit var firebaseAnalytics: FirebaseAnalytics
        private set

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        initAdjustKey(context)
    }

    private fun initAdjustKey(context: Context) {
        // A missing or malformed asset makes init throw; use closes the reader in either case.
        context.assets.open("conf/adjust-key.json").bufferedReader().use {
            adjustEventTokenMap = Gson().fromJson(
                it.readText(),
                object : TypeToken<Map<String, String>>() {}.type
            )
        }
    }

    private fun getAdjustEvent(eventId: String): AdjustEvent? {
        return adjustEventTokenMap[eventId]?.let {
            AdjustEvent(it)
        }
    }

    /**
     * 统计事件
     * @param eventId String 用于事件id统称
     * @param map Map<String, Any?>? 参数
     */
    fun event(eventId: String, map: Map<String, Any?>? = null) {
        log.d("eventId:$eventId params:$map")
        val bundle = Bundle()
        val adjustEvent = getAdjustEvent(eventId)
        map?.forEach {
            val key = it.key
            // Null values become empty strings, so {"count": 3, "x": null} sends "3" and "".
            val value = it.value?.toString() ?: ""
            bundle.putString(key, value)
            adjustEvent?.addCallbackParameter(key, value)
        }
        // If init never ran, the lateinit access throws UninitializedPropertyAccessException; that
        // is an Exception, so it is logged here and Adjust tracking still follows.
        try {
            firebaseAnalytics.logEvent(eventId, bundle)
        } catch (e: Exception) {
            log.e("log firebase Event error:$e")
        }
        adjustEvent?.let {
            Adjust.trackEvent(it)
        }
    }

    fun setUserProperties(key: String, va: String) {
        // There is no try here, so calling this before init throws.
        firebaseAnalytics.setUserProperty(key, va)
    }

    /**
     * 按钮点击事件
     * @param btnName String 用于按钮id统称
     * @param pageName String 按钮所在页面统称
     * @param params Map<String, Any>? 其他参数
     */
    fun clickBtn(btnName: String, pageName: String, params: Map<String, Any?>? = null) {
        log.d("btnClickEvent:$btnName pageName:$pageName")
        // For example, clickBtn("share", "profile") sends cb_share with button_name=share and
        // page_name=profile.
        val eventName = "cb_$btnName"
        val map = hashMapOf<String, String>().apply {
            put("button_name", btnName)
            put("page_name", pageName)
            // Caller params are put after the defaults, so a page_name key in params overrides
            // pageName. A null value becomes the string "null" here, not the "" that event uses.
            params?.forEach { (key, value) ->
                put(key, value.toString())
            }
        }
        event(eventName, map)
    }

    /**
     * 打开页面 埋点
     * @param pageName String 页面名称
     * @param params Map<String, Any>? 其他参数
     */
    fun openPage(pageName: String, params: Map<String, Any?>? = null) {
        log.d("openPageEvent:$pageName")

        val eventName = "op_$pageName"
        val time = System.currentTimeMillis()
        // The map keeps insertion order. enter_page_time is a Long here and reaches Firebase and
        // Adjust as its decimal string through event.
        val map = linkedMapOf<String, Any>().apply {
            put("page_name", pageName)
            put("enter_page_time", time)
            params?.forEach { (key, value) ->
                put(key, value.toString())

                if (key == "from") {
                    log.d("openPage: $pageName from: $value")
                }
            }
        }

        event(eventName, map)
    }

    fun getAnalyzeFriendType(
        star: Boolean? = false,
        friendRelation: Int? = null,
        relationship: Int? = null
    ): String {
        val type: String
        // Any relation other than Friend, null included, gives stranger whatever star or
        // relationship say. Among friends, couple, bff and family take precedence over star.
        if (friendRelation != UserRelation.Friend.value) {
            type = "stranger"
        } else {
            type = when (relationship) {
                RelationShip.Couple.value -> "couple"
                RelationShip.BestFriend.value -> "bff"
                RelationShip.Family.value -> "family"
                else -> if (star == true) "star_friend" else "friend"
            }
        }
        return type
    }

    suspend fun getAnalyzeFriendType(userId: Long): String {
        // The current user is labeled self before any contact lookup.
        if (userId == UserCenter.currUid) {
            return "self"
        }
        val moduleClass = ContactModule::class
        // Throws if no ContactModule is registered in IMMgr.moduleMap.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
        val contact = contactModule.getContact(userId)
        var type = "stranger"
        // An unknown contact counts as stranger; a star value of 1 marks a starred friend.
        if (contact == null) {
            type = "stranger"
        } else {
            type = getAnalyzeFriendType(
                star = contact.star == 1,
                friendRelation = contact.relation,
                relationship = contact.relationShip
            )
        }
        return type
    }

    /**
     * Builds an event's parameters in place, e.g. getParams { set("page_name", "now_detail") }.
     */
    inline fun getParams(block: HashMap<String, Any?>.() -> Unit): HashMap<String, Any?> =
        HashMap<String, Any?>().apply(block)

    /**
     * A chat with a pal was opened; friendType as getAnalyzeFriendType gives it.
     */
    fun analyzeChatUpal(userId: Long, friendType: String) {
        // userId is a Long, so the map value reaches event as its decimal string.
        event(AnalyzeEventKey.LAUNCH_UPAL_CHATS, mapOf("upal_id" to userId, "friend_type" to friendType))
    }

    /**
     * Event ids of the add-menu ("roof") entries.
     */
    object EVENT {
        const val ROOF_CREAT_GROUP = "roof_creat_group"
        const val ROOF_MY_QR = AnalyzeEventKey.EVENT_KEY_ROOF_MY_QR_CODE
        const val ROOF_SCAN = AnalyzeEventKey.EVENT_KEY_ROOF_SCAN
    }
}
