// Stands in for the app server's "Now" photo posts: a post made from an uploaded picture (or video), shared with the friends picked,
// seen by whom its visibility allows (0 friends, 1 everyone, 2 only the poster; the poster may change it), a user's feed of them
// newest first (or those posted in one planet), who looked at each, the emojis sent to each, the comments and replies under each, and a friend's latest Now for the
// Now widget, all in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Nows(private val accounts: Accounts, private val im: Im, private val files: Files, private val social: Social) {
    class Now(
        val id: Long, val owner: Long, val text: String, var visibleType: Int, val image: String?, val video: String?,
        val cover: String?, val origin: Int, val lat: Double, val lon: Double, val address: JsonObject?, val placeType: Int,
        val time: Long, val plant: Long = 0L, val shareFriends: List<Long> = emptyList(),
    ) {
        /** Who looked at it, the poster aside. */
        val viewers = LinkedHashSet<Long>()
        /** The emojis sent to it: who sent which, oldest first. */
        val reactions = ArrayList<Pair<Long, Int>>()
        /** When each of [reactions] was sent. */
        val reactedAt = ArrayList<Long>()
        /** Who had it shown in the preview (img-now/ack), the poster aside. */
        val acked = LinkedHashSet<Long>()
        /** The reports on it: who reported it, and why. */
        val reports = ArrayList<Pair<Long, String>>()
        var deleted = false
    }

    class Comment(
        val id: Long, val now: Long, val uid: Long, val content: String, val rootId: Long?, val parentId: Long?,
        val parentUser: Long, val time: Long,
    )

    private val nows = LinkedHashMap<Long, Now>()
    private val comments = ArrayList<Comment>()
    private var nextId = 1L
    private var nextComment = 1L

    private fun str(o: JsonObject, key: String) = o.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    /** Whether [viewer] may see [now]. */
    private fun sees(viewer: Long, now: Now) = !now.deleted && when (now.visibleType) {
        0 -> viewer == now.owner || viewer in im.friendsOf(now.owner)
        1 -> true
        2 -> viewer == now.owner
        else -> false
    }

    private fun visible(viewer: Long, id: Long): Now =
        nows[id]?.takeIf { sees(viewer, it) } ?: throw ApiException(400, 10009, "no such now")

    /** An uploaded file of [uid]'s, by the id the upload answered. */
    private fun file(uid: Long, id: String?, baseUrl: String): String {
        val f = id?.let { files.get(it) } ?: throw ApiException(400, 10001, "no such file: $id")
        if (f.owner != uid) throw ApiException(400, 10001, "not your file")
        return "$baseUrl/files/${f.id}"
    }

    /** POST /app/im/biz/pg/emotion-entry: whether the user may post (EmotionEntryInfo). */
    @Synchronized
    fun entry(uid: Long): Map<String, Boolean> =
        mapOf("emotionEntryEnabled" to true, "published" to false, "emotionNew" to false, "hideContent" to false)

    /** POST /app/im/web/pg/update-emotion-img: [uid] posts a Now of an uploaded picture, or of a video and its cover. */
    @Synchronized
    fun release(uid: Long, body: JsonObject, baseUrl: String): Map<String, Long> {
        val visibleType = body.get("visibleType")?.asInt ?: 0
        if (visibleType !in 0..2) throw ApiException(400, 10001, "bad visibleType")
        val videoId = str(body, "videoId")
        val image = if (videoId == null) file(uid, str(body, "bgImgId"), baseUrl) else null
        val video = videoId?.let { file(uid, it, baseUrl) }
        val cover = videoId?.let { file(uid, str(body, "videoCoverImageId"), baseUrl) }
        val now = Now(
            nextId++, uid, str(body, "text").orEmpty(), visibleType, image, video, cover, body.get("origin")?.asInt ?: 0,
            body.get("latitude")?.asDouble ?: 0.0, body.get("longitude")?.asDouble ?: 0.0,
            body.get("addressData")?.takeIf { it.isJsonObject }?.asJsonObject, body.get("placeType")?.asInt ?: 0,
            System.currentTimeMillis(), body.get("plantId")?.asLong ?: 0L,
            body.get("shareFriendIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong }.orEmpty(),
        )
        nows[now.id] = now
        return mapOf("emotionDataId" to now.id)
    }

    /** GET /app/im/biz/pg/list-latest-share-friends: the friends [uid] last shared a Now with, those still friends (LastNowShareFriendList). */
    @Synchronized
    fun latestShareFriends(uid: Long): JsonArray = JsonArray().apply {
        val now = nows.values.lastOrNull { it.owner == uid && !it.deleted && it.shareFriends.isNotEmpty() } ?: return@apply
        now.shareFriends.filter { it in im.friendsOf(uid) }.forEach { friend ->
            val p = accounts.profile(friend)
            add(JsonObject().apply {
                addProperty("userId", friend)
                addProperty("nickname", str(p, "nickname").orEmpty())
                addProperty("avatar", str(p, "avatar").orEmpty())
                addProperty("remark", "")
            })
        }
    }

    /** A Now as [viewer] sees it (NowLocationResult). */
    private fun json(now: Now, viewer: Long): JsonObject {
        val p = accounts.profile(now.owner)
        return JsonObject().apply {
            addProperty("emotionDataId", now.id)
            addProperty("userId", now.owner)
            addProperty("friend", viewer in im.friendsOf(now.owner))
            addProperty("nickname", str(p, "nickname").orEmpty())
            addProperty("avatar", str(p, "avatar").orEmpty())
            addProperty("sex", str(p, "sex").orEmpty())
            addProperty("text", now.text)
            addProperty("visibleType", now.visibleType)
            addProperty("emotionType", if (now.video != null) 2 else 0)
            addProperty("bgImg", now.image ?: now.cover ?: "")
            addProperty("videoUrl", now.video ?: "")
            addProperty("videoCoverImgUrl", now.cover ?: "")
            addProperty("origin", now.origin)
            addProperty("timestamp", now.time)
            addProperty("latitude", now.lat)
            addProperty("longitude", now.lon)
            addProperty("placeType", now.placeType)
            now.address?.let { add("addressData", it) }
            addProperty("views", now.viewers.size)
            addProperty("commentCount", comments.count { it.now == now.id })
            addProperty("likedCount", now.reactions.map { it.first }.distinct().size)
            addProperty("liked", now.reactions.any { it.first == viewer })
            addProperty("lastEmojiId", now.reactions.lastOrNull { it.first == viewer }?.second ?: -1)
            addProperty("state", 1)
            if (now.plant != 0L) addProperty("plantId", now.plant)
        }
    }

    /** POST /app/im/biz/pg/update-visible {id, visibleType}: [uid] changes who sees their Now. */
    @Synchronized
    fun setVisible(uid: Long, body: JsonObject): Map<String, Boolean> {
        val now = nows[body.get("id").asLong]?.takeIf { it.owner == uid && !it.deleted } ?: throw ApiException(400, 10009, "no such now")
        now.visibleType = body.get("visibleType").asInt.takeIf { it in 0..2 } ?: throw ApiException(400, 10001, "bad visibleType")
        return mapOf("success" to true)
    }

    /** POST /app/im/web/social/now/nearby-list: the public Nows posted in the asked circle, newest first (NowLocationResult). */
    @Synchronized
    fun near(uid: Long, query: JsonObject): JsonArray = JsonArray().apply {
        nows.values.filter { !it.deleted && it.visibleType == 1 && query.holds(it.lat, it.lon) }.reversed().forEach { add(json(it, uid)) }
    }

    /** The Nows of [uid] and their friends that [uid] may see: those the friend map shows. */
    private fun aboutMe(uid: Long) = nows.values.filter { (it.owner == uid || it.owner in im.friendsOf(uid)) && sees(uid, it) }

    /** POST /app/im/web/social/region/list-now: the Nows of [uid] and their friends, newest first, read once [uid] looked (NowLocationResult). */
    @Synchronized
    fun onFriendMap(uid: Long): JsonArray = JsonArray().apply {
        aboutMe(uid).reversed().forEach { now -> add(json(now, uid).apply { addProperty("read", uid in now.viewers) }) }
    }

    /**
     * POST /app/im/biz/pg/map-timelines {radar, lat, lon, clickNowId, size, pageNowId, distance}: the clicked Now, then
     * the others of the friend map (the public ones with radar) nearest to lat/lon first, [size] a page after the
     * last one shown (NowFeedResult).
     */
    @Synchronized
    fun mapTimeline(uid: Long, body: JsonObject): JsonObject {
        val lat = body.get("lat").asDouble
        val lon = body.get("lon").asDouble
        val all = (if (body.get("radar")?.asBoolean == true) nows.values.filter { !it.deleted && it.visibleType == 1 } else aboutMe(uid))
            .map { it to metres(lat, lon, it.lat, it.lon) }.sortedWith(compareBy({ it.second }, { it.first.id }))
        val after = body.get("pageNowId")?.asLong?.let { id -> all.indexOfFirst { it.first.id == id } } ?: -1
        val clicked = all.firstOrNull { it.first.id == body.get("clickNowId").asLong }
        fun out(p: Pair<Now, Double>) = json(p.first, uid).apply { addProperty("distance", p.second) }
        return JsonObject().apply {
            if (after < 0) clicked?.let { add("clickNow", out(it)) }
            add("nowList", JsonArray().apply { all.drop(after + 1).take(body.get("size")?.asInt ?: 20).forEach { add(out(it)) } })
            addProperty("count", all.size)
        }
    }

    /**
     * POST /app/im/web/social/now/map/place-nearby {lat, lon, page}: the public Nows posted within 300 m of a place,
     * newest first, 20 a page (AppWidgetNowFriend).
     */
    @Synchronized
    fun atPlace(uid: Long, body: JsonObject): JsonArray = JsonArray().apply {
        val lat = body.get("lat").asDouble
        val lon = body.get("lon").asDouble
        nows.values.filter { !it.deleted && it.visibleType == 1 && metres(lat, lon, it.lat, it.lon) <= 300.0 }.reversed()
            .drop((body.get("page")?.asInt ?: 0) * 20).take(20).forEach { add(friendNow(it)) }
    }

    /** GET /app/im/biz/social/recommend/nows: the others' Nows [uid] may see, newest first, [size] a page below the last one shown ([limitId]) (AppWidgetNowFriend). */
    @Synchronized
    fun recommended(uid: Long, size: Int, limitId: Long?): JsonArray = JsonArray().apply {
        nows.values.filter { it.owner != uid && sees(uid, it) && it.id < (limitId ?: Long.MAX_VALUE) }.reversed().take(size).forEach { add(friendNow(it)) }
    }

    /** GET /app/im/web/pg/img-now/info: one Now, if [uid] may see it. */
    @Synchronized
    fun info(uid: Long, id: Long): JsonObject = json(visible(uid, id), uid)

    /** GET /app/im/web/pg/history/img-now: [owner]'s Nows that [uid] may see, newest first, [size] below [maxId] (0: from the newest) (NowLocationResult). */
    @Synchronized
    fun history(uid: Long, owner: Long, maxId: Long, size: Int): JsonArray = JsonArray().apply {
        nows.values.filter { it.owner == owner && sees(uid, it) && (maxId == 0L || it.id < maxId) }.reversed().take(size).forEach { add(json(it, uid)) }
    }

    /** GET /app/im/web/pg/img-now/list: [owner]'s Nows that [uid] may see, newest first, each read once shown to [uid], for the preview (NowListFromUser). */
    @Synchronized
    fun ofUser(uid: Long, owner: Long): JsonObject = JsonObject().apply {
        add("imageInfos", JsonArray().apply {
            nows.values.filter { it.owner == owner && sees(uid, it) }.reversed().forEach { now -> add(json(now, uid).apply { addProperty("read", uid in now.acked) }) }
        })
    }

    /** POST /app/im/web/pg/img-now/ack {nowIds, userIds}: [uid] has had those Nows, and all of those users', shown. */
    @Synchronized
    fun ack(uid: Long, body: JsonObject): Map<String, Boolean> {
        fun ids(key: String) = body.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong }.orEmpty()
        nows.values.filter { (it.id in ids("nowIds") || it.owner in ids("userIds")) && it.owner != uid && sees(uid, it) }.forEach { it.acked += uid }
        return mapOf("success" to true)
    }

    /** Marks each user of [users] (FriendInfo) with a Now [uid] may see and has not had shown (hasUnReadImgNow). */
    @Synchronized
    fun markUnseen(uid: Long, users: JsonArray) = users.forEach { u ->
        val owner = u.asJsonObject.get("userId").asLong
        u.asJsonObject.addProperty("hasUnReadImgNow", nows.values.any { it.owner == owner && owner != uid && sees(uid, it) && uid !in it.acked })
    }

    /** POST /app/im/web/pg/emotion-report {emotionDataId, content}: [uid] reports a Now they may see, for the reason given. */
    @Synchronized
    fun report(uid: Long, body: JsonObject): Map<String, Boolean> {
        visible(uid, body.get("emotionDataId").asLong).reports += uid to str(body, "content").orEmpty()
        return mapOf("success" to true)
    }

    /** The reports on Now [id], oldest first. */
    @Synchronized
    fun reportsOn(id: Long): List<Pair<Long, String>> = nows[id]?.reports?.toList().orEmpty()

    /** POST /app/im/web/pg/delete-emotion-img {emotionDataId}: [uid] deletes their Now. */
    @Synchronized
    fun delete(uid: Long, body: JsonObject): Map<String, Boolean> {
        val now = nows[body.get("emotionDataId").asLong]?.takeIf { it.owner == uid && !it.deleted } ?: throw ApiException(400, 10009, "no such now")
        now.deleted = true
        return mapOf("success" to true)
    }

    /**
     * POST /app/im/web/pg/timelines: [body].userId's Nows that [uid] may see, newest first, [body].size a
     * page: the first page from the clicked one (clickNowId, also sent apart as clickNow) down, or from
     * the newest; the next ones below [body].maxId (NowFeedResult).
     */
    @Synchronized
    fun timeline(uid: Long, body: JsonObject): JsonObject {
        val owner = body.get("userId").asLong
        val maxId = body.get("maxId")?.takeIf { !it.isJsonNull }?.asLong
        val size = body.get("size")?.asInt ?: 20
        val all = nows.values.filter { it.owner == owner && sees(uid, it) }.sortedByDescending { it.id }
        val clicked = body.get("clickNowId")?.takeIf { !it.isJsonNull }?.asLong?.let { id -> all.firstOrNull { it.id == id } }
        val page = when {
            maxId != null -> all.filter { it.id < maxId }
            clicked != null -> all.filter { it.id <= clicked.id }
            else -> all
        }.take(size)
        return JsonObject().apply {
            clicked?.let { add("clickNow", json(it, uid)) }
            add("nowList", JsonArray().apply { page.forEach { add(json(it, uid)) } })
            addProperty("count", all.size)
        }
    }

    /**
     * GET /app/im/biz/pg/list-plant-now: [owner]'s Nows posted in planet [plant] that [uid] may see, newest first, 20 a
     * page below the id [pageBreak] names (PlantNowResult).
     */
    @Synchronized
    fun inPlanet(uid: Long, owner: Long, plant: Long, pageBreak: String): JsonObject {
        val all = nows.values.filter { it.owner == owner && it.plant == plant && sees(uid, it) }.sortedByDescending { it.id }
        val page = all.filter { pageBreak.isEmpty() || it.id < pageBreak.toLong() }.take(20)
        return JsonObject().apply {
            addProperty("pageBreak", if (page.isNotEmpty() && page.last() != all.last()) page.last().id.toString() else "")
            addProperty("count", all.size)
            add("nowTimeline", JsonObject().apply { add("nowList", JsonArray().apply { page.forEach { add(json(it, uid)) } }) })
        }
    }

    /** The Nows posted in planet [plant] that [uid] may see, newest first. */
    private fun ofPlanet(uid: Long, plant: Long) = nows.values.filter { it.plant == plant && sees(uid, it) }.reversed()

    /** POST /app/im/biz/plant/map {plantId}: where planet plantId's Nows lie, each with its geohash (PlanetHeatmapResult, no gatherings). */
    @Synchronized
    fun heatmap(uid: Long, body: JsonObject): Map<String, Any> = mapOf("events" to emptyList<Any>(), "nowList" to
        ofPlanet(uid, body.get("plantId").asLong).map { mapOf("nowId" to it.id, "userId" to it.owner, "lat" to it.lat, "lon" to it.lon, "geoHash" to geoHash(it.lat, it.lon)) })

    /** POST /app/im/biz/plant/map/info {nowIds}: those of the Nows that [uid] may see (PlanetRegionDataResult, no gatherings). */
    @Synchronized
    fun byIds(uid: Long, body: JsonObject): JsonObject = JsonObject().apply {
        val ids = body.getAsJsonArray("nowIds").map { it.asLong }
        add("nowList", JsonArray().apply { nows.values.filter { it.id in ids && sees(uid, it) }.forEach { add(json(it, uid)) } })
    }

    /** The Nows of planet plantId that [uid] may see within distance metres of latitude/longitude, newest first (plant/distance-list's nowList). */
    @Synchronized
    fun inPlanetRegion(uid: Long, body: JsonObject): JsonArray = JsonArray().apply {
        ofPlanet(uid, body.get("plantId").asLong).filter {
            metres(body.get("latitude").asDouble, body.get("longitude").asDouble, it.lat, it.lon) <= body.get("distance").asDouble
        }.forEach { add(json(it, uid)) }
    }

    /**
     * POST /app/im/biz/plant/now/region/list {plantId, osmId, maxTime, size}: the Nows of planet plantId that [uid] may see
     * whose point lies in region osmId ([inRegion]), newest first, size a page posted before maxTime ("" the first page);
     * the answer's maxTime is the time of the page's last one (PlanetNowBean).
     */
    @Synchronized
    fun inPlanetArea(uid: Long, body: JsonObject, inRegion: (Double, Double) -> Boolean): JsonObject = JsonObject().apply {
        val before = body.get("maxTime")?.asString?.toLongOrNull() ?: Long.MAX_VALUE
        val page = ofPlanet(uid, body.get("plantId").asLong).filter { it.time < before && inRegion(it.lat, it.lon) }.take(body.get("size")?.asInt ?: 20)
        add("nowList", JsonArray().apply { page.forEach { add(json(it, uid)) } })
        addProperty("maxTime", page.lastOrNull()?.time ?: 0L)
    }

    /** The geohash of a point, 8 characters. */
    private fun geoHash(lat: Double, lon: Double): String {
        val ranges = arrayOf(doubleArrayOf(-180.0, 180.0), doubleArrayOf(-90.0, 90.0))
        return (0 until 8).map {
            "0123456789bcdefghjkmnpqrstuvwxyz"[(0 until 5).fold(0) { bits, i ->
                val r = ranges[(it * 5 + i) % 2]
                val mid = (r[0] + r[1]) / 2
                val high = (if ((it * 5 + i) % 2 == 0) lon else lat) >= mid
                r[if (high) 0 else 1] = mid
                bits * 2 + if (high) 1 else 0
            }]
        }.joinToString("")
    }

    /** GET /app/im/biz/pg/now-views: [uid] looked at a Now; each viewer counts once, the poster never. */
    @Synchronized
    fun look(uid: Long, id: Long): Map<String, Boolean> {
        val now = visible(uid, id)
        return mapOf("success" to (uid != now.owner && now.viewers.add(uid)))
    }

    /** POST /app/im/web/pg/reply-emoji {dataId, emojiId, type}: [uid] sends an emoji to a Now they may see (type 1), as often as they like; its poster is told. */
    @Synchronized
    fun react(uid: Long, body: JsonObject): Map<String, Boolean> {
        if (body.get("type")?.asInt != 1) throw ApiException(400, 10001, "bad type")
        val now = visible(uid, body.get("dataId").asLong)
        now.reactions += uid to body.get("emojiId").asInt
        now.reactedAt += System.currentTimeMillis()
        // The poster is told among their interactions (business type 2, NOW_EMOJI), with the Now's picture (NowCommentNoticeInfo).
        val p = accounts.profile(uid)
        if (uid != now.owner) social.notify(now.owner, 2, 2207, JsonObject().apply {
            addProperty("url", now.image ?: now.cover ?: "")
            addProperty("userId", uid)
            addProperty("avatar", str(p, "avatar").orEmpty())
            addProperty("nickname", str(p, "nickname").orEmpty())
            addProperty("emotionId", now.id)
            addProperty("emojiId", body.get("emojiId").asInt)
        })
        return mapOf("success" to true)
    }

    /**
     * POST /app/im/web/pg/list-reply-emoji {emotionId, size, type 1}: each emoji sent to a Now [uid] may see, newest
     * first, [size] of them, with its sender (EmojiReply).
     */
    @Synchronized
    fun likers(uid: Long, body: JsonObject): JsonObject {
        if (body.get("type")?.asInt != 1) throw ApiException(400, 10001, "bad type")
        val now = visible(uid, body.get("emotionId").asLong)
        return JsonObject().apply {
            addProperty("count", now.reactions.size)
            add("list", JsonArray().apply {
                now.reactions.indices.reversed().take(body.get("size")?.asInt ?: 20).forEach { i ->
                    val p = accounts.profile(now.reactions[i].first)
                    add(JsonObject().apply {
                        addProperty("id", i + 1)
                        addProperty("emojiId", now.reactions[i].second)
                        addProperty("userId", now.reactions[i].first)
                        addProperty("nickname", str(p, "nickname").orEmpty())
                        addProperty("avatar", str(p, "avatar").orEmpty())
                        addProperty("createTime", now.reactedAt[i])
                    })
                }
            })
        }
    }

    /**
     * GET /app/im/biz/pg/reply-emoji-count {type 1, dataId}: who sent emojis to a Now [uid] may see, newest first, each
     * emoji of each sender once with how often they sent it (NowCommentEmoji).
     */
    @Synchronized
    fun reactionsTo(uid: Long, type: Int, id: Long): JsonObject {
        if (type != 1) throw ApiException(400, 10001, "bad type")
        val now = visible(uid, id)
        return JsonObject().apply {
            addProperty("userCount", now.reactions.map { it.first }.distinct().size)
            add("replyUsers", JsonArray().apply {
                now.reactions.reversed().groupingBy { it }.eachCount().forEach { (r, n) ->
                    val p = accounts.profile(r.first)
                    add(JsonObject().apply {
                        addProperty("emojiId", r.second)
                        addProperty("userId", r.first)
                        addProperty("avatar", str(p, "avatar").orEmpty())
                        addProperty("nikeName", str(p, "nickname").orEmpty())
                        addProperty("mergeCount", n)
                    })
                }
            })
        }
    }

    /** The emojis sent to Now [id]: who sent which, oldest first. */
    @Synchronized
    fun reactionsOn(id: Long): List<Pair<Long, Int>> = nows[id]?.reactions?.toList().orEmpty()

    /** [uid]'s Nows, oldest first. */
    @Synchronized
    fun postsOf(uid: Long): List<Now> = nows.values.filter { it.owner == uid && !it.deleted }

    /** Who looked at Now [id]. */
    @Synchronized
    fun viewers(id: Long): Set<Long> = nows[id]?.viewers?.toSet().orEmpty()

    private fun commentJson(c: Comment): JsonObject {
        val p = accounts.profile(c.uid)
        val parent = if (c.parentUser != 0L) accounts.profile(c.parentUser) else JsonObject()
        return JsonObject().apply {
            addProperty("id", c.id)
            addProperty("emotionId", c.now)
            c.rootId?.let { addProperty("rootId", it) }
            c.parentId?.let { addProperty("parentId", it) }
            addProperty("parentUserId", c.parentUser)
            addProperty("parentNickname", str(parent, "nickname").orEmpty())
            addProperty("parentAvatar", str(parent, "avatar").orEmpty())
            addProperty("parentRemark", "")
            addProperty("userId", c.uid)
            addProperty("nickname", str(p, "nickname").orEmpty())
            addProperty("avatar", str(p, "avatar").orEmpty())
            addProperty("remark", "")
            addProperty("content", c.content)
            // 0 a comment on the Now, 1 a reply to a comment, 2 a reply to a reply.
            addProperty("commentType", if (c.rootId == null) 0 else if (c.parentId == null || c.parentId == c.rootId) 1 else 2)
            addProperty("createTime", c.time)
        }
    }

    /**
     * POST /app/im/web/pg/send-comment: [uid] comments on a Now they may see, or replies (rootId, parentId)
     * to a comment under it (AddCommentResult).
     */
    @Synchronized
    fun comment(uid: Long, body: JsonObject): JsonObject {
        val now = visible(uid, body.get("emotionId").asLong)
        val content = str(body, "content").orEmpty().trim()
        if (content.isEmpty()) throw ApiException(400, 15132, "no content")
        val rootId = body.get("rootId")?.takeIf { !it.isJsonNull }?.asLong
        val parentId = body.get("parentId")?.takeIf { !it.isJsonNull }?.asLong
        val parent = (parentId ?: rootId)?.let { id ->
            comments.firstOrNull { it.id == id && it.now == now.id } ?: throw ApiException(400, 10016, "no such comment")
        }
        val c = Comment(nextComment++, now.id, uid, content, rootId, parentId, parent?.uid ?: 0L, System.currentTimeMillis())
        comments += c
        return JsonObject().apply {
            addProperty("success", true)
            add("comment", commentJson(c))
        }
    }

    /** POST /app/im/web/pg/del-comment {id}: [uid] deletes their comment, or one on their Now, with the replies under it. */
    @Synchronized
    fun deleteComment(uid: Long, body: JsonObject): Map<String, Boolean> {
        val c = comments.firstOrNull { it.id == body.get("id").asLong } ?: throw ApiException(400, 10016, "no such comment")
        if (uid != c.uid && uid != nows[c.now]?.owner) throw ApiException(400, 10001, "not yours")
        comments.removeAll { it == c || it.rootId == c.id }
        return mapOf("success" to true)
    }

    /** The comments on Now [id], oldest first. */
    @Synchronized
    fun commentsOn(id: Long): List<Comment> = comments.filter { it.now == id }

    /**
     * The replies to comment [root] after the one [pageBreak] names, oldest first, [size] of them, with the pageBreak of
     * the next page ("" at the end) and how many there are (ReplyComment).
     */
    private fun replyPage(root: Long, pageBreak: String, size: Int): JsonObject {
        val replies = comments.filter { it.rootId == root }
        val page = replies.filter { pageBreak.isEmpty() || it.id > pageBreak.toLong() }.take(size)
        return JsonObject().apply {
            addProperty("pageBreak", if (page.isNotEmpty() && page.last() != replies.last()) page.last().id.toString() else "")
            addProperty("replyCount", replies.size)
            add("list", JsonArray().apply { page.forEach { add(commentJson(it)) } })
        }
    }

    /**
     * POST /app/im/web/pg/list-comment: the comments on a Now [uid] may see, newest first, each with its
     * first two replies, oldest first (CommentResult); none is pinned.
     */
    @Synchronized
    fun commentList(uid: Long, body: JsonObject): JsonObject {
        val now = visible(uid, body.get("emotionId").asLong)
        val mine = comments.filter { it.now == now.id }
        val list = JsonArray()
        mine.filter { it.rootId == null }.sortedByDescending { it.id }.forEach { root ->
            list.add(JsonObject().apply {
                add("comment", commentJson(root))
                add("replyComment", replyPage(root.id, "", 2))
            })
        }
        return JsonObject().apply {
            // No pinned comment: the list is left out, as the app reads it.
            add("topCommentInfo", JsonObject().apply { addProperty("topCommentStatus", 0) })
            add("mainCommentInfo", JsonObject().apply {
                addProperty("pageBreak", "")
                addProperty("count", mine.size.toString())
                add("list", list)
            })
        }
    }

    /** POST /app/im/web/pg/list-reply-comment {emotionId, rootId, pageBreak}: the next 10 replies to a comment on a Now [uid] may see. */
    @Synchronized
    fun replies(uid: Long, body: JsonObject): JsonObject {
        val now = visible(uid, body.get("emotionId").asLong)
        val root = comments.firstOrNull { it.id == body.get("rootId")?.asLong && it.now == now.id } ?: throw ApiException(400, 10016, "no such comment")
        return replyPage(root.id, str(body, "pageBreak").orEmpty(), 10)
    }

    /**
     * GET /app/im/web/widget/friend-now (AppWidgetNowData): the latest Now [uid] may see of friend [friendId], or
     * with none given of any of [uid]'s friends; no friend while there is none.
     */
    @Synchronized
    fun latestForWidget(uid: Long, friendId: Long?): JsonObject {
        val friends = im.friendsOf(uid)
        if (friendId != null && friendId !in friends) throw ApiException(400, 10009, "not a friend")
        val now = nows.values.filter { (if (friendId != null) it.owner == friendId else it.owner in friends) && sees(uid, it) }
            .maxByOrNull { it.id } ?: return JsonObject()
        return JsonObject().apply { add("friend", friendNow(now)) }
    }

    /** A Now in the widget's and the place page's form (AppWidgetNowFriend). */
    private fun friendNow(now: Now) = JsonObject().apply {
        val profile = accounts.profile(now.owner)
        addProperty("userId", now.owner)
        addProperty("nickName", str(profile, "nickname").orEmpty())
        addProperty("avatar", str(profile, "avatar").orEmpty())
        addProperty("createTime", now.time)
        add("pgEmotion", JsonObject().apply {
            addProperty("id", now.id)
            addProperty("text", now.text)
            addProperty("bgImg", now.image ?: now.cover)
        })
    }
}
