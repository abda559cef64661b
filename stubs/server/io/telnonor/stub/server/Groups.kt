// Stands in for the app server's groups: a group named by its creator, who owns it, with the
// friends the creator picked as members (others are left out), kept in memory; memberships go to Im's sync.
// A member sees the group's details, each member with whether they share their location in it, as each set it.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Groups(private val accounts: Accounts, private val im: Im) {
    class Group(val id: Long, val owner: Long, val name: String, val intro: String, val entryCondition: String,
                val public: Boolean, val longitude: Double?, val latitude: Double?, val members: MutableSet<Long>) {
        /** The members who share their location in the group. */
        val sharing = HashSet<Long>()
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
        group.members.forEach { im.joinGroup(it, group.id) }
        return JsonObject().apply {
            addProperty("groupId", group.id)
            addProperty("groupName", group.name)
            addProperty("sessionId", "1_${group.id}")
            add("groupAvatar", JsonArray())
            addProperty("groupCreateLimit", false)
            add("successUsers", JsonArray().apply { added.forEach { add(it) } })
        }
    }

    @Synchronized
    fun ownedBy(uid: Long): List<Group> = groups.values.filter { it.owner == uid }

    private fun memberGroup(uid: Long, body: JsonObject): Group =
        groups[body.get("groupId")?.asLong]?.takeIf { uid in it.members } ?: throw ApiException(400, 10009, "not a member")

    /** POST /app/im/web/group/set-permission: the member turns their location sharing in the group on or off. */
    @Synchronized
    fun setPermission(uid: Long, body: JsonObject): Map<String, Boolean> {
        val group = memberGroup(uid, body)
        val open = body.get("openLocation")?.asBoolean ?: return mapOf("success" to false)
        if (open) group.sharing.add(uid) else group.sharing.remove(uid)
        return mapOf("success" to true)
    }

    /** POST /app/im/web/group/detail (GroupRet.GroupInfoResult): the group as a member sees it, with all its members. */
    @Synchronized
    fun detail(uid: Long, body: JsonObject): JsonObject {
        val group = memberGroup(uid, body)
        fun sharing(user: Long) = JsonObject().apply { addProperty("openLocation", user in group.sharing) }
        val users = JsonArray()
        group.members.forEach { member ->
            users.add(JsonObject().apply {
                addProperty("userId", member)
                addProperty("nickname", accounts.profile(member).get("nickname")?.asString.orEmpty())
                addProperty("role", if (member == group.owner) 0 else 1)
                add("permissionConfig", sharing(member))
            })
        }
        return JsonObject().apply {
            addProperty("groupId", group.id)
            addProperty("groupName", group.name)
            add("groupAvatar", JsonArray())
            addProperty("sessionId", "1_${group.id}")
            addProperty("userCount", group.members.size)
            addProperty("full", false)
            addProperty("intro", group.intro)
            add("groupUsers", users)
            addProperty("ownerId", group.owner)
            addProperty("longitude", group.longitude)
            addProperty("latitude", group.latitude)
            addProperty("groupStatus", 0)
            addProperty("groupUserStatus", 0)
            add("permissionConfig", sharing(uid))
            addProperty("recommend", if (group.public) 1 else 0)
        }
    }
}
