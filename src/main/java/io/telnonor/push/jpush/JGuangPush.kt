package io.telnonor.push.jpush

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.common.LogUploader
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.body.FriendRequestBody
import io.telnonor.lite.im.data.msg.EmojiMessageInfo
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.AtUserInfo
import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.LocationRepo
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.telnonor.lite.push.BasePushProvider
import io.telnonor.lite.push.IPushProvider
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.utils.RouteMainUtils
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered as the IPushProvider implementation, so callers reach this class through that
 * interface rather than by constructing it.
 */
@ServiceProvider(IPushProvider::class)
class JGuangPush : BasePushProvider() {

    private val log = CTLog("JGuangPush")
    override fun init(context: Context) {
        super.init(context)

        JPushInterface.setDebugMode(false)
        JPushInterface.init(context);
        // Logs the registration ID, which getToken later hands out as this provider's token.
        log.d("RegistrationID:${JPushInterface.getRegistrationID(context)}")
    }

    /**
     * Calls ret synchronously, with an empty token when no application context is set yet.
     */
    override fun getToken(ret: (String) -> Unit) {
        val context = applicationContext
        val token = if (context == null) {
            log.e("applicationContext is null")
            null
        } else {
            JPushInterface.getRegistrationID(context)
        }
        ret(token.orEmpty())
    }

    /**
     * Dispatches on the JSON "type": location requests, log requests, and otherwise a notification
     * routed by the path of "jumpPage". Any exception in parsing or routing is logged and the
     * message is dropped.
     */
    fun handlePushMessage(context: Context, pushMsg: String) {
        log.d("========新消息==" + pushMsg + "=======")
        try {
            val json = Gson().fromJson(pushMsg, JsonObject::class.java)
            val title = json.get("title")?.asString
            if (json.get("type")?.asString == "location_request") {
                //位置请求处理
                MainScope().launch {
                    // In Battery_Save mode, a location is uploaded once, and only if more than
                    // 3000 ms have passed since the last accepted request and the long-running
                    // worker is not already running. Other modes start that worker with 10 * 1000
                    // = 10000 instead.
                    when (LocModeStorage.locModeSP) {
                        LocMode.Battery_Save -> {
                            if ((System.currentTimeMillis() - lastLocRequestTime > 3000L) && !LongTimeLocWorker.isWorkerRunning(
                                    context
                                )
                            ) {
                                lastLocRequestTime = System.currentTimeMillis()
                                //上传一次定位位置
                                LocationRepo.uploadCurrLocation(
                                    context,
                                    LocationManage.getInstance(context)
                                )
                            }
                        }

                        else -> {
                            LongTimeLocWorker.startLongTimeLocWorker(context, 10 * 1000)
                        }
                    }

                }
            } else if (json.get("type")?.asString == "log_request") {
                //上传日志
                LogUploader.getInstance(context).uploadLog()
            } else {
                // An absent jumpPage becomes the empty string, so none of the path checks match
                // and the message falls through to the generic notification.
                var jumpPage = json.get("jumpPage")?.asString ?: ""
                var path = if (jumpPage.isEmpty()) "" else UrlUtil.getPath(jumpPage)
                val content = json.get("content").asString ?: ""
                val analyticsLabel = json.get("analyticsLabel")?.asString ?: ""
                //跳转私聊
                if (path.contains("private-chat", true)) {
                    val ext = json.getAsJsonObject("ext")
                    val sessionId = UrlUtil.getQueryParams(jumpPage)["sessionId"] as String? ?: ""
                    //消息体contentType
                    val contentType = ext.get("contentType")?.asInt ?: 0
                    val nickname = ext.get("nickname")?.asString ?: ""
                    // A non-numeric senderId makes toLong throw, and the catch below drops the
                    // whole message. A missing senderId gives 0.
                    val senderId = UrlUtil.getQueryParams(jumpPage)["senderId"] as String?
                    val senderIdLong = senderId?.toLong() ?: 0
                    //扩展类型
                    val extType = ext.get("type")?.asInt ?: 0
                    // No notification is shown for the session the user currently has open.
                    if (sessionId != mCurrSessionId) {
                        if (isShowNotification) {
                            handleChatNotificationMessage(
                                null,
                                content,
                                sessionId,
                                0,
                                contentType,
                                nickname,
                                userId = senderIdLong,
                                extType = extType,
                                analyticsLabel = analyticsLabel
                            )
                        }
                    }
                } else if (path.contains("upal-apply", true)) {//UPal申请

                    val body =
                        FriendRequestBody().apply {
                            requestMsg = json.get("content")?.asString
                            userId =
                                (UrlUtil.getQueryParams(jumpPage)["userId"] as String?)?.toLong()
                            friendRequestId =
                                (UrlUtil.getQueryParams(jumpPage)["friendRequestId"] as String?)?.toLong()
                        }
                    // Friend requests are only notified while the app is not in the foreground.
                    if (!checkAppInForeground()) {
                        handleFriendRequestNotification(body, analyticsLabel)
                    }
                } else if (path.contains("group-chat", true)) {//群聊
                    val ext = json.getAsJsonObject("ext")
                    val sessionId = UrlUtil.getQueryParams(jumpPage)["sessionId"] as String? ?: ""
                    val contentType = ext.get("contentType")?.asInt ?: 0
                    val nickname = ext.get("nickname")?.asString ?: ""
                    val groupName = ext.get("groupName")?.asString ?: ""
                    val atUserJson = ext.get("atUserMap")?.asString ?: ""
                    // The mention prefix is set when the map contains the current user's id or the
                    // key -1. Other mentioned users leave it empty.
                    var atUserMap: HashMap<Long, AtUserInfo> = hashMapOf()
                    if (atUserJson.isNotEmpty()) {
                        val type = object : TypeToken<HashMap<Long, AtUserInfo>>() {}.type
                        atUserMap = Gson().fromJson(atUserJson, type)
                    }
                    var atMsg = ""
                    atUserMap.forEach { (k, v) ->
                        if (k == UserCenter.currUid || k == -1L)
                            atMsg =
                                i18n("im_mentioned_notice_push")
                    }
                    // Replaces the untranslated placeholder token in the content with its
                    // localized text.
                    val msg = content.replace("im_member_all_title", i18n("im_member_all_title"))
                    val senderId = UrlUtil.getQueryParams(jumpPage)["senderId"] as String?
                    val senderIdLong = senderId?.toLong() ?: 0

                    if (sessionId != mCurrSessionId) {
                        if (isShowNotification) {
                            handleChatNotificationMessage(
                                groupName,
                                msg,
                                sessionId,
                                1,
                                contentType,
                                nickname,
                                atMsg = atMsg,
                                userId = senderIdLong,
                                extType = 0,
                                analyticsLabel = analyticsLabel
                            )
                        }

                    }
                } else if (path.contains("notify-list", true)) {
                    val businessTypeStr =
                        UrlUtil.getQueryParams(jumpPage)["businessType"] as String?
                    val businessType = businessTypeStr?.toInt() ?: 0
                    handToListNotification(
                        0,
                        title = title,
                        content = content,
                        analyticsLabel = analyticsLabel,
                        businessType = businessType
                    )
                } else {
                    // jumpPage is used unchanged as the tap target, with push-type and label
                    // parameters appended.
                    startToNotification(0, title, content, jumpPage, analyticsLabel)
                }
            }
        } catch (e: Exception) {
            CTLog.e("e", e)

        }
    }

    /**
     * sessionType 1 builds a group-chat link and any other value builds a private-chat link.
     * contentType selects how the body text is built.
     */
    private fun handleChatNotificationMessage(
        titleStr: String?,
        content: String,
        sessionId: String,
        sessionType: Int,
        contentType: Int,
        usernameStr: String,
        atMsg: String = "",
        userId: Long,
        extType: Int,
        analyticsLabel: String? = null
    ) {
        val context = applicationContext ?: return
        val intent = RouteMainUtils.getMainIntent(context)
        if (sessionType == 1) {
            intent.data = Uri.parse("https://www.app-link.example/app/group-chat?sessionId=$sessionId")
        } else {
            intent.data = Uri.parse("https://www.app-link.example/app/private-chat?sessionId=$sessionId")
        }

        // Both query-parameter helpers run on top of the session link, so every chat notification
        // carries the push type and analytics label.
        intent.data = intent.data?.let { it.addPushTypeQueryParams() }?.let { it.addPushLabel(analyticsLabel) }
        var flag = PendingIntent.FLAG_UPDATE_CURRENT
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            flag = flag or PendingIntent.FLAG_IMMUTABLE
        }
        val titleString = titleStr ?: context.resources.getString(R.string.app_name)
        // Names longer than 10 characters are cut to 10 and get "...". For example, a 12-character
        // name shows its first 10 characters plus "...".
        val username = if (usernameStr.length > 10) {
            usernameStr.substring(0, 10) + "..."
        } else {
            usernameStr
        }
        when (contentType) {
            1003 -> {
                // A group id of 0 from the lookup is passed as null. When both the session and the
                // user allow voice auto-play and the app is in the foreground, the notification is
                // skipped.
                getSessionMute(sessionType, userId, if (ReqChatData.getGroupBySession(sessionId) == 0L) null else ReqChatData.getGroupBySession(sessionId)) it@{
                    if (it.autoPlayVoice && UserCenter.autoPlayVoice()) {
                        //应用在后台才显示推送消息通知
                        if (!(applicationContext as BaseApplication).inBackground) {
                            return@it
                        }
                    }
                    val pendingIntent =
                        PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                    showJPushNotify(
                        titleString,
                        "$username:$content",
                        userId,
                        pendingIntent,
                    )
                }
            }

            1013 -> {
                val text = i18n("map_sleep_notice")
                val pendingIntent = PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(titleString, "$username:$text", userId, pendingIntent)
            }

            1012 -> {
                val text = i18n("im_sticker_title")
                val pendingIntent = PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(titleString, "$username:$text", userId, pendingIntent)
            }
            1006 -> {
                // extType 3005 always shows the add-friend emoji notification. Other emoji
                // messages are shown only when the app is not in the foreground.
                if (extType == 3005) {
                    showAddFriendEmojiNotification(
                        username,
                        userId,
                        content,
                        intent,
                        flag
                    )
                } else if (!checkAppInForeground()) {
                    showEmojiNotification(username, userId, sessionId, intent, flag)
                }
            }

            1018 -> {
                val pendingIntent =
                    PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                // Group messages of this type show the content without the sender prefix.
                if (sessionType == 1) {
                    showJPushNotify(titleString, content, userId, pendingIntent)
                } else {
                    showJPushNotify(
                        titleString,
                        "$username $content",
                        userId,
                        pendingIntent
                    )
                }
            }


            // This type always uses the app name as the title, even for group chats.
            1014 -> {
                val pendingIntent = PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(
                    context.resources.getString(R.string.app_name),
                    "$username:$content",
                    userId,
                    pendingIntent
                )
            }

            // This content type never produces a notification.
            1047 -> {
            }

            1048, 1021, 1050, 1041, 1042 -> {
                val pendingIntent =
                    PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(titleString, "$username:$content", userId, pendingIntent)
            }

            1001 -> {
                val pendingIntent =
                    PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(
                    titleString,
                    atMsg + username + ":" + content,
                    userId,
                    pendingIntent
                )
            }


            1007 -> {
                val pendingIntent =
                    PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(titleString, "$username:$content", userId, pendingIntent)
            }

            1057 -> {
                val pendingIntent =
                    PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(
                    titleString,
                    "$atMsg$username:${i18nArgs("bbs_miss_message", content)}",
                    userId,
                    pendingIntent
                )
            }

            1002, 1004 -> {
                //图片 和 视频
                val text =
                    i18n(if (contentType == 1002) "im_type_image" else "im_video_title")
                val pendingIntent =
                    PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(titleString, "$username:$text", userId, pendingIntent)
            }

            1008 -> {
                val pendingIntent =
                    PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(titleString, "$username:${i18n("im_location_type")}", userId, pendingIntent)
            }

            1046 -> {
                val pendingIntent =
                    PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(
                    titleString,
                    "$username:${content.replace("event_per_title", i18n("event_per_title"))}",
                    userId,
                    pendingIntent
                )
            }

            else -> {
                val pendingIntent = PendingIntent.getActivity(context, userId.toInt(), intent, flag)
                showJPushNotify(titleString, "$username:$content", userId, pendingIntent)
            }
        }
    }

    /**
     * Starts at 0, so the first location request after creation always passes the 3000 ms
     * throttle.
     */
    private var lastLocRequestTime = 0L
    private fun startToNotification(
        id: Long, title: String? = null, content: String, jumpPage: String,
        analyticsLabel: String?
    ) {
        val context = applicationContext ?: return

        val intent = RouteMainUtils.getMainIntent(context)
        intent.data = Uri.parse(jumpPage).addPushTypeQueryParams().addPushLabel(analyticsLabel)
        val flag = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Every generic notification uses request code 0. PendingIntents then differ only by their
        // intent data.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
        showJPushNotify(
            title ?: context.resources.getString(R.string.app_name), content, id, pendingIntent
        )
    }

    private fun handToListNotification(
        id: Long, title: String? = null, content: String, businessType: Int = 0,
        analyticsLabel: String? = null,
    ) {
        val context = applicationContext ?: return

        val intent = RouteMainUtils.getMainIntent(context)
        intent.data = Uri.parse("https://www.app-link.example/app/notify-list?businessType=$businessType").addPushTypeQueryParams().addPushLabel(analyticsLabel)
        val flag = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
        showJPushNotify(
            title ?: context.resources.getString(R.string.app_name), content, id, pendingIntent
        )
    }


    private fun handleFriendRequestNotification(
        friendRequestBody: FriendRequestBody,
        analyticsLabel: String?
    ) {
        val context = applicationContext ?: return
        val intent = RouteMainUtils.getMainIntent(context)
        val flag = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val userId = friendRequestBody.userId
        val friendRequestId = friendRequestBody.friendRequestId
        intent.data =
            Uri.parse("https://www.app-link.example/app/upal-apply?userId=$userId&friendRequestId=$friendRequestId").addPushTypeQueryParams().addPushLabel(analyticsLabel)
        val requestMsg = friendRequestBody.nickname ?: ""
        val text = i18n("IM_addFriend_note2")
        val pendingIntent =
            PendingIntent.getActivity(context, userId?.toInt() ?: 0, intent, flag)
        showJPushNotify(
            context.resources.getString(R.string.app_name),
            "$requestMsg:$text",
            userId?.toLong() ?: 0L,
            pendingIntent
        )
    }

    private fun showEmojiNotification(
        username: String,
        userId: Long,
        sessionId: String,
        intent: Intent,
        flag:Int
    ) {
        val appName = applicationContext!!.resources.getString(R.string.app_name)
        // Runs on the IO dispatcher to read stored emoji messages, then switches to Main to post
        // the notification. It throws if MessageModule is not registered in IMMgr.
        MainScope().launch(Dispatchers.IO) {
            var emojiStr = ""
            val moduleClass = MessageModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as MessageModule
            val list = module.getNewEmojiMessageList(
                sessionId
            )

            list?.forEachIndexed { _, message ->
                //解析表情json
                val messageInfo = Gson().fromJson(
                    message.message.content,
                    EmojiMessageInfo::class.java
                )
                // Every new emoji message in the session is concatenated into one string for the
                // notification body.
                emojiStr += getEmojiMessageInfo(messageInfo)
            }
            withContext(Dispatchers.Main) {
                val pendingIntent =
                    PendingIntent.getActivity(applicationContext, userId.toInt(), intent, flag)
                showJPushNotify(appName, "$username:$emojiStr", userId, pendingIntent)

            }
        }
    }

    private fun showAddFriendEmojiNotification(
        username: String,
        userId: Long,
        content: String,
        intent: Intent,
        flag:Int
    ) {
        // Overwrites the chat link set by the caller, so tapping opens the emoji-to-map page for
        // this user.
        intent.data = Uri.parse("https://www.app-link.example/app/chat-emoji_to_map?userId=$userId")
        val appName = applicationContext!!.resources.getString(R.string.app_name)
        val pendingIntent =
            PendingIntent.getActivity(applicationContext, userId.toInt(), intent, flag)
        showJPushNotify(appName, "$username:$content", userId, pendingIntent)
    }

    private fun getEmojiMessageInfo(messageInfo: EmojiMessageInfo): String {
        var emojiStr = ""
        if (!messageInfo.code.isNullOrEmpty()) {
            // A null count repeats the code once. For example, code "X" with count 3 gives "XXX",
            // and a count of 0 or less gives an empty string.
            val count = messageInfo.count ?: 1
            for (i in 1..count) {
                emojiStr += messageInfo.code
            }
        }
        return emojiStr
    }

    internal fun showJPushNotify(
        title: String?,
        content: String,
        id: Long,
        pendingIntent: PendingIntent,
    ) {
        // Does nothing when no application context is available.
        if (applicationContext == null) return
        val text =
            if (title.isNullOrEmpty()) applicationContext!!.resources.getString(R.string.app_name) else title
        showNotify(
            text,
            content,
            if (id == 0L) (Int.MIN_VALUE..Int.MAX_VALUE).random().toLong() else id,
            pendingIntent,
        )
    }
}
