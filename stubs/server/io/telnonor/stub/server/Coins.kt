// Stands in for the app server's treasure hunt: the gold coins users drop for others (each waiting for
// review), the points users earn in a competition from the coins they found, the hunt cards they
// earn by the daily check-in, real coins a finder redeems with the coin's number and redeem code,
// once, and the withdrawal accounts users bind to be paid to, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Coins {
    private class Drop(val id: Long, val uid: Long, val coinNo: String, val time: Long, var reviewState: Int = 0)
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
        drops += Drop(nextId++, uid, coinNo, System.currentTimeMillis())
        return true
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

    private class CardRecord(val uid: Long, val group: Long, val way: Int, val cards: Int, val time: Long)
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

    /** GET /app/coin/card/home: [uid]'s hunt cards in hunt [group] and today's card tasks (TreasureHuntCardMainData); no cards are sold here. */
    @Synchronized
    fun cardHome(uid: Long, group: Long): Map<String, Any?> = mapOf(
        "cardNum" to cardRecords.filter { it.uid == uid && it.group == group }.sumOf { it.cards },
        "vipAcquired" to false, "postState" to 0, "vipCanAcquireNum" to 1, "inviteCanAcquireNum" to 0,
        "postCanAcquireMinNum" to 1, "postCanAcquireMaxNum" to 3, "shareCode" to "C$uid", "assistFlag" to false, "todayInviteCount" to 0,
        "extData" to mapOf("purchaseSwitch" to 0, "watchAdSwitch" to 1, "inviteUserTaskType" to 0, "inviteTotalCardCount" to 0,
            "everyDayInviteCardCountFor1" to 0, "everyDayInviteCardCountFor2" to 0, "everyDayInviteCardCountFor3" to 0),
        "buttonState" to true,
        "signInAcquired" to cardRecords.any { it.uid == uid && it.group == group && it.way == WAY_CHECK_IN && today(it.time) },
        "signInCanAcquireNum" to 1,
    )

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
                       val virtual: Boolean, val lat: Double, val lng: Double) {
        var finder = 0L
        var time = 0L
    }

    private val coins = ArrayList<Coin>()
    private val accounts = HashMap<Long, MutableList<String>>()

    /** A coin of [type] hidden by the organisers of hunt [group], worth [amount]; a [virtual] one lies on the map at [lat], [lng]. */
    @Synchronized
    fun hide(no: String, code: String, amount: Double, symbol: String = "¥", type: String = "gold", group: Long = 0L,
             virtual: Boolean = false, lat: Double = 0.0, lng: Double = 0.0): Long =
        (coins.size + 1L).also { coins += Coin(it, no, code, amount, symbol, type, group, virtual, lat, lng) }

    /** [uid]'s hunt cards in hunt [group]: those earned less those spent. */
    private fun cardsOf(uid: Long, group: Long) = cardRecords.filter { it.uid == uid && it.group == group }.sumOf { it.cards }

    /** GET /app/coin/coinActivityGroup/detail: hunt [group]'s settings (THConfigData), with the props that catch virtual coins. */
    @Synchronized
    fun config(group: Long): Map<String, Any?> = mapOf("id" to group, "currentSymbol" to "¥",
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
        val metres = 6_371_000.0 * Math.toRadians(Math.hypot(coin.lat - lat, (coin.lng - lng) * Math.cos(Math.toRadians(lat))))
        if (metres > diameter / 2.0) return mapOf("resultCode" to 1000, "animationCode" to 0, "distance" to metres.toInt())
        coin.finder = uid
        coin.time = System.currentTimeMillis()
        return mapOf("resultCode" to 200, "animationCode" to 1, "coinValueType" to 0, "currentSymbol" to coin.symbol,
            "coinInfoAppVo" to info(coin) + mapOf("virtualType" to 1, "type" to coin.type))
    }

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
            "coinCircleVo" to if (c.virtual) mapOf("latitude" to c.lat, "longitude" to c.lng, "radius" to 100) else null))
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
        /** The ads a day that earn a hunt card. */
        const val ADS_FOR_CARD = 3
        /** The card records' way of cards spent on a catch. */
        const val WAY_CATCH = 7
        /** The props that catch virtual coins: id to the diameter they cover (metres) and the cards they cost. */
        val PROPS = mapOf(1L to (100 to 1), 2L to (300 to 3))
    }
}
