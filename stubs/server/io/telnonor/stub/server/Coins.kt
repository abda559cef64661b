// Stands in for the app server's treasure hunt: the gold coins users drop for others (each waiting for
// review, with the labels users add near a place), the points competitions of a hunt and the points users earn there from the
// coins they found, the hunt cards they earn by the daily check-in or by a friend's help and spend to shrink a coin's circle,
// real coins a finder redeems with the coin's number and redeem code, once, the prizes some coins carry, each hunt's rules,
// covers and the banners staff put on its pages, the coins its organisers gave up, the lines staff run on a coin's page,
// and the withdrawal accounts users bind to be paid to, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Coins {
    private class Drop(val id: Long, val uid: Long, val coinNo: String, val time: Long, var reviewState: Int = 0, val body: JsonObject = JsonObject()) {
        /** Why the reviewers refused it. */
        var reason = ""
    }
    private class Credit(val id: Long, val uid: Long, val group: Long, val coinNo: String, val score: Int, val time: Long, var verifyState: Int = 0)

    private var nextId = 1L
    private val drops = ArrayList<Drop>()
    private val credits = ArrayList<Credit>()

    /** POST /app/coin/drop-review/add: [uid] drops a gold coin at a place; it waits for review. A coin is dropped once. */
    @Synchronized
    fun drop(uid: Long, body: JsonObject): Boolean {
        val coinNo = body.get("coinNo")?.asString.orEmpty().trim()
        val lat = body.get("latitude")?.asDouble ?: Double.NaN
        val lng = body.get("longitude")?.asDouble ?: Double.NaN
        if (coinNo.isEmpty()) throw ApiException(400, 10009, "no coin number")
        if (!(lat in -90.0..90.0 && lng in -180.0..180.0)) throw ApiException(400, 10009, "no such place")
        if (drops.any { it.coinNo == coinNo && it.reviewState != REJECTED }) throw ApiException(400, 10010, "coin already dropped")
        drops += Drop(nextId++, uid, coinNo, System.currentTimeMillis(), body = body)
        return true
    }

    /** The reviewers pass (1) or refuse (2, for [reason]) drop [id]. */
    @Synchronized
    fun reviewDrop(id: Long, pass: Boolean, reason: String = "") { drops.single { it.id == id }.apply { reviewState = if (pass) 1 else REJECTED; this.reason = reason } }

    /** GET /app/coin/drop-review/detail: [uid]'s drop [id] as she sent it, with its review (GoldReleaseData). */
    @Synchronized
    fun dropDetail(uid: Long, id: Long): Map<String, Any?> {
        val d = drops.firstOrNull { it.id == id && it.uid == uid } ?: throw ApiException(400, 40002, "no such drop")
        val ids = d.body.getAsJsonArray("coinLabel")?.map { it.asLong }.orEmpty()
        return mapOf("coinNo" to d.coinNo, "reviewState" to d.reviewState, "reasonCode" to "", "reasonText" to d.reason,
            "longitude" to d.body.get("longitude").asString, "latitude" to d.body.get("latitude").asString, "clues" to d.body.get("clues"),
            "coinLabelList" to labels.filter { it.id in ids }.map { mapOf("id" to it.id, "name" to it.name) })
    }

    /**
     * POST /app/coin/drop-review/white/list: [uid]'s drops not yet thrown onto the map, made from startTime to endTime, in review
     * state reviewState (3 both waiting and refused) (WaitThrowCoinData).
     */
    @Synchronized
    fun waitingDrops(uid: Long, body: JsonObject): List<Map<String, Any?>> {
        val state = body.get("reviewState").asInt
        return drops.filter { it.uid == uid && it.reviewState != 1 && (state == 3 || it.reviewState == state) &&
            it.time >= body.get("startTime").asLong && it.time < body.get("endTime").asLong }.map {
            mapOf("id" to it.id, "coinType" to "gold", "coinNo" to it.coinNo, "longitude" to it.body.get("longitude").asDouble,
                "latitude" to it.body.get("latitude").asDouble, "reviewState" to it.reviewState)
        }
    }

    /** GET /app/coin/drop-review/list: [uid]'s drops, newest first (GoldReleaseRecordData). */
    @Synchronized
    fun dropRecords(uid: Long): JsonArray = JsonArray().apply {
        drops.filter { it.uid == uid }.sortedByDescending { it.id }.forEach { d ->
            add(JsonObject().apply {
                addProperty("id", d.id)
                addProperty("coinId", d.id.toString())
                addProperty("coinType", "gold")
                addProperty("coinNo", d.coinNo)
                addProperty("reviewState", d.reviewState)
                addProperty("createTime", d.time)
            })
        }
    }

    /** [uid] found coin [coinNo] in competition [group], worth [score] points once verified; returns the record's id. */
    @Synchronized
    fun found(uid: Long, group: Long, coinNo: String, score: Int): Long =
        Credit(nextId++, uid, group, coinNo, score, System.currentTimeMillis()).also { credits += it }.id

    /** POST /app/coin/user-coin-video-review/detail-for-credits: [uid]'s found coin coinId of a points competition, its proof's review (CashReviewResult). */
    @Synchronized
    fun creditReview(uid: Long, body: JsonObject): Map<String, Any?> {
        val c = credits.firstOrNull { it.id == body.get("coinId")?.asLong && it.uid == uid } ?: throw ApiException(400, 40002, "no such coin")
        return mapOf("coinId" to c.id, "coinNo" to c.coinNo, "groupCreditsId" to c.group,
            "videoReview" to mapOf("reviewState" to c.verifyState, "imageUrls" to emptyList<String>(), "videos" to emptyList<Any>()))
    }

    /** The reviewers pass (1) or reject (2) a found coin's proof. */
    @Synchronized
    fun verify(id: Long, pass: Boolean) { credits.single { it.id == id }.verifyState = if (pass) 1 else REJECTED }

    /** GET /app/coin/credits/records: [uid]'s found coins in competition [group], newest first (CreditsDataRet). */
    @Synchronized
    fun creditRecords(uid: Long, group: Long): JsonObject = JsonObject().apply {
        add("data", JsonArray().apply {
            credits.filter { it.uid == uid && it.group == group }.sortedByDescending { it.id }.forEach { c ->
                add(JsonObject().apply {
                    add("coinInfo", JsonObject().apply { addProperty("id", c.id); addProperty("coinNo", c.coinNo) })
                    addProperty("verifyState", c.verifyState)
                    addProperty("verifyId", c.id)
                    addProperty("createTime", c.time)
                    addProperty("type", 0)
                    addProperty("score", c.score)
                })
            }
        })
    }

    /**
     * POST /app/coin/credits/rank: from place rankIndex (1 first) on, one page of competition groupCreditsId's finders by the
     * points of their passed coins, most first (CompetitionRanking), with [uid]'s own place and the place above it; among
     * [members] only when given.
     */
    @Synchronized
    fun ranking(uid: Long, body: JsonObject, accounts: Accounts, members: Set<Long>? = null): Map<String, Any?> {
        val from = body.get("rankIndex")?.asInt ?: 1
        val ranked = ranked(body.get("groupCreditsId").asLong, accounts, members)
        val mine = ranked.indexOfFirst { it["userId"] == uid }
        val next = from - 1 + PAGE
        return mapOf("rankUsers" to ranked.drop(from - 1).take(PAGE), "currentUserRank" to ranked.getOrNull(mine),
            "nextRank" to if (mine > 0) ranked[mine - 1] else null, "hasNext" to (next < ranked.size), "nextIndex" to next + 1)
    }

    /** Competition [group]'s finders (of [members] when given) by the points of their passed coins, most first (RankUser). */
    private fun ranked(group: Long, accounts: Accounts, members: Set<Long>? = null) =
        credits.filter { it.group == group && it.verifyState == 1 && (members == null || it.uid in members) }.groupBy { it.uid }
        .map { (id, cs) -> id to cs.sumOf { it.score } }.sortedByDescending { it.second }
        .mapIndexed { i, (id, score) ->
            val p = accounts.profile(id)
            mapOf("userId" to id, "nickname" to p.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString, "nickName" to
                p.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString, "avatar" to "", "score" to score, "award" to 0.0,
                "awardType" to 0, "ranking" to i + 1)
        }

    /**
     * GET /app/coin/coinVirtualTemplate/creditsId: the virtual coins [uid] caught in competition [id]'s hunt while it ran, for
     * the page's pile (VirtualImageData); none has a template picture here.
     */
    @Synchronized
    fun pile(uid: Long, id: Long): Map<String, Any> {
        val c = competitions.firstOrNull { it.id == id } ?: throw ApiException(400, 40002, "no such competition")
        return mapOf("templateDescVOList" to emptyList<Any>(),
            "nonTemplateCount" to coins.count { it.virtual && it.finder == uid && it.group == c.group && it.time in c.start..c.end })
    }

    private class CardRecord(val uid: Long, val group: Long, val way: Int, val cards: Int, val time: Long, val helper: Long = 0L)
    private val cardRecords = ArrayList<CardRecord>()

    /** GET /app/coin/card/acquire/by/signIn: [uid]'s daily check-in in hunt [group] earns one hunt card, once a day (TreasureHuntSignIn). */
    @Synchronized
    fun checkIn(uid: Long, group: Long): Map<String, Any?> {
        val today = java.time.LocalDate.now(java.time.ZoneId.systemDefault())
        val done = cardRecords.any {
            it.uid == uid && it.group == group && it.way == WAY_CHECK_IN &&
                java.time.Instant.ofEpochMilli(it.time).atZone(java.time.ZoneId.systemDefault()).toLocalDate() == today
        }
        if (done) return mapOf("success" to false, "reason" to 1, "data" to null)
        cardRecords += CardRecord(uid, group, WAY_CHECK_IN, 1, System.currentTimeMillis())
        return mapOf("success" to true, "reason" to 1, "data" to null)
    }

    private fun today(time: Long) = java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault()).toLocalDate() ==
        java.time.LocalDate.now(java.time.ZoneId.systemDefault())

    /** GET /app/coin/card/home: [uid]'s hunt cards in hunt [group] and today's card tasks (TreasureHuntCardMainData), the buy tab while packs are on sale. */
    @Synchronized
    fun cardHome(uid: Long, group: Long): Map<String, Any?> = mapOf(
        "cardNum" to cardRecords.filter { it.uid == uid && it.group == group }.sumOf { it.cards },
        "vipAcquired" to vipToday(uid, group), "postState" to 0, "vipCanAcquireNum" to VIP_CARDS, "inviteCanAcquireNum" to 0,
        "postCanAcquireMinNum" to 1, "postCanAcquireMaxNum" to 3, "shareCode" to "C$group-$uid", "assistFlag" to cardRecords.any { it.helper == uid && it.group == group }, "todayInviteCount" to 0,
        "extData" to mapOf("purchaseSwitch" to if (packs.any { it.group == group }) 1 else 0, "watchAdSwitch" to 1, "inviteUserTaskType" to 0, "inviteTotalCardCount" to 0,
            "everyDayInviteCardCountFor1" to 0, "everyDayInviteCardCountFor2" to 0, "everyDayInviteCardCountFor3" to 0),
        "buttonState" to true,
        "signInAcquired" to cardRecords.any { it.uid == uid && it.group == group && it.way == WAY_CHECK_IN && today(it.time) },
        "signInCanAcquireNum" to 1,
    )

    private class Pack(val id: Long, val group: Long, val cards: Int, val price: String)
    private val packs = ArrayList<Pack>()

    /** Staff put a pack of [cards] hunt cards on sale in hunt [group] for [price] yuan; returns its product id. */
    @Synchronized
    fun sell(group: Long, cards: Int, price: String): Long = (packs.size + 201L).also { packs += Pack(it, group, cards, price) }

    /** GET /app/coin/card/getProduct/byGroupId: hunt [group]'s card packs on sale, as staff put them (TreasureHuntCardBuy; no store prices). */
    @Synchronized
    fun packs(group: Long): List<Map<String, Any?>> = packs.filter { it.group == group }.map { p ->
        mapOf("productInfo" to mapOf("id" to p.id, "name" to "${p.cards}", "weight" to 0, "resourceType" to 0, "resourceId" to 0, "consumeType" to 0,
            "consumeContent" to mapOf("time" to p.cards, "unit" to "card"), "storeProductId" to "card_${p.id}", "appleStoreProductId" to "",
            "cnStoreProductId" to "", "amount" to p.price, "amountUnit" to "¥", "googleAmount" to "", "specialPrice" to emptyList<Any>()),
            "cardNum" to p.cards, "firstPurchaseRewardSwitch" to 0, "firstBuy" to true)
    }

    private fun vipToday(uid: Long, group: Long) = cardRecords.any { it.uid == uid && it.group == group && it.way == WAY_VIP && today(it.time) }

    /**
     * GET /app/coin/card/acquire/by/vip: a [member] claims her member's hunt cards in hunt [group], once a day
     * (TreasureHuntCardByVipData, data the cards); reason 1 for one who is not a member, 2 when claimed today.
     */
    @Synchronized
    fun cardByVip(uid: Long, group: Long, member: Boolean): Map<String, Any> {
        val reason = if (!member) 1 else if (vipToday(uid, group)) 2 else 0
        if (reason == 0) cardRecords += CardRecord(uid, group, WAY_VIP, VIP_CARDS, System.currentTimeMillis())
        return mapOf("success" to (reason == 0), "reason" to reason, "data" to "$VIP_CARDS")
    }

    private class AdWatch(val uid: Long, val group: Long, val time: Long)
    private val adWatches = ArrayList<AdWatch>()
    private fun adsToday(uid: Long, group: Long) = adWatches.count { it.uid == uid && it.group == group && today(it.time) }

    /** GET /app/coin/user-card-task/find-ads-task-info: the ads [uid] watched today in hunt [group] toward a card (TreasureHuntCardAD). */
    @Synchronized
    fun adTask(uid: Long, group: Long): Map<String, Any> = mapOf(
        "adsRequiredCount" to ADS_FOR_CARD, "adsFinishedCount" to adsToday(uid, group), "adsUserCardNum" to 1,
        "watchAdSwitch" to 1, "adsResetTime" to 0L,
    )

    /** GET /app/coin/card/limit/find: whether [uid] may watch another ad today in hunt [group]. */
    @Synchronized
    fun mayWatchAd(uid: Long, group: Long): Boolean = adsToday(uid, group) < ADS_FOR_CARD

    /** POST /app/coin/user-card-task/exec-finish-task: [uid] watched an ad to its end, once more of the day's ads. */
    @Synchronized
    fun adWatched(uid: Long, body: JsonObject): Boolean {
        val group = body.get("groupId").asLong
        if (!mayWatchAd(uid, group)) return false
        adWatches += AdWatch(uid, group, System.currentTimeMillis())
        return true
    }

    /**
     * [uid] helps [inviter] in hunt [group], once a hunt: the inviter gains a hunt card by [way] (HelpTreasureHuntResult,
     * data the cards gained); reason 10 for no such inviter or the user's own invitation, 3 when [uid] already helped there.
     */
    private fun help(uid: Long, inviter: Long?, group: Long?, way: Int, accounts: Accounts): Map<String, Any> {
        if (inviter == null || group == null || inviter == uid || runCatching { accounts.profile(inviter) }.isFailure) return mapOf("success" to false, "reason" to 10, "data" to 0)
        if (cardRecords.any { it.helper == uid && it.group == group }) return mapOf("success" to false, "reason" to 3, "data" to 0)
        cardRecords += CardRecord(inviter, group, way, 1, System.currentTimeMillis(), uid)
        return mapOf("success" to true, "reason" to 0, "data" to 1)
    }

    /** POST /app/coin/card/acquire/by/invite: [uid] opened the invitation of helpUserId to hunt helpActivityId. */
    @Synchronized
    fun helpByInvite(uid: Long, body: JsonObject, accounts: Accounts) =
        help(uid, body.get("helpUserId")?.asLong, body.get("helpActivityId")?.asLong, WAY_INVITE, accounts)

    /** POST /app/coin/card/acquire/by/shareCode: [uid] typed a friend's share code (C{hunt}-{user}, as the card page shows it). */
    @Synchronized
    fun helpByCode(uid: Long, body: JsonObject, accounts: Accounts): Map<String, Any> {
        val parts = Regex("C(\\d+)-(\\d+)").matchEntire(body.get("helpShareCode")?.asString.orEmpty().trim())?.groupValues
        return help(uid, parts?.get(2)?.toLongOrNull(), parts?.get(1)?.toLongOrNull(), WAY_CODE, accounts)
    }

    /** GET /app/coin/card/records: the hunt cards [uid] gained and spent, newest first (TreasureHuntCardRecordData). */
    @Synchronized
    fun cardHistory(uid: Long): JsonArray = JsonArray().apply {
        cardRecords.filter { it.uid == uid }.reversed().forEach { r ->
            add(JsonObject().apply {
                addProperty("helpUserId", 0)
                addProperty("helpUserAvatar", "")
                addProperty("helpNickName", "")
                addProperty("recordType", if (r.cards >= 0) 1 else 2)
                addProperty("way", r.way)
                addProperty("cardNum", Math.abs(r.cards))
                addProperty("createTime", r.time)
            })
        }
    }

    private class Coin(val id: Long, val no: String, val code: String, val amount: Double, val symbol: String, val type: String, val group: Long,
                       val virtual: Boolean, val lat: Double, val lng: Double, val prize: String?) {
        var finder = 0L
        var time = 0L
        /** The coin's circle on the map, which hunt cards shrink. */
        var radius = 100
        /** How many times hunt cards shrank the circle. */
        var level = 0
        /** The platform's review of the payment to the finder: 0 under review, 1 paid, 2 refused. */
        var review = 0
        /** When a coin announced ahead is dropped on the map (null for one there now), and who reserved it to be told. */
        var reserveAt: Long? = null
        val reservers = HashSet<Long>()
        /** Why and when the organisers gave the coin up, not throwing it onto the map (null while they haven't). */
        var abandonNote: String? = null
        var abandonTime = 0L
        /** The lines staff run in the marquee of the coin's page. */
        val marquee = ArrayList<String>()
        /** The video and picture its finder sent for review, the reviewers' state (0 under review, 1 passed, 2 refused) and why refused. */
        var video: JsonObject? = null
        var videoState = 0
        var videoReason: String? = null
        /** The clue the organisers wrote for the coin, and the members who unlocked it. */
        var clue: String? = null
        val clueSeen = HashSet<Long>()
    }

    private val coins = ArrayList<Coin>()
    private val accounts = HashMap<Long, MutableList<String>>()

    /**
     * A coin of [type] hidden by the organisers of hunt [group], worth [amount]; a [virtual] one lies on the map at [lat], [lng].
     * One announced ahead is dropped at [reserveAt].
     */
    @Synchronized
    fun hide(no: String, code: String, amount: Double, symbol: String = "¥", type: String = "gold", group: Long = 0L,
             virtual: Boolean = false, lat: Double = 0.0, lng: Double = 0.0, prize: String? = null, reserveAt: Long? = null): Long =
        (coins.size + 1L).also { coins += Coin(it, no, code, amount, symbol, type, group, virtual, lat, lng, prize).apply { this.reserveAt = reserveAt } }

    /**
     * GET /app/coin/action/reserve: [uid] reserves (type 1) coin [id] announced ahead, to be told when it drops, or takes the
     * reservation back (type 0) (CommonResult); 40001 once the coin is on the map.
     */
    @Synchronized
    fun reserve(uid: Long, id: Long, type: Int): Map<String, Any> {
        val c = coins.firstOrNull { it.id == id } ?: throw ApiException(400, 40002, "no such coin")
        if ((c.reserveAt ?: 0L) <= System.currentTimeMillis()) throw ApiException(400, 40001, "coin already dropped")
        if (type == 1) c.reservers += uid else c.reservers -= uid
        return mapOf("success" to true)
    }

    /** The organisers give up coin [id] of its hunt for [note]: it leaves the hunt's coins and shows on the map as given up. */
    @Synchronized
    fun abandon(id: Long, note: String) { coins.single { it.id == id }.apply { abandonNote = note; abandonTime = System.currentTimeMillis() } }

    /** GET /app/coin/manage/abandon/list: the coins the organisers of hunt [group] gave up, with why and when (CoinData). */
    @Synchronized
    fun abandoned(group: Long): List<Map<String, Any?>> = coins.filter { it.group == group && it.abandonNote != null }.map { c ->
        mapOf("coinId" to c.id, "coinNo" to c.no, "currencyCode" to c.symbol, "type" to c.type, "amount" to c.amount,
            "verifyState" to "WAIT_VERIFY", "virtualType" to if (c.virtual) 1 else 0, "latitude" to c.lat, "longitude" to c.lng,
            "coinCircleVo" to mapOf("latitude" to c.lat, "longitude" to c.lng, "radius" to c.radius, "circleLevel" to c.level),
            "abandonTime" to c.abandonTime, "abandonNote" to c.abandonNote)
    }

    /** Staff run [line] in the marquee of coin [id]'s page. */
    @Synchronized
    fun announce(id: Long, line: String) { coins.single { it.id == id }.marquee += line }

    /** POST /app/coin/horse-light/get-by-coin: the lines staff run in coin coinId's marquee, in the order they put them. */
    @Synchronized
    fun marquee(body: JsonObject): List<String> = coins.firstOrNull { it.id == body.get("coinId")?.asLong }?.marquee.orEmpty()

    private fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double) =
        6_371_000.0 * Math.toRadians(Math.hypot(lat1 - lat2, (lng1 - lng2) * Math.cos(Math.toRadians(lat2))))

    /**
     * POST /app/coin/manage/list: the coins of hunt groupId (CoinData): type 3 those within radius metres of the given
     * place, type 1 all; hideVerified leaves out the found ones.
     */
    @Synchronized
    fun list(uid: Long, body: JsonObject): List<Map<String, Any?>> {
        fun str(k: String) = body.get(k)?.asString.orEmpty()
        val group = str("groupId").toLongOrNull() ?: 0L
        return coins.filter { c ->
            c.group == group && c.abandonNote == null && !(str("hideVerified") == "true" && c.finder != 0L) &&
                (str("type") != "3" || metres(c.lat, c.lng, str("latitude").toDouble(), str("longitude").toDouble()) <= str("radius").toDouble())
        }.map { c ->
            mapOf("coinId" to c.id, "coinNo" to c.no, "currencyCode" to c.symbol, "type" to c.type, "amount" to c.amount,
                "verifyState" to if (c.finder != 0L) "VERIFIED" else "WAIT_VERIFY", "virtualType" to if (c.virtual) 1 else 0,
                "latitude" to c.lat, "longitude" to c.lng, "userCardNum" to cardsOf(uid, c.group),
                "coinCircleVo" to mapOf("latitude" to c.lat, "longitude" to c.lng, "radius" to c.radius, "circleLevel" to c.level),
                "reserveThrowTime" to c.reserveAt, "reserveCoin" to (uid in c.reservers))
        }
    }

    /**
     * GET /app/coin/coinActivityGroup/coin/fence: where hunt [group]'s gold coins not yet found lie (FenceDataResponse of
     * GoldenCoinArea): each coin's circle, as the square round it, its corners [lng, lat].
     */
    @Synchronized
    fun areas(group: Long): Map<String, Any> = mapOf("data" to coins.filter { it.group == group && it.type == "gold" && it.finder == 0L && it.abandonNote == null }.map { c ->
        val dLat = c.radius / 111_320.0
        val dLng = dLat / Math.cos(Math.toRadians(c.lat))
        mapOf("id" to c.id, "coordinates" to listOf(listOf(c.lng - dLng, c.lat - dLat), listOf(c.lng + dLng, c.lat - dLat),
            listOf(c.lng + dLng, c.lat + dLat), listOf(c.lng - dLng, c.lat + dLat)))
    })

    /** Coin [id]'s circle: its centre and radius. */
    @Synchronized
    fun circle(id: Long): Triple<Double, Double, Int> =
        coins.firstOrNull { it.id == id }?.let { Triple(it.lat, it.lng, it.radius) } ?: throw ApiException(400, 40002, "no such coin")

    /** The hunts whose real coins staff show on the map with the areas their circles reach. */
    private val fenced = HashSet<Long>()

    /** Staff show (or stop showing) the areas hunt [group]'s real coins lie in. */
    @Synchronized
    fun showAreas(group: Long, on: Boolean) { if (on) fenced += group else fenced -= group }

    /**
     * POST /app/coin/card/use (way 4): [uid], standing at lat/lon inside coin coinId's circle, spends a hunt card to halve the
     * circle (UseCardResult); reason 6 without a card, 12 outside the circle, 9 when the coin is found.
     */
    @Synchronized
    fun useCard(uid: Long, body: JsonObject): Map<String, Any?> {
        val c = coins.firstOrNull { it.id == body.get("coinId")?.asLong } ?: throw ApiException(400, 40002, "no such coin")
        val reason = when {
            c.finder != 0L -> 9
            cardsOf(uid, c.group) < 1 -> 6
            metres(c.lat, c.lng, body.get("lat").asDouble, body.get("lon").asDouble) > c.radius -> 12
            else -> 0
        }
        if (reason != 0) return mapOf("success" to false, "reason" to reason)
        cardRecords += CardRecord(uid, c.group, WAY_SHRINK, -1, System.currentTimeMillis())
        c.radius /= 2
        c.level++
        return mapOf("success" to true, "reason" to 0)
    }

    /** [uid]'s hunt cards in hunt [group]: those earned less those spent. */
    private fun cardsOf(uid: Long, group: Long) = cardRecords.filter { it.uid == uid && it.group == group }.sumOf { it.cards }

    /** The hunts whose guide asks a new hunter to bind a close relation. */
    private val bindIntimacy = HashSet<Long>()

    /** Staff make hunt [group]'s guide ask (or stop asking) a new hunter to bind a close relation. */
    @Synchronized
    fun askIntimacy(group: Long, on: Boolean) { if (on) bindIntimacy += group else bindIntimacy -= group }

    /**
     * GET /app/coin/coinActivityGroup/detail: hunt [group]'s settings (THConfigData), with the props that catch virtual coins;
     * the prizes' entrance is on while some coin of the hunt carries a prize, the found coins' lists once one is found; the
     * areas of its real coins by their circles while staff show them.
     */
    @Synchronized
    fun config(group: Long): Map<String, Any?> = mapOf("id" to group, "currentSymbol" to "¥",
        "useCoinCircleShowFenceSwitch" to if (group in fenced) 1 else 0, "bindIntimacy" to if (group in bindIntimacy) 1 else 0, "complianceCoinLocationFenceSwitch" to if (group in fenced) 1 else 0,
        "welfareEntranceSwitch" to coins.any { it.group == group && it.prize != null },
        "showAwardNotice" to coins.any { it.group == group && it.finder != 0L && it.prize == null },
        "showWelfareNotice" to coins.any { it.group == group && it.finder != 0L && it.prize != null },
        "virtualCoinItems" to PROPS.map { (id, p) -> mapOf("id" to id, "itemDiameterInMeters" to p.first, "cardNum" to p.second) })

    /**
     * POST /app/coin/manage/verify-virtual: [uid] throws a prop at the map to catch a virtual coin (CatchVirtualCoinResult).
     * The prop costs its cards (1002 without enough); the coin is caught when it lies within the prop's circle (1000 when not).
     */
    @Synchronized
    fun catchVirtual(uid: Long, body: JsonObject): Map<String, Any?> {
        val coin = coins.firstOrNull { it.virtual && it.no == body.get("coinNo")?.asString } ?: throw ApiException(400, 40002, "no such coin")
        if (coin.finder != 0L) throw ApiException(400, 40005, "coin already caught")
        val (diameter, cost) = PROPS[body.get("virtualItemId")?.asLong] ?: throw ApiException(400, 10009, "no such prop")
        if (cardsOf(uid, coin.group) < cost) return mapOf("resultCode" to 1002)
        cardRecords += CardRecord(uid, coin.group, WAY_CATCH, -cost, System.currentTimeMillis())
        val lat = body.get("markLatitude").asDouble
        val lng = body.get("markLongitude").asDouble
        searched += Searched(uid, coin.id, body.get("virtualItemId").asLong, diameter, lat, lng)
        val metres = 6_371_000.0 * Math.toRadians(Math.hypot(coin.lat - lat, (coin.lng - lng) * Math.cos(Math.toRadians(lat))))
        if (metres > diameter / 2.0) return mapOf("resultCode" to 1000, "animationCode" to 0, "distance" to metres.toInt())
        coin.finder = uid
        coin.time = System.currentTimeMillis()
        return mapOf("resultCode" to 200, "animationCode" to 1, "coinValueType" to if (coin.prize != null) 2 else 0, "currentSymbol" to coin.symbol,
            "coinInfoAppVo" to info(coin) + mapOf("virtualType" to 1, "type" to coin.type, "prizeInfoVo" to coin.prize?.let { prize(coin) }))
    }

    private class Searched(val uid: Long, val coin: Long, val prop: Long, val diameter: Int, val lat: Double, val lng: Double)
    private val searched = ArrayList<Searched>()

    /** POST /app/coin/virtual-coin-item/list-searched-areas: where [uid]'s props searched for coin coinId (SearchedAreaResult). */
    @Synchronized
    fun searchedAreas(uid: Long, body: JsonObject): Map<String, Any> = mapOf("data" to searched.filter { it.uid == uid && it.coin == body.get("coinId")?.asLong }
        .map { mapOf("capsuleId" to it.prop, "itemDiameterInMeters" to it.diameter, "markLatitude" to it.lat, "markLongitude" to it.lng) })

    /**
     * POST /app/coin/overview/info: hunt [group] as [uid] sees it (TreasureHuntActivityMainData): the coins of each
     * type still hidden, [uid]'s hunt cards there, and the finders ranked by the amount they redeemed, most first.
     */
    @Synchronized
    fun overview(uid: Long, group: Long, accounts: Accounts): Map<String, Any?> {
        val hunt = coins.filter { it.group == group }
        val types = hunt.groupBy { it.type }.map { (type, cs) ->
            val amounts = cs.map { it.amount }
            mapOf("type" to type, "availableCount" to cs.count { it.finder == 0L }, "totalCount" to cs.size,
                "amount" to amounts.sum().toString(), "copperMinAmount" to amounts.min().toString(),
                "copperMaxAmount" to amounts.max().toString(), "goldAmountStr" to amounts.max().toString(),
                "silverAmountStr" to amounts.max().toString())
        }
        val ranking = hunt.filter { it.finder != 0L }.groupBy { it.finder }.entries
            .sortedByDescending { (_, cs) -> cs.sumOf { it.amount } }
            .map { (finder, cs) ->
                val p = accounts.profile(finder)
                fun str(k: String) = p.get(k)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                mapOf("userId" to finder, "nickname" to str("nickname"), "avatar" to str("avatar"), "dynamicAvatar" to "",
                    "verifyCount" to cs.size, "totalAmount" to cs.sumOf { it.amount }.toString(), "currentSymbol" to cs.first().symbol)
            }
        return mapOf("currentSymbol" to (hunt.firstOrNull()?.symbol ?: "¥"),
            "userCardCount" to cardRecords.filter { it.uid == uid && it.group == group }.sumOf { it.cards },
            "coinInfos" to types, "coinRankings" to ranking, "endTime" to 0L, "remainingDays" to 0,
            "activityStatus" to 0, "coinRemainDaysSwitch" to false, "activityRunningStatus" to 0)
    }

    /**
     * POST /app/coin/overview/coin-verify-list (and -welfare, [prizes]): hunt [group]'s found coins, those carrying no prize (or
     * a prize), latest found first (AwardData).
     */
    @Synchronized
    fun verified(group: Long, prizes: Boolean): Map<String, Any?> = mapOf("currentSymbol" to (coins.firstOrNull { it.group == group }?.symbol ?: "¥"),
        "coinVerifyPassedInfos" to coins.filter { it.group == group && it.finder != 0L && (it.prize != null) == prizes }
            .sortedByDescending { it.time }.map { info(it) + mapOf("type" to it.type) }, "backImgUrl" to covers[group]?.firstOrNull())

    /** [uid] binds an account to be paid to (done in the withdrawal mini-program). */
    @Synchronized
    fun bindAccount(uid: Long, account: String) { accounts.getOrPut(uid) { mutableListOf() } += account }

    /** GET /app/cybezo-biz/activity/user-withdrawal-account/list */
    @Synchronized
    fun accountsOf(uid: Long): List<Map<String, Any>> =
        accounts[uid].orEmpty().mapIndexed { i, a -> mapOf("id" to i + 1L, "account" to a) }

    /** POST /app/coin/manage/verify: redeems a coin; 40002 unknown number or wrong code, 40005 already redeemed. */
    @Synchronized
    fun redeem(uid: Long, body: JsonObject): Map<String, Any> {
        val coin = coins.firstOrNull { it.no == body.get("coinNo")?.asString && it.code == body.get("redeemCode")?.asString }
            ?: throw ApiException(400, 40002, "wrong coin number or redeem code")
        if (coin.finder != 0L) throw ApiException(400, 40005, "coin already redeemed")
        coin.finder = uid
        coin.time = System.currentTimeMillis()
        return mapOf("flag" to 2, "coinInfoAppVo" to info(coin))
    }

    /** GET /app/coin/manage/id: a coin's page as [uid] sees it (CoinBaseData); a found coin names its finder and when it was found. */
    @Synchronized
    fun detail(uid: Long, coinId: Long, accounts: Accounts): Map<String, Any?> {
        val c = coins.firstOrNull { it.id == coinId } ?: throw ApiException(400, 40002, "no such coin")
        val found = c.finder != 0L
        val finder = if (found) accounts.profile(c.finder).get("nickname")?.takeIf { it.isJsonPrimitive }?.asString else null
        return mapOf("coinInfoAppVo" to mapOf("coinId" to c.id, "coinNo" to c.no, "currencyCode" to c.symbol, "type" to c.type,
            "amount" to c.amount, "verifyState" to if (found) "VERIFIED" else "WAIT_VERIFY",
            "verifierId" to c.finder.takeIf { found }, "verifierNickName" to finder, "verifierTime" to c.time.takeIf { found },
            "virtualType" to if (c.virtual) 1 else 0, "userCardNum" to cardsOf(uid, c.group), "latitude" to c.lat, "longitude" to c.lng,
            "coinCircleVo" to if (c.virtual) mapOf("latitude" to c.lat, "longitude" to c.lng, "radius" to 100) else null,
            "reserveThrowTime" to c.reserveAt, "reserveCoin" to (uid in c.reservers), "clue" to c.clue.takeIf { uid in c.clueSeen },
            "clueNo" to if (uid in c.clueSeen) 1 else null))
    }

    /** The organisers write [clue] for coin [id]. */
    @Synchronized
    fun clue(id: Long, clue: String) { coins.single { it.id == id }.clue = clue }

    /**
     * GET /app/coin/thread/acquire/by/vip: a [member] unlocks coin [id]'s clue (ClueResult); reason 0 for one who is not a member,
     * 1 when she unlocked it before.
     */
    @Synchronized
    fun clueByMember(uid: Long, id: Long, member: Boolean): Map<String, Any?> {
        val c = coins.firstOrNull { it.id == id && it.clue != null } ?: throw ApiException(400, 40002, "no clue")
        val reason = if (!member) 0 else if (!c.clueSeen.add(uid)) 1 else return mapOf("success" to true,
            "data" to mapOf("clue" to c.clue, "clueNo" to 1, "diameter" to c.radius * 2))
        return mapOf("success" to false, "reason" to reason)
    }

    private fun prize(c: Coin) = mapOf("prizeTitle" to c.prize, "description" to c.no, "couponCode" to "P${c.id}-${c.finder}", "button" to c.prize,
        "catchCode" to 200, "prizeType" to 0, "receivedTime" to c.time)

    /** POST /app/coin/prize/record/my-prizes: one page of the prizes of the coins [uid] found, newest first (CouponListData). */
    @Synchronized
    fun prizes(uid: Long, body: JsonObject): Map<String, Any?> {
        val won = coins.filter { it.finder == uid && it.prize != null }.sortedByDescending { it.time }
        val from = body.get("pageBreak")?.asString?.toIntOrNull() ?: 0
        val next = from + PAGE
        return mapOf("prizeInfoVoList" to won.drop(from).take(PAGE).map(::prize), "pageBreak" to if (next < won.size) next.toString() else "")
    }

    /** The platform pays (or refuses to pay) the finder of coin [id]. */
    @Synchronized
    fun pay(id: Long, pass: Boolean) { coins.single { it.id == id }.review = if (pass) 1 else REJECTED }

    /** POST /app/coin/platform-review/detail: the payment review of coin coinId, to its finder, with her video's review (CashReviewResult). */
    @Synchronized
    fun review(uid: Long, body: JsonObject): Map<String, Any?> {
        val c = coins.firstOrNull { it.id == body.get("coinId")?.asLong && it.finder == uid } ?: throw ApiException(400, 40002, "no such coin")
        return mapOf("coinId" to c.id, "coinNo" to c.no, "currentSymbol" to c.symbol, "coinType" to c.type, "virtualType" to if (c.virtual) 1 else 0,
            "amount" to c.amount, "platformReview" to mapOf("reviewState" to c.review, "amount" to c.amount, "currentSymbol" to c.symbol),
            "videoReview" to c.video?.let { mapOf("reviewState" to c.videoState, "reasonText" to c.videoReason, "imageUrls" to it.get("imageUrls"), "videos" to it.get("videos")) })
    }

    /** POST /app/coin/user-coin-video-review/add: coin coinId's finder sends a video and a picture of her find for review. */
    @Synchronized
    fun submitVideo(uid: Long, body: JsonObject): Boolean {
        val c = coins.firstOrNull { it.id == body.get("coinId")?.asLong && it.finder == uid } ?: throw ApiException(400, 40002, "no such coin")
        checkProof(body)
        c.apply { video = body; videoState = 0; videoReason = null }
        return true
    }

    /** POST /app/coin/user-coin-video-review/addV2: [uid] sends the proof of her found coin coinId of a points competition again, for review (IntegralCashReviewResult). */
    @Synchronized
    fun resendCredit(uid: Long, body: JsonObject): Map<String, Any?> {
        val c = credits.firstOrNull { it.id == body.get("coinId")?.asLong && it.uid == uid } ?: throw ApiException(400, 40002, "no such coin")
        checkProof(body)
        c.verifyState = 0
        return mapOf("success" to true)
    }

    /** A proof holds a picture and a video. */
    private fun checkProof(body: JsonObject) {
        if (body.getAsJsonArray("imageUrls").any { it.asString.isBlank() } || body.getAsJsonArray("videos").any { it.asJsonObject.get("videoUrl").asString.isBlank() })
            throw ApiException(400, 10009, "no video or picture")
    }

    /** The reviewers pass or refuse (for [reason]) the video sent for coin [id]. */
    @Synchronized
    fun reviewVideo(id: Long, pass: Boolean, reason: String? = null) { coins.single { it.id == id }.apply { videoState = if (pass) 1 else REJECTED; videoReason = reason } }

    private class Competition(val id: Long, val group: Long, val title: String, val start: Long, val end: Long) {
        /** The team each user plays in, as the organisers form them. */
        val teams = HashMap<Long, Long>()
        /** The hunt cards each member of a team that met its task earns, as the organisers settle them, and who claimed them. */
        val teamCards = HashMap<Long, Int>()
        val claimed = HashSet<Long>()
        /** The money each finder won, as the organisers settle it, and the platform's review of its withdrawal (none until asked for). */
        val money = HashMap<Long, Double>()
        val withdrawals = HashMap<Long, Pair<Int, String?>>()
    }
    private val competitions = ArrayList<Competition>()
    private val rules = HashMap<Long, String>()
    private val covers = HashMap<Long, MutableList<String>>()

    /** The organisers of hunt [group] hold a points competition [title] from [start] to [end]; returns its id. */
    @Synchronized
    fun compete(group: Long, title: String, start: Long, end: Long): Long =
        (competitions.size + 1L).also { competitions += Competition(it, group, title, start, end) }

    /** The organisers put [uids] in team [team] of competition [id]. */
    @Synchronized
    fun team(id: Long, team: Long, vararg uids: Long) { uids.forEach { competitions.single { it.id == id }.teams[it] = team } }

    /** The organisers settle competition [id]: each member of [team], which met its task, earns [cards] hunt cards. */
    @Synchronized
    fun teamAward(id: Long, team: Long, cards: Int) { competitions.single { it.id == id }.teamCards[team] = cards }

    /** [uid]'s award in competition [c] (SelfAward): her team's cards, claimed or not, and the money she won, paid or not; null without one. */
    private fun selfAward(c: Competition, uid: Long): Map<String, Any>? {
        val cards = c.teams[uid]?.let { c.teamCards[it] }
        if (cards == null && uid !in c.money) return null
        val state = if (uid in c.claimed) 1 else 0
        return mapOf("attend" to true, "awardState" to 1, "award" to (c.money[uid] ?: 0.0), "teamAward" to (cards ?: 0).toDouble(), "teamAwardType" to 1,
            "withdrawState" to if (cards != null) state else if (c.withdrawals[uid]?.first == 1) 1 else 0, "withdrawUserCardState" to state)
    }

    /** The organisers settle competition [id]: [uid] won [amount]. */
    @Synchronized
    fun moneyAward(id: Long, uid: Long, amount: Double) { competitions.single { it.id == id }.money[uid] = amount }

    /** The platform reviews [uid]'s withdrawal of her award in competition [id] (PlatformReview's states: 0 under review, 1 paid, 2 refused for [reason]). */
    @Synchronized
    fun reviewWithdrawal(id: Long, uid: Long, state: Int, reason: String? = null) { competitions.single { it.id == id }.withdrawals[uid] = state to reason }

    /** POST /app/coin/platform-review/withdrawal-progress: the withdrawal of [uid]'s award in competition groupCreditsId (PlatformReview; -1 not asked for). */
    @Synchronized
    fun withdrawal(uid: Long, body: JsonObject): Map<String, Any?> {
        val c = competitions.firstOrNull { it.id == body.get("groupCreditsId")?.asLong } ?: throw ApiException(400, 40002, "no such competition")
        val amount = c.money[uid] ?: throw ApiException(400, 40002, "no award")
        val (state, reason) = c.withdrawals[uid] ?: (-1 to null)
        return mapOf("reviewState" to state, "reasonText" to reason, "amount" to amount, "currentSymbol" to "¥")
    }

    /** POST /app/coin/credits/team/get/award: [uid] claims her team's cards in ended competition groupCreditsId, once. */
    @Synchronized
    fun claimTeamAward(uid: Long, body: JsonObject): Boolean {
        val c = competitions.firstOrNull { it.id == body.get("groupCreditsId")?.asString?.toLongOrNull() } ?: throw ApiException(400, 40002, "no such competition")
        val cards = c.teams[uid]?.let { c.teamCards[it] }?.takeIf { c.end <= System.currentTimeMillis() } ?: throw ApiException(400, 40002, "no team award")
        if (!c.claimed.add(uid)) throw ApiException(400, 40005, "award already claimed")
        cardRecords += CardRecord(uid, c.group, WAY_TEAM_AWARD, cards, System.currentTimeMillis())
        return true
    }

    /** POST /app/coin/credits/team/rank: as [ranking], among the members of [uid]'s own team teamId. */
    @Synchronized
    fun teamRanking(uid: Long, body: JsonObject, accounts: Accounts): Map<String, Any?> {
        val c = competitions.firstOrNull { it.id == body.get("groupCreditsId")?.asLong } ?: throw ApiException(400, 40002, "no such competition")
        val team = c.teams[uid]?.takeIf { it == body.get("teamId")?.takeIf { t -> !t.isJsonNull }?.asLong } ?: throw ApiException(400, 40002, "not in this team")
        return ranking(uid, body, accounts, c.teams.filterValues { it == team }.keys)
    }

    private fun json(c: Competition, uid: Long = 0L) = mapOf("id" to c.id, "title" to c.title, "groupId" to c.group, "teamId" to c.teams[uid], "matchStartTime" to c.start,
        "matchEndTime" to c.end, "groupCreditsStatus" to if (System.currentTimeMillis() < c.end) 1 else 0, "currentSymbol" to "¥",
        "timeLeft" to maxOf(0L, c.end - System.currentTimeMillis()), "selfAward" to selfAward(c, uid),
        "withdrawalDeadlineTime" to maxOf(0L, c.end + AWARD_DAYS * 86_400_000L - System.currentTimeMillis()))

    /** GET /app/coin/group-credits/last: hunt [group]'s latest points competition (CompetitionInfo; empty when it has none). */
    @Synchronized
    fun lastCompetition(uid: Long, group: Long): Map<String, Any?> = competitions.lastOrNull { it.group == group }?.let { json(it, uid) } ?: emptyMap()

    /** GET /app/coin/group-credits/status: competition [id] (CompetitionInfo). */
    @Synchronized
    fun competition(uid: Long, id: Long): Map<String, Any?> = json(competitions.firstOrNull { it.id == id } ?: throw ApiException(400, 40002, "no such competition"), uid)

    /** GET /app/coin/credits/his/rank: one page of hunt [group]'s ended competitions, latest first, each with its top three finders (ThcHistoryRankingContent). */
    @Synchronized
    fun pastRankings(group: Long, page: Int, size: Int, accounts: Accounts): Map<String, Any> = mapOf("content" to
        competitions.filter { it.group == group && it.end <= System.currentTimeMillis() }.reversed().drop(page * size).take(size)
            .map { mapOf("creditsInfo" to json(it), "rankUsers" to ranked(it.id, accounts).take(3)) })

    /**
     * GET /app/coin/credits/attend/rank: one page of hunt [group]'s competitions [uid] found coins in, latest first, each with
     * her points and place (CompetitionRecord; no money award here).
     */
    @Synchronized
    fun attended(uid: Long, group: Long, page: Int, size: Int, accounts: Accounts): Map<String, Any> = mapOf("content" to
        competitions.filter { c -> c.group == group && credits.any { it.uid == uid && it.group == c.id } }.reversed().drop(page * size).take(size)
            .map { c -> ranked(c.id, accounts).firstOrNull { it["userId"] == uid }.let { r ->
                mapOf("creditsInfo" to json(c, uid), "score" to (r?.get("score") ?: 0), "ranking" to r?.get("ranking"), "awardState" to 0) } })

    /** The organisers publish hunt [group]'s rules at [link], and a cover image at [imgUrl]. */
    @Synchronized
    fun publish(group: Long, link: String, imgUrl: String) { rules[group] = link; covers.getOrPut(group) { ArrayList() } += imgUrl }

    private class Banner(val id: Long, val group: Long, val position: Int, val name: String, val imageUrl: String, val jumpPage: String, val jumpType: Int)
    private val banners = ArrayList<Banner>()

    /**
     * Staff put banner [name], the image at [imageUrl], on hunt [group]'s page ([position] 0) or its card page (1); a tap on it
     * opens [jumpPage] (as a web page, [jumpType] 0, or the app's link, 1). Returns its id.
     */
    @Synchronized
    fun banner(group: Long, position: Int, name: String, imageUrl: String, jumpPage: String, jumpType: Int = 0): Long =
        (banners.size + 1L).also { banners += Banner(it, group, position, name, imageUrl, jumpPage, jumpType) }

    /** POST /app/coin/banner/list: hunt groupId's banners at position, in the order staff put them (TreasureHuntBanner). */
    @Synchronized
    fun banners(body: JsonObject): List<Map<String, Any>> =
        banners.filter { it.group == body.get("groupId")?.asLong && it.position == body.get("position")?.asInt }
            .map { mapOf("id" to it.id, "bannerName" to it.name, "imageUrl" to it.imageUrl, "jumpType" to it.jumpType, "jumpPage" to it.jumpPage) }

    /** GET /app/coin/coinActivityGroup/get-rule (TreasureHuntActivityMainRuleLink). */
    @Synchronized
    fun rules(group: Long): Map<String, Any> = mapOf("ruleLink" to rules[group].orEmpty())

    /** GET /app/coin/coinActivityGroup/cover: hunt [group]'s cover images (TreasureHuntCover, type 1 an image). */
    @Synchronized
    fun covers(group: Long): Map<String, Any> = mapOf("coverList" to covers[group].orEmpty().map { mapOf("type" to 1, "imgUrl" to it, "videoDuration" to 0) })

    private class Label(val id: Long, val name: String, val lat: Double, val lng: Double)
    private val labels = ArrayList<Label>()

    /** POST /app/coin/label/list: the labels users added, nearest the given place first (TreasureHuntLabel). */
    @Synchronized
    fun labels(body: JsonObject): List<Map<String, Any>> {
        val lat = body.get("latitude").asString.toDouble()
        val lng = body.get("longitude").asString.toDouble()
        return labels.sortedBy { metres(it.lat, it.lng, lat, lng) }.map { mapOf("id" to it.id, "name" to it.name) }
    }

    /** POST /app/coin/label/add: a new label at the given place (AddTreasureHuntLabelData); a name is added once. */
    @Synchronized
    fun addLabel(body: JsonObject): Map<String, Any> {
        val name = body.get("name")?.asString.orEmpty().trim()
        if (name.isEmpty()) throw ApiException(400, 10009, "no label name")
        val label = labels.firstOrNull { it.name == name }
            ?: Label(labels.size + 1L, name, body.get("latitude").asString.toDouble(), body.get("longitude").asString.toDouble()).also { labels += it }
        return mapOf("id" to label.id, "name" to label.name)
    }

    /** GET /app/coin/verify/record: the coins [uid] redeemed, newest first. */
    @Synchronized
    fun records(uid: Long): List<Map<String, Any>> = coins.filter { it.finder == uid }.sortedByDescending { it.time }.map {
        mapOf("coinId" to it.id, "coinNo" to it.no, "type" to "default", "verifyTime" to it.time, "amount" to it.amount,
            "currentSymbol" to it.symbol, "state" to 1)
    }

    private fun info(c: Coin) = mapOf("coinId" to c.id, "coinNo" to c.no, "amount" to c.amount, "currencyCode" to c.symbol,
        "verifyState" to "VERIFIED", "verifierId" to c.finder, "verifierTime" to c.time)

    private companion object {
        const val REJECTED = 2
        /** The card records' way of a card earned by the daily check-in. */
        const val WAY_CHECK_IN = 5
        /** The card records' way of the cards a member claims, and how many a day. */
        const val WAY_VIP = 1
        const val VIP_CARDS = 1
        /** The ads a day that earn a hunt card. */
        const val ADS_FOR_CARD = 3
        /** The card records' way of cards spent on a catch. */
        const val WAY_CATCH = 7
        /** The card records' ways of a card gained by a friend's help: an invitation link, a typed share code. */
        const val WAY_INVITE = 3
        const val WAY_CODE = 6
        /** The card records' way of a card spent to shrink a coin's circle. */
        const val WAY_SHRINK = 4
        /** The card records' way of cards a team earned in a points competition; they are claimed within [AWARD_DAYS] of its end. */
        const val WAY_TEAM_AWARD = 16
        const val AWARD_DAYS = 7
        const val PAGE = 20
        /** The props that catch virtual coins: id to the diameter they cover (metres) and the cards they cost. */
        val PROPS = mapOf(1L to (100 to 1), 2L to (300 to 3))
    }
}
