// Stands in for the app server's groups: a group named by its creator, who owns it (and alone renames it), with the
// friends the creator picked as members (others are left out), kept in memory; memberships go to Im's sync.
// A member sees the group's details, each member with whether they share their location in it, as each set it;
// the chat sync's group list gives each member the group's name, owner, chat and member avatars, and their own sharing;
// a member turning their sharing on or off is told to the other members over the broker; a member may save the group
// to their contacts (save-contract), which their sync then carries; each member's read position is kept as their phone acks it;
// the owner publishes the group's notice (setting-notice), which the details and the sync carry;
// a member brings friends in (add-user), leaves (quit), or the owner removes members (delete-user), and every member is told
// over the broker; one who found the group joins it, or asks to where the owner approves joiners, and joins when the owner agrees.
// A place's page lists the public groups set within 300 m of it (list-by-position; its details carry the first three).
// The owner switches approval and owner-only renaming, dissolves the group, raises its member limit (a member),
// and gives it one of the label categories staff set up, whose labels each member wears one of; every member is told.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Groups(private val accounts: Accounts, private val im: Im) {
    class Group(val id: Long, val owner: Long, var name: String, var intro: String, val entryCondition: String,
                val public: Boolean, val longitude: Double?, val latitude: Double?, val members: MutableSet<Long>) {
        /** The members who share their location in the group. */
        val sharing = HashSet<Long>()
        /** The group's messages the server itself writes (ChatData), numbered in the group: members pull them on coming online. */
        val notices = ArrayList<JsonObject>()
        /** The avatar the owner set (its url), once set. */
        var avatar: String? = null
        /** The members who saved the group to their contacts (their group book). */
        val contracts = HashSet<Long>()
        /** Each member's read position: the last message they read (its number) and when they read it. */
        val acks = HashMap<Long, Pair<Long, Long>>()
        /** Whether the owner approves each joiner (openAudit: a group made on the create page does). */
        var audit = false
        /** The notice the owner published (GroupNoticeData), once published. */
        var notice: JsonObject? = null
        /** Whether the owner alone renames the group (ownerChange), and its member limit, raised once by a member owner. */
        var ownerChange = false
        var uplimit = 50
        /** The label category the owner chose (its id), once chosen, and the tag each member wears from it. */
        var category: Long? = null
        val tags = HashMap<Long, Long>()
    }

    private var nextId = 70001L
    private val groups = LinkedHashMap<Long, Group>()

    /** POST /app/im/web/group/create (CreateGroupRequest) -> CreateGroupResult. */
    @Synchronized
    fun create(uid: Long, body: JsonObject): JsonObject {
        fun text(key: String) = body.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        val picked = body.getAsJsonArray("userIds")?.map { it.asLong }.orEmpty()
        val added = picked.filter { it in im.friendsOf(uid) }
        // A group of picked friends gets their names; a named group keeps its name.
        val name = text("groupName").ifEmpty {
            if (added.isEmpty()) throw ApiException(400, 10009, "a group needs a name or members")
            (listOf(uid) + added).joinToString(", ") { accounts.profile(it).get("nickname")?.asString.orEmpty() }.take(30)
        }
        if (name.length > 30) throw ApiException(400, 10009, "group name too long")
        val group = Group(nextId++, uid, name, text("intro"), text("entryCondition"), body.get("recommend")?.asInt == 1,
            body.get("longitude")?.asDouble, body.get("latitude")?.asDouble, (listOf(uid) + added).toMutableSet())
        groups[group.id] = group
        group.audit = body.get("openAudit")?.asBoolean == true
        group.members.forEach { im.joinGroup(it, group.id) }
        // The group's first message: its owner brought the picked friends in (ADD_OR_QUIT_GROUP, joined).
        notice(group, uid, JsonObject().apply {
            addProperty("sysMsgType", 1)
            add("groupInfo", entry(uid, group))
            add("extData", JsonObject().apply {
                addProperty("join", true)
                add("users", JsonArray().apply { added.forEach { add(user(it)) } })
            })
            add("operator", user(uid))
        })
        return JsonObject().apply {
            addProperty("groupId", group.id)
            addProperty("groupName", group.name)
            addProperty("sessionId", "1_${group.id}")
            add("groupAvatar", JsonArray())
            addProperty("groupCreateLimit", false)
            add("successUsers", JsonArray().apply { added.forEach { add(it) } })
        }
    }

    /**
     * POST /app/im/web/group/add-user (AddUserToGroupRequest) -> AddUserToGroupResult: a member brings in friends of theirs
     * not yet in the group; the group's message and each member's notice (GROUP_USER_INFO_CHANGE, ADD_OR_QUIT_GROUP) name them.
     */
    @Synchronized
    fun addUsers(uid: Long, body: JsonObject): JsonObject {
        val group = memberGroup(uid, body)
        val added = body.getAsJsonArray("userIds").map { it.asLong }.filter { it in im.friendsOf(uid) && it !in group.members }.distinct()
        admit(group, uid, added)
        return JsonObject().apply { add("successUserIds", JsonArray().apply { added.forEach { add(it) } }) }
    }

    /**
     * An event's group (events/master/confirm): the first confirm makes it, its [owner]'s, named [name]; the confirmed
     * [users] join it. The answer is the group as the owner sees it (GroupInfoResult).
     */
    @Synchronized
    fun forEvent(owner: Long, groupId: Long?, name: String, users: List<Long>): JsonObject {
        val group = groups[groupId] ?: Group(nextId++, owner, name, "", "", false, null, null, mutableSetOf(owner))
            .also { groups[it.id] = it; im.joinGroup(owner, it.id) }
        admit(group, owner, users.filter { it !in group.members }.distinct())
        return detail(owner, JsonObject().apply { addProperty("groupId", group.id) })
    }

    /** [added] join [group], brought in by [operator]: the group's message and each member's notice (3301) name them. */
    private fun admit(group: Group, operator: Long, added: List<Long>) {
        group.members.addAll(added)
        added.forEach { im.joinGroup(it, group.id) }
        if (added.isNotEmpty()) {
            notice(group, operator, change(1, true, group, operator, operator, added))
            group.members.forEach { StubBroker.notify(it, 3301, change(1, true, group, it, operator, added)) }
        }
    }

    /** POST /app/im/web/group/quit (QuitGroupResult): a member leaves (not the owner); the others are told (ADD_OR_QUIT_GROUP, not joined). */
    @Synchronized
    fun quit(uid: Long, body: JsonObject): JsonObject {
        val group = memberGroup(uid, body)
        if (uid == group.owner) throw ApiException(400, 10009, "the owner can't leave")
        leave(group, listOf(uid))
        group.members.forEach { StubBroker.notify(it, 3301, change(1, false, group, it, uid, listOf(uid))) }
        return JsonObject().apply { addProperty("groupId", group.id) }
    }

    /**
     * POST /app/im/web/group/delete-user (GroupInfoResult): the owner removes members; they and the others are told
     * (REMOVE_GROUP_MEMBERS); the answer is the group as the owner now sees it.
     */
    @Synchronized
    fun removeUsers(uid: Long, body: JsonObject): JsonObject {
        val group = memberGroup(uid, body)
        if (uid != group.owner) throw ApiException(400, 15125, "only the owner removes members")
        val removed = body.getAsJsonArray("userIds").map { it.asLong }.filter { it in group.members && it != uid }.distinct()
        val told = group.members.toList()
        leave(group, removed)
        if (removed.isNotEmpty()) told.forEach { StubBroker.notify(it, 3301, change(5, false, group, it, uid, removed)) }
        return detail(uid, body)
    }

    private fun leave(group: Group, users: List<Long>) {
        group.members.removeAll(users); group.sharing.removeAll(users); group.contracts.removeAll(users); users.forEach { group.acks.remove(it) }
    }

    /** A change of the group's members (GROUP_USER_INFO_CHANGE, of [type]) as [member] sees it: [users] [join] or leave, by [operator]. */
    private fun change(type: Int, join: Boolean, group: Group, member: Long, operator: Long, users: List<Long>) = JsonObject().apply {
        addProperty("sysMsgType", type)
        add("groupInfo", entry(member, group))
        add("extData", JsonObject().apply { addProperty("join", join); add("users", JsonArray().apply { users.forEach { add(user(it)) } }) })
        add("operator", user(operator))
    }

    /** [sender]'s group system message (1015) with [content], added to the group's messages. */
    private fun notice(group: Group, sender: Long, content: JsonObject) {
        val seq = group.notices.size + 1L
        group.notices.add(JsonObject().apply {
            // In the phones' form (MessageEntity.newClientMsgId: the time, then a unique part, the group's and its number there), as chats order by it.
            addProperty("clientMsgId", (System.currentTimeMillis() * 1000).toString().padStart(19, '0') + (group.id * 10_000_000 + seq).toString().padStart(13, '0'))
            addProperty("msgSeq", seq)
            add("sender", user(sender).apply { addProperty("userType", 0) })
            addProperty("sessionId", "1_${group.id}")
            addProperty("operation", 0)
            addProperty("operationMsgId", "")
            addProperty("sessionType", 1)
            addProperty("contentType", 1015)
            addProperty("timestamp", System.currentTimeMillis())
            add("content", content)
            addProperty("currentMsgId", seq)
            addProperty("lastMsgId", seq - 1)
            addProperty("groupId", group.id)
        })
    }

    private fun user(uid: Long) = JsonObject().apply {
        val profile = accounts.profile(uid)
        addProperty("userId", uid)
        addProperty("nickname", profile.get("nickname")?.asString.orEmpty())
        addProperty("avatar", profile.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty())
    }

    /** POST /app/im/web/msg/check-group-new-msg: of the asker's groups in the list, those with messages after its lastMsgId. */
    @Synchronized
    fun withNewMessages(uid: Long, body: JsonObject): List<Long> = body.getAsJsonArray("list").map { it.asJsonObject }
        .filter { c -> groups[c.get("groupId").asLong]?.takeIf { uid in it.members }?.notices?.any { it.get("msgSeq").asLong > c.get("lastMsgId").asLong } == true }
        .map { it.get("groupId").asLong }

    /** POST /app/im/web/msg/list-group-msg (OfflineMsgRet): a page of the group's messages after lastMsgId. */
    @Synchronized
    fun messages(uid: Long, body: JsonObject): JsonObject {
        val after = body.get("lastMsgId")?.asLong ?: 0L
        return JsonObject().apply {
            add("data", JsonArray().apply { memberGroup(uid, body).notices.filter { it.get("msgSeq").asLong > after }.take(20).forEach { add(it) } })
            addProperty("size", 20)
        }
    }

    @Synchronized
    fun ownedBy(uid: Long): List<Group> = groups.values.filter { it.owner == uid }

    private fun memberGroup(uid: Long, body: JsonObject): Group =
        groups[body.get("groupId")?.asLong]?.takeIf { uid in it.members } ?: throw ApiException(400, 10009, "not a member")

    /** POST /app/im/web/msg/ack-group-msg (AckMessageRet): the member read the group's messages up to maxId, now. */
    @Synchronized
    fun ack(uid: Long, body: JsonObject): JsonObject {
        memberGroup(uid, body).acks[uid] = body.get("maxId").asLong to System.currentTimeMillis()
        return body
    }

    /** POST /app/im/web/msg/get-read-position (SyncLastAckMessage): each member's read position in the group. */
    @Synchronized
    fun readPositions(uid: Long, body: JsonObject): List<Map<String, Long>> = memberGroup(uid, body).acks
        .map { (member, ack) -> mapOf("lastAckMsgId" to ack.first, "userId" to member, "updateTime" to ack.second) }

    /** POST /app/im/web/group/set-permission: the member turns their location sharing in the group on or off. */
    @Synchronized
    fun setPermission(uid: Long, body: JsonObject): Map<String, Boolean> {
        val group = memberGroup(uid, body)
        val open = body.get("openLocation")?.asBoolean ?: return mapOf("success" to false)
        if (open) group.sharing.add(uid) else group.sharing.remove(uid)
        // The other members hear of it (GROUP_USER_INFO_CHANGE, CHANGE_GROUP_MEMBERS): the member and their sharing.
        (group.members - uid).forEach { member ->
            StubBroker.notify(member, 3301, JsonObject().apply {
                addProperty("sysMsgType", 3)
                add("groupInfo", entry(member, group))
                add("operator", user(uid).apply {
                    addProperty("role", if (uid == group.owner) 0 else 1)
                    add("permissionConfig", sharing(group, uid))
                })
            })
        }
        return mapOf("success" to true)
    }

    /** POST /app/im/web/group/save-contract: the member saves the group to their contacts, or takes it off; their next sync brings it. */
    @Synchronized
    fun saveContract(uid: Long, body: JsonObject): Map<String, Boolean> {
        val group = memberGroup(uid, body)
        if (body.get("contract")?.asBoolean == true) group.contracts.add(uid) else group.contracts.remove(uid)
        im.joinGroup(uid, group.id)
        return mapOf("success" to true)
    }

    /** POST /app/im/web/group/update-info (UpdateGroupInfoRequest): the owner changes the group's name, intro or avatar; members' syncs bring it. */
    @Synchronized
    fun update(uid: Long, body: JsonObject, files: Files, base: String): JsonObject {
        val group = memberGroup(uid, body)
        if (uid != group.owner) throw ApiException(400, 15125, "only the owner changes the group")
        fun text(key: String) = body.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim()
        text("groupName")?.let { if (it.isEmpty() || it.length > 30) throw ApiException(400, 10009, "bad group name"); group.name = it }
        text("intro")?.let { group.intro = it }
        text("avatarImgId")?.let { id -> files.get(id) ?: throw ApiException(400, 10009, "no such image"); group.avatar = "$base/files/$id" }
        // Each member's group list sync takes the group again.
        group.members.forEach { im.joinGroup(it, group.id) }
        return JsonObject().apply {
            addProperty("success", true)
            addProperty("imgUrl", group.avatar)
        }
    }

    /** POST /app/im/web/group/setting-notice: the owner publishes the group's notice (its id answers); members' syncs bring it. */
    @Synchronized
    fun setNotice(uid: Long, body: JsonObject): String {
        val group = memberGroup(uid, body)
        if (uid != group.owner) throw ApiException(400, 15125, "only the owner sets the notice")
        val text = body.get("notice")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        if (text.isEmpty() || text.length > 999) throw ApiException(400, 10009, "bad notice")
        val id = "${group.id}-${System.nanoTime()}"
        group.notice = user(uid).apply { addProperty("noticeId", id); addProperty("notice", text); addProperty("publishTime", System.currentTimeMillis()) }
        group.members.forEach { im.joinGroup(it, group.id) }
        return id
    }

    /** POST /app/im/web/group/update-group-config: the owner turns approval of joiners (openAudit) or owner-only renaming (ownerChange) on or off. */
    @Synchronized
    fun updateConfig(uid: Long, body: JsonObject): Map<String, Boolean> {
        val group = ownGroup(uid, body.get("groupId")?.asLong)
        body.getAsJsonObject("groupConfig")?.let { c ->
            c.get("openAudit")?.let { group.audit = it.asBoolean }
            c.get("ownerChange")?.let { group.ownerChange = it.asBoolean }
        }
        group.members.forEach { im.joinGroup(it, group.id) }
        return mapOf("success" to true)
    }

    /** POST /app/im/web/group/delete: the owner dissolves the group; members are told (DISBAND_GROUP) and their syncs drop it. */
    @Synchronized
    fun delete(uid: Long, body: JsonObject): Map<String, Boolean> {
        val group = ownGroup(uid, body.get("groupId")?.asLong)
        group.members.forEach { im.joinGroup(it, group.id); StubBroker.notify(it, 3301, change(7, false, group, it, uid, emptyList())) }
        groups.remove(group.id)
        return mapOf("success" to true)
    }

    /** POST /app/im/web/group/expand-group-limit: a [member] owner raises the group's member limit to 200; the new limit answers. */
    @Synchronized
    fun expand(uid: Long, body: JsonObject, member: Boolean): Int {
        val group = ownGroup(uid, body.get("groupId")?.asLong)
        if (!member) throw ApiException(400, 10009, "members only")
        group.uplimit = 200
        return group.uplimit
    }

    /** POST /app/im/web/group/detail (GroupRet.GroupInfoResult): the group as a member sees it, with all its members. */
    @Synchronized
    fun detail(uid: Long, body: JsonObject): JsonObject {
        val group = memberGroup(uid, body)
        val users = JsonArray()
        group.members.forEach { member ->
            users.add(user(member).apply {
                addProperty("role", if (member == group.owner) 0 else 1)
                add("permissionConfig", sharing(group, member))
                add("tagInfo", tagInfo(group, member))
            })
        }
        return entry(uid, group).apply {
            add("tagCategory", tagCategory(group.category)?.json())
            addProperty("intro", group.intro)
            addProperty("customAvatar", group.avatar)
            add("groupUsers", users)
            addProperty("recommend", if (group.public) 1 else 0)
        }
    }

    /** The group as [uid] sees it on its gathering's page: a member as in [detail], anyone else with no member status of their own. */
    @Synchronized
    fun seenBy(uid: Long, groupId: Long): JsonObject = groups.getValue(groupId).let { g ->
        if (uid in g.members) detail(uid, JsonObject().apply { addProperty("groupId", g.id) })
        else detail(g.owner, JsonObject().apply { addProperty("groupId", g.id) }).apply { remove("groupUserStatus"); remove("permissionConfig") }
    }

    /** One entry of POST /app/im/web/group/list (GroupRet.SyncGroupInfo): the group [groupId] as member [uid] sees it. */
    @Synchronized
    fun syncEntry(uid: Long, groupId: Long): JsonObject =
        groups[groupId]?.let { entry(uid, it).apply { addProperty("deleted", false) } } ?: JsonObject().apply { addProperty("groupId", groupId); addProperty("deleted", true) }

    /** POST /app/im/web/group/nearby-public-groups: the public groups set in the asked circle (GroupInfoResult). */
    @Synchronized
    fun nearPublic(uid: Long, query: JsonObject): List<JsonObject> =
        groups.values.filter { it.public && query.holds(it.latitude, it.longitude) }.map { entry(uid, it) }

    /** POST /app/im/web/group/nearby-my-friend-groups: the groups set within 10 km of the asked point that a friend of the asker is in (GroupInfoResult). */
    @Synchronized
    fun nearFriends(uid: Long, query: JsonObject): List<JsonObject> = groups.values.filter { g ->
        g.members.any { it in im.friendsOf(uid) } && g.latitude != null && g.longitude != null &&
            metres(query.get("latitude").asDouble, query.get("longitude").asDouble, g.latitude, g.longitude) <= 10_000
    }.map { entry(uid, it) }

    /** GET /app/im/web/group/my-owner-groups: the groups [owner] made that are set on the map, as [uid] sees them, for the owner's world (GroupInfoResult). */
    @Synchronized
    fun ownedOnMap(uid: Long, owner: Long): List<JsonObject> =
        groups.values.filter { it.owner == owner && it.latitude != null && it.longitude != null }.map { entry(uid, it) }

    /** GET /app/im/biz/social/recommend/groups: the public groups, newest first, [size] a page, each with whether [uid] is in it (DiscoverGroupData). */
    @Synchronized
    fun recommended(uid: Long, page: Int, size: Int): List<JsonObject> = groups.values.filter { it.public }.reversed().drop(page * size).take(size).map { found(uid, it) }

    /**
     * POST /app/im/web/group/list-by-position: the public groups set within 300 m of the asked place (lat, lon), newest
     * first, 20 a page after lastId; each with its id as the next page's lastId (DiscoverGroupData).
     */
    @Synchronized
    fun atPlace(uid: Long, lat: Double, lng: Double, lastId: Long?): List<JsonObject> = groups.values.filter { g ->
        g.public && g.latitude != null && g.longitude != null && g.id < (lastId ?: Long.MAX_VALUE) && metres(lat, lng, g.latitude, g.longitude) <= 300
    }.reversed().take(20).map { found(uid, it).apply { addProperty("id", it.id) } }

    /** [g] as one who found it sees it, with whether [uid] is in it (DiscoverGroupData). */
    private fun found(uid: Long, g: Group) = JsonObject().apply {
        addProperty("groupId", g.id); addProperty("groupName", g.name); addProperty("groupDes", g.intro); addProperty("groupMembers", g.members.size)
        addProperty("groupOwnerId", g.owner); addProperty("groupOwnerName", accounts.profile(g.owner).get("nickname")?.asString.orEmpty())
        addProperty("joinStatus", if (uid in g.members) 1 else 2)
    }

    /** A request to join a group that asks for approval (GroupJoinRequestItem); status 0 pending, 1 agreed, 2 refused. */
    class JoinRequest(val id: Long, val group: Long, val uid: Long, val shareUid: Long?, val reason: String?, val joinType: Int, var status: Int = 0)

    private val requests = ArrayList<JoinRequest>()

    /** GET /app/im/web/group/share-detail (ShareGroupRet): the group as one who may join it sees it, and whether they are in or have asked. */
    @Synchronized
    fun shareDetail(uid: Long, groupId: Long, shareUid: Long): JsonObject {
        val group = groups[groupId] ?: throw ApiException(400, 15119, "no such group")
        return JsonObject().apply {
            add("groupInfo", entry(uid, group).apply {
                addProperty("intro", group.intro)
                addProperty("customAvatar", group.avatar)
                addProperty("ownerName", accounts.profile(group.owner).get("nickname")?.asString.orEmpty())
            })
            add("shareUserInfo", user(shareUid))
            addProperty("joined", uid in group.members)
            addProperty("joinStatus", if (uid in group.members) 1 else if (requests.any { it.group == groupId && it.uid == uid && it.status == 0 }) 0 else 2)
        }
    }

    /** POST /app/im/web/group/join: one joins a group at once, or, where the owner approves joiners, asks to (one pending request each). */
    @Synchronized
    fun join(uid: Long, body: JsonObject): Map<String, Boolean> {
        val group = groups[body.get("groupId").asLong] ?: throw ApiException(400, 15119, "no such group")
        if (uid in group.members) return mapOf("success" to true)
        if (!group.audit) admit(group, uid, listOf(uid))
        else if (requests.none { it.group == group.id && it.uid == uid && it.status == 0 }) requests.add(JoinRequest(requests.size + 1L, group.id, uid,
            body.get("shareUserId")?.asLong, body.get("reason")?.asString, body.get("joinType")?.asInt ?: 0))
        return mapOf("success" to true)
    }

    private fun ownGroup(uid: Long, groupId: Long?): Group =
        groups[groupId]?.takeIf { it.owner == uid } ?: throw ApiException(400, 15125, "not the owner")

    /** GET /app/im/web/group/request-count: the owner's pending requests to join the group. */
    @Synchronized
    fun requestCount(uid: Long, groupId: Long): Int = ownGroup(uid, groupId).let { g -> requests.count { it.group == g.id && it.status == 0 } }

    /** GET /app/im/web/group/request-list: the requests to join the owner's group, newest first, 20 a page before lastId. */
    @Synchronized
    fun requestList(uid: Long, groupId: Long, lastId: Long?): List<JsonObject> = ownGroup(uid, groupId).let { g ->
        requests.filter { it.group == g.id && it.id < (lastId ?: Long.MAX_VALUE) }.reversed().take(20).map { r ->
            JsonObject().apply {
                addProperty("id", r.id); addProperty("groupId", r.group); addProperty("userId", r.uid)
                addProperty("nickname", user(r.uid).get("nickname").asString); addProperty("avatar", user(r.uid).get("avatar").asString)
                r.shareUid?.let { addProperty("shareUserId", it); addProperty("shareNickname", user(it).get("nickname").asString) }
                addProperty("reason", r.reason); addProperty("joinType", r.joinType); addProperty("status", r.status)
            }
        }
    }

    /** POST /app/im/web/group/deal-request: the owner agrees to a pending request (the asker joins) or refuses it. */
    @Synchronized
    fun dealRequest(uid: Long, body: JsonObject): Map<String, Boolean> {
        val group = ownGroup(uid, body.get("groupId")?.asLong)
        val request = requests.firstOrNull { it.group == group.id && it.id == body.get("id")?.asLong && it.status == 0 }
            ?: throw ApiException(400, 10009, "no such request")
        val agree = body.get("agree")?.asBoolean == true
        request.status = if (agree) 1 else 2
        if (agree) admit(group, uid, listOf(request.uid).filter { it !in group.members })
        return mapOf("success" to true)
    }

    /** A label category staff set up (GroupTagType): its name (a JSON map from language to text), picture tags or text ones, and its tags (GroupTagItem). */
    class TagCategory(val id: Long, val name: String, val useAvatar: Boolean, val tags: List<JsonObject>)

    private val categories = ArrayList<TagCategory>()

    /** The category as a group carries it (TagCategory). */
    private fun TagCategory.json() = JsonObject().apply { addProperty("categoryId", id); addProperty("categoryName", name); addProperty("useAvatar", useAvatar) }

    /** Staff set up a category named [name] with [tags] (each a JSON name map and its colour); its id answers. */
    @Synchronized
    fun postTagCategory(name: String, useAvatar: Boolean, tags: List<Pair<String, String>>): Long {
        val id = categories.size + 1L
        categories.add(TagCategory(id, name, useAvatar, tags.mapIndexed { i, (tag, color) ->
            JsonObject().apply { addProperty("tagId", id * 100 + i); addProperty("tagName", tag); addProperty("color", color); addProperty("icon", ""); addProperty("status", 0) }
        }))
        return id
    }

    private fun tagCategory(id: Long?) = categories.firstOrNull { it.id == id }

    /** GET /app/im/web/group-tag/category-list: the label categories, 20 a page after lastId. */
    @Synchronized
    fun tagCategories(lastId: Long?): List<JsonObject> = categories.filter { it.id > (lastId ?: 0L) }.take(20).map { c -> c.json().apply { addProperty("tagNum", c.tags.size) } }

    /** GET /app/im/web/group-tag/info-list: a category's tags (a group's filter page counts its own members wearing each). */
    @Synchronized
    fun tagList(categoryId: Long): List<JsonObject> = tagCategory(categoryId)?.tags.orEmpty()

    /**
     * POST /app/im/web/group-tag/set-category: the owner gives the group a label category, another one, or none (categoryId
     * null); the members' tags are dropped and every member is told (OPEN_GROUP_LABEL, UPDATE_GROUP_LABEL, CLOSE_GROUP_LABEL).
     */
    @Synchronized
    fun setCategory(uid: Long, body: JsonObject): String {
        val group = ownGroup(uid, body.get("groupId")?.asLong)
        val category = body.get("categoryId")?.takeIf { !it.isJsonNull }?.let { tagCategory(it.asLong) ?: throw ApiException(400, 10009, "no such category") }
        val type = if (category == null) 13 else if (group.category == null) 12 else 14
        group.category = category?.id
        group.tags.clear()
        group.members.forEach { member ->
            im.joinGroup(member, group.id)
            StubBroker.notify(member, 3301, change(type, true, group, member, uid, emptyList()).apply {
                getAsJsonObject("extData").add("tagCategory", category?.json())
            })
        }
        return group.category?.toString().orEmpty()
    }

    /** POST /app/im/web/group-tag/set-tag: a member wears a tag of the group's category, or none (tagId null); every member is told (SETTING_GROUP_LABEL). */
    @Synchronized
    fun setTag(uid: Long, body: JsonObject): String {
        val group = memberGroup(uid, body)
        val tag = body.get("tagId")?.takeIf { !it.isJsonNull }?.asLong
        val found = tagCategory(group.category)?.tags?.firstOrNull { it.get("tagId").asLong == tag }
        if (tag != null && found == null) throw ApiException(400, 10009, "no such tag")
        if (tag == null) group.tags.remove(uid) else group.tags[uid] = tag
        group.members.forEach { member ->
            im.joinGroup(member, group.id)
            StubBroker.notify(member, 3301, change(if (tag == null) 16 else 15, true, group, member, uid, emptyList()).apply {
                getAsJsonObject("extData").add("tag", tagInfo(group, uid) ?: JsonObject().apply { addProperty("tagId", 0) })
            })
        }
        return "${tag ?: ""}"
    }

    /** The tag [user] wears in [group] (UserTagInfo), if any. */
    private fun tagInfo(group: Group, user: Long) = group.tags[user]?.let { id ->
        tagCategory(group.category)?.tags?.firstOrNull { it.get("tagId").asLong == id }?.deepCopy()?.apply { addProperty("categoryId", group.category) }
    }

    private fun sharing(group: Group, user: Long) = JsonObject().apply { addProperty("openLocation", user in group.sharing) }

    /** What the group's details and its list entry share: name, owner, chat, member avatars, and the asker's own flags. */
    private fun entry(uid: Long, group: Group) = JsonObject().apply {
        addProperty("groupId", group.id)
        addProperty("groupName", group.name)
        add("groupAvatar", JsonArray().apply { group.members.forEach { add(user(it)) } })
        addProperty("sessionId", "1_${group.id}")
        addProperty("userCount", group.members.size)
        addProperty("full", false)
        addProperty("ownerId", group.owner)
        addProperty("longitude", group.longitude)
        addProperty("latitude", group.latitude)
        addProperty("groupStatus", 0)
        addProperty("groupUserStatus", 0)
        add("permissionConfig", sharing(group, uid).apply { addProperty("contract", uid in group.contracts) })
        add("noticeData", group.notice)
        add("groupConfig", JsonObject().apply { addProperty("openAudit", group.audit); addProperty("ownerChange", group.ownerChange); addProperty("uplimit", group.uplimit) })
    }
}
