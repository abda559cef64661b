// Stands in for the app's own API server, which can't be had: a small HTTP server on this machine
// (the JDK's com.sun.net.httpserver) that keeps its state in memory and answers the endpoints of
// the sign-in, user, config, announcement, upload, message-board, chat-sync, friend-request, blacklist,
// notice-centre, friends-map, group-creation, chat-background, steps, visitor, sticker-shop, memorial-day, purchase,
// redeem-code, place-search, widget, event, treasure-hunt, planet clock-in, coin cash-out and Now
// redeem-code, place-search, widget, event, treasure-hunt, planet clock-in, coin cash-out, chat-spark and guide
// redeem-code, place-search, widget (friend, Now, couple and spark cards), Now, event, treasure-hunt, planet clock-in and coin cash-out
// jobs. start()
// points the app's base URLs at it.
package io.telnonor.stub.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** An answer the app reads as ApiResult.ApiError: an HTTP error with {code, message, debug, data}. */
class ApiException(val httpCode: Int, val code: Int, message: String) : Exception(message)

/** One request: its JSON body, query, headers and, on /app/ paths, the signed-in user. */
class Call(private val exchange: HttpExchange, val body: JsonObject, val parts: Map<String, Part> = emptyMap(), val raw: ByteArray = ByteArray(0)) {
    var uid = 0L
    val token: String get() = header("Authorization")?.removePrefix("Bearer ") ?: ""
    val path: String get() = exchange.requestURI.path
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun query(name: String): String? = exchange.requestURI.rawQuery?.split('&')
        ?.map { it.split('=', limit = 2) }?.firstOrNull { it[0] == name }
        ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }
    fun queries(name: String): List<String> = exchange.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }
        ?.filter { it[0] == name }?.map { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }.orEmpty()
    fun str(name: String): String = body.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
}

object StubServer {
    /** The setting MainRepository.getUrl reads. */
    const val PROPERTY = "telnonor.server"

    val accounts = Accounts()
    val content = Content(accounts)
    val files = Files()
    val boards = Boards(files)
    val im = Im(accounts)
    val purchases = Purchases()
    val positions = Positions(accounts, im)
    val moods = Moods()
    val social = Social(accounts, im, moods, purchases)
    val groups = Groups(accounts, im)
    val visits = Visits(accounts, im)
    val steps = Steps(im)
    val stickers = Stickers()
    val memorials = Memorials(accounts)
    val planets = Planets()
    val coins = Coins()
    val backgrounds = ChatBackgrounds(im, files)
    val places = Places()
    val widgets = Widgets(accounts, im)
    val boxes = Boxes()
    val events = Events(accounts, positions, groups)
    val fences = Fences(im, places, accounts)
    val intimacies = Intimacies(accounts, im)
    val locationPerms = LocationPerms(im)
    val runs = Runs()
    val pops = Pops(accounts, im)
    val shares = Shares(im, accounts)
    val friendLists = FriendLists(im, social, accounts)
    val schools = Schools()
    val nows = Nows(accounts, im, files, social)
    val tempFences = TempFences(im, fences)
    val sparks = Sparks(im)
    val guides = Guides()
    val effects = Effects(im)
    val footsteps = Footsteps(accounts, im)
    val loveTracks = LoveTracks(memorials, intimacies, footsteps, places, social, accounts)
    val cheers = Cheers(im, positions)
    val tasks = Tasks(accounts, im, intimacies, cheers, nows, footsteps, groups, loveTracks, boxes)
    val homeWidgets = HomeWidgets(accounts, im, positions, places, memorials)
    val health = Health(im)
    val ads = Ads()
    val wordEggs = WordEggs(files, im)
    private val gson = Gson()
    private var server: HttpServer? = null
    private var url = ""

    /** Starts the server once, on a free port of the loopback address; returns its base URL. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            s.createContext("/") { serve(it) }
            s.executor = Executors.newSingleThreadExecutor { Thread(it, "stub-server").apply { isDaemon = true } }
            s.start()
            server = s
            url = "http://127.0.0.1:${s.address.port}"
            log("listening on $url")
        }
        System.setProperty(PROPERTY, url)
        return url
    }

    private val served = HashMap<String, Int>()

    /** How many requests "METHOD /path" this server has had, answered or not. */
    @Synchronized
    fun served(call: String): Int = served[call] ?: 0

    /** Latest text message the gateway sent to [phone], as the phone would show it. */
    fun smsTo(phone: String): String? = accounts.outbox[phone]

    fun log(msg: String) = println("[stub-server] $msg")

    private val routes: Map<String, (Call) -> Any> = mapOf(
        "POST /public/user/send-captcha" to { c -> accounts.sendCaptcha(c.str("captchaType"), c.str("identifier"), 0L) },
        "POST /public/user/authorize-login" to { c -> accounts.signIn(c.str("identityType"), c.str("identifier"), c.str("authCode")) },
        "POST /public/user/login" to { c -> accounts.signIn(c.str("identityType"), c.str("identifier"), c.str("credential")) },
        "POST /public/user/refresh-token" to { c -> accounts.refresh(c.str("refreshToken")) },
        "GET /public/cybezo-biz/config" to { c -> content.appConfigFor(accounts.userOf(c.token)) },
        "GET /public/cybezo-biz/config/entrances" to { _ -> content.entrances() },
        "GET /config/manifest.json" to { _ -> content.manifest() },
        "GET /config/{file}" to { c -> content.configFile(c.path.substringAfterLast('/')) },
        "POST /app/user/get-info" to { c -> accounts.tokenOf(c.uid, c.token) },
        "POST /app/user/update-info" to { c -> accounts.update(c.uid, c.body, c.token) },
        "POST /app/user/complete-info" to { c -> accounts.complete(c.uid, c.body, c.token) },
        "POST /app/user/send-captcha" to { c -> accounts.sendCaptcha(c.str("captchaType"), c.str("identifier"), c.uid) },
        "POST /app/user/binding" to { c -> accounts.bind(c.uid, c.str("type"), c.str("value"), c.str("authCode")) },
        "POST /app/user/logout" to { c -> accounts.logout(c.token) },
        "POST /app/user/cancellation" to { c -> accounts.delete(c.uid) },
        "POST /public/user/recoveryAccount" to { c -> accounts.recover(c.str("identityType"), c.str("identifier")) },
        "POST /app/user/report-info" to { c -> accounts.device(c.uid, c.body) },
        "POST /app/user/risk" to { c -> accounts.risks(c.uid, c.body) },
        "GET /app/user/last/detail" to { c ->
            // Staff only: the avatar long-press right (auth 1).
            if (!content.has(c.uid, 1)) throw ApiException(403, 10001, "staff only")
            c.query("userId")!!.toLong().let { accounts.lastDetail(it, positions.lastOf(it)) }
        },
        "POST /app/state/report/phone/event" to { c -> accounts.reportEvents(c.uid, c.body) },
        "GET /app/state/timeline-status/latest/net-info" to { c ->
            c.query("userId")!!.toLong().let { if (it in im.friendsOf(c.uid)) accounts.netInfo(it) else throw ApiException(400, 15106, "not a friend") }
        },
        "POST /app/notify-server/sync/notify/token" to { c -> accounts.pushToken(c.uid, c.body) },
        "GET /app/user/config/info" to { c -> content.userConfig(c.uid) },
        "POST /app/user/app-rating" to { c -> content.rate(c.uid, c.body.get("score")?.asDouble ?: 0.0) },
        "GET /app/cybezo-biz/announcement/list" to { _ -> content.announcements() },
        "GET /app/cybezo-biz/top-announcement/list" to { _ -> content.mapNotices("top") },
        "GET /app/cybezo-biz/floating-announcement/list" to { _ -> content.mapNotices("floating") },
        "GET /app/cybezo-biz/activity/entrance/list" to { _ -> content.mapNotices("entrance") },
        "POST /app/cybezo-biz/common-announcement/list" to { c -> content.markerNotices(c.body.getAsJsonObject("ext")) },
        "GET /app/cybezo-biz/config/greetings" to { _ -> content.greeting() },
        "GET /app/cybezo-biz/config/guide" to { _ -> content.guides() },
        "GET /app/cybezo-biz/ad/list" to { _ -> content.banners() },
        "GET /app/cybezo-biz/check/update" to { c -> content.update(c.query("installFrom").orEmpty()) },
        "POST /app/resource/file/upload" to { c -> files.upload(c.uid, c.header("timeStamp"), c.parts, url) },
        "GET /app/bbs/content/topic/list" to { _ -> boards.topicList() },
        "GET /app/bbs/content/topic/list-by-country" to { _ -> boards.topicList() },
        "GET /app/bbs/content/topic/detail" to { c -> boards.topicDetails(c.uid, c.query("topicId")!!.toLong()) },
        "POST /app/bbs/content/topic/subscribe" to { c -> boards.subscribe(c.uid, c.body) },
        "GET /app/bbs/content/topic/post-list" to { c ->
            boards.topicPosts(c.uid, c.query("topicId")!!.toLong(), c.query("lastPostId")?.toLongOrNull(), url)
        },
        "GET /app/bbs/content/topic/latest-post-list" to { c ->
            boards.latestTopicPosts(c.uid, c.query("topicId")!!.toLong(), c.query("latestCreateTime")?.toLongOrNull(), c.query("size")?.toIntOrNull() ?: 20, url)
        },
        "POST /app/bbs/content/post/publish" to { c -> boards.publish(c.uid, c.body) },
        "DELETE /app/bbs/content/post" to { c -> boards.delete(c.uid, c.query("postId")!!.toLong()) },
        "GET /app/bbs/content/post/count" to { c -> mapOf("totalSize" to boards.count(c.query("userId")!!.toLong())) },
        "GET /app/bbs/content/post/info" to { c -> boards.info(c.uid, c.query("postId")!!.toLong(), url) },
        "POST /app/bbs/content/post/feed" to { c -> boards.feed(c.uid, c.body, url) },
        "POST /app/bbs/content/post/nearby-list" to { c -> boards.near(c.uid, c.body, url) },
        "POST /app/bbs/content/post/user-list" to { c -> boards.userPosts(c.uid, c.body, url) },
        "POST /app/cybezo-biz/bbs-banner/list" to { _ -> boards.bannerList(url) },
        "POST /app/bbs/interaction/post/like" to { c -> boards.like(c.uid, c.body) },
        "POST /app/bbs/interaction/post/vote" to { c -> boards.vote(c.uid, c.body) },
        "POST /app/bbs/interaction/post/share" to { c -> boards.share(c.body) },
        "POST /app/bbs/interaction/comment/send-comment" to { c -> boards.comment(c.uid, c.body) },
        "POST /app/bbs/interaction/comment/list-comment" to { c -> boards.commentList(c.uid, c.body) },
        "POST /app/bbs/interaction/comment/list-reply-comment" to { c -> boards.replyList(c.uid, c.body) },
        "POST /app/bbs/interaction/comment/like" to { c -> boards.likeComment(c.uid, c.body) },
        "POST /app/bbs/interaction/comment/del-comment" to { c -> boards.deleteComment(c.uid, c.body) },
        "POST /app/im/web/friend/list-incr" to { c ->
            // Each friend with the close relation the two agreed on (couple, best friend, family).
            im.friendsSince(c.uid, c.body.get("dataTime")?.asLong ?: 0L).apply {
                getAsJsonArray("data").forEach { f -> f.asJsonObject.addProperty("relationship", intimacies.between(c.uid, f.asJsonObject.get("userId").asLong)) }
            }
        },
        "POST /app/im/web/friend/set-permission" to { c -> im.setPermission(c.uid, c.body) },
        "POST /app/im/web/friend/save-star" to { c -> im.star(c.uid, c.body) },
        "POST /app/im/web/friend/add" to { c -> social.addFriend(c.uid, c.body) },
        "POST /app/im/web/friend/delete" to { c -> social.deleteFriend(c.uid, c.body) },
        "GET /app/im/web/friend/list-friend-request" to { c -> social.requestsTo(c.uid).also { nows.markUnseen(c.uid, it.getAsJsonArray("unHandleList")) } },
        "POST /app/im/web/friend/list-request-incr" to { c -> social.requestsSince(c.uid, c.body) },
        "POST /app/im/web/friend/handle-add" to { c -> social.handle(c.uid, c.body) },
        "POST /app/im/web/friend/list-user-info" to { c ->
            // Each with the close relation the two agreed on, which the contact keeps (a chat's "miss you" for a couple).
            social.users(c.uid, c.body).onEach { u -> intimacies.info(c.uid, u.asJsonObject.get("userId").asLong)?.let { u.asJsonObject.add("intimacy", it) } }
        },
        "POST /app/im/web/friend/add/robot" to { c -> social.addRobot(c.uid, c.body) },
        "POST /app/cybezo-biz/guide/robot-config" to { _ -> social.robotConfig() },
        "POST /app/im/web/msg/list-robot-msg" to { c -> StubBroker.robotMessages(c.uid, c.body) },
        "GET /app/user/alert/unlock" to { c -> social.remindWorld(c.uid, c.query("remindedUserId")!!.toLong()) },
        // A friend's phone number (FriendPhoneInfo), the one he signed up with: friends only.
        "GET /app/im/web/friend/friend-phone-number" to { c ->
            c.query("friendId")!!.toLong().let { if (it in im.friendsOf(c.uid)) mapOf("phoneNumber" to accounts.profile(it).get("phone").asString) else throw ApiException(400, 15106, "not a friend") }
        },
        // The profile drawer (DrawerData): a user's relations, pops, board post count and first in steps today; their visitors to themselves only.
        "GET /app/mapi/server/user/additional-info" to { c ->
            val userId = c.query("userId")!!.toLong()
            JsonObject().apply {
                add("intimacies", intimacies.drawer(c.uid, userId))
                add("pops", pops.drawer(userId))
                add("post", JsonObject().apply { addProperty("count", boards.count(userId)) })
                add("steps", JsonObject().apply { addProperty("userId", steps.top(userId)) })
                if (userId == c.uid) add("visitRecordInfo", visits.record(userId))
            }
        },
        "POST /app/im/web/friend/add-remark" to { c -> social.remark(c.uid, c.body) },
        "POST /app/im/web/friend/timeline-status-request" to { c -> social.askStatus(c.uid, c.body) },
        "POST /app/im/web/friend/handle-timeline-status-request" to { c -> social.handleStatusAsk(c.uid, c.body) },
        "POST /app/im/web/friend/withdraw-timeline-status-request" to { c -> social.withdrawStatusAsk(c.uid, c.body) },
        "POST /app/im/web/friend/sos/handle-reqeust" to { c -> social.handleSos(c.uid, c.body) },
        "GET /app/im/web/friend/list-timeline-status-perm" to { c -> social.statusPermsOf(c.uid) },
        "GET /app/state/timeline-status/aggregation/switch" to { c -> social.statusSetting(c.uid, c.query("userId")!!.toLong()) },
        "POST /app/im/web/friend/close-timeline-status-perm" to { c -> social.closeStatusPerm(c.uid, c.body) },
        "POST /app/state/timeline-status/notify/setting" to { c -> social.setStatusNotice(c.uid, c.body, purchases.memberInfo(c.uid)["member"] == true) },
        "POST /app/state/list-timeline-status-v3" to { c ->
            footsteps.timeline(c.uid, c.body, purchases.memberInfo(c.uid)["member"] == true) { u, from, to -> positions.reportedOf(u).any { it.dataTime in from..to } }
        },
        "POST /app/state/timeline-status-revised-data" to { c -> footsteps.revisedData(c.uid, c.body) },
        "POST /app/state/timeline-status-sub-use-phone" to { c -> footsteps.phoneUsesIn(c.uid, c.body) },
        "GET /app/state/report/my-30-day-report" to { c -> footsteps.report(c.uid, c.uid, c.query("day")!!.toLong()) },
        "GET /app/state/report/my-friend-30-day-report" to { c -> footsteps.report(c.uid, c.query("friendId")!!.toLong(), c.query("day")!!.toLong()) },
        "GET /app/cybezo-biz/report/list-report-reason" to { _ -> social.reportReasons() },
        "POST /app/cybezo-biz/report" to { c -> social.report(c.uid, c.body) },
        "POST /app/im/web/user/block-user" to { c -> social.block(c.uid, c.body) },
        "POST /app/im/web/user/unblock" to { c -> social.unblock(c.uid, c.body) },
        "POST /app/im/web/user/list-block" to { c -> social.blockList(c.uid, c.body) },
        "GET /app/im/web/msg/v2/list-system-msg" to { c ->
            social.systemMessages(c.uid, c.query("lastId")?.toLongOrNull() ?: 0L, c.query("businessType")?.toIntOrNull() ?: 0)
        },
        "POST /app/im/web/msg/v2/ack-system-msg" to { c -> social.ack(c.uid, c.body) },
        "POST /app/im/web/msg/v2/list-unread-system-msg" to { c -> social.unread(c.uid) },
        "POST /app/im/web/social/list-precise" to { c -> im.sharing(c.uid, frozen = false) },
        "POST /app/im/web/social/list-freeze" to { c -> im.sharing(c.uid, frozen = true) },
        "POST /app/im/web/social/freeze" to { c -> im.freeze(c.uid, c.body.get("userId").asLong, true) },
        "POST /app/im/web/social/unfreeze" to { c -> im.freeze(c.uid, c.body.get("userId").asLong, false) },
        "POST /app/im/web/social/list-freeze-me/time-fetch" to { c -> positions.frozenMe(c.uid, c.body) },
        "POST /app/im/web/friend/nearby-cheers" to { c -> cheers.nearby(c.uid, c.body) },
        "POST /app/im/web/friend/friend-cheers" to { c -> cheers.friend(c.uid, c.body) },
        "POST /app/im/web/msg/whats-up" to { c -> cheers.whatsUp(c.uid, c.body) },
        "POST /app/im/web/msg/whats-up-count-down" to { c -> cheers.whatsUpCountDown(c.uid, c.body) },
        "POST /app/im/web/group/create" to { c -> groups.create(c.uid, c.body) },
        "POST /app/im/web/group/detail" to { c -> groups.detail(c.uid, c.body) },
        "POST /app/im/web/group/nearby-public-groups" to { c -> groups.nearPublic(c.uid, c.body) },
        "POST /app/im/web/group/nearby-my-friend-groups" to { c -> groups.nearFriends(c.uid, c.body) },
        "POST /app/im/web/group/list-by-position" to { c ->
            groups.atPlace(c.uid, c.body.get("lat").asDouble, c.body.get("lon").asDouble, c.body.get("lastId")?.asLong)
        },
        "GET /app/im/web/group/my-owner-groups" to { c -> groups.ownedOnMap(c.uid, c.query("userId")!!.toLong()) },
        "POST /app/im/web/group/set-permission" to { c -> groups.setPermission(c.uid, c.body) },
        "POST /app/im/web/group/update-info" to { c -> groups.update(c.uid, c.body, files, url) },
        "POST /app/im/web/group/setting-notice" to { c -> groups.setNotice(c.uid, c.body) },
        "POST /app/im/web/group/save-contract" to { c -> groups.saveContract(c.uid, c.body) },
        "POST /app/im/web/group/add-user" to { c -> groups.addUsers(c.uid, c.body) },
        "GET /app/im/web/group/share-detail" to { c -> groups.shareDetail(c.uid, c.query("groupId")!!.toLong(), c.query("shareUserId")!!.toLong()) },
        "POST /app/im/web/group/join" to { c -> groups.join(c.uid, c.body) },
        "GET /app/im/web/group/request-count" to { c -> groups.requestCount(c.uid, c.query("groupId")!!.toLong()) },
        "GET /app/im/web/group/request-list" to { c -> groups.requestList(c.uid, c.query("groupId")!!.toLong(), c.query("lastId")?.toLong()) },
        "POST /app/im/web/group/deal-request" to { c -> groups.dealRequest(c.uid, c.body) },
        "POST /app/im/web/group/quit" to { c -> groups.quit(c.uid, c.body) },
        "POST /app/im/web/group/delete-user" to { c -> groups.removeUsers(c.uid, c.body) },
        "POST /app/im/web/group/update-group-config" to { c -> groups.updateConfig(c.uid, c.body) },
        "POST /app/im/web/group/delete" to { c -> groups.delete(c.uid, c.body) },
        "GET /app/im/web/group-tag/category-list" to { c -> groups.tagCategories(c.query("lastId")?.toLong()) },
        "GET /app/im/web/group-tag/info-list" to { c -> groups.tagList(c.query("categoryId")!!.toLong()) },
        "POST /app/im/web/group-tag/set-category" to { c -> groups.setCategory(c.uid, c.body) },
        "POST /app/im/web/group-tag/set-tag" to { c -> groups.setTag(c.uid, c.body) },
        "POST /app/im/web/group/expand-group-limit" to { c -> groups.expand(c.uid, c.body, purchases.memberInfo(c.uid)["member"] == true) },
        "POST /app/im/web/msg/check-group-new-msg" to { c -> groups.withNewMessages(c.uid, c.body) },
        "POST /app/im/web/msg/list-group-msg" to { c -> groups.messages(c.uid, c.body) },
        "POST /app/im/web/msg/ack-group-msg" to { c -> groups.ack(c.uid, c.body) },
        "POST /app/im/web/msg/get-read-position" to { c -> groups.readPositions(c.uid, c.body) },
        "POST /app/im/web/msg/list-offline-msg" to { c -> StubBroker.offlineMessages(c.uid, c.body) },
        "POST /app/im/web/msg/withdraw-msg" to { c -> StubBroker.withdraw(c.uid, c.body) },
        "POST /app/im/web/msg/list-resume-msg" to { c -> StubBroker.history(c.uid, c.body) },
        "POST /app/im/web/group/list" to { c -> im.groupsSince(c.uid, c.body.get("timestamp")?.asLong ?: 0L) { groups.syncEntry(c.uid, it) } },
        "POST /app/map/server/user/path/report" to { c -> positions.report(c.uid, c.raw) },
        "GET /app/avstream/user/path/report/maker" to { c -> positions.ask(c.uid, c.queries("userIds").map { it.toLong() }) },
        "POST /app/map/server/user/health/report" to { c -> health.report(c.uid, c.body) },
        "GET /app/map/server/user/sleep/subscribe" to { c -> health.subscribe(c.uid, c.query("userId")!!.toLong()) },
        "POST /app/im/biz/position/set-perm" to { c -> locationPerms.set(c.uid, c.body) },
        "POST /app/im/web/social/location/auth" to { c -> locationPerms.lists(c.uid) },
        "POST /app/im/biz/position/init" to { c -> locationPerms.notShared(c.uid, c.body) },
        "GET /app/im/biz/position/invite" to { c -> locationPerms.invite(c.uid, c.query("userId")!!.toLong()) },
        "POST /app/im/web/social/location/fuzzy/relieve" to { c -> locationPerms.relieve(c.uid, c.body) },
        "GET /app/im/web/social/location/fuzzy/time" to { c -> locationPerms.fuzzyTime(c.uid, c.query("userId")!!.toLong()) },
        "GET /app/im/web/social/location/fuzzy/config" to { c -> locationPerms.config(c.uid) },
        "POST /app/im/web/social/list-position" to { c -> positions.friendsPositions(c.uid, c.body) },
        "POST /app/map/server/user/position" to { c -> positions.friendsPositions(c.uid, c.body) },
        "POST /app/im/web/social/update-allow" to { c -> positions.allow(c.uid, c.body) },
        "POST /app/im/web/notify/msg" to { c -> positions.wakeUp(c.uid, c.body) },
        "GET /app/im/web/social/nearby-strangers" to { c ->
            positions.strangers(c.uid, JsonObject().apply { listOf("screenCenterLat", "screenCenterLon", "distance").forEach { addProperty(it, c.query(it)!!.toDouble()) } })
        },
        "POST /app/state/state-query" to { c -> positions.state(c.uid, c.raw, health) { lat, lon -> places.placeNear(lat, lon)?.id } },
        "POST /app/map/server/place/keyword/search" to { c -> places.search(c.uid, c.body) },
        "GET /app/map/server/place/near" to { c -> places.near(c.uid, c.query("latitude")!!.toDouble(), c.query("longitude")!!.toDouble(), c.query("keyword")) },
        "POST /app/lbs/footstep/server/place/near/search/v2" to { c ->
            places.near(c.uid, c.body.get("latitude").asDouble, c.body.get("longitude").asDouble, c.body.get("keyword")?.asString)
        },
        "GET /app/map/server/place/lookup" to { c -> places.lookup(c.uid, c.query("latitude")!!.toDouble(), c.query("longitude")!!.toDouble()) },
        "GET /public/map/server/place/categories/all" to { _ -> places.categories() },
        "POST /app/map/server/place/create-place" to { c -> places.create(c.uid, c.body) },
        "GET /app/map/server/place/check" to { c -> places.checkName(c.query("name").orEmpty(), c.query("strategyId").orEmpty()) },
        "GET /app/map/server/events/text/check" to { c -> places.checkText(c.query("text").orEmpty()) },
        "POST /app/map/server/place/bookmark" to { c -> places.bookmark(c.uid, c.body) },
        "DELETE /app/map/server/place/bookmark" to { c -> places.unbookmark(c.uid, c.query("placeId")!!.toLong()) },
        "GET /app/map/server/places" to { c ->
            places.near(c.uid, c.query("latitude")!!.toDouble(), c.query("longitude")!!.toDouble(), c.query("selfView") != "false", footsteps.signedPlaces(c.uid, c.uid))
        },
        "DELETE /app/map/server/place" to { c -> places.delete(c.uid, c.query("id")!!.toLong()) },
        "GET /app/map/server/places/public" to { c -> places.near(c.uid, c.query("latitude")!!.toDouble(), c.query("longitude")!!.toDouble(), false) },
        "POST /app/map/server/route/line" to { c -> places.route(c.body) },
        "GET /app/mapi/server/maindata/osm/location/fence/lonAndLat" to { c -> places.grounds(c.query("lat")!!.toDouble(), c.query("lon")!!.toDouble()) },
        "POST /app/im/biz/plant/weather" to { c -> places.weatherAt(c.body) },
        "GET /app/map/server/location/address" to { c -> places.address(c.query("latitude")!!.toDouble(), c.query("longitude")!!.toDouble()) },
        "GET /app/im/web/widget/friends" to { c -> widgets.friends(c.uid) },
        "GET /app/im/web/friend/spark/widget-interaction-day" to { c -> widgets.spark(c.uid, c.query("friendId")!!.toLong()) },
        "POST /app/cybezo-biz/activity/task/open-by-widgets" to { c -> widgets.open(c.uid, c.body.get("type").asInt) },
        "GET /app/im/web/friend/spark/achievement-list" to { c -> sparks.list(c.uid, c.query("friendId")!!.toLong()) },
        "GET /app/im/web/friend/spark/incr-interaction-day" to { c -> sparks.since(c.uid, c.query("dataTime")?.toLongOrNull() ?: 0L) },
        "POST /app/cybezo-biz/guide/save" to { c -> guides.save(c.uid, c.body.get("guideBusiness")?.asLong ?: 0L) },
        "GET /app/cybezo-biz/guide/complete" to { c -> guides.complete(c.uid, c.query("guideBusiness")?.toLongOrNull() ?: 0L) },
        "GET /app/map/server/effect/get" to { c -> effects.list(c.uid) },
        "POST /app/map/server/effect/get-effect-by-id" to { c -> effects.byIds(c.body.getAsJsonArray("idList").map { it.asInt }) },
        "POST /app/map/server/effect/set" to { c -> effects.set(c.uid, c.body.get("moveEffectId").asInt) },
        "GET /app/map/server/effect/self-effect" to { c -> effects.of(c.uid) },
        "GET /app/im/web/friend/spark/achievement" to { c -> sparks.detail(c.uid, c.query("friendId")!!.toLong(), c.query("type")!!.toInt()) },
        "GET /app/im/web/widget/friend-now" to { c -> nows.latestForWidget(c.uid, c.query("friendId")?.toLongOrNull()) },
        "GET /app/im/web/widget/friend-position" to { c -> homeWidgets.friendPosition(c.uid, c.query("friendId")!!.toLong()) },
        "GET /app/im/biz/widget/friend-cp" to { c -> homeWidgets.couple(c.uid) },
        "GET /app/im/biz/widget/friend-event-day" to { c -> memorials.widgetDay(c.uid, c.query("eventDayId")?.toLongOrNull()) },
        "POST /app/map/server/events/add" to { c -> events.add(c.uid, c.body) },
        "GET /app/map/server/events/title" to { c -> events.titles(c.query("page")?.toInt() ?: 0, c.query("size")?.toInt() ?: 20) },
        "GET /app/map/server/events/detail" to { c -> events.detail(c.uid, c.query("eventsId")!!.toLong()) },
        "POST /app/map/server/events/guest/want-go" to { c -> events.wantGo(c.uid, c.body) },
        "POST /app/map/server/events/master/confirm" to { c -> events.confirm(c.uid, c.body) },
        "POST /app/map/server/events/master/manager" to { c -> events.manage(c.uid, c.body) },
        "POST /app/map/server/events/join-group" to { c -> events.joinGroup(c.uid, c.body) },
        "POST /app/map/server/convener/pub" to { c -> events.gather(c.uid, c.body) },
        "GET /app/map/server/convenerGroup/detail" to { c -> events.gathering(c.uid, c.query("id")!!.toLong()) },
        "POST /app/map/server/convener/cancel" to { c -> events.cancelGathering(c.uid, c.body) },
        "POST /app/map/server/fence" to { c -> fences.save(c.uid, c.body) },
        "GET /app/map/server/fence/list" to { c -> fences.list(c.uid, c.query("lastId")?.toLongOrNull()) },
        "GET /app/map/server/fence/place/query" to { c -> fences.atPlace(c.uid, c.query("placeId")!!.toLong()) },
        "GET /app/map/server/fence/places" to { c -> fences.offered(c.uid) },
        "DELETE /app/map/server/fence" to { c ->
            c.query("id")!!.toLong().let { if (it in tempFences) tempFences.delete(c.uid, it) else fences.delete(c.uid, it) }
        },
        "GET /app/im/web/friend/intimacy/list" to { c -> intimacies.of(c.uid, c.query("userId")?.toLongOrNull() ?: c.uid) },
        "POST /app/trade-center/order/inapp/create-inapp-order" to { c -> purchases.createInapp(c.uid, c.body) },
        "GET /app/trade-center/order/inapp/query-order" to { c -> purchases.isPaid(c.uid, c.query("orderNo").orEmpty()) },
        "GET /app/user/purchase/get-member-info" to { c -> purchases.memberInfo(c.uid) },
        "GET /app/user/purchase/product/list/v2" to { _ -> purchases.plansV2() },
        "POST /app/user/purchase/create-order" to { c -> purchases.create(c.uid, c.body) },
        "GET /app/user/purchase/query-order" to { c -> purchases.query(c.uid, c.query("orderNo").orEmpty()) },
        "POST /app/mapi/server/trade/center/redeem/consume" to { c -> purchases.redeem(c.uid, c.body) },
        "GET /app/im/web/friend/exquisite-background-config" to { _ -> backgrounds.config(url) },
        "POST /app/im/web/friend/setting-chat-background" to { c -> backgrounds.set(c.uid, c.body, url) },
        "POST /app/im/biz/visit/saveUserVisitCount" to { c -> visits.save(c.uid, c.body) },
        "GET /app/im/biz/visit/list" to { c -> visits.list(c.uid, c.query("size")?.toIntOrNull() ?: 20, c.query("rowKey")) },
        "GET /app/im/biz/visit/list-not-read" to { c -> visits.notRead(c.uid) },
        "GET /app/im/biz/visit/getFirstVisit" to { c -> visits.firstVisit(c.uid) },
        "POST /app/im/web/social/submit-behavior" to { c -> visits.submitBehavior(c.uid, c.body) },
        "POST /app/im/web/social/clear-behavior" to { c -> visits.clearBehavior(c.uid, c.body) },
        "GET /app/im/web/friend/visitor/config" to { c -> visits.config(c.uid) },
        "POST /app/im/web/friend/visitor/config" to { c -> visits.setConfig(c.uid, c.body) },
        "POST /app/im/biz/walk-steps" to { c -> steps.report(c.uid, c.body.get("numSteps").asInt, c.body.get("recordTime")?.asLong ?: System.currentTimeMillis()) },
        "GET /app/im/biz/walk-steps" to { c -> steps.ranking(c.uid) },
        "GET /app/trade-center/inapp/product/list" to { c ->
            stickers.products(c.query("resourceId")!!.toLong(), c.query("resourceType")!!.toInt())
        },
        "GET /app/im/web/sticker/list-sticker-v2" to { _ -> stickers.packs(url) },
        "GET /app/im/web/sticker/list-wake-up-sticker" to { _ -> stickers.wakeUp(url) },
        "GET /app/im/web/egg/wordEgg-clock-config" to { _ -> wordEggs.config(url) },
        "POST /app/im/web/clock/clock-check" to { c -> wordEggs.check(c.uid, c.body) },
        "POST /app/im/web/clock/list-notice" to { c -> wordEggs.notices(c.uid, c.body) },
        "GET /app/im/biz/commenration/home" to { c -> memorials.home(c.uid, c.query("relateId")!!.toLong()) },
        "POST /app/im/biz/commenration/add" to { c -> memorials.add(c.uid, c.body) },
        "POST /app/im/biz/commenration/update" to { c -> memorials.update(c.uid, c.body) },
        "DELETE /app/im/biz/commenration/delete" to { c -> memorials.delete(c.uid, c.query("id")!!.toLong()) },
        "GET /app/im/biz/commenration/isBirthday" to { c -> memorials.isBirthday(c.uid, c.query("timezone")!!) },
        "GET /app/im/biz/plant/category-list" to { _ -> planets.categoryList() },
        "GET /app/im/biz/plant/by-category" to { c ->
            planets.byCategory(c.uid, c.query("categoryId")!!.toLong(), c.query("page")?.toIntOrNull() ?: 0)
        },
        "GET /app/im/biz/plant/recommend-list" to { c -> planets.recommended(c.uid, c.query("page")?.toIntOrNull() ?: 0) },
        "GET /app/im/biz/plant/discover-list" to { c -> planets.recommended(c.uid, c.query("page")?.toIntOrNull() ?: 0) },
        "GET /app/im/biz/plant/search" to { c -> planets.search(c.uid, c.query("name").orEmpty(), c.query("schoolPlant") == "true") },
        "GET /app/im/biz/plant/online" to { c ->
            // Online: the phone reported where it is in the last ten minutes.
            planets.online(c.query("plantId")!!.toLong()) { (positions.lastOf(it)?.dataTime ?: 0L) > System.currentTimeMillis() - 600_000 }
        },
        "GET /app/im/biz/plant/join/users/page" to { c ->
            planets.memberPage(c.uid, c.query("plantId")!!.toLong(), c.query("page")?.toIntOrNull() ?: 0, accounts) { id ->
                positions.lastOf(id)?.let { it.latitude to it.longitude }
            }
        },
        "GET /app/im/biz/plant/school/recommend-list" to { c ->
            planets.campus(c.uid, c.query("page")?.toIntOrNull() ?: 0,
                { schools.distance(it, c.query("lat")!!.toDouble(), c.query("lon")!!.toDouble()) })
        },
        "GET /app/im/biz/plant/school/auth-list" to { c ->
            planets.campus(c.uid, c.query("page")?.toIntOrNull() ?: 0, { 0.0 }) { schools.verified(c.uid, it) }
        },
        "GET /app/im/biz/social/recommend/plants" to { c ->
            planets.discover(c.query("page")!!.toInt(), c.query("size")!!.toInt()) { s -> positions.lastOf(c.uid)?.let { schools.distance(s, it.latitude, it.longitude) } }
        },
        "GET /app/im/biz/plant/join-list" to { c -> planets.joinedList(c.uid, c.query("page")?.toIntOrNull() ?: 0) },
        "POST /app/im/biz/plant/join-2" to { c -> planets.joinOrQuit(c.uid, c.body) { schools.verified(c.uid, it) } },
        "GET /app/im/biz/plant/get/joinPlantInfo" to { c ->
            planets.studentInfo(c.uid, c.query("plantId")?.toLong() ?: planets.ofSchool(c.query("schoolId")!!.toLong()))
        },
        "POST /app/im/biz/plant/update/joinPlantInfo" to { c -> planets.saveStudentInfo(c.uid, c.body) },
        "GET /app/im/biz/school/plant/join/status" to { c -> planets.campusStatus(c.uid) { schools.verified(c.uid, it) } },
        "POST /app/im/biz/plant/map" to { c -> nows.heatmap(c.uid, c.body) },
        "POST /app/im/biz/plant/map/info" to { c -> nows.byIds(c.uid, c.body) },
        "POST /app/im/biz/plant/now/region/list" to { c -> nows.inPlanetArea(c.uid, c.body) { lat, lon -> places.inRegion(c.body.get("osmId").asLong, lat, lon) } },
        "POST /app/im/biz/plant/distance-list" to { c ->
            mapOf("nowList" to nows.inPlanetRegion(c.uid, c.body), "users" to planets.membersNear(c.uid, c.body, accounts))
        },
        "POST /app/map/server/place/now/info" to { c -> places.nowInfo(c.body) },
        "POST /app/im/biz/plant/user/path" to { c -> planets.place(c.uid, c.body) },
        "POST /app/map/server/place/public/by-plant" to { c -> planets.placesOf(c.body) { places.place(it, c.uid) } },
        "GET /app/im/biz/plant/status" to { c -> planets.status(c.uid, c.query("plantId")!!.toLong()) },
        "GET /app/im/biz/plant/rank/list-query" to { c -> planets.rank(c.uid, c.query("plantId")!!.toLong(), accounts) },
        "POST /app/im/biz/plant/clock" to { c -> planets.clock(c.uid, c.body.get("plantId").asLong) },
        "POST /app/im/biz/plant/clock-record" to { c ->
            planets.records(c.uid, c.body.get("plantId").asLong, c.body.get("startTime").asLong, c.body.get("endTime").asLong)
        },
        "GET /app/cybezo-biz/activity/user-withdrawal-account/list" to { c -> coins.accountsOf(c.uid) },
        "POST /app/coin/manage/verify" to { c -> coins.redeem(c.uid, c.body) },
        "GET /app/coin/verify/record" to { c -> coins.records(c.uid) },
        "POST /app/coin/drop-review/add" to { c -> coins.drop(c.uid, c.body) },
        "GET /app/coin/drop-review/list" to { c -> coins.dropRecords(c.uid) },
        "GET /app/coin/drop-review/detail" to { c -> coins.dropDetail(c.uid, c.query("id")!!.toLong()) },
        "POST /app/coin/drop-review/white/list" to { c -> coins.waitingDrops(c.uid, c.body) },
        "POST /app/coin/label/list" to { c -> coins.labels(c.body) },
        "POST /app/coin/label/add" to { c -> coins.addLabel(c.body) },
        "GET /app/coin/credits/records" to { c -> coins.creditRecords(c.uid, c.query("groupCreditsId")!!.toLong()) },
        "GET /app/coin/group-credits/last" to { c -> coins.lastCompetition(c.uid, c.query("groupId")!!.toLong()) },
        "GET /app/coin/group-credits/status" to { c -> coins.competition(c.uid, c.query("id")!!.toLong()) },
        "POST /app/coin/credits/rank" to { c -> coins.ranking(c.uid, c.body, accounts) },
        "POST /app/coin/credits/team/rank" to { c -> coins.teamRanking(c.uid, c.body, accounts) },
        "POST /app/coin/credits/team/get/award" to { c -> coins.claimTeamAward(c.uid, c.body) },
        "GET /app/coin/credits/his/rank" to { c ->
            coins.pastRankings(c.query("groupId")!!.toLong(), c.query("page")!!.toInt(), c.query("pageSize")!!.toInt(), accounts)
        },
        "GET /app/coin/credits/attend/rank" to { c ->
            coins.attended(c.uid, c.query("groupId")!!.toLong(), c.query("page")!!.toInt(), c.query("pageSize")!!.toInt(), accounts)
        },
        "GET /app/coin/coinVirtualTemplate/creditsId" to { c -> coins.pile(c.uid, c.query("creditsId")!!.toLong()) },
        "GET /app/coin/card/acquire/by/signIn" to { c -> coins.checkIn(c.uid, c.query("groupId")!!.toLong()) },
        "GET /app/coin/card/records" to { c -> coins.cardHistory(c.uid) },
        "GET /app/coin/card/getProduct/byGroupId" to { c -> coins.packs(c.query("groupId")!!.toLong()) },
        "GET /app/coin/card/acquire/by/vip" to { c -> coins.cardByVip(c.uid,
            content.appConfig.getAsJsonObject("coinActivityConfig").get("activityId").asLong, purchases.memberInfo(c.uid)["member"] == true) },
        "POST /app/coin/card/acquire/by/invite" to { c -> coins.helpByInvite(c.uid, c.body, accounts) },
        "POST /app/coin/card/acquire/by/shareCode" to { c -> coins.helpByCode(c.uid, c.body, accounts) },
        "POST /app/coin/card/use" to { c -> coins.useCard(c.uid, c.body) },
        "POST /app/coin/prize/record/my-prizes" to { c -> coins.prizes(c.uid, c.body) },
        "POST /app/cybezo-biz/share/get-share-path" to { c -> shares.path(c.uid, c.body) },
        "POST /app/service-biz/share/get-share-path" to { c -> shares.path(c.uid, c.body) },
        "POST /app/user/add-by-share" to { c -> shares.addByShare(c.uid, c.body) },
        "POST /app/avatar/memorial/send-request-by-share" to { c -> shares.roomRequest(c.uid, c.body, social) },
        "GET /app/im/web/user/invite-nums" to { c -> shares.inviteNums(c.uid) },
        "GET /public/cybezo-biz/share/get-share-param" to { c -> shares.param(c.query("path").orEmpty(), c.query("businessType")?.toIntOrNull() ?: 0) },
        "POST /app/map/server/fence/temp" to { c -> tempFences.create(c.uid, c.body) },
        "GET /app/map/server/fence/temp/list" to { c -> tempFences.of(c.uid, c.query("userId")!!.toLong()) },
        "GET /app/coin/card/home" to { c -> coins.cardHome(c.uid, c.query("groupId")!!.toLong()) },
        "GET /app/coin/user-card-task/find-ads-task-info" to { c -> coins.adTask(c.uid, c.query("groupId")!!.toLong()) },
        "GET /app/coin/card/limit/find" to { c -> coins.mayWatchAd(c.uid, c.query("groupId")!!.toLong()) },
        "POST /app/coin/user-card-task/exec-finish-task" to { c -> coins.adWatched(c.uid, c.body) },
        "POST /app/im/biz/awardBox/open" to { c -> boxes.open(c.uid, c.body.get("acuqreBoxId").asInt) },
        "POST /app/im/web/emoji/list-slot" to { c -> boxes.emojiSlots(c.uid, im.friendsOf(c.uid).size) },
        "POST /app/im/web/emoji/unlock-slot" to { c -> boxes.unlockSlot(c.uid, c.body.get("slotId").asInt, im.friendsOf(c.uid).size) },
        "GET /app/im/web/emoji/get-fast-emoji" to { c -> boxes.fastEmoji(c.uid) },
        "GET /app/lbs/footstep/server/running/user/info" to { c -> runs.healthInfo(c.uid) },
        "POST /app/lbs/footstep/server/running/user/info" to { c -> runs.saveHealthInfo(c.uid, c.body) },
        "GET /app/lbs/footstep/server/running/user/track/state" to { c -> runs.ended(c.uid, c.query("runningId")!!.toLong()) },
        "POST /app/lbs/footstep/server/running/user/track/start" to { c -> runs.start(c.uid) },
        "POST /app/lbs/footstep/server/running/user/track/upload" to { c -> runs.upload(c.uid, c.body) },
        "POST /app/lbs/footstep/server/running/user/track/stop" to { c -> runs.stop(c.uid, c.body) },
        "GET /app/lbs/footstep/server/running/user/track/list/ids" to { c -> runs.ids(c.query("userId")!!.toLong()) },
        "GET /app/lbs/footstep/server/running/user/track/list" to { c -> runs.list(c.query("userId")!!.toLong(), c.query("ids")!!) },
        "GET /app/lbs/footstep/server/running/user/track/info" to { c ->
            runs.detail(c.query("userId")!!.toLong(), c.query("runningId")!!.toLong())
        },
        "GET /app/lbs/footstep/server/running/user/track/page" to { c ->
            runs.history(c.uid, c.query("page")?.toIntOrNull() ?: 0, c.query("size")?.toIntOrNull() ?: 20)
        },
        "POST /app/coin/overview/info" to { c -> coins.overview(c.uid, c.body.get("groupId").asLong, accounts) },
        "POST /app/coin/overview/coin-verify-list" to { c -> coins.verified(c.body.get("groupId").asLong, prizes = false) },
        "POST /app/coin/overview/coin-verify-list-welfare" to { c -> coins.verified(c.body.get("groupId").asLong, prizes = true) },
        "POST /app/user/emotion" to { c -> moods.set(c.uid, c.body) },
        "POST /app/user/emotion/close" to { c -> moods.end(c.uid) },
        "POST /app/im/web/friend/intimacy/save" to { c -> intimacies.save(c.uid, c.body) },
        "POST /app/im/web/friend/intimacy/status" to { c -> intimacies.status(c.uid, c.body) },
        "POST /app/im/web/friend/intimacy/retract" to { c ->
            intimacies.retract(c.uid, c.query("userId")?.toLongOrNull() ?: c.body.get("userId").asLong)
        },
        "POST /app/im/web/friend/intimacy/dissolve" to { c -> intimacies.dissolve(c.uid, c.body.get("userId").asLong) },
        "POST /app/im/web/friend/intimacy/switch" to { c -> intimacies.switch(c.uid) },
        "GET /app/im/web/friend/intimacy/detail" to { c -> intimacies.detail(c.uid, c.query("id")!!.toLong()) },
        "GET /app/im/web/friend/intimacy/query" to { c -> intimacies.query(c.uid, c.query("userId")!!.toLong()) },
        "GET /app/im/web/couple/task/daily/list" to { c -> tasks.daily(c.uid) },
        "GET /app/im/web/couple/task/persistent/list" to { c -> tasks.persistent(c.uid) },
        "GET /app/im/web/couple/task/list-award" to { c -> tasks.award(c.uid) },
        "POST /app/im/web/couple/task/finish" to { c -> tasks.finish(c.uid, c.body) },
        "GET /app/im/biz/school/list" to { c ->
            schools.list(
                c.query("keyword"), c.query("distance") == "true", c.query("lat")?.toDoubleOrNull() ?: 0.0,
                c.query("lon")?.toDoubleOrNull() ?: 0.0, c.query("page")?.toIntOrNull() ?: 0,
            )
        },
        "GET /app/im/biz/school/auth" to { c -> schools.auth(c.uid, c.query("schoolId")!!.toLong()) },
        "GET /app/im/biz/dicts" to { c -> schools.ways(c.query("type")!!.toInt()) },
        "POST /app/im/biz/school/submit/student-auth" to { c -> schools.submit(c.uid, c.body, planets::ofSchool) },
        "GET /app/im/biz/school/type/list" to { _ -> schools.types() },
        "GET /app/im/biz/school/region/list" to { _ -> schools.regions() },
        "POST /app/im/biz/school/submit/school-auth" to { c -> schools.ask(c.uid, c.body) },
        "GET /app/im/biz/school/send/email" to { c -> schools.mailAgain(c.uid, c.query("auditId")!!.toInt()) },
        "POST /app/im/biz/school/pass/list" to { c -> schools.passed(c.uid) },
        "GET /app/im/biz/school/query/auth/list" to { c -> schools.audits(c.uid, c.query("userId")!!.toLong()) },
        "GET /app/im/biz/school/query/auth/inVisible" to { c -> schools.hide(c.uid, c.query("auditId")!!.toInt()) },
        "GET /app/im/web/social/friends-by-user" to { c ->
            friendLists.byUser(c.uid, c.query("userId")!!.toLong(), c.query("page")?.toIntOrNull() ?: 0)
        },
        "GET /app/im/web/social/friends-recommend" to { c -> friendLists.recommend(c.uid, c.query("page")?.toIntOrNull() ?: 0) },
        "POST /app/im/web/social/remove-recommend" to { c -> friendLists.remove(c.uid, c.body) },
        "GET /app/user/contact/token" to { c -> friendLists.contactToken(c.uid) },
        "POST /app/user/contacts" to { c -> friendLists.uploadContacts(c.uid, c.body) },
        "POST /app/im/biz/pg/emotion-entry" to { c -> nows.entry(c.uid) },
        "POST /app/im/web/pg/update-emotion-img" to { c -> nows.release(c.uid, c.body, url) },
        "GET /app/im/biz/pg/list-latest-share-friends" to { c -> nows.latestShareFriends(c.uid) },
        "GET /app/im/web/pg/img-now/info" to { c -> nows.info(c.uid, c.query("id")!!.toLong()) },
        "GET /app/im/web/pg/history/img-now" to { c -> nows.history(c.uid, c.query("userId")!!.toLong(), c.query("maxId")?.toLong() ?: 0L, c.query("size")?.toInt() ?: 200) },
        "GET /app/im/web/pg/img-now/list" to { c -> nows.ofUser(c.uid, c.query("userId")!!.toLong()) },
        "POST /app/im/web/pg/img-now/ack" to { c -> nows.ack(c.uid, c.body) },
        "POST /app/im/web/pg/timelines" to { c -> nows.timeline(c.uid, c.body) },
        "POST /app/im/web/social/now/nearby-list" to { c -> nows.near(c.uid, c.body) },
        "POST /app/im/web/social/now/map/place-nearby" to { c -> nows.atPlace(c.uid, c.body) },
        "POST /app/im/web/social/region/list-now" to { c -> nows.onFriendMap(c.uid) },
        "POST /app/im/biz/pg/map-timelines" to { c -> nows.mapTimeline(c.uid, c.body) },
        "GET /app/im/biz/social/recommend/nows" to { c -> nows.recommended(c.uid, c.query("size")!!.toInt(), c.query("limitId")?.toLongOrNull()) },
        "GET /app/im/biz/social/recommend/groups" to { c -> groups.recommended(c.uid, c.query("page")!!.toInt(), c.query("size")!!.toInt()) },
        "GET /app/im/biz/pg/list-plant-now" to { c -> nows.inPlanet(c.uid, c.query("userId")!!.toLong(), c.query("plantId")!!.toLong(), c.query("pageBreak").orEmpty()) },
        "GET /app/im/biz/pg/now-views" to { c -> nows.look(c.uid, c.query("nowId")!!.toLong()) },
        "POST /app/im/web/pg/send-comment" to { c -> nows.comment(c.uid, c.body) },
        "POST /app/im/web/pg/list-comment" to { c -> nows.commentList(c.uid, c.body) },
        "POST /app/im/web/pg/list-reply-comment" to { c -> nows.replies(c.uid, c.body) },
        "POST /app/im/biz/pg/update-visible" to { c -> nows.setVisible(c.uid, c.body) },
        "POST /app/im/web/pg/delete-emotion-img" to { c -> nows.delete(c.uid, c.body) },
        "POST /app/im/web/pg/emotion-report" to { c -> nows.report(c.uid, c.body) },
        "POST /app/im/web/pg/del-comment" to { c -> nows.deleteComment(c.uid, c.body) },
        "POST /app/im/web/pg/reply-emoji" to { c -> nows.react(c.uid, c.body) },
        "POST /app/im/web/pg/list-reply-emoji" to { c -> nows.likers(c.uid, c.body) },
        "GET /app/im/biz/pg/reply-emoji-count" to { c -> nows.reactionsTo(c.uid, c.query("type")!!.toInt(), c.query("dataId")!!.toLong()) },
        "GET /app/coin/manage/id" to { c -> coins.detail(c.uid, c.query("coinId")!!.toLong(), accounts) },
        "POST /app/coin/manage/list" to { c -> coins.list(c.uid, c.body) },
        "GET /app/coin/thread/acquire/by/vip" to { c ->
            coins.clueByMember(c.uid, c.query("coinId")!!.toLong(), purchases.memberInfo(c.uid)["member"] == true) },
        "GET /app/coin/action/reserve" to { c -> coins.reserve(c.uid, c.query("coinId")!!.toLong(), c.query("type")!!.toInt()) },
        "POST /app/coin/platform-review/detail" to { c -> coins.review(c.uid, c.body) },
        "POST /app/coin/user-coin-video-review/add" to { c -> coins.submitVideo(c.uid, c.body) },
        "POST /app/coin/user-coin-video-review/addV2" to { c -> coins.resendCredit(c.uid, c.body) },
        "POST /app/coin/user-coin-video-review/detail-for-credits" to { c -> coins.creditReview(c.uid, c.body) },
        "POST /app/coin/platform-review/withdrawal-progress" to { c -> coins.withdrawal(c.uid, c.body) },
        "GET /app/coin/coinActivityGroup/detail" to { c -> coins.config(c.query("id")!!.toLong()) },
        "GET /app/coin/coinActivityGroup/get-rule" to { c -> coins.rules(c.query("id")!!.toLong()) },
        "GET /app/coin/coinActivityGroup/coin/fence" to { c -> coins.areas(c.query("activityGroupId")!!.toLong()) },
        "GET /app/mapi/server/maindata/osm/location/fence" to { c ->
            coins.circle(c.query("coinId")!!.toLong()).let { (lat, lng, radius) -> places.grounds(lat, lng, radius + 300.0) }
        },
        "GET /app/coin/coinActivityGroup/cover" to { c -> coins.covers(c.query("groupId")!!.toLong()) },
        "POST /app/coin/banner/list" to { c -> coins.banners(c.body) },
        "GET /app/coin/manage/abandon/list" to { c -> coins.abandoned(c.query("groupId")!!.toLong()) },
        "POST /app/coin/horse-light/get-by-coin" to { c -> coins.marquee(c.body) },
        "POST /app/coin/manage/verify-virtual" to { c -> coins.catchVirtual(c.uid, c.body) },
        "POST /app/coin/virtual-coin-item/list-searched-areas" to { c -> coins.searchedAreas(c.uid, c.body) },
        "POST /app/map/server/couple/tracks/send-notice" to { c -> loveTracks.notice(c.uid, c.body) },
        "GET /app/map/server/couple/tracks" to { c -> loveTracks.tracks(c.uid, c.query("userId")!!.toLong()) },
        "POST /app/map/server/user/life-footprint/upload" to { c -> loveTracks.upload(c.uid, c.body) },
        "GET /app/map/server/user/life-footprint" to { c -> loveTracks.analysis(c.query("parseId").orEmpty()) },
        "DELETE /app/map/server/user/life-footprint/cancel" to { c -> loveTracks.cancel(c.uid, c.query("parseId").orEmpty()) },
        "POST /app/map/server/user/life-footprint/couple/save" to { c -> loveTracks.add(c.uid, c.body) },
        "POST /app/map/server/user/life-footprint/save" to { c -> loveTracks.save(c.uid, c.body) },
        "GET /app/map/server/user/life-footprint/share-scheme" to { c -> loveTracks.shareScheme(c.uid) },
        "GET /app/map/server/place/footsteps" to { c -> footsteps.listed(c.uid, c.query("userId")?.toLongOrNull() ?: c.uid) },
        "GET /app/map/server/place/user/sign" to { c -> footsteps.signedPlaces(c.uid, c.query("userId")?.toLongOrNull() ?: c.uid) },
        // Entering someone's world: their own or a friend's opens; a stranger's world shows what strangers see.
        "GET /app/map/server/personal-world/enter" to { c -> c.query("userId")!!.toLong().let { it == c.uid || it in im.friendsOf(c.uid) } },
        "POST /app/bbs/content/post/world-list" to { c -> boards.worldPosts(c.uid, c.body, url) },
        "GET /app/map/server/place/user/count" to { c ->
            c.query("userId")!!.toLong().let { footsteps.count(c.uid, it, places, nows.postsOf(it).size) }
        },
        "GET /app/map/server/place/unknown" to { c -> footsteps.unknownOf(c.uid) },
        "GET /app/lbs/footstep/server/place/footstep/multi" to { c -> footsteps.byIds(c.uid, c.query("userId")!!.toLong(), c.query("ids").orEmpty()) },
        "GET /app/map/server/place/footstep" to { c -> footsteps.footstep(c.uid, c.query("id")!!.toLong()) },
        "GET /app/map/server/place/footstep/has-end" to { c -> footsteps.hasEnd(c.uid, c.query("id")!!.toLong()) },
        "POST /app/map/server/place/footstep/visit" to { c -> footsteps.visit(c.uid, c.body) },
        "GET /app/im/web/friend/visitor/footstep" to { c -> footsteps.visitors(c.uid, c.query("footstepId")!!.toLong()) },
        "DELETE /app/map/server/place/public/foot/sign" to { c -> footsteps.deleteSigns(c.uid, c.query("id")!!.toLong()) },
        "DELETE /app/map/server/place/foot" to { c -> footsteps.delete(c.uid, c.query("id")!!.toLong()) },
        "POST /app/map/server/place" to { c -> footsteps.checkIn(c.uid, c.body) },
        "POST /app/map/server/place/update-lodging-place" to { c -> footsteps.bindLodging(c.uid, c.body, places) },
        "POST /app/map/server/user/point/exploration/rank" to { c -> footsteps.explorationRank(c.uid, c.body, places) },
        "POST /app/map/server/user/point/exploration/osm" to { c -> places.osmIds(c.body.get("latitude").asDouble, c.body.get("longitude").asDouble) },
        "GET /osm-data-polygon-version/{file}" to { c -> places.outline(c.path.substringAfterLast('/')) },
        "GET /app/map/server/place/rank/page" to { c ->
            footsteps.rank(c.query("placeId")!!.toLong(), c.query("page")?.toIntOrNull() ?: 0, c.query("size")?.toIntOrNull() ?: 200)
        },
        "GET /app/map/server/place/rank/detail" to { c ->
            footsteps.detail(c.uid, places.place(c.query("placeId")!!.toLong(), c.uid) ?: throw ApiException(400, 10009, "no such place")).apply {
                // Its page shows the first groups set there (PlaceInfo.groups), the rest under "more".
                add("groups", gson.toJsonTree(groups.atPlace(c.uid, get("latitude").asDouble, get("longitude").asDouble, null).take(3)))
            }
        },
        "GET /app/im/web/pops/leaderboard" to { c -> pops.leaderboard(c.uid, c.query("page")?.toIntOrNull() ?: 0) },
        "GET /app/im/web/pops/rank" to { c -> pops.rank(c.uid, c.query("userId")?.toLongOrNull() ?: c.uid) },
        "GET /app/im/web/pops/list" to { c -> pops.givers(c.uid, c.query("page")?.toIntOrNull() ?: 0) },
        "GET /app/im/web/pops/first-pops" to { c -> pops.first(c.uid) },
        "POST /app/im/web/pops/sub-first" to { c -> pops.firstSeen(c.uid) },
        "GET /app/im/biz/album/list-join-plants" to { c -> planets.albums(c.query("userId")!!.toLong(), c.query("pageBreak").orEmpty()) },
        "GET /app/im/biz/album/list-tag-album" to { c -> planets.tagAlbum(c.query("userId")!!.toLong(), c.query("plantId")!!.toLong()) },
        "GET /app/im/biz/album/list-album" to { c ->
            planets.tagPage(c.query("userId")!!.toLong(), c.query("plantId")!!.toLong(), c.query("tagId")!!.toInt(), c.query("pageBreak").orEmpty())
        },
        "GET /app/im/biz/album/detail" to { c ->
            planets.photo(c.query("id")!!.toInt()) { accounts.profile(it).get("nickname")?.takeIf { n -> n.isJsonPrimitive }?.asString.orEmpty() }
        },
        "GET /app/im/biz/album/task-process" to { c -> planets.task(c.uid, c.query("plantId")!!.toLong()) },
        "POST /app/im/biz/album/upload" to { c ->
            val image = files.get(c.str("imageId"))?.takeIf { it.owner == c.uid } ?: throw ApiException(400, 10001, "not your file")
            planets.upload(c.uid, c.body, "$url/files/${image.id}")
        },
        "POST /app/im/biz/album/delete" to { c -> planets.deletePhoto(c.uid, c.body.get("id").asInt) },
        "POST /app/im/biz/plant/settings" to { c -> planets.order(c.uid, c.body) },
        "GET /app/im/biz/plant/list-all-join-plants" to { c -> planets.allJoined(c.uid) },
        "GET /app/lbs/footstep/server/place/footsteps/range" to { c ->
            footsteps.range(c.uid, c.query("userId")!!.toLong(), c.query("queryDate")!!)
        },
        "GET /app/lbs/footstep/server/trajectory/list" to { c ->
            positions.trajectory(c.uid, c.query("userId")!!.toLong(), c.query("queryDate")!!, c.query("startTime")?.toLongOrNull(),
                c.query("endTime")?.toLongOrNull(), c.query("needTrajectory") != "false")
        },
        "GET /app/cybezo-biz/config/app-icon" to { c -> content.appIcons(purchases.memberInfo(c.uid)["member"] == true) },
        "POST /app/cybezo-biz/aggregate/ads/query" to { c -> ads.query(c.str("source")) },
        "POST /app/cybezo-biz/ads/list" to { c -> ads.list(c.body.get("position")?.asInt ?: 0) },
    )

    private fun serve(ex: HttpExchange) {
        if (ex.requestMethod == "GET" && ex.requestURI.path.startsWith("/files/")) return serveFile(ex)
        var type = "application/json"
        val (status, text) = try {
            val bytes = ex.requestBody.readBytes()
            val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
            val call = if (contentType.startsWith("multipart/form-data")) {
                Call(ex, JsonObject(), parseMultipart(bytes, contentType))
            } else if (contentType.startsWith("application/octet-stream")) {
                Call(ex, JsonObject(), raw = bytes)
            } else {
                val raw = bytes.toString(Charsets.UTF_8)
                // An array body (a list the app posts) stands under "list".
                val json = if (raw.isBlank()) JsonObject() else JsonParser.parseString(raw)
                Call(ex, if (json.isJsonArray) JsonObject().apply { add("list", json) } else json.asJsonObject)
            }
            // A path's last part may stand for a name the route reads ({file}).
            val route = routes["${ex.requestMethod} ${call.path}"] ?: routes["${ex.requestMethod} ${call.path.substringBeforeLast('/')}/{file}"]
                ?: throw ApiException(404, 404, "no such endpoint: ${ex.requestMethod} ${call.path}")
            if (call.path.startsWith("/app/")) {
                call.uid = accounts.userOf(call.token) ?: throw ApiException(401, 401, "not signed in")
            }
            // Strings go out as plain text: the app reads them with its scalars converter.
            val answer = route(call)
            // Each profile the server sends carries the user's membership as the purchases make it.
            if (answer is JsonObject && answer.has("userInfo")) answer.getAsJsonObject("userInfo").let {
                it.add("member", gson.toJsonTree(purchases.memberInfo(it.get("userId").asLong)))
            }
            when (answer) {
                is String -> { type = "text/plain"; 200 to answer }
                // Bytes (protobuf) go out as they are.
                is ByteArray -> { type = "application/x-protobuf"; 200 to answer }
                else -> 200 to gson.toJson(answer)
            }
        } catch (e: ApiException) {
            e.httpCode to gson.toJson(mapOf("code" to e.code, "message" to e.message, "debug" to "", "data" to null))
        } catch (e: Exception) {
            400 to gson.toJson(mapOf("code" to 400, "message" to "bad request", "debug" to e.toString()))
        }
        log("${ex.requestMethod} ${ex.requestURI} -> $status")
        synchronized(this) { served.merge("${ex.requestMethod} ${ex.requestURI.path}", 1, Int::plus) }
        val bytes = if (text is ByteArray) text else text.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", if (text is ByteArray) type else "$type; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** The bytes of an uploaded file, as its url names it. */
    private fun serveFile(ex: HttpExchange) {
        val stored = files.get(ex.requestURI.path.removePrefix("/files/"))
        val bytes = stored?.bytes ?: ByteArray(0)
        ex.sendResponseHeaders(if (stored != null) 200 else 404, if (stored != null) bytes.size.toLong() else -1)
        ex.responseBody.use { it.write(bytes) }
    }
}
