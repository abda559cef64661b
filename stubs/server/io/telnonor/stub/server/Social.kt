// Stands in for the app server's social rules: friend requests (sent, listed, accepted or refused), the
// block list, the names each user gives their friends (remarks), reports and the notice centre's system
// messages, all in memory. Friendships are kept by Im.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class Social(private val accounts: Accounts, private val im: Im, private val moods: Moods, private val purchases: Purchases) {
    /** A friend request, with the remark the sender gives the user asked and where they found them. */
    private class Request(val id: Long, val from: Long, val to: Long, val remark: String, val source: JsonElement?) {
        val time = System.currentTimeMillis()
    }
    class Report(val from: Long, val body: JsonObject)
    private class Notice(val id: Long, val uid: Long, val businessType: Int, val json: JsonObject)

    private var nextId = 1L
    private val requests = ArrayList<Request>()
    /** uid -> the users uid blocked, in the order blocked. */
    private val blocked = HashMap<Long, LinkedHashSet<Long>>()
    private val notices = ArrayList<Notice>()
    /** (uid, businessType) -> the highest notice id the user has seen. */
    private val acked = HashMap<Pair<Long, Int>, Long>()
    /** (uid, other) -> the name uid gives other. */
    private val remarks = HashMap<Pair<Long, Long>, String>()
    /** The reasons a user may be reported for (ReportType), as the operators set them up. */
    private val reasons = listOf("Spam or ads", "Harassment", "Pretending to be someone else", "Inappropriate content", "Other")
    val reports = ArrayList<Report>()
    /** (asker, friend) -> the id of the asker's waiting ask to see the friend's status history. */
    val statusAsks = LinkedHashMap<Pair<Long, Long>, Long>()
    /** friend -> the users the friend let see their status history, in the order let. */
    val statusPerms = HashMap<Long, LinkedHashSet<Long>>()
    /** (asker, friend) -> the id of the asker's waiting ask that the friend be one of their SOS contacts. */
    private val sosAsks = LinkedHashMap<Pair<Long, Long>, Long>()
    /** uid -> the friends who agreed to be uid's SOS contacts, in the order agreed. */
    val sosContacts = HashMap<Long, LinkedHashSet<Long>>()
    /** (uid, friend) -> the notices of the friend's status that uid turned on or off: type -> DeviceNotifySetting. */
    val statusNotices = HashMap<Pair<Long, Long>, LinkedHashMap<String, JsonObject>>()
    /** Each list of UserStatusSetting and the notice types it holds; those of the phone, stays and sign-ins need membership. */
    private val noticeLists = mapOf("nowNotifySettingList" to listOf("PUBLISH_NOW"), "arriveAtNotifySetingList" to listOf("REACH_NEW_COUNTRY", "COME_LIVE_CITY"),
        "footstepNotifySettingList" to listOf("FOOTSTEP_RECORD"), "dangerousCityNotifySettingList" to listOf("DANGEROUS_CITY"),
        "accountStatusNotifySettingList" to listOf("LOGIN_OUT"), "earthquakeNotifySettingList" to listOf("EARTHQUAKE"),
        "notifySettingList" to listOf("SINGLE_USE_PHONE_TIME", "PER_DAY_USE_PHONE_TIME", "PER_DAY_USE_PHONE_NUM", "NIGHT_USE_PHONE", "CONNECT_NEW_WIFI", "LOW_BATTERY"))

    private fun name(profile: JsonObject?, key: String) = profile?.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    /** FriendInfo of [uid] as [viewer] sees it. */
    private fun info(uid: Long, viewer: Long): JsonObject {
        val profile = accounts.profile(uid)
        val pending = requests.firstOrNull { it.from == uid && it.to == viewer }
        return JsonObject().apply {
            addProperty("userId", uid)
            addProperty("nickname", name(profile, "nickname"))
            addProperty("avatar", name(profile, "avatar"))
            addProperty("remark", remarks[viewer to uid] ?: "")
            val sent = requests.any { it.from == viewer && it.to == uid }
            // 1: the viewer asked and waits for the answer, as the user's card reads it.
            addProperty("friendRelation", if (uid in im.friendsOf(viewer)) 2 else if (sent) 1 else 0)
            pending?.let { addProperty("friendRequestId", it.id); it.source?.let { s -> add("friendRequestSource", s) } }
            addProperty("mySendQuest", sent)
            moods.of(uid)?.let { add("emotionInfo", it) }
            // Whether the user hid their friend list from those who open their card (the privacy page's switch).
            profile.get("hideContact")?.let { add("hideContact", it) }
            addProperty("userType", if (uid in robots) 2 else 0)
            // 1: the user unlocked their personal world (their configData), as the world card reads it.
            addProperty("worldLock", profile.getAsJsonObject("configData")?.get("worldLock")?.asInt ?: 0)
        }
    }

    /** The users staff run as robots (userType 2), and, per user, the friends who reminded them to unlock their world. */
    val robots = HashSet<Long>()
    /** The robot staff set to guide new users, if any. */
    private var guide: Long? = null
    val worldReminders = HashMap<Long, LinkedHashSet<Long>>()

    @Synchronized
    fun robot(uid: Long) { robots += uid }

    @Synchronized
    fun guide(uid: Long) { robot(uid); guide = uid }

    /** POST /app/cybezo-biz/guide/robot-config (RobotConfig): the guide robot, active while staff set one. */
    @Synchronized
    fun robotConfig() = JsonObject().apply { addProperty("isActive", guide != null); guide?.let { addProperty("robotId", it) } }

    /** POST /app/im/web/friend/add/robot: [uid] adds a robot, who is her friend at once. */
    @Synchronized
    fun addRobot(uid: Long, body: JsonObject): String {
        val robot = body.get("userId").asLong
        if (robot !in robots) throw ApiException(400, 10009, "not a robot")
        im.befriend(uid, robot)
        return "ok"
    }

    /** GET /app/user/alert/unlock: [uid] reminds a friend whose world is locked to unlock it. */
    @Synchronized
    fun remindWorld(uid: Long, friend: Long): Map<String, Boolean> {
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 15106, "not a friend")
        if (accounts.profile(friend).getAsJsonObject("configData")?.get("worldLock")?.asInt == 1) return mapOf("success" to false)
        worldReminders.getOrPut(friend) { LinkedHashSet() } += uid
        return mapOf("success" to true)
    }

    /** Whether [uid] has as many friends as her limit, as her contacts page shows it: 200, or 500 while she is a member. */
    private fun atLimit(uid: Long) = im.friendsOf(uid).size >= if (purchases.memberInfo(uid)["member"] == true) 500 else 200

    /** POST /app/im/web/friend/add: [uid] asks [body].userId to be friends; a block either way stops it. */
    @Synchronized
    fun addFriend(uid: Long, body: JsonObject): JsonObject {
        val to = body.get("userId").asLong
        accounts.profile(to)
        if (to == uid) throw ApiException(400, 10009, "cannot befriend oneself")
        if (to in blocked[uid].orEmpty()) throw ApiException(400, 15104, "you blocked this user")
        if (uid in blocked[to].orEmpty()) throw ApiException(400, 15105, "this user blocked you")
        if (to in im.friendsOf(uid)) throw ApiException(400, 15101, "already friends")
        if (atLimit(uid)) throw ApiException(400, 15107, "friend limit reached")
        if (atLimit(to)) throw ApiException(400, 15108, "their friend limit reached")
        if (requests.none { it.from == uid && it.to == to }) {
            requests += Request(nextId++, uid, to, body.get("remark")?.takeIf { it.isJsonPrimitive }?.asString ?: "", body.get("friendRequestSource"))
        }
        return info(to, uid)
    }

    /** GET /app/im/web/friend/list-friend-request: the requests waiting for [uid]'s answer (FriendRequest). */
    @Synchronized
    fun requestsTo(uid: Long): JsonObject = JsonObject().apply {
        add("unHandleList", JsonArray().apply { requests.filter { it.to == uid }.forEach { add(info(it.from, uid)) } })
        add("handledList", JsonArray())
    }

    /** POST /app/im/web/friend/list-request-incr: the requests waiting for [uid] made since [body].dataTime (FriendRequestList). */
    @Synchronized
    fun requestsSince(uid: Long, body: JsonObject): JsonObject = JsonObject().apply {
        val since = body.get("dataTime")?.asLong ?: 0L
        addProperty("dataTime", System.currentTimeMillis())
        add("data", JsonArray().apply {
            requests.filter { it.to == uid && it.time >= since }.forEach {
                val profile = accounts.profile(it.from)
                add(JsonObject().apply {
                    addProperty("senderId", it.from)
                    addProperty("senderNickname", name(profile, "nickname"))
                    addProperty("senderAvatar", name(profile, "avatar"))
                    addProperty("requestMsg", it.remark)
                    addProperty("requestStatus", 0)
                    addProperty("senderType", 0)
                })
            }
        })
    }

    /** POST /app/im/web/friend/handle-add: [uid] agrees to or refuses a request sent to them. */
    @Synchronized
    fun handle(uid: Long, body: JsonObject): String {
        val id = body.get("friendRequestId").asLong
        val friend = body.get("friendId").asLong
        val request = requests.firstOrNull { it.id == id && it.from == friend && it.to == uid }
            ?: throw ApiException(400, 10009, "no such friend request")
        when (body.get("op").asString) {
            "AGREE" -> {
                if (atLimit(uid)) throw ApiException(400, 15107, "friend limit reached")
                if (atLimit(friend)) throw ApiException(400, 15108, "their friend limit reached")
                im.befriend(uid, friend)
                if (request.remark.isNotEmpty()) remarks[friend to uid] = request.remark
            }
            "REFUSE" -> {}
            else -> throw ApiException(400, 10009, "unknown op")
        }
        requests.remove(request)
        return "true"
    }

    /** POST /app/im/web/friend/list-user-info: FriendInfo of each user asked for that there is. */
    @Synchronized
    fun users(uid: Long, body: JsonObject): JsonArray =
        JsonArray().apply { body.getAsJsonArray("userIds").filter { accounts.exists(it.asLong) }.forEach { add(info(it.asLong, uid)) } }

    /** POST /app/im/web/friend/delete: [uid] ends a friendship; the names they gave each other go with it. */
    @Synchronized
    fun deleteFriend(uid: Long, body: JsonObject): JsonObject {
        val friend = body.get("userId").asLong
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 10009, "not a friend")
        im.unfriend(uid, friend)
        remarks.remove(uid to friend)
        remarks.remove(friend to uid)
        return info(friend, uid)
    }

    /** POST /app/im/web/friend/add-remark: [uid] names a friend (an empty remark clears it). */
    @Synchronized
    fun remark(uid: Long, body: JsonObject): Map<String, Boolean> {
        val friend = body.get("friendUserId").asLong
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 10009, "not a friend")
        val remark = body.get("remark")?.asString?.trim().orEmpty()
        if (remark.length > 20) throw ApiException(400, 10002, "a remark has 20 characters at most")
        if (remark.isEmpty()) remarks.remove(uid to friend) else remarks[uid to friend] = remark
        return mapOf("success" to true)
    }

    /**
     * POST /app/im/web/friend/timeline-status-request: [uid] asks a friend to see their status history; a new ask
     * answers id -1; while one waits, 10007 (which the app offers to recall).
     */
    @Synchronized
    fun askStatus(uid: Long, body: JsonObject): Map<String, Long> {
        val friend = body.get("friendUserId").asLong
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 15106, "not a friend")
        if (uid to friend in statusAsks) throw ApiException(400, 10007, "an ask is waiting")
        statusAsks[uid to friend] = nextId
        // The friend gets the ask in [uid]'s chat (1058), to agree there; it waits a week.
        StubBroker.tell(uid, friend, 1058, JsonObject().apply {
            addProperty("id", nextId++); addProperty("status", 0); addProperty("expireTime", System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000L)
        })
        return mapOf("id" to -1L)
    }

    /** POST /app/im/web/friend/withdraw-timeline-status-request: [uid] recalls their waiting ask to see friend [body].friendId's status history. */
    @Synchronized
    fun withdrawStatusAsk(uid: Long, body: JsonObject): Map<String, Boolean> =
        mapOf("success" to (statusAsks.remove(uid to body.get("friendId").asLong) != null))

    /** POST /app/im/web/friend/handle-timeline-status-request: [uid] accepts (status 1) or refuses (2) ask [body].id made to them. */
    @Synchronized
    fun handleStatusAsk(uid: Long, body: JsonObject): Map<String, Boolean> {
        val id = body.get("id").asLong
        val asker = statusAsks.entries.firstOrNull { it.value == id && it.key.second == uid }?.key?.first
            ?: throw ApiException(400, 10014, "no such ask")
        if (asker !in im.friendsOf(uid)) throw ApiException(400, 15106, "not a friend")
        statusAsks.remove(asker to uid)
        if (body.get("status").asInt == 1) statusPerms.getOrPut(uid) { LinkedHashSet() } += asker
        return mapOf("success" to true)
    }

    /** [uid] asks a friend to be one of their SOS contacts (the SOS pages, not in this app): the card (1062) in their chat, for a day. */
    @Synchronized
    fun askSos(uid: Long, friend: Long) {
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 15106, "not a friend")
        val id = sosAsks.getOrPut(uid to friend) { nextId++ }
        StubBroker.tell(uid, friend, 1062, JsonObject().apply {
            addProperty("id", id); addProperty("status", 0); addProperty("expireTime", System.currentTimeMillis() + 24 * 60 * 60 * 1000L)
        })
    }

    /** POST /app/im/web/friend/sos/handle-reqeust: [uid] agrees to (agree true) or refuses SOS ask [body].id made to them. */
    @Synchronized
    fun handleSos(uid: Long, body: JsonObject): Map<String, Boolean> {
        val id = body.get("id").asLong
        val asker = sosAsks.entries.firstOrNull { it.value == id && it.key.second == uid }?.key?.first
            ?: throw ApiException(400, 10014, "no such ask")
        if (asker !in im.friendsOf(uid)) throw ApiException(400, 15106, "not a friend")
        sosAsks.remove(asker to uid)
        if (body.get("agree").asBoolean) sosContacts.getOrPut(asker) { LinkedHashSet() } += uid
        return mapOf("success" to true)
    }

    /** GET /app/im/web/friend/list-timeline-status-perm: the friends who let [uid] see their status history. */
    @Synchronized
    fun statusPermsOf(uid: Long): List<Long> = statusPerms.filterValues { uid in it }.keys.filter { it in im.friendsOf(uid) }

    /**
     * GET /app/state/timeline-status/aggregation/switch: what [uid] gets of friend [userId]'s status (UserStatusSetting):
     * whether they let [uid] see their status history, and the notices of it [uid] turned on or off.
     */
    @Synchronized
    fun statusSetting(uid: Long, userId: Long): JsonObject = JsonObject().apply {
        addProperty("timelineStatusPerm", userId in statusPermsOf(uid))
        addProperty("notifySwitch", true)
        val set = statusNotices[uid to userId].orEmpty()
        noticeLists.forEach { (list, types) -> add(list, JsonArray().apply { types.mapNotNull { set[it] }.forEach { add(it) } }) }
    }

    /**
     * POST /app/state/timeline-status/notify/setting: [uid] turns notices of friend [body].userId's status of [body].types
     * on or off; turning on those that need membership answers 12032 to a non-[member].
     */
    @Synchronized
    fun setStatusNotice(uid: Long, body: JsonObject, member: Boolean): Map<String, Boolean> {
        val friend = body.get("userId").asLong
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 15106, "not a friend")
        val types = body.getAsJsonArray("types").map { it.asString }
        if (types.any { t -> noticeLists.none { t in it.value } }) throw ApiException(400, 10009, "unknown notice type")
        val onOff = body.get("onOff").asBoolean
        if (onOff && !member && types.any { it in noticeLists.getValue("notifySettingList") + "FOOTSTEP_RECORD" + "LOGIN_OUT" }) {
            throw ApiException(400, 12032, "members only")
        }
        types.forEach { t ->
            statusNotices.getOrPut(uid to friend) { LinkedHashMap() }[t] = JsonObject().apply {
                addProperty("type", t); addProperty("onOff", onOff); addProperty("config", body.get("config")?.asString ?: "")
            }
        }
        return mapOf("success" to true)
    }

    /** POST /app/im/web/friend/close-timeline-status-perm: [uid] gives up seeing [body].friendUserId's status history; success false once no longer friends. */
    @Synchronized
    fun closeStatusPerm(uid: Long, body: JsonObject): Map<String, Boolean> {
        val friend = body.get("friendUserId").asLong
        statusPerms[friend]?.remove(uid)
        return mapOf("success" to (friend in im.friendsOf(uid)))
    }

    /** GET /app/cybezo-biz/report/list-report-reason (ReportType). */
    fun reportReasons(): JsonArray = JsonArray().apply {
        reasons.forEachIndexed { i, reason ->
            add(JsonObject().apply { addProperty("id", i + 1); addProperty("reason", reason); addProperty("selected", false) })
        }
    }

    /** POST /app/cybezo-biz/report: [uid] reports a user (or a group or comment) for one of the reasons. */
    @Synchronized
    fun report(uid: Long, body: JsonObject): Map<String, Boolean> {
        body.get("reportedUserId")?.let { if (it.asLong == uid) throw ApiException(400, 10009, "cannot report oneself") else accounts.profile(it.asLong) }
        if (body.get("businessType")?.asInt == 0 && body.get("reportType")?.asInt !in 1..reasons.size) {
            throw ApiException(400, 10009, "unknown reason")
        }
        reports += Report(uid, body)
        return mapOf("success" to true)
    }

    /** POST /app/im/web/user/block-user: [uid] blocks a user; a request between them is dropped and a friendship ends, as a deleted friend's does. */
    @Synchronized
    fun block(uid: Long, body: JsonObject): Map<String, Boolean> {
        val other = body.get("userId").asLong
        accounts.profile(other)
        requests.removeAll { (it.from == uid && it.to == other) || (it.from == other && it.to == uid) }
        im.unfriend(uid, other)
        remarks.remove(uid to other)
        remarks.remove(other to uid)
        return mapOf("success" to blocked.getOrPut(uid) { LinkedHashSet() }.add(other))
    }

    /** POST /app/im/web/user/unblock. */
    @Synchronized
    fun unblock(uid: Long, body: JsonObject): Map<String, Boolean> =
        mapOf("success" to (blocked[uid]?.remove(body.get("userId").asLong) == true))

    /** POST /app/im/web/user/list-block: one page (number, size) of the users [uid] blocked (BlackListInfo). */
    @Synchronized
    fun blockList(uid: Long, body: JsonObject): JsonObject {
        val all = blocked[uid].orEmpty().toList()
        val size = body.get("size")?.asInt?.takeIf { it > 0 } ?: 20
        val number = body.get("number")?.asInt ?: 0
        val content = JsonArray()
        all.drop(number * size).take(size).forEach { other ->
            val profile = accounts.profile(other)
            content.add(JsonObject().apply {
                addProperty("userId", other)
                addProperty("nickname", name(profile, "nickname"))
                addProperty("avatar", name(profile, "avatar"))
                addProperty("face", "")
                addProperty("introduction", name(profile, "introduction"))
                addProperty("friendRelation", if (other in im.friendsOf(uid)) 2 else 0)
                addProperty("friendRelationName", "")
                addProperty("specialFriendRelation", 0)
                addProperty("userBlockType", 1)
                addProperty("online", false)
                addProperty("extId", "")
            })
        }
        return JsonObject().apply {
            addProperty("total", all.size)
            addProperty("size", size)
            addProperty("number", number)
            addProperty("totalPages", (all.size + size - 1) / size)
            add("content", content)
        }
    }

    /** A system message for [uid], as the operators' console sends one (NotifyData); returns its id. */
    @Synchronized
    fun notify(uid: Long, businessType: Int, contentType: Int, content: JsonObject): Long {
        val id = nextId++
        notices += Notice(id, uid, businessType, JsonObject().apply {
            addProperty("id", id)
            addProperty("contentType", contentType)
            addProperty("timestamp", System.currentTimeMillis())
            add("content", content)
        })
        return id
    }

    /** GET /app/im/web/msg/v2/list-system-msg: newest first, 20 a page, below [lastId] when it is set. */
    @Synchronized
    fun systemMessages(uid: Long, lastId: Long, businessType: Int): JsonArray = JsonArray().apply {
        notices.filter { it.uid == uid && it.businessType == businessType && (lastId <= 0 || it.id < lastId) }
            .sortedByDescending { it.id }.take(20).forEach { add(it.json) }
    }

    /** POST /app/im/web/msg/v2/ack-system-msg: the user has seen the messages up to maxId. */
    @Synchronized
    fun ack(uid: Long, body: JsonObject): String {
        val key = uid to body.get("businessType").asInt
        acked[key] = maxOf(acked[key] ?: 0L, body.get("maxId").asLong)
        return "true"
    }

    /** POST /app/im/web/msg/v2/list-unread-system-msg: per business type, the unread count and newest message. */
    @Synchronized
    fun unread(uid: Long): JsonArray = JsonArray().apply {
        notices.filter { it.uid == uid }.groupBy { it.businessType }.forEach { (type, list) ->
            add(JsonObject().apply {
                addProperty("unread", list.count { it.id > (acked[uid to type] ?: 0L) })
                addProperty("size", list.size)
                addProperty("businessType", type)
                add("content", JsonArray().apply { add(list.maxBy { it.id }.json) })
            })
        }
    }
}
